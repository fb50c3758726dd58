/*
 * Binds ShoppingCartActivity: the cart list, empty layout, settle bar and total text are looked up
 * from the root view, and debounced taps on btn_settle call onSettle. unbind nulls all four
 * fields, removes that listener and clears target, so a second call throws.
 */
package com.cylaren.live.activity;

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
import com.cylaren.live.widget.EmptyLayout;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  private View btnSettleView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field.
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.llSettlement = Utils.findRequiredViewAsType(source, R.id.ll_settlement, "field 'llSettlement'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settle, "method 'onSettle'");
    // btnSettleView is kept only so that unbind can detach the listener.
    btnSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCart = null;
    target.emptyLayout = null;
    target.llSettlement = null;
    target.tvTotalPrice = null;

    btnSettleView.setOnClickListener(null);
    btnSettleView = null;

    // Cleared last, after the views, so the guard above trips on any later unbind.
    this.target = null;
  }
}
