/*
 * Drives the detail screen for a course the user has not bought. Each public method sends one
 * CourseService request through RestApi, schedules it with TransformUtils, converts the reply with
 * ResponseFunc and passes the outcome to the NotPurchaseCourseDetailView from getView(). Every
 * request is wrapped in an MProgressSubscriber bound to mActivity, and its Subscription is handed
 * to addSubscribe from BasePresenter. Failures of the cart and favorite calls become a message
 * string for the view, while a failed cart count query is reported as a count of zero. No state is
 * kept between calls, so each method can be called on its own.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.AddToCartBean;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.mvp.view.NotPurchaseCourseDetailView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import rx.Subscription;

/**
 * 课程详情页 未购买
 */

public class NotPurchaseCourseDetailPresenter extends BasePresenter<NotPurchaseCourseDetailView> {

    /**
     * add Shopping CartBean
     *
     * @param courseId course id
     * @param isToBuy 是否去结算
     */
    public void addShoppingCart(int courseId, final boolean isToBuy) {
        // Adding to the cart and going to settlement share this one request; isToBuy only picks
        // which view callback receives the result.
        Subscription addCart = RestApi.getInstance().create(CourseService.class).addShoppingCart(courseId)
                .compose(TransformUtils.<AddToCartBean>defaultSchedulers())
                .map(new ResponseFunc<AddToCartBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<AddToCartBean>() {
                    @Override
                    public void onNext(AddToCartBean addToCart) {
                        // A null cart list counts as an empty cart, so the view always receives a
                        // number: null gives 0, and a list of three items gives 3.
                        int cartNum = addToCart.getShopcartList() == null ? 0 : addToCart.getShopcartList().size();
                        if (isToBuy) {
                            // The view receives the server's existence flag from isIsexsits
                            // together with the count, whether or not the course was newly added.
                            getView().toSettlement(addToCart.isIsexsits(), cartNum);
                        } else {
                            getView().addShoppingCartSuccess(addToCart.isIsexsits(), cartNum);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The localized retry text is the default, and a non-empty throwable
                        // message replaces it; a null throwable or an empty message keeps the
                        // default.
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().addShoppingCartFailure(message);
                    }
                }, mActivity, false));
        addSubscribe(addCart);
    }

    /**
     * add favorite
     *
     * @param courseId course id
     */
    public void addFavorite(int courseId) {
        // The result is typed as Object because only success matters here, and the body is never
        // read.
        Subscription addFavorite = RestApi.getInstance().create(CourseService.class).addFavorite(courseId)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().addFavoriteSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().addFavoriteFailure(message);
                    }
                }, mActivity, true));
        addSubscribe(addFavorite);
    }

    /**
     * del favorite
     *
     * @param courseId course id
     */
    public void delFavorite(int courseId) {
        // The delete endpoint takes the course id as a string, so for example 42 is sent as "42".
        Subscription delFavorite = RestApi.getInstance().create(CourseService.class).delCollection(String.valueOf(courseId))
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object s) {
                        getView().delFavoriteSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().delFavoriteFailure(message);
                    }
                }, mActivity, true));
        addSubscribe(delFavorite);
    }

    /**
     * get Cart Number
     */
    public void queryShoppingCart() {
        Subscription getCartNum = RestApi.getInstance().create(CourseService.class).queryShoppingCart()
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<ShoppingCartBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<ShoppingCartBean>() {
                    @Override
                    public void onNext(ShoppingCartBean cartBean) {
                        // The cart count is the size of the returned list, with a missing list
                        // treated as 0.
                        if (cartBean.getShopCartList() != null) {
                            getView().getCartNumSuccess(cartBean.getShopCartList().size());
                        } else {
                            getView().getCartNumSuccess(0);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed count query is not shown as an error; the view gets 0, just as
                        // it would for an empty cart.
                        getView().getCartNumSuccess(0);
                    }
                }, mActivity, false));
        addSubscribe(getCartNum);
    }
}
