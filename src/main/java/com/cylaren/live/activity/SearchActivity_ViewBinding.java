/*
 * Binds SearchActivity: fills etSearch, rvResult and emptyLayout, and sends debounced taps on
 * tv_search to onViewClicked along with the tapped view. unbind reverses this and throws if it is
 * called a second time.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131297431;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The RecyclerView field rvResult is looked up under the id swipe_target, so a layout without
    // that id fails here.
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvResult'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // view2131297431 holds the tv_search view only so that unbind can remove its listener.
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rvResult = null;
    target.emptyLayout = null;

    view2131297431.setOnClickListener(null);
    view2131297431 = null;

    this.target = null;
  }
}
