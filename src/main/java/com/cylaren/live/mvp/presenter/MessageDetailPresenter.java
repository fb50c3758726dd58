/*
 * Loads one message's detail for MessageDetailView and can refresh the unread count, both through
 * AccountService with ResponseFunc. The detail request is subscribed with the true flag and the
 * text 请求中..., and sends its errors to the view. The count request uses the false flag, posts its
 * result on EventBus and shows its errors as a toast.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.MessageDetailBean;
import com.cylaren.live.bean.UnReadMsgCountBean;
import com.cylaren.live.event.MsgCountEvent;
import com.cylaren.live.mvp.view.MessageDetailView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {

    /**
     * The id goes straight into the service call, and the unwrapped bean reaches the view without
     * a null check.
     */
    public void getMessageDetail(String id) {
        addSubscribe(RestApi.getInstance().create(AccountService.class).getMessageDetail(id)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<MessageDetailBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<MessageDetailBean>() {

            @Override
            public void onNext(MessageDetailBean bean) {
                getView().getMessageDetailSuccess(bean);
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                // Detail errors go to the view's onError with the same fallback to
                // request_failure_try_again used across these presenters.
                getView().onError(errorMsg);
            }
        }, mActivity, true, "请求中...")));
    }

    public void getUnReadMessageCount() {
        addSubscribe(RestApi.getInstance().create(AccountService.class).queryUnReadMsgCount()
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<UnReadMsgCountBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<UnReadMsgCountBean>() {

            @Override
            public void onNext(UnReadMsgCountBean bean) {
                // Posts a plain, non-sticky MsgCountEvent, which reaches only the subscribers
                // registered at that moment. A later registrant still receives the last sticky
                // event, such as the one MainPresenter posts.
                EventBus.getDefault().post(new MsgCountEvent(bean.getUnreadMsgCount()));
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                ToastUtils.showShort(errorMsg);
            }
        }, mActivity, false)));
    }
}
