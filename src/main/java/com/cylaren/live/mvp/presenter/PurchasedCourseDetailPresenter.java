/*
 * Drives the detail screen of a course and its lessons: live, replay and video room info, cart and
 * favorite actions, the cart count, and an apply-for-course request. Most methods first call
 * isToLogin, which opens the login screen and aborts when SPManager.autoLogin reports no login,
 * whereas queryShoppingCart returns quietly. Room info and apply requests send a JSON body built
 * with Gson through the service from createNew and convert the reply with ResponseNewFunc. Cart
 * and favorite calls use create and ResponseFunc instead. Room and apply errors appear as toasts,
 * and the other errors go to PurchasedCourseDetailView callbacks.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.AddToCartBean;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.event.MineCourseEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.PurchasedCourseDetailView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseFuncIsLogin;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 课程详情页
 */

public class PurchasedCourseDetailPresenter extends BasePresenter<PurchasedCourseDetailView> {


    /**
     * Both values in the body are strings, so for example livingId 15 gives a JSON object with
     * kpointId "15" and channel "2".
     */
    public void getLivingInfo(final int livingId) {
        // When the user is not logged in, the method returns before building any request;
        // isToLogin has already opened the login screen.
        if (!isToLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("kpointId", String.valueOf(livingId));
        map.put("channel", "2");//渠道  这里直播传2
        String s = new Gson().toJson(map);
        // The JSON text is sent as a UTF-8 request body, not as form or query parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Subscription subscription = RestApi.getInstance().createNew(CourseService.class).getNewLiveInfo(body)
                .compose(TransformUtils.<NewLiveInfo>defaultSchedulers())
                .map(new ResponseNewFunc<NewLiveInfo>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewLiveInfo>() {
                    @Override
                    public void onNext(NewLiveInfo liveInfo) {
                        // A null result is dropped with no message, unlike getReplayInfo, which
                        // shows a toast when its result is null.
                        if (liveInfo != null){
                            getView().getLiveRoomInfoSuccrss(liveInfo);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error bypasses the view and is shown to the user directly as a toast
                        // of the throwable's message.
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                }, mActivity, false));
        addSubscribe(subscription);
    }

    public void getReplayInfo(final int liveId, int courseId) {
        if (!isToLogin()) {
            return;
        }
        // This body holds the same kpointId and channel fields used for live info, plus courseId,
        // all sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("kpointId", String.valueOf(liveId));
        map.put("courseId", String.valueOf(courseId));
        map.put("channel", "2");//渠道  这里直播传2
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Subscription subscription = RestApi.getInstance().createNew(CourseService.class).getNewReplayInfo(body)
                .compose(TransformUtils.<NewVideoInfo>defaultSchedulers())
                .map(new ResponseNewFunc<NewVideoInfo>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewVideoInfo>() {

                    @Override
                    public void onNext(NewVideoInfo info) {
                        if (info != null) {
                            getView().getReplayInfoSuccess(info);
                        } else {
                            // When the result is null, no replay opens and the user is told the
                            // replay room does not exist or was deleted.
                            ToastUtils.showShort("回放教室不存在或已删除");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                }, mActivity, false));
        addSubscribe(subscription);
    }

    public void getVideoInfo(final int videoId) {
        if (!isToLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The video request sends only kpointId, with no channel or courseId field.
        map.put("kpointId", String.valueOf(videoId));
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Subscription subscription = RestApi.getInstance().createNew(CourseService.class).getNewVideoInfo(body)
                .compose(TransformUtils.<NewVideoInfo>defaultSchedulers())
                .map(new ResponseNewFunc<NewVideoInfo>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewVideoInfo>() {
                    @Override
                    public void onNext(NewVideoInfo newVideoInfo) {
                        if (newVideoInfo != null) {
                            getView().getVideoRoomInfoSuccrss(newVideoInfo);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                }, mActivity, false));
        addSubscribe(subscription);
    }

    /**
     * add Shopping CartBean
     *
     * @param courseId courses id
     * @param isToBuy     是否去结算
     */
    public void addShoppingCart(int courseId, final boolean isToBuy) {
        // The request matches the unpurchased screen's, but here it is guarded by login and
        // settles through a different callback.
        if (!isToLogin()) {
            return;
        }
        Subscription addCart = RestApi.getInstance().create(CourseService.class).addShoppingCart(courseId)
                .compose(TransformUtils.<AddToCartBean>defaultSchedulers())
                .map(new ResponseFunc<AddToCartBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<AddToCartBean>() {
                    @Override
                    public void onNext(AddToCartBean addToCart) {
                        int cartNum = addToCart.getShopcartList() == null ? 0 : addToCart.getShopcartList().size();
                        if (isToBuy) {
                            // When settling, the view is called only if the returned cart holds at
                            // least one item, and it receives the entry id from getId rather than
                            // the existence flag. An empty or null list gives a count of 0, and
                            // the method then ends silently.
                            if (cartNum > 0)
                                getView().toSettlement(addToCart.getId(), cartNum);
                        } else {
                            getView().addShoppingCartSuccess(addToCart.isIsexsits(), cartNum);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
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
        // Favorite changes require a login; without one, the method only opens the login screen.
        if (!isToLogin()) {
            return;
        }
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
        if (!isToLogin()) {
            return;
        }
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
        // Login is checked here without isToLogin, so a user who is not logged in is not
        // redirected and simply gets no count update.
        if (!SPManager.autoLogin(mActivity)) {
            return;
        }
        // The reply is converted with ResponseFuncIsLogin rather than ResponseFunc.
        Subscription getCartNum = RestApi.getInstance().create(CourseService.class).queryShoppingCart()
                .compose(TransformUtils.<ShoppingCartBean>defaultSchedulers())
                .map(new ResponseFuncIsLogin<ShoppingCartBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<ShoppingCartBean>() {
                    @Override
                    public void onNext(ShoppingCartBean cartBean) {
                        if (cartBean.getShopCartList() != null) {
                            getView().getCartNumSuccess(cartBean.getShopCartList().size());
                        } else {
                            getView().getCartNumSuccess(0);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure reports zero items instead of an error.
                        getView().getCartNumSuccess(0);
                    }
                }, mActivity, false));
        addSubscribe(getCartNum);
    }


    /**
     * 申请成功
     */
    public void getIsPurchase(int courseId) {
        if (!isToLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // The apply request uses the service from createNew, and any non-null result counts as
        // success.
        Subscription subscription = RestApi.getInstance().createNew(CourseService.class).getIsPurchase(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // On success the view is told, and a MineCourseEvent(true) is posted on
                        // the default EventBus so that subscribers reload the user's course list.
                        // A null result triggers neither.
                        if (o!= null){
                            getView().applySuccess();
                            // 刷新我的课程列表的数据
                            EventBus.getDefault().post(new MineCourseEvent(true));
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                }, mActivity, false));
        addSubscribe(subscription);
    }

    /**
     * 判断是否需要登录
     */
    private boolean isToLogin() {
        // This guard is shared by most methods. It returns true when SPManager.autoLogin succeeds;
        // otherwise it opens login through IntentController with the flag true and returns false,
        // so the caller stops.
        if (!SPManager.autoLogin(mActivity)) {
            IntentController.toLogin(mActivity, true);
            return false;
        } else {
            return true;
        }
    }
}
