/*
 * Sets its title in onInit. On a confirm tap it passes both password entries, trimmed, to the
 * presenter's confirm, which answers through changeSuccess or changeFailure.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.mvp.presenter.ChangePwdPresenter;
import com.cylaren.live.mvp.view.ChangePwdView;
import com.cylaren.live.widget.TitleBar;

/**
 * 找回密码, step 2: the new password twice, sent with the token of the confirmed code; then back to
 * login, which closes both steps.
 */
public class ReSetPasswordActivity extends BaseMVPActivity<ChangePwdView, ChangePwdPresenter> implements ChangePwdView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        titleBar.setTitleText("重置密码");
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Because of the trimming, leading or trailing spaces are never sent, and a blank entry
        // arrives as an empty string.
        mPresenter.confirm(etPassword.getText().toString().trim(), etPasswordAgain.getText().toString().trim());
    }

    @Override
    public void changeSuccess() {
        ToastUtils.showShort("密码修改成功");
        // After the toast, IntentController opens login; this activity does not call finish
        // itself.
        IntentController.toLogin(mContext);
    }

    @Override
    public void changeFailure(String msg) {
        // On failure the entries stay as typed, so the user can correct them and tap again.
        ToastUtils.showShort(msg);
    }
}
