/*
 * Pages through the user's collected items and deletes selected ones, passing each result or error
 * text to the view. The list load passes false and no loading text to MProgressSubscriber, while
 * the delete passes true and a loading text.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CollectBean;
import com.cylaren.live.mvp.view.CollectView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

public class CollectPresenter extends BasePresenter<CollectView> {


    /**
     * pageindex and pagesize go to the server unchanged. The whole CollectBean is passed to
     * upDataSuccess as it comes, with no null or empty check here.
     */
    public void upDataCollect(int pageindex, int pagesize) {
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .upDataCollection(pageindex, pagesize)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<CollectBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CollectBean>() {
                    @Override
                    public void onNext(CollectBean collectBean) {
                        getView().upDataSuccess(collectBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().onError(errorStr);
                    }
                }, mActivity, false))
        );
    }

    /**
     * ids is sent as a single string, exactly as given. On success the response body is ignored
     * and only delSuccess is called; a failure goes to delError with the message.
     */
    public void delCollection(String ids) {
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .delCollection(ids)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().delSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().delError(errorStr);
                    }
                }, mActivity, true, "请求中..."))
        );
    }
}
