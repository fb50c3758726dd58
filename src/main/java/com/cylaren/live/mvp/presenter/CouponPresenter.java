/*
 * Fills the coupon view from one of two sources: the user's coupon list from the account service,
 * or the coupon codes inside the shopping cart from the course service. Both feed the same
 * listOnSuccess and onError, so the view gets no sign of which source answered.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.exception.RetryWhenNetworkException;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CouponBean;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.mvp.view.CouponView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.List;

/**
 * 优惠券
 */

public class CouponPresenter extends BasePresenter<CouponView> {

  public void getListCoupon() {
    addSubscribe(RestApi.getInstance().create(AccountService.class)
        .listCoupon()
        .compose(TransformUtils.defaultSchedulers())
        .map(new ResponseFunc<List<CouponBean>>())
        .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<List<CouponBean>>() {
          @Override
          public void onNext(List<CouponBean> couponBeen) {
            // The list reaches the view as received, including when it is empty.
            getView().listOnSuccess(couponBeen);
          }

          @Override
          public void onFail(Throwable e) {
            String errorStr = mActivity.getString(R.string.request_failure_try_again);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
              errorStr = e.getMessage();
            }
            getView().onError(errorStr);
          }
        }, mActivity, false))
    );
  }

  /**
   * Unlike getListCoupon, this request is wrapped in RetryWhenNetworkException. The retry sits
   * after the response map, so errors from the mapping step reach the retry logic as well as
   * network errors. Only the cart's getCouponCodeList is passed on, and the rest of the cart is
   * dropped.
   */
  public void queryShoppingCart() {
    addSubscribe(RestApi.getInstance().create(CourseService.class)
        .queryShoppingCart()
        .compose(TransformUtils.defaultSchedulers())
        .map(new ResponseFunc<ShoppingCartBean>())
        .retryWhen(new RetryWhenNetworkException())
        .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<ShoppingCartBean>() {
          @Override
          public void onNext(ShoppingCartBean shoppingCartBean) {
            getView().listOnSuccess(shoppingCartBean.getCouponCodeList());
          }

          @Override
          public void onFail(Throwable e) {
            String errorStr = mActivity.getString(R.string.request_failure_try_again);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
              errorStr = e.getMessage();
            }
            getView().onError(errorStr);
          }
        }, mActivity, false))
    );
  }
}
