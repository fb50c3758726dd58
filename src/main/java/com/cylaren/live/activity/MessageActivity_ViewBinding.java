/*
 * Wires a MessageActivity to its layout: the constructor finds each required view inside source,
 * casts it and stores it in the activity's fields, and makes the select-all row call the
 * activity's onViewClicked. unbind undoes this by nulling each field and removing the click
 * listener. unbind can run only once, because it clears target and a second call throws. The
 * constructor must run on the UI thread after the layout is inflated, since a missing or wrongly
 * typed view makes a lookup throw.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;
import com.cylaren.live.widget.TitleBar;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the select-all row to remove its listener after the activity's
   * own field has been cleared.
   */
  private View llSelectallView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerMessage'", RecyclerView.class);
    // The row is both a field and a click target, so it is fetched once as a plain View and cast
    // separately; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_selectall, "field 'llSelectall' and method 'onViewClicked'");
    target.llSelectall = Utils.castView(view, R.id.ll_selectall, "field 'llSelectall'", LinearLayout.class);
    llSelectallView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.rlCompile = Utils.findRequiredViewAsType(source, R.id.rl_compile, "field 'rlCompile'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgCheckbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and every clearing step act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recyclerMessage = null;
    target.llSelectall = null;
    target.tvDel = null;
    target.rlCompile = null;
    target.refreshLayout = null;
    target.imgCheckbox = null;
    target.emptyLayout = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    llSelectallView.setOnClickListener(null);
    llSelectallView = null;

    this.target = null;
  }
}
