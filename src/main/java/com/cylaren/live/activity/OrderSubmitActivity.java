/*
 * The submit button stays disabled until the presenter returns the cart lines. A tap then sends
 * the ids and the checked pay type, and the returned pay info starts the WeChat or Alipay plugin.
 * The activity is registered on the default EventBus from onInit to onDestroy. It finishes on an
 * OrderPayEvent, and also on an empty or failed cart query.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.ShoppingCartAdapter;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.event.OrderPayEvent;
import com.cylaren.live.manager.AlipayManager;
import com.cylaren.live.manager.WXPayManager;
import com.cylaren.live.manager.constant.PayType;
import com.cylaren.live.mvp.presenter.OrderSubmitPresenter;
import com.cylaren.live.mvp.view.OrderSubmitView;
import com.cylaren.live.utils.PriceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单: the cart lines given by EXTRA_IDS ("3,7"), their total and the pay type; submitting
 * makes the order and starts its payment. The screen closes once the payment has answered.
 */
public class OrderSubmitActivity extends BaseMVPActivity<OrderSubmitView, OrderSubmitPresenter> implements OrderSubmitView {
    public static final String EXTRA_IDS = "cart_ids";

    @BindView(R.id.rv_order_courses)
    RecyclerView rvOrderCourses;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_settle)
    Button btnSubmit;

    /**
     * The list the adapter draws from; it is refilled in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private List<ShoppingCartBean.ShopCartListBean> mData = new ArrayList<>();
    private ShoppingCartAdapter courseAdapter;
    /**
     * The raw EXTRA_IDS string, used unchanged both for the cart query and as the order's ids
     * parameter.
     */
    private String ids;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        ids = getIntent().getStringExtra(EXTRA_IDS);
        courseAdapter = new ShoppingCartAdapter(mContext, mData);
        rvOrderCourses.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCourses.setAdapter(courseAdapter);
        btnSubmit.setText(R.string.order_submit);
        // Disabled until queryCartSuccess fills the list, so no order can be sent before the cart
        // is known.
        btnSubmit.setEnabled(false);
        EventBus.getDefault().register(this);
        mPresenter.queryShoppingCart(ids);
    }

    @OnClick(R.id.btn_settle)
    public void onSubmit() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        // Any checked button other than rb_wxpay, or none at all (-1), means Alipay.
        params.put("payType", rgPayType.getCheckedRadioButtonId() == R.id.rb_wxpay ? PayType.WXPAY : PayType.ALIPAY);
        mPresenter.submitOrder(params);
    }

    @Override
    public void queryCartSuccess(ShoppingCartBean shoppingCartBean) {
        mData.clear();
        mData.addAll(shoppingCartBean.getShopCartList());
        courseAdapter.notifyDataSetChanged();
        tvTotalPrice.setText(PriceUtil.format(shoppingCartBean.getTotalPrice()));
        btnSubmit.setEnabled(true);
    }

    @Override
    public void queryCartEmpty() {
        finish();
    }

    @Override
    public void queryCartFailure(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }

    /**
     * Called on an io thread: the order exists, so it is not submitted twice.
     */
    @Override
    public void submitOrderSuccess() {
        // Posted to the UI thread so the button can be changed whatever thread reports success;
        // once it is disabled, only another queryCartSuccess would enable it again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSubmit.setEnabled(false);
            }
        });
    }

    @Override
    public void submitOrderFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getPayInfoFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getPayInfoSuccess(PayInfoBean payInfo) {
        // Chooses the plugin by the pay type in the returned PayInfoBean, not by the radio button;
        // anything other than WXPAY goes to Alipay.
        if (PayType.WXPAY.equals(payInfo.getPayType())) {
            new WXPayManager(mContext).doStartWXPayPlugin(payInfo.getWxpayParams());
        } else {
            new AlipayManager(mContext).doStartALiPayPlugin(payInfo.getAlipayOrderStr());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayEvent(OrderPayEvent event) {
        ToastUtils.showShort(getString(event.isSuccess() ? R.string.order_paid : R.string.order_unpaid));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in onInit; without it the default bus would keep a reference to the
        // finished activity and keep delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
