/*
 * Drives a two-step check of a phone number for RetrievePwdView: getVerifyCode asks AccountService
 * to send a code, then confirmVerifyCode submits the phone and the code. Both pass plain
 * parameters rather than a JSON body, unwrap the reply with ResponseFunc and register through
 * addSubscribe. A confirmed code is reported as success only after a token from the reply has been
 * stored through SPManager.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.exception.ApiException;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.RetrievePwdView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.Map;

public class RetrievePwdPresenter extends BasePresenter<RetrievePwdView> {

    public void getVerifyCode(String phone){

        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .getVerifyCode(phone)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<Object>() {

                    @Override
                    public void onNext(Object object) {
                        getView().getCodeSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The default resource text is kept when the exception is null or its
                        // message is empty; otherwise the exception's own message is shown.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().getCodeFailure(error);
                    }
                }, mActivity, true)));
    }

    public void confirmVerifyCode(String phone,String code){

        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .confirmVerifyCode(phone,code)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // The reply is untyped, so the token is read only when the data is a Map;
                        // for example {"token":"abc"} saves "abc" and then calls
                        // confirmCodeSuccess.
                        if (object instanceof Map) {
                            Map<String, String> objectMap = (Map<String, String>) object;
                            String token = objectMap.get("token");
                            if (token != null) {
                                SPManager.saveToken(token);
                                getView().confirmCodeSuccess();
                            } else {
                                // A map without a token and a non-map reply both go through the
                                // same onFail path, with an ApiException carrying code 10010, so
                                // in both cases the view receives confirmCodeFailure rather than a
                                // success.
                                onFail(new ApiException(new Throwable(), 10010));
                            }
                        } else {
                            onFail(new ApiException(new Throwable(), 10010));
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().confirmCodeFailure(error);
                    }
                }, mActivity, true)));
    }


}
