/*
 * Fetches exam result details through the token-carrying answer service and hands them to
 * AnswerResultNativeView. The status-wrapped reply is unwrapped by StatusFunc, the call runs on
 * the io scheduler, and the result is delivered on the main thread through a ProgressSubscriber
 * bound to the activity. Before the view sees the data, each answer's exam text JSON is parsed
 * into an ExamTextBean and stored on that answer, and for template 16 this is also done for every
 * nested sub-question. A missing data payload and any stream error end in loadExamInfoFailed,
 * which uses the server's message when one is available.
 */
package com.cylaren.live.fzx.ui.presenter;

import com.cylaren.live.fzx.api.func.ApiException;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.api.module.StatusVo;
import com.cylaren.live.fzx.api.network.NetWorkService;
import com.cylaren.live.fzx.api.network.Network;
import com.cylaren.live.fzx.api.subscriber.ProgressSubscriber;
import com.cylaren.live.fzx.api.subscriber.SubscriberListener;
import com.cylaren.live.fzx.bean.AnswerListBean;
import com.cylaren.live.fzx.bean.AnswerResultInfoBean;
import com.cylaren.live.fzx.ui.base.BaseActivity;
import com.cylaren.live.fzx.ui.base.BasePresenter;
import com.cylaren.live.fzx.ui.view.AnswerResultNativeView;
import com.cylaren.live.fzx.util.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswerResultNativePresenter extends BasePresenter<AnswerResultNativeView, BaseActivity> {

    public void loadExamInfo(Map<String, String> params) {
        Network.createTokenService(NetWorkService.AnswerNativeService.class)
                .loadExamInfo(params)
                .map(new StatusFunc<AnswerResultInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AnswerResultInfoBean>(new SubscriberListener<AnswerResultInfoBean>() {
                    @Override
                    public void onNext(AnswerResultInfoBean answerResultInfoBean) {
                        // A reply that carries no data is passed to onError directly, so the view
                        // gets loadExamInfoFailed instead of null data.
                        if (answerResultInfoBean.getData() == null) {
                            onError(new NullPointerException("bean.data is null"));
                            return;
                        }
                        // initData changes the answer objects in place, so it must run before
                        // loadExamInfoSuccess hands that same data object to the view.
                        initData(answerResultInfoBean.getData());
                        mView.loadExamInfoSuccess(answerResultInfoBean.getData());
                    }

                    //初始化题目数据
                    private void initData(AnswerResultInfoBean.AnswerResultDataBean answerListData) {
                        List<AnswerListBean.AnswerDataBean> answerDatas = answerListData.getExamAnswerList();
                        // With no answer list, nothing is parsed, but the view is still given the
                        // data.
                        if (answerDatas == null) {
                            return;
                        }
                        for (AnswerListBean.AnswerDataBean answerData : answerDatas) {
                            // Answers of type 3 are skipped, so they never have an ExamTextBean
                            // set on them.
                            if (answerData.getType() == 3) {
                                //不做处理
                                continue;
                            }
                            AnswerListBean.ExamTextBean bean = GsonUtil.fromJson(answerData.getExamText(), AnswerListBean.ExamTextBean.class);
                            if (bean == null) {
                                // The exception stops the loop. Answers earlier in the list keep
                                // the beans already set on them, and the view call after initData
                                // is not reached.
                                throw new RuntimeException("加载数据失败, 没有试题信息");
                            }
                            answerData.setExamBean(bean);
                            // Template 16 answers hold a nested examList. Each entry in it is
                            // parsed the same way, so that list must be non-null for these
                            // answers.
                            if (answerData.getExamTemplateId() == 16) {
                                for (AnswerListBean.AnswerDataBean answerDataSub : answerData.getExamList()) {
                                    bean = GsonUtil.fromJson(answerDataSub.getExamText(), AnswerListBean.ExamTextBean.class);
                                    if (bean == null) {
                                        throw new RuntimeException("加载数据失败, 没有试题信息");
                                    }
                                    answerDataSub.setExamBean(bean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace is printed even when no view is attached; only the view
                        // callback is skipped.
                        if (mView == null) {
                            return;
                        }
                        // An ApiException with a non-null status message reports that message. A
                        // null status, a null message, or any other Throwable reports "请求失败".
                        if (e instanceof ApiException) {
                            StatusVo statusVo = ((ApiException) e).getStatus();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.loadExamInfoFailed(statusVo.getMsg());
                            } else {
                                mView.loadExamInfoFailed("请求失败");
                            }
                        } else {
                            mView.loadExamInfoFailed("请求失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, true, false, false, ""));
    }
}
