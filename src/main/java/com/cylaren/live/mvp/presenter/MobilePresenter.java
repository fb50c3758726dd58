/*
 * Handles changing the phone number: it validates the number, requests a verification code and
 * starts a countdown on the tapped view, then confirms the code for MobileView. Both steps check
 * the trimmed input before any request, stopping at the first problem with a toast. Requests go
 * through AccountService with ResponseFunc and the progress text 请求中.... The view passed to
 * gainCode is kept in code_view so the success listener can reach it later.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.mvp.view.MobileView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;
import com.cylaren.live.utils.ChangePhoneCountDownTimerUtils;
import com.cylaren.live.utils.VerifyUtil;

public class MobilePresenter extends BasePresenter<MobileView> {
    /**
     * Set on every gainCode call, including calls that fail validation. If a second call lands
     * before the first reply, the countdown starts on the newest view.
     */
    private View code_view;

    /**
     * Validation uses phone.trim(), but the request sends phone exactly as given. Blank input
     * stops with 请输入手机号, and a number VerifyUtil rejects stops with 手机号格式错误.
     */
    public void gainCode(String phone, View code_view) {
        //获取验证码
        this.code_view = code_view;
        if (TextUtils.isEmpty(phone.trim())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!VerifyUtil.isMobileNO(phone.trim())) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }

        addSubscribe(RestApi.getInstance().create(AccountService.class).getPhoneVerifyCode(phone)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                //成功后进入倒计时
                new ChangePhoneCountDownTimerUtils((TextView) MobilePresenter.this.code_view, 60000L, 1000L).start();
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                ToastUtils.showShort(errorMsg);
            }
        }, mActivity, true, "请求中...")));
    }

    /**
     * Checks run in order (blank phone, phone format, then blank code), and the first one that
     * fails shows a toast and returns without a request. On success the view's onSuccess is
     * called; on failure onError receives the message or the default string.
     */
    public void confirm(String phone, String code) {
        //确认
        if (TextUtils.isEmpty(phone.trim())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!VerifyUtil.isMobileNO(phone.trim())) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code.trim())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        addSubscribe(RestApi.getInstance().create(AccountService.class).confirmPhoneVerifyCode(phone, code, 1)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                getView().onSuccess();
            }

            @Override
            public void onFail(Throwable e) {
                String defaultMsg = mActivity.getString(R.string.request_failure_try_again);
                String errorMsg = (null == e || TextUtils.isEmpty(e.getMessage())) ? defaultMsg : e.getMessage();
                getView().onError(errorMsg);
            }
        }, mActivity, true, "请求中...")));
    }
}
