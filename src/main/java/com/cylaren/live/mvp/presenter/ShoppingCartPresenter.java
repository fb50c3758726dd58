/*
 * Loads and edits the user's shopping cart through CourseService and reports to ShoppingCartView.
 * queryShoppingCart splits a successful reply into an empty-cart case and a populated case that
 * comes with the total price. deleteGoods removes goods by the id string it is given and only
 * signals success or failure. Both use ResponseFunc to unwrap the reply and build the error text
 * the same way.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.mvp.view.ShoppingCartView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {

    /**
     * 查询购物车
     */
    public void queryShoppingCart() {
        addSubscribe(RestApi.getInstance().create(CourseService.class)
                .queryShoppingCart()
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<ShoppingCartBean>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<ShoppingCartBean>() {
                    @Override
                    public void onNext(ShoppingCartBean shoppingCartBean) {

                        // A null list and an empty list are both treated as an empty cart, and the
                        // return keeps queryCartSuccess from also running. The total price is
                        // passed only when there is at least one entry.
                        if(shoppingCartBean.getShopCartList() == null || shoppingCartBean.getShopCartList().isEmpty()) {
                            getView().queryCartEmpty();
                            return;
                        }
                        getView().queryCartSuccess(shoppingCartBean.getTotalPrice(),shoppingCartBean.getShopCartList());

                    }

                    @Override
                    public void onFail(Throwable e) {

                        // The resource text is the fallback, and a non-empty exception message
                        // replaces it.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().queryCartFailure(error);
                    }
                }, mActivity,false)));
    }

    /**
     * goodIds is passed unchanged to delShoppingCart, so joining several ids into one string is up
     * to the caller.
     */
    public void deleteGoods(String goodIds) {

        addSubscribe(RestApi.getInstance().create(CourseService.class)
                .delShoppingCart(goodIds)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object object) {
                        getView().delGoodsSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {

                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().delGoodsFailure(error);
                    }
                }, mActivity,true)));
    }

}
