/*
 * Backs order submission: it loads the cart entries chosen for an order, then turns a submitted
 * order into payment details for an OrderSubmitView. submitOrder chains two CourseService calls.
 * It first creates the order, then uses the returned order id and pay type to fetch the pay info,
 * so the view sees submitOrderSuccess before any payment result. A failure at either stage ends in
 * the same getPayInfoFailure callback.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.exception.RetryWhenNetworkException;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.OrderInfoBean;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.mvp.view.OrderSubmitView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class OrderSubmitPresenter extends BasePresenter<OrderSubmitView> {
    /**
     * 请求购物车列表
     */
    public void queryShoppingCart(String ids) {
        // The ids string selects which cart entries are returned and is passed through unchanged.
        Subscription cartSubscription = RestApi.getInstance().create(CourseService.class).queryShoppingCart(ids)
                .compose(TransformUtils.<ShoppingCartBean>defaultSchedulers())
                .map(new ResponseFunc<ShoppingCartBean>())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<ShoppingCartBean>() {
                    @Override
                    public void onNext(ShoppingCartBean cartBean) {
                        // A null or empty cart list triggers no callback at all, so in that case
                        // neither queryCartSuccess nor queryCartFailure is called.
                        if (cartBean.getShopCartList() != null && !cartBean.getShopCartList().isEmpty()) {
                            getView().queryCartSuccess(cartBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().queryCartFailure(message);
                    }
                }, mActivity, true));
        addSubscribe(cartSubscription);
    }

    /**
     * submit order
     *
     * @param params map
     */
    public void submitOrder(Map<String, String> params) {
        // Two transformers are applied: allIo for the order request, and defaultSchedulers after
        // concatMap for the pay info request whose result reaches the subscriber.
        addSubscribe(RestApi.getInstance().create(CourseService.class).submitOrder(params)
                .compose(TransformUtils.allIo())
                .map(new ResponseFunc<OrderInfoBean>())
                .concatMap(new Func1<OrderInfoBean, Observable<ResultBean<PayInfoBean>>>() {
                    @Override
                    public Observable<ResultBean<PayInfoBean>> call(OrderInfoBean orderInfo) {
                        // This runs inside concatMap before the pay info request starts. If that
                        // second request fails, the view gets submitOrderSuccess followed by
                        // getPayInfoFailure.
                        getView().submitOrderSuccess();
                        OrderInfoBean.OrderBean orderBean = orderInfo.getOrder();
                        // The numeric order id from OrderBean is sent as a string, together with
                        // the pay type stored on the order.
                        return RestApi.getInstance().create(CourseService.class).getOrderPayInfo(String.valueOf(orderBean.getOrderId()), orderBean.getPayType());
                    }
                })
                .compose(TransformUtils.<PayInfoBean>defaultSchedulers())
                .map(new ResponseFunc<PayInfoBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<PayInfoBean>() {
                    @Override
                    public void onNext(PayInfoBean payInfoBean) {
                        getView().getPayInfoSuccess(payInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures of both the order submission and the pay info request end here,
                        // because both errors flow to this one subscriber.
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().getPayInfoFailure(message);
                    }
                }, mActivity, false)));
    }

}
