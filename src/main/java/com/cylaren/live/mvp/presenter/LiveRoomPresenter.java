/*
 * Fetches live, replay and video classroom data and the purchase state for a lesson, and does so
 * only when the user is logged in. Each of the four public methods first calls isToLogin. When
 * SPManager reports no auto-login, isToLogin opens the login screen and returns false, and no
 * request is sent. Otherwise the method posts a JSON body to the createNew CourseService, unwraps
 * the response with ResponseNewFunc, and passes a non-null result to the matching LiveRoomView
 * callback. Failures show the error text as a short toast and do not reach the view.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.event.MineCourseEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.LiveRoomView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    /**
     * 获取直播详情
     *
     * @param kpointId
     */
    public void getLivingInfo(final int kpointId) {
        // Nothing is sent when this is false; isToLogin has already opened the login screen by
        // then.
        if (isToLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("kpointId", String.valueOf(kpointId));
            // The body carries kpointId and the fixed channel value "2", both as strings, so
            // kpointId 7 gives the fields kpointId "7" and channel "2".
            map.put("channel", "2");
            String content = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            addSubscribe(RestApi.getInstance().createNew(CourseService.class).getNewLiveInfo(body)
                    .compose(TransformUtils.<NewLiveInfo>defaultSchedulers())
                    .map(new ResponseNewFunc<NewLiveInfo>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewLiveInfo>() {
                        @Override
                        public void onNext(NewLiveInfo liveInfo) {
                            // A null result is dropped without a toast or a view call.
                            if (liveInfo != null) {
                                getView().getLiveRoomInfoSuccrss(liveInfo);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // Prefixing an empty string makes a null message show as the text
                            // null.
                            ToastUtils.showShort("" + e.getMessage());
                        }
                    }, mActivity, false)));
        }
    }

    //获取回放教室信息
    public void getReplayInfo(int kpointId, int courseId) {
        if (isToLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("kpointId", String.valueOf(kpointId));
            map.put("courseId", String.valueOf(courseId));
            // Replay requests add courseId to the same kpointId and channel fields.
            map.put("channel", "2");
            String content = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            addSubscribe(RestApi.getInstance().createNew(CourseService.class).getNewReplayInfo(body)
                    .compose(TransformUtils.<NewVideoInfo>defaultSchedulers())
                    .map(new ResponseNewFunc<NewVideoInfo>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewVideoInfo>() {
                        @Override
                        public void onNext(NewVideoInfo newVideoInfo) {
                            // Unlike the live and video calls, a null replay result shows a fixed
                            // toast instead of being dropped silently.
                            if (newVideoInfo != null) {
                                getView().getReplayInfoSuccess(newVideoInfo);
                            }else{
                                ToastUtils.showShort("\u56de\u653e\u6559\u5ba4\u4e0d\u5b58\u5728\u6216\u5df2\u5220\u9664");
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.showShort("" + e.getMessage());
                        }
                    }, mActivity, false)));
        }

    }

    //获取视频教室信息
    public void getVideoInfo(final int kpointId) {
        if (isToLogin()) {
            Map<String, String> map = new HashMap<>();
            // The video request sends only kpointId, with no channel field.
            map.put("kpointId", String.valueOf(kpointId));
            String content = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            addSubscribe(RestApi.getInstance().createNew(CourseService.class).getNewVideoInfo(body)
                    .compose(TransformUtils.<NewVideoInfo>defaultSchedulers())
                    .map(new ResponseNewFunc<NewVideoInfo>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewVideoInfo>() {
                        @Override
                        public void onNext(NewVideoInfo videoInfo) {
                            if (videoInfo != null) {
                                getView().getVideoRoomInfoSuccrss(videoInfo);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.showShort("" + e.getMessage());
                        }
                    }, mActivity, false)));
        }
    }

    //判断是否购买
    public void getIsPurchase(int courseId, final int type) {
        if (isToLogin()) {
            Map<String, String> map = new HashMap<>();
            // Only courseId is sent; the type argument never reaches the server and is handed back
            // to the view on success.
            map.put("courseId", String.valueOf(courseId));
            String content = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            addSubscribe(RestApi.getInstance().createNew(CourseService.class).getIsPurchase(body)
                    .compose(TransformUtils.<Object>defaultSchedulers())
                    .map(new ResponseNewFunc<Object>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                        @Override
                        public void onNext(Object liveInfo) {
                            // Any non-null body counts as success: the view gets the caller's type
                            // back, and a MineCourseEvent built with true is posted on the default
                            // EventBus for any registered subscriber.
                            if (liveInfo != null) {
                                getView().applySuccess(type);
                                EventBus.getDefault().post(new MineCourseEvent(true));
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.showShort("" + e.getMessage());
                        }
                    }, mActivity, false)));
        }
    }

    /**
     * Returns true when SPManager.autoLogin returns true. Otherwise it starts the login flow
     * through IntentController with true as its flag and returns false, so the caller skips its
     * request.
     */
    private boolean isToLogin() {
        if (!SPManager.autoLogin(mActivity)) {
            IntentController.toLogin(mActivity, true);
            return false;
        }
        return true;
    }
}
