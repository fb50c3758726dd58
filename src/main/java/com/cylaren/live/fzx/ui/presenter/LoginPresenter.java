/*
 * Login screen presenter. It checks the password locally, Base64-encodes it, and sends it with the
 * user name, device ID and the platform string "Android" through a service made by
 * Network.createService. The service call runs on the io scheduler and delivers on the main
 * thread. Success goes to LoginView.loginSuccess. A failed local check or any request error shows
 * the same toast.
 */
package com.cylaren.live.fzx.ui.presenter;

import android.util.Base64;

import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.api.network.NetWorkService;
import com.cylaren.live.fzx.api.network.Network;
import com.cylaren.live.fzx.api.subscriber.ProgressSubscriber;
import com.cylaren.live.fzx.api.subscriber.SubscriberListener;
import com.cylaren.live.fzx.bean.LoginBean;
import com.cylaren.live.fzx.ui.activity.FzxLoginActivity;
import com.cylaren.live.fzx.ui.base.BasePresenter;
import com.cylaren.live.fzx.ui.view.LoginView;
import com.cylaren.live.fzx.util.AndroidUtil;
import com.cylaren.live.fzx.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：登录页面 presenter
 */
public class LoginPresenter extends BasePresenter<LoginView, FzxLoginActivity> {

    /**
     * An invalid password returns early after the toast, so no request is made and the view is not
     * notified.
     */
    public void login(String userName, String password) {
        if (!verifyPassword(userName, password)) {
            return;
        }
        String deviceId = AndroidUtil.getDeviceID(App.mContext);
        // getBytes uses the platform default charset. NO_WRAP keeps the encoded result on one line
        // with no trailing newline.
        String basePsw = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        // This uses createService, not the createTokenService used by the other presenters, for
        // this call.
        Network.createService(NetWorkService.LoginService.class)
                .login(userName, basePsw, 1, deviceId, "Android")
                .map(new StatusFunc<LoginBean>())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<LoginBean>(new SubscriberListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        mView.loginSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure, whether a network, server or mapping error, shows the
                        // same text as a rejected password. The view receives no failure callback.
                        ToastUtils.showShort("请输入辅助线密码\n如忘记请联系客服");
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, true, false, true, null));
    }

    /**
     * 检查密码
     */
    private boolean verifyPassword(String userName, String password) {
        // Only the password is examined; userName is not checked.
        if (!StringUtils.vertifyPsw(password)) {
            ToastUtils.showShort("请输入辅助线密码\n如忘记请联系客服");
            return false;
        }
        return true;
    }
}
