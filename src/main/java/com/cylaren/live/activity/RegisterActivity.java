/*
 * Both buttons first validate the phone number. The get-code button then starts the countdown and
 * requests a code. The confirm button checks the code and password and sends all three to the
 * presenter in one map. A successful registration opens login, and a failed code request resets
 * the countdown.
 */
package com.cylaren.live.activity;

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
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.RegisterPresenter;
import com.cylaren.live.mvp.view.RegisterView;
import com.cylaren.live.utils.CountDownTimerUtils;
import com.cylaren.live.utils.VerifyUtil;
import com.cylaren.live.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册: phone, verification code and password (RegisterPresenter). LoginActivity hides its entry,
 * so nothing opens this screen.
 */
public class RegisterActivity extends BaseMVPActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        titleBar.setTitleText("注册");
        // Built once with 60000 and 1000 around btnGetCode; the same instance is started on each
        // get-code tap and cancelled when a request fails.
        countDownTimerUtils = new CountDownTimerUtils(btnGetCode, 60000, 1000);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        // Checks run in order: empty phone, then phone format, then, for the confirm button only,
        // code and then password. The first failing check shows its message and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!VerifyUtil.isMobileNO(phone)) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }
        // The get-code path needs only a valid phone, so the code and password fields are not read
        // for it.
        if (view.getId() == R.id.btn_get_code) {
            // The countdown starts before the request, so the button is already counting while the
            // code is being requested.
            countDownTimerUtils.start();
            mPresenter.getVerifyCode(phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        mPresenter.retrievePassword(map);
    }

    @Override
    public void getCodeSuccess() {
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void getCodeFailure(String msg) {
        // cancel stops the count, and onFinish is then called directly, so its end step runs now
        // instead of after the full 60000.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
        ToastUtils.showShort(msg);
    }

    @Override
    public void registerSuccess() {
        ToastUtils.showShort("注册成功");
        IntentController.toLogin(mContext);
    }

    @Override
    public void registerFailure(String msg) {
        ToastUtils.showShort(msg);
    }
}
