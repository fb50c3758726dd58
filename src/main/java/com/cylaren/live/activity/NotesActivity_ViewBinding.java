/*
 * Connects NotesActivity to its layout: each required view is found in source, checked against its
 * expected type and written to the matching field. The select-all row also calls selectAllNote
 * when clicked. unbind clears every field, removes that click listener and nulls target, so a
 * second call throws IllegalStateException. Lookups throw if an id is absent, so the layout must
 * contain all nine views.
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

public class NotesActivity_ViewBinding<T extends NotesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the select-all row separately so unbind can still reach it to remove its listener.
   */
  private View llSelectallView;

  @UiThread
  public NotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerNote = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerNote'", RecyclerView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.rlCompile = Utils.findRequiredViewAsType(source, R.id.rl_compile, "field 'rlCompile'", RelativeLayout.class);
    // Looked up once as a View because it serves both the field and the click handler, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_selectall, "field 'llSelectall' and method 'selectAllNote'");
    target.llSelectall = Utils.castView(view, R.id.ll_selectall, "field 'llSelectall'", LinearLayout.class);
    llSelectallView = view;
    // The debouncing listener means a rapid double tap on the row runs selectAllNote once instead
    // of toggling the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllNote();
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.imgCheckbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
    // Bound with findRequiredView and no cast, since the field is a plain View.
    target.viewTimeLine = Utils.findRequiredView(source, R.id.view_time_line, "field 'viewTimeLine'");
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recyclerNote = null;
    target.tvDel = null;
    target.rlCompile = null;
    target.llSelectall = null;
    target.swipeToLoadLayout = null;
    target.imgCheckbox = null;
    target.viewTimeLine = null;
    target.emptyLayout = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    llSelectallView.setOnClickListener(null);
    llSelectallView = null;

    this.target = null;
  }
}
