/*
 * ButterKnife binding for OrderSubmitActivity: it assigns the list, pay-type group, total text and
 * submit button fields and wires the button's clicks to onSubmit. It keeps the button view so
 * unbind can remove that listener too.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class OrderSubmitActivity_ViewBinding<T extends OrderSubmitActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public OrderSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvOrderCourses = Utils.findRequiredViewAsType(source, R.id.rv_order_courses, "field 'rvOrderCourses'", RecyclerView.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The button is fetched once as a plain View and then cast, because it serves both the
    // btnSubmit field and the click wiring; castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_settle, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts on the first
    // click has run, so a fast double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrderCourses = null;
    target.rgPayType = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    // Removing the listener stops the button from reaching the activity through the anonymous
    // class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
