/*
 * Fetches a password from a course service and then logs in to a second service with that password
 * and the stored user's name, reporting the outcome to a UserInfoView. getFzx is the entry point,
 * and it calls login only when the response is non-null. login checks the password locally before
 * it makes the second request. A request error, a rejected password and a login error all end in
 * onFailed. A null AccountBean ends with no callback. Both requests are registered through
 * addSubscribe.
 */
package com.cylaren.live.mvp.presenter;

import android.util.Base64;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.AccountBean;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.api.network.NetWorkService;
import com.cylaren.live.fzx.api.network.Network;
import com.cylaren.live.fzx.api.subscriber.ProgressSubscriber;
import com.cylaren.live.fzx.api.subscriber.SubscriberListener;
import com.cylaren.live.fzx.bean.LoginBean;
import com.cylaren.live.fzx.util.AndroidUtil;
import com.cylaren.live.fzx.util.StringUtils;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.UserInfoView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public void getFzx() {
        // The body is an empty JSON object: the empty map serializes to {}, which is sent with a
        // JSON media type.
        Map<String, Object> maps = new HashMap<>();
        String strJson = new Gson().toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getPassWordFzx(requestBody)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<AccountBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<AccountBean>() {
                    @Override
                    public void onNext(AccountBean data) {
                        if (data != null) {
                            // The login name comes from the user stored by SPManager. Only the
                            // password is taken from the response.
                            login(SPManager.getUser().getUserName(), data.getPassword());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView().onFailed();
                    }
                }, mActivity, false)));
    }

    /**
     * The check runs before any network call, so a rejected password never reaches the login
     * service.
     */
    private void login(String loginName, String password) {
        if (!verifyPassword(loginName, password)) {
            getView().onFailed();
            return;
        }
        String deviceId = AndroidUtil.getDeviceID(App.mContext);
        // The request carries the Base64 of the password's default-charset bytes, not the plain
        // password. NO_WRAP keeps it on one line; for example, "abc" becomes "YWJj".
        password = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        // Unlike getFzx, this chain sets its schedulers by hand. Work runs on the io scheduler and
        // callbacks run on the main thread, where the view can be touched.
        addSubscribe(Network.createService(NetWorkService.LoginService.class)
                .login(loginName, password, 1, deviceId, "Android")
                .map(new StatusFunc<LoginBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginBean>(new SubscriberListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        getView().loginSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any login error shows the same toast as a failed password check, and
                        // only then is the view told.
                        ToastUtils.showShort("请输入辅助线密码\n如忘记请联系客服");
                        getView().onFailed();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true, false, true, null)));
    }

    /**
     * Only the password is checked and loginName is not used. It shows a toast and returns false
     * when vertifyPsw rejects the password.
     */
    private boolean verifyPassword(String loginName, String password) {
        if (!StringUtils.vertifyPsw(password)) {
            ToastUtils.showShort("请输入辅助线密码\n如忘记请联系客服");
            return false;
        }
        return true;
    }

}
