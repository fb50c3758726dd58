/*
 * Rx mapping function that unwraps a ResultBean into its result, logging it on success; any
 * failure throws ApiException carrying the response code and message.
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

public class ResponseNewFunc<T> implements Func1<ResultBean<T>, T> {

    /**
     * T转换
     */
    @Override
    public T call(final ResultBean<T> response) {
        if (response.isSuccess()) {
            LogUtils.i("LoginResult: " + response.getResult());
            return response.getResult();
        } else if (CODE == response.getCode() && CODE_LOSE == response.getErrorCode()) {
            // For code CODE with error code CODE_LOSE, the stored login flag is cleared and the
            // main screen opened before the toast. The exception is still thrown, so subscribers
            // see the error.
            SPManager.changeLogin(App.mContext, false);
            IntentController.toMain(App.mContext, false);
            ToastUtils.showShort(response.getMessage()+"");
            throw new ApiException(new Throwable(response.getMessage()), response.getCode());
        } else {
            LogUtils.e("LoginError: " + response.getCode() + ", " + response.getMessage() + ", " + response.getResult());
            throw new ApiException(new Throwable(response.getMessage()), response.getCode());
        }
    }

    private static final int CODE = 1;
    private static final int CODE_LOSE = 4002;
}
