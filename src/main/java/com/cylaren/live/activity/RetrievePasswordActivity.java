/*
 * Password recovery, first step: checks the phone number, asks the presenter to send a code, and
 * opens ReSetPasswordActivity once the presenter confirms phone and code. Both buttons share
 * onViewClicked, which validates the phone before it looks at which button was tapped. The
 * presenter's answers come back through the RetrievePwdView callbacks, and the countdown on the
 * get-code button is the state they share.
 */
package com.cylaren.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.mvp.presenter.RetrievePwdPresenter;
import com.cylaren.live.mvp.view.RetrievePwdView;
import com.cylaren.live.utils.CountDownTimerUtils;
import com.cylaren.live.utils.VerifyUtil;
import com.cylaren.live.widget.TitleBar;

/**
 * 找回密码, step 1: the phone's verification code; a confirmed code leads to ReSetPasswordActivity.
 */
public class RetrievePasswordActivity extends BaseMVPActivity<RetrievePwdView, RetrievePwdPresenter> implements RetrievePwdView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected RetrievePwdPresenter createPresenter() {
        return new RetrievePwdPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        titleBar.setTitleText("找回密码");
        // Built with btnGetCode, a span of 60000 ms and a step of 1000 ms.
        countDownTimerUtils = new CountDownTimerUtils(btnGetCode, 60000, 1000);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!VerifyUtil.isMobileNO(phone)) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }
        if (view.getId() == R.id.btn_get_code) {
            // The countdown starts before the request is sent, and getCodeFailure stops it again
            // if the request fails.
            countDownTimerUtils.start();
            mPresenter.getVerifyCode(phone);
            return;
        }
        // Reached only from btn_next, with the phone already checked above.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        mPresenter.confirmVerifyCode(phone, code);
    }

    @Override
    public void getCodeSuccess() {
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void getCodeFailure(String msg) {
        // Stops the countdown, then runs its finishing step at once, so the button does not wait
        // out the full 60 seconds after a failed send.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
        ToastUtils.showShort(msg);
    }

    @Override
    public void confirmCodeSuccess() {
        // This screen stays on the back stack, and nothing is passed to the next one.
        startActivity(new Intent(mContext, ReSetPasswordActivity.class));
    }

    @Override
    public void confirmCodeFailure(String msg) {
        ToastUtils.showShort(msg);
    }
}
