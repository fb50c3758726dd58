/*
 * Connects the three view fields of RecommendCourseActivity to views found in the given root, and
 * clears them again in unbind.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class RecommendCourseActivity_ViewBinding<T extends RecommendCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is absent or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvCourse = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcvCourse'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target below marks the binding as used, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rcvCourse = null;
    target.titleBar = null;

    this.target = null;
  }
}
