/*
 * Reports lesson playback progress to the server and fetches or adds play-log records, handing
 * results to a VideoCoursePlayerView. The three requests share one pattern. Each gets a service
 * from RestApi, applies the default schedulers, unwraps the response with ResponseFunc, retries
 * network errors through RetryWhenNetworkException, and subscribes an MProgressSubscriber
 * registered with addSubscribe. Every onFail here is empty, so a request that still fails after
 * retries leaves the view untouched.
 */
package com.cylaren.live.mvp.presenter;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.exception.RetryWhenNetworkException;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.bean.PlayLogInfoBean;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.VideoCoursePlayerView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.LogService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;
import com.cylaren.live.utils.PriceUtil;

/**
 * 点播课程播放
 */

public class VideoCoursePlayerPresenter extends BasePresenter<VideoCoursePlayerView> {

    /**
     * 更新观看进度
     */
    public void upStudy(int kpointId, int schedule) {
        // The progress report is fire-and-forget: its result is discarded and the view gets no
        // callback on success or failure.
        addSubscribe(RestApi.getInstance().create(CourseService.class)
                .upStudySchedule(kpointId, schedule)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<>())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }, mActivity, false)));
    }

    /**
     * 获取播放记录信息
     */
    public void getPlayLogInfo(int kpointId) {
        // On success, the fetched record is passed on to getPlayLogInfoSuccess; a failure is not
        // reported.
        addSubscribe(RestApi.getInstance().create(CourseService.class)
                .getPlayLogInfo(kpointId)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<PlayLogInfoBean>())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<PlayLogInfoBean>() {
                    @Override
                    public void onNext(PlayLogInfoBean infoBean) {
                        getView().getPlayLogInfoSuccess(infoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                }, mActivity, false)));
    }


    /**
     * 添加观看记录
     */
    public void addPlayLog(int playLogId, int kpointId, final PlayLogInfoBean playLogInfoBean) {
        // The stored user supplies the user id and name for the log. With no user or no info bean,
        // the method returns before any request is made.
        UserBean user = SPManager.getUser();
        if (playLogInfoBean == null || user == null) {
            return;
        }
        // Two lesson ids are sent: the info bean's kpointId and the kpointId argument, which need
        // not match. The course, teacher, subject, grade and level fields all come from the bean.
        addSubscribe(RestApi.getInstance().create(LogService.class)
                .addPlayLog(playLogId, playLogInfoBean.getKpointId(),
                        kpointId, PriceUtil.getClientType(),
                        playLogInfoBean.getKpointName(), user.getUserId(), user.getUserName(),
                        playLogInfoBean.getCourseId(), playLogInfoBean.getCourseName(), playLogInfoBean.getTeacherId(),
                        playLogInfoBean.getTeacherName(), playLogInfoBean.getSubjectId(), playLogInfoBean.getSubjectName(),
                        playLogInfoBean.getGradeId(), playLogInfoBean.getLevelId(), playLogInfoBean.getLevelName())
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Integer>())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Integer>() {
                    @Override
                    public void onNext(Integer logId) {
                        // With playLogId 0 and a server id of 57, the view gets 57. With playLogId
                        // 12, the view gets 0 whatever the server returned.
                        if (playLogId != 0) {
                            logId = 0;
                        }
                        getView().addLogSuccess(logId);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }, mActivity, false)));
    }
}
