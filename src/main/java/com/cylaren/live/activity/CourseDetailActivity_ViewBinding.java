/*
 * ButterKnife binding that fills CourseDetailActivity's title bar and empty layout fields from the
 * source view and sets them back to null on unbind.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a view of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
