/*
 * Wires the four SharePop buttons to its onViewClicked method and undoes that in unbind. The
 * constructor finds each required view by id, keeps it in its own field and gives it a
 * DebouncingOnClickListener that forwards the clicked view. unbind detaches every listener and
 * drops the views and the target, after which another unbind throws.
 */
package com.cylaren.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class SharePop_ViewBinding<T extends SharePop> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one button so that unbind can remove its listener later.
   */
  private View view2131297443;

  private View view2131297444;

  private View view2131297442;

  private View view2131297298;

  @UiThread
  public SharePop_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup, while the matching field keeps each view for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
    view2131297443 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can choose its action from the view
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_circle, "method 'onViewClicked'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the fields are cleared, so the buttons no longer refer to the
    // popup after unbind.
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;

    this.target = null;
  }
}
