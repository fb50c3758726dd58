/*
 * Checks password input on the client and then sends it to the account service. confirm sets a
 * password from two entries, and confirmPwd changes it from the old password plus two new entries.
 * Each validates first, shows a toast and stops at the first failed check, and sends a request
 * only when all checks pass. Both requests end in the view's changeSuccess, or in changeFailure
 * with the server message or the generic retry text.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.mvp.view.ChangePwdView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;
import com.cylaren.live.utils.PasswordUtils;

import java.util.regex.Pattern;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {

    public void confirm(String password, String pwdagain) {
        if (verifyPwd(password, pwdagain)) {
            modifyPwd(password, pwdagain);
        }
    }

    public void confirmPwd(String password, String newpassword, String pwdagain) {
        if (verifyPwd(password, newpassword, pwdagain)) {
            modifyPwd(password, newpassword, pwdagain);
        }
    }

    /**
     * The checks run in order: empty password, empty confirmation, mismatch, then the
     * PasswordUtils rule, so only the first problem is shown. Because the rule comes after the
     * equality check, it tests a value equal to the confirmation.
     */
    private boolean verifyPwd(String password, String pwdagain) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(pwdagain)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        } else if (!password.equals(pwdagain)) {
            ToastUtils.showShort("新密码和确认密码不一致");
            return false;
        } else if (PasswordUtils.isInvalid(password)) {
            ToastUtils.showShort("请输入6-16位数字和字母组合");
            return false;
        }
        return true;
    }

    private void modifyPwd(String password, String confirmpwd) {
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .changePwd(password, confirmpwd)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().changeSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().changeFailure(errorStr);
                    }
                }, mActivity, true, "请求中..."))
        );
    }

    /**
     * Here the rule check on the new password comes before the mismatch check, so an invalid new
     * password is reported even when the two entries differ. The old password is only checked for
     * being non-empty.
     */
    private boolean verifyPwd(String password, String newpassword, String pwdagain) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入原密码！");
            return false;
        } else if (TextUtils.isEmpty(newpassword)) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(pwdagain)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        } else if (PasswordUtils.isInvalid(newpassword)) {
            ToastUtils.showShort("请输入6-16位数字和字母组合");
            return false;
        } else if (!newpassword.equals(pwdagain)) {
            ToastUtils.showShort("新密码和确认密码不一致");
            return false;
        }
        return true;
    }

    /**
     * The old password goes to changeOldPwd together with both new entries. The response body is
     * not used; only success or failure reaches the view.
     */
    private void modifyPwd(String password, String newpassword, String confirmpwd) {
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .changeOldPwd(password,newpassword, confirmpwd)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<Object>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        getView().changeSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().changeFailure(errorStr);
                    }
                }, mActivity, true, "请求中..."))
        );
    }

    /**
     * 密码规则：
     * 6到16位，数字、字母组合
     */
    private boolean pwdMatcher(String pwd) {
        // The two lookaheads reject strings made only of digits or only of letters. The character
        // class allows only ASCII letters and digits, 6 to 16 of them. For example, abc123
        // matches, while 123456 and abcdef do not.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        return p.matcher(pwd).matches();
    }
}
