/*
 * Binds the task screen's views the ButterKnife way. The constructor finds each view by id, writes
 * it into the target's fields, and sends clicks on the quit view to the target's no-argument
 * onViewClicked through a debouncing listener. unbind clears those fields and the quit listener,
 * and a second call throws.
 */
package com.cylaren.live.fzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;

public class FzxTaskActivity_ViewBinding<T extends FzxTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the quit view separately from the target's field, so unbind can still remove its
   * listener.
   */
  private View quitView;

  @UiThread
  public FzxTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks this id. The message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", RelativeLayout.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerTask'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The view is checked against CheckBox, which the target uses for its filter listener.
    target.ivOnlyShowError = Utils.findRequiredViewAsType(source, R.id.iv_only_show_error, "field 'ivOnlyShowError'", CheckBox.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong_rl, "field 'kong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.quit = null;
    target.titleBar = null;
    target.recyclerTask = null;
    target.swipeToLoadLayout = null;
    target.emptyLayout = null;
    target.ivOnlyShowError = null;
    target.kong = null;

    // Detaching the listener stops a late click from calling finish on a target whose fields are
    // gone.
    quitView.setOnClickListener(null);
    quitView = null;

    this.target = null;
  }
}
