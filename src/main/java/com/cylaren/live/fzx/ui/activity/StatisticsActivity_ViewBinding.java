/*
 * Binds the statistics screen's views the ButterKnife way. The constructor writes the list, the
 * legend container, the semicircle progress bar, four legend views and the rank text into the
 * target's fields. It also sends clicks on the back view to the target's onClick through a
 * debouncing listener. unbind clears these fields and that listener, and it must be called at most
 * once.
 */
package com.cylaren.live.fzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.fzx.views.ChartLegendView;
import com.cylaren.live.fzx.views.SemicircleProgressBar;

public class StatisticsActivity_ViewBinding<T extends StatisticsActivity> implements Unbinder {
  protected T target;

  /**
   * The back view has no field on the target. This reference is the only way unbind can reach it
   * to remove the listener.
   */
  private View ivBackView;

  @UiThread
  public StatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup is checked against the given type and fails at bind time if the id is
    // missing or the view is of another type.
    target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rvStatistics, "field 'rvStatistics'", RecyclerView.class);
    target.llLegend = Utils.findRequiredViewAsType(source, R.id.llLegend, "field 'llLegend'", LinearLayout.class);
    target.spb = Utils.findRequiredViewAsType(source, R.id.spb, "field 'spb'", SemicircleProgressBar.class);
    target.clv1 = Utils.findRequiredViewAsType(source, R.id.clv1, "field 'clv1'", ChartLegendView.class);
    target.clv2 = Utils.findRequiredViewAsType(source, R.id.clv2, "field 'clv2'", ChartLegendView.class);
    target.clv3 = Utils.findRequiredViewAsType(source, R.id.clv3, "field 'clv3'", ChartLegendView.class);
    target.clv4 = Utils.findRequiredViewAsType(source, R.id.clv4, "field 'clv4'", ChartLegendView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    // This lookup binds only a method, so the view is kept here and not assigned to the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvStatistics = null;
    target.llLegend = null;
    target.spb = null;
    target.clv1 = null;
    target.clv2 = null;
    target.clv3 = null;
    target.clv4 = null;
    target.tvRank = null;

    // Removing the listener keeps a late back tap from reaching the target after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
