/*
 * Unwraps a ResultBean inside an RxJava chain. On success it returns the payload; any other result
 * throws ApiException with the server code and message, which reaches the subscriber as an error.
 */
package com.cylaren.live.network.api;

import com.cylaren.core.network.exception.ApiException;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;

import rx.functions.Func1;

public class ResponseFunc<T> implements Func1<ResultBean<T>, T> {
    //登录失效的标识
    private static final int CODE_LOSE = NetExceptionCode.TOKEN_NONE;
    /**
     * On the token-expired code it first clears the login flag, opens the main screen and toasts
     * the message, and only then throws; a null message shows as the text null.
     */
    @Override
    public T call(ResultBean<T> bean) {
        if (bean.isSuccess()) {
            LogUtils.i("LoginResult: " + bean.getResult());
            return bean.getResult();
        } else if(CODE_LOSE==bean.getCode()){
            SPManager.changeLogin(App.mContext, false);
            IntentController.toMain(App.mContext,false);
            ToastUtils.showShort(""+bean.getMsg());
            throw new ApiException(new Throwable(bean.getMsg()), bean.getCode());
        }else {
            LogUtils.e("LoginError: " + bean.getCode() + ", " + bean.getMsg() + ", " + bean.getResult());
            throw new ApiException(new Throwable(bean.getMsg()), bean.getCode());
        }
    }
}
