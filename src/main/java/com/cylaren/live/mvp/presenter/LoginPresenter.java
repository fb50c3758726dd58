/*
 * Runs the login screen's network requests: a version check, password login, requesting a
 * verification code for a phone, and code login. Each method builds an Rx chain from RestApi,
 * switches threads with TransformUtils.defaultSchedulers, and unwraps the reply through a response
 * func. It then subscribes a progress subscriber whose listener reports to the LoginView from
 * getView(), and hands the subscription to addSubscribe. The three phone and password requests
 * send a JSON body built with Gson. Their onFail handlers fall back to the
 * request_failure_try_again string, read through mActivity, when the error carries no message.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.func.ExceptionFunc;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.AppUtils;
import com.cylaren.live.R;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.bean.VersionInfoBean;
import com.cylaren.live.mvp.view.LoginView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.LoginProgressSubscriber;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Compares the server's version number with the installed version code. The view is asked to
     * offer an update only when the server number is strictly greater and a target URL is present.
     * For example, server 12 against installed 11 with a URL prompts, while 11 against 11, or any
     * version with an empty URL, does nothing. Failures are only printed, so the user sees
     * nothing.
     */
    public void checkVerion() {
        addSubscribe(RestApi.getInstance().create(AccountService.class).queryVersion(0)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<VersionInfoBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<VersionInfoBean>() {
            @Override
            public void onNext(VersionInfoBean versionInfoBean) {
                int oldVerion = AppUtils.getAppVersionCode(App.getInstance());
                VersionInfoBean.InfoBean versionInfo = versionInfoBean.getVersionInfo();
                if (versionInfo.getVersionNumber() > oldVerion && !TextUtils.isEmpty(versionInfo.getTargetUrl())) {
                    getView().updateVersion(versionInfo.getVersionInfo(), versionInfo.getTargetUrl());
                }
            }

            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
            }
        }, mActivity, false)));
    }

    /**
     * The map keys userName and password become the JSON field names in the request body, so
     * renaming them changes what is sent.
     */
    public void login(final String username, String password) {

        final Map<String, String> param = new HashMap<>();

        param.put("userName", username);
        param.put("password", password);

        String params = new Gson().toJson(param);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);


        addSubscribe(RestApi.getInstance().createNew(CourseService.class).login(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<UserBean>())
                .onErrorResumeNext(new ExceptionFunc<UserBean>())
                .subscribe(new LoginProgressSubscriber<>(new SubscriberOnNextListener<UserBean>() {

            @Override
            public void onNext(UserBean userBean) {
                // Copies the username captured from the call onto the returned UserBean before the
                // view gets it. loginCode skips this step, so its bean keeps whatever account the
                // response carried.
                userBean.setAccount(username);
                getView().loginSuccess(userBean);
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                // A null throwable or an empty message gives the localized default; for example,
                // an exception with message "" shows the request_failure_try_again text. Any other
                // message is shown unchanged.
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().loginFailure(errorMsg);
            }
        }, mActivity, true, "正在登录...")));
    }


    /**
     * Posts a body whose only field is phone. Unlike MobilePresenter, no emptiness or format check
     * is made here, so the caller has to validate the number first.
     */
    public void getVerifyCode(String phone) {

        final Map<String, String> param = new HashMap<>();

        param.put("phone", phone);

        String params = new Gson().toJson(param);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);


        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getSendVerify(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {

            @Override
            public void onNext(Object result) {
                getView().getCodeSuccess();
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().getCodeFailure(errorMsg);
            }
        }, mActivity, true)));
    }

    /**
     * Sends phone and code, and shares the password login's error handling and
     * LoginProgressSubscriber. It reports to the same loginSuccess and loginFailure callbacks.
     */
    public void loginCode(String phone, String code) {

        final Map<String, String> param = new HashMap<>();

        param.put("phone", phone);
        param.put("code", code);

        String params = new Gson().toJson(param);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params);


        addSubscribe(RestApi.getInstance().createNew(CourseService.class).loginCode(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<UserBean>())
                .onErrorResumeNext(new ExceptionFunc<UserBean>())
                .subscribe(new LoginProgressSubscriber<>(new SubscriberOnNextListener<UserBean>() {

            @Override
            public void onNext(UserBean userBean) {
                getView().loginSuccess(userBean);
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().loginFailure(errorMsg);
            }
        }, mActivity, true, "正在登录...")));
    }


}
