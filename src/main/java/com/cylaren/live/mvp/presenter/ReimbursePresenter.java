/*
 * Asks AccountService to drop the course with the given id and passes the resulting ReimburseBean,
 * or an error text, to ReimburseView.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.ReimburseBean;
import com.cylaren.live.mvp.view.ReimburseView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

public class ReimbursePresenter extends BasePresenter<ReimburseView> {

    public void dropOut(int id,String reason){

        // A null reason is turned into an empty string so the service call always receives
        // non-null text.
        if(reason == null) {
            reason = "";
        }
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .dropCourse(id,reason)
                .compose(TransformUtils.<ReimburseBean>defaultSchedulers())
                .map(new ResponseFunc<ReimburseBean>())
                .subscribe(new MProgressSubscriber<ReimburseBean>(new SubscriberOnNextListener<ReimburseBean>() {
                    @Override
                    public void onNext(ReimburseBean reimburseBean) {
                        // The bean unwrapped by ResponseFunc goes straight to the view without a
                        // null check.
                        getView().dropSuccess(reimburseBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The fallback text comes from resources and is replaced by the
                        // exception's message only when the exception is present and its message
                        // is non-empty.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().dropError(error);
                    }
                }, mActivity,true,"请求中...")));
    }
}
