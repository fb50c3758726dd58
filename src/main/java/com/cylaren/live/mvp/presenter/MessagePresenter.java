/*
 * Lists messages page by page and deletes a chosen set for MessageView, both through
 * AccountService with ResponseFunc. The list request runs with the false flag and reports failures
 * to onListError. The delete request joins the chosen ids into one request, runs with the text
 * 请求中..., and reports to delMessage or delMessageOnError.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.MessageBean;
import com.cylaren.live.mvp.view.MessageView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * currPage and pageSize are passed through unchanged, and errors go to onListError, a separate
     * path from delete errors.
     */
    public void getMessageList(int currPage, int pageSize) {
        addSubscribe(RestApi.getInstance().create(AccountService.class).listMessage(currPage, pageSize)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<MessageBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<MessageBean>() {

            @Override
            public void onNext(MessageBean bean) {
                getView().listMessage(bean);
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().onListError(errorMsg);
            }
        }, mActivity, false)));
    }

    /**
     * Joins the ids into one comma-separated string so a single request deletes them all. An empty
     * list sends nothing and only shows a toast asking the user to pick messages.
     */
    public void delMessage(List<String> ids) {
        if (ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : ids) {
                builder.append(s);
                builder.append(",");
            }
            //字符串删除最后一个位置的，
            builder.deleteCharAt(builder.lastIndexOf(","));

            addSubscribe(RestApi.getInstance().create(AccountService.class).delMessage(builder.toString())
                    .compose(TransformUtils.defaultSchedulers())
                    .map(new ResponseFunc<>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {

            @Override
            public void onNext(Object object) {
                getView().delMessage();
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().delMessageOnError(errorMsg);
            }
        }, mActivity, true, "请求中...")));
        } else {
            ToastUtils.showShort("请选择你要删除的消息");
        }
    }
}
