/*
 * Fetches the live course lists (today's, recent and all of a given type) and the live or replay
 * details of one course point for MineCourseView. Every request posts a Gson JSON body to
 * CourseService created with createNew, runs with the false flag and no progress text, and hands
 * the subscription to addSubscribe. The list methods unwrap with ResponseNewSchoolFunc and split
 * the result into empty and success callbacks. The detail methods unwrap with ResponseNewFunc and
 * show their errors as toasts instead of calling the view.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.bean.MineListRows;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.mvp.view.MineCourseView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.api.ResponseNewSchoolFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描    述：直播课程
 */
public class MineCoursePresenter extends BasePresenter<MineCourseView> {

    /**
     * Sends the caller's map as the whole body, so every field the endpoint needs must already be
     * in request. A null MineListRows calls listCourseEmpty, and otherwise its rows go to
     * listTodyCourseSuccess.
     */
    public void getTodyCourse(Map<String, String> request) {
        String params = new Gson().toJson(request);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getTodyCourse(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewSchoolFunc<MineListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<MineListRows>() {

                    @Override
                    public void onNext(MineListRows courseBeanRows) {
                        if (courseBeanRows == null) {
                            getView().listCourseEmpty();
                        } else {
                            getView().listTodyCourseSuccess(courseBeanRows.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Prefixing an empty string gives a non-null String even when the message
                        // is null; it then reads null.
                        getView().listCourseError("" + e.getMessage());
                    }
                }, mActivity, false)));
    }

    /**
     * Works the same way as getTodyCourse, but calls getRecentlyCourse and returns the rows
     * through listRecentlyCourseSuccess.
     */
    public void getRecentlyCourse(Map<String, String> request) {
        String params = new Gson().toJson(request);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getRecentlyCourse(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewSchoolFunc<MineListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<MineListRows>() {

                    @Override
                    public void onNext(MineListRows courseBeanRows) {
                        if (courseBeanRows == null) {
                            getView().listCourseEmpty();
                        } else {
                            getView().listRecentlyCourseSuccess(courseBeanRows.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView().listCourseError("" + e.getMessage());
                    }
                }, mActivity, false)));
    }

    /**
     * courseBeanType is not sent to the server. The listener captures it and passes it back
     * unchanged with the rows, so the view receives the type it asked for.
     */
    public void getCourse(Map<String, String> request, final int courseBeanType) {
        String params = new Gson().toJson(request);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getALLCourse(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewSchoolFunc<MineListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<MineListRows>() {

                    @Override
                    public void onNext(MineListRows courseBeanRows) {
                        if (courseBeanRows == null) {
                            getView().listCourseEmpty();
                        } else {
                            getView().listCourseSuccess(courseBeanRows.getRows(), courseBeanType);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView().listCourseError("" + e.getMessage());
                    }
                }, mActivity, false)));
    }

    /**
     * 获取直播信息
     */
    public void getLivingInfo(String kpointId) {
        // The body holds kpointId plus a fixed channel field of "2".
        Map<String, String> map = new HashMap<>();
        map.put("kpointId", kpointId);
        map.put("channel", "2");
        String params = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getNewLiveInfo(requestBody).compose(TransformUtils.defaultSchedulers()).map(new ResponseNewFunc<NewLiveInfo>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewLiveInfo>() {
            @Override
            public void onNext(NewLiveInfo liveInfo) {
                // A null result is dropped without any message, unlike getReplayInfo, which shows
                // a toast when its result is null.
                if (liveInfo != null) {
                    getView().getLiveRoomInfoSuccrss(liveInfo);
                }
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtils.showShort(e.getMessage() + "");
            }
        }, mActivity, false)));
    }


    /**
     * 获取回放信息
     */
    public void getReplayInfo(String kpointId, String courseId) {
        // The replay body carries courseId as well as kpointId and the same fixed channel value as
        // the live request.
        Map<String, String> map = new HashMap<>();
        map.put("kpointId", kpointId);
        map.put("courseId", courseId);
        map.put("channel", "2");
        String params = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getNewReplayInfo(requestBody).compose(TransformUtils.defaultSchedulers()).map(new ResponseNewFunc<NewVideoInfo>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NewVideoInfo>() {
            @Override
            public void onNext(NewVideoInfo videoInfo) {
                if (videoInfo != null) {
                    getView().getReplayInfoSuccess(videoInfo);
                } else {
                    ToastUtils.showShort("回放教室不存在或已删除");
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Appending "" keeps the toast from receiving a null reference when the exception
                // has no message.
                ToastUtils.showShort(e.getMessage() + "");
            }
        }, mActivity, false)));
    }
}
