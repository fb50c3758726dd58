/*
 * Shows the cart returned by the presenter's queryShoppingCart, with its total and settle bar, and
 * lets the user remove a line or send every line to order submission. Each load comes back as one
 * of three callbacks: success refills mData and shows the bar, while empty and failure both go
 * through showState, which clears the list and hides the bar. A delete only reports back and then
 * triggers a fresh query, so mData holds the last answer received.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.ShoppingCartAdapter;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.ShoppingCartPresenter;
import com.cylaren.live.mvp.view.ShoppingCartView;
import com.cylaren.live.utils.PriceUtil;
import com.cylaren.live.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: the lines with their total; delete a line, or settle them all on the order screen.
 * Loads again when the user comes back, since a submitted order takes its lines out of the cart.
 */
public class ShoppingCartActivity extends BaseMVPActivity<ShoppingCartView, ShoppingCartPresenter> implements ShoppingCartView {
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_settlement)
    LinearLayout llSettlement;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Shared by reference with cartAdapter, so it is refilled in place and never replaced.
     */
    private List<ShoppingCartBean.ShopCartListBean> mData = new ArrayList<>();
    private ShoppingCartAdapter cartAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        cartAdapter = new ShoppingCartAdapter(mContext, mData);
        cartAdapter.setOnDeleteListener(new ShoppingCartAdapter.OnDeleteListener() {
            @Override
            public void onDelete(ShoppingCartBean.ShopCartListBean item) {
                mPresenter.deleteGoods(String.valueOf(item.getId()));
            }
        });
        rvCart.setLayoutManager(new LinearLayoutManager(mContext));
        rvCart.setAdapter(cartAdapter);
        // Tapping the empty or error layout retries the query.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryShoppingCart();
            }
        });
        mPresenter.queryShoppingCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.queryShoppingCart();
    }

    @OnClick(R.id.btn_settle)
    public void onSettle() {
        List<String> ids = new ArrayList<>();
        for (ShoppingCartBean.ShopCartListBean item : mData) {
            ids.add(String.valueOf(item.getId()));
        }
        IntentController.toOrderSubmit(mContext, TextUtils.join(",", ids));
    }

    @Override
    public void queryCartSuccess(double totalPrice, List<ShoppingCartBean.ShopCartListBean> shopCartListBeen) {
        mData.clear();
        mData.addAll(shopCartListBeen);
        cartAdapter.notifyDataSetChanged();
        // The total is shown as reported, not summed from the lines.
        tvTotalPrice.setText(PriceUtil.format(totalPrice));
        llSettlement.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void queryCartEmpty() {
        showState(EmptyLayout.NODATA);
    }

    @Override
    public void queryCartFailure(String msg) {
        ToastUtils.showShort(msg);
        showState(EmptyLayout.NETWORK_ERROR);
    }

    private void showState(int type) {
        // Clearing mData keeps onSettle from sending lines that are no longer shown.
        mData.clear();
        cartAdapter.notifyDataSetChanged();
        llSettlement.setVisibility(View.GONE);
        emptyLayout.setErrorType(type);
    }

    @Override
    public void delGoodsSuccess() {
        // The list is not edited locally; the reload shows the cart without the deleted line and
        // with the new total.
        mPresenter.queryShoppingCart();
    }

    @Override
    public void delGoodsFailure(String msg) {
        ToastUtils.showShort(msg);
    }
}
