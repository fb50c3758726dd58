/*
 * Presenter for the task list screen with a single request. getTasks builds a service from
 * Network.createTokenService, unwraps the status envelope with StatusFunc, runs the call on the io
 * scheduler and observes it on the main thread. Results and errors are passed to FzxTaskView
 * through a ProgressSubscriber tied to the attached activity.
 */
package com.cylaren.live.fzx.ui.presenter;

import com.cylaren.live.fzx.api.func.ApiException;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.api.module.StatusVo;
import com.cylaren.live.fzx.api.network.NetWorkService;
import com.cylaren.live.fzx.api.network.Network;
import com.cylaren.live.fzx.api.subscriber.ProgressSubscriber;
import com.cylaren.live.fzx.api.subscriber.SubscriberListener;
import com.cylaren.live.fzx.bean.TaskListVo;
import com.cylaren.live.fzx.ui.activity.FzxTaskActivity;
import com.cylaren.live.fzx.ui.base.BasePresenter;
import com.cylaren.live.fzx.ui.view.FzxTaskView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：任务列表页面 presenter
 */
public class FzxPresenter extends BasePresenter<FzxTaskView, FzxTaskActivity> {

    /**
     * Fetches the task list with the token-carrying service and passes it, or the failure, to the
     * view. A reply that arrives after the view is detached is dropped.
     */
    public void getTasks(Map<String, String> reqMapData) {
        // The request map is passed to the service unchanged; this presenter adds no keys of its
        // own.
        Network.createTokenService(NetWorkService.TaskService.class)
                .getTasks(reqMapData)
                .map(new StatusFunc<TaskListVo>())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<TaskListVo>(new SubscriberListener<TaskListVo>() {
                    @Override
                    public void onNext(TaskListVo bean) {
                        // mView is checked on the main thread where the callback runs, so a view
                        // detached while the request was in flight is never called.
                        if (mView == null) {
                            return;
                        }
                        mView.getTaskListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server message is used when present, otherwise "数据获取失败".
                        String msg = "数据获取失败";
                        // For example, an ApiException whose status message is "x" reports "x". An
                        // IOException, or an ApiException with a null status or message, reports
                        // "数据获取失败".
                        if (e instanceof ApiException) {
                            StatusVo statusVo = ((ApiException) e).getStatus();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                msg = statusVo.getMsg();
                            }
                        }
                        // Both server-side and transport failures go to the single networkError
                        // callback. The view cannot tell them apart except by the text.
                        mView.networkError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, false, true, false, ""));
    }
}
