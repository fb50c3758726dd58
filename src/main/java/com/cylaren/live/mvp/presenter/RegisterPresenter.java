/*
 * Sends phone-number requests for the register screen and reports each outcome to RegisterView.
 * Both methods serialise their input with Gson into a JSON request body and call the CourseService
 * built by RestApi.createNew. The call switches threads through TransformUtils.defaultSchedulers,
 * unwraps the reply with ResponseNewFunc and is registered through addSubscribe. On failure the
 * view gets either the exception's message or, when there is none, the localized retry text.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.mvp.view.RegisterView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void getVerifyCode(String phone){

        // The body is a one-key object, so getVerifyCode("12345") posts {"phone":"12345"}.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getSendVerify(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<Object>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().getCodeSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Start from the resource text and replace it only when the exception
                        // exists and carries a non-empty message, so a null exception or a blank
                        // message still gives the view readable text.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().getCodeFailure(error);
                    }
                }, mActivity, true)));
    }

    /**
     * The caller supplies every field of the request, and the map is posted as it is, as a flat
     * JSON object. Success is reported through registerSuccess.
     */
    public void retrievePassword(Map<String, String> map){

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getRetrievePassword(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<Object>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().registerSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().registerFailure(error);
                    }
                }, mActivity,true)));
    }
}
