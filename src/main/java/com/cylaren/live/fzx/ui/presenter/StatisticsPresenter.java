/*
 * Fetches a student's statistics for a task through two token-service requests: one for a score
 * and one for a list. Both use the same pipeline: StatusFunc unwrapping, io-thread execution,
 * main-thread delivery, and a ProgressSubscriber that reports to StatisticsView only while a view
 * is attached. Both methods store their Subscription in the shared subscribe field and add it to
 * the inherited subscriptions collection. Each error becomes a networkError call carrying the
 * server message when present, otherwise "数据获取失败".
 */
package com.cylaren.live.fzx.ui.presenter;

import com.cylaren.live.fzx.api.func.ApiException;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.api.module.StatusVo;
import com.cylaren.live.fzx.api.network.NetWorkService;
import com.cylaren.live.fzx.api.network.Network;
import com.cylaren.live.fzx.api.subscriber.ProgressSubscriber;
import com.cylaren.live.fzx.api.subscriber.SubscriberListener;
import com.cylaren.live.fzx.bean.StatisticsListVo;
import com.cylaren.live.fzx.bean.StatisticsScoreVo;
import com.cylaren.live.fzx.ui.base.BaseActivity;
import com.cylaren.live.fzx.ui.base.BasePresenter;
import com.cylaren.live.fzx.ui.view.StatisticsView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatisticsPresenter extends BasePresenter<StatisticsView, BaseActivity> {

    /**
     * Shared by both request methods. Each call overwrites it, so it holds only the most recent
     * subscription from either method, while earlier ones remain in subscriptions.
     */
    private Subscription subscribe;

    public void getStatisticScore(String taskId, String studentId) {
        // Cleanup happens only when the previous subscription already reports isUnsubscribed(). A
        // request still in progress is left running and keeps its entry in subscriptions.
        if (subscribe != null && subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscriptions.remove(subscribe);
        }
        // The score request sends the arguments under the keys taskId and studentId.
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("studentId", studentId);
        subscribe = Network.createTokenService(NetWorkService.AnswerService.class)
                .getStatisticScore(params)
                .map(new StatusFunc<StatisticsScoreVo>())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<StatisticsScoreVo>(new SubscriberListener<StatisticsScoreVo>() {
                    @Override
                    public void onNext(StatisticsScoreVo bean) {
                        // A reply that arrives after the view is detached is dropped.
                        if (mView == null) {
                            return;
                        }
                        mView.getStatisticsScoreSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // For example, an ApiException whose status message is "x" gives
                        // networkError("x"). A null status, a null message, or a non-ApiException
                        // gives "数据获取失败".
                        if (e instanceof ApiException) {
                            StatusVo statusVo = ((ApiException) e).getStatus();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.networkError(statusVo.getMsg());
                            } else {
                                mView.networkError("数据获取失败");
                            }
                        } else {
                            mView.networkError("数据获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, false, true, false, ""));
        // The subscription is added after subscribe returns and is tracked alongside those created
        // by other calls.
        subscriptions.add(subscribe);
    }

    public void getStatisticsList(String taskId, String studentId) {
        // This uses the same guard as getStatisticScore, on the same field. It can therefore clean
        // up a subscription that the score request left there.
        if (subscribe != null && subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscriptions.remove(subscribe);
        }
        Map<String, String> params = new HashMap<>();
        // The same two values go out under lessonTaskId and lessonTaskStudentId.
        // getStatisticsList("7", "9") sends lessonTaskId=7 and lessonTaskStudentId=9.
        params.put("lessonTaskId", taskId);
        params.put("lessonTaskStudentId", studentId);
        subscribe = Network.createTokenService(NetWorkService.AnswerService.class)
                .getStatisticList(params)
                .map(new StatusFunc<StatisticsListVo>())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<StatisticsListVo>(new SubscriberListener<StatisticsListVo>() {
                    @Override
                    public void onNext(StatisticsListVo bean) {
                        if (mView == null) {
                            return;
                        }
                        mView.getStatisticsListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The error-to-message mapping matches getStatisticScore, so both requests
                        // report failures identically through networkError.
                        if (e instanceof ApiException) {
                            StatusVo statusVo = ((ApiException) e).getStatus();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.networkError(statusVo.getMsg());
                            } else {
                                mView.networkError("数据获取失败");
                            }
                        } else {
                            mView.networkError("数据获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, false, true, false, ""));
        subscriptions.add(subscribe);
    }
}
