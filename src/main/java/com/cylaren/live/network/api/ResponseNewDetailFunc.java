/*
 * Rx mapping function that unwraps a ResultBean into its result. A successful response passes its
 * result on. Any failure throws ApiException with the response code. When the code and error code
 * match CODE and CODE_LOSE, it first clears the login flag and returns to the main screen.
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

public class ResponseNewDetailFunc<T> implements Func1<ResultBean<T>, T> {


    /**
     * T转换
     */
    @Override
    public T call(final ResultBean<T> response) {
        if (response.isSuccess()) {
            LogUtils.i("LoginResult: " + response.getResult());
            return response.getResult();
        } else if (CODE == response.getCode() && CODE_LOSE == response.getErrorCode()) {
            SPManager.changeLogin(App.mContext, false);
            // Appending "" turns a null message into the text "null". The toast is shown before
            // navigating to the main screen.
            ToastUtils.showShort(response.getMessage()+"");
            IntentController.toMain(App.mContext, false);
            throw new ApiException(new Throwable(response.getMessage()), response.getCode());
        } else {
            LogUtils.e("LoginError: " + response.getCode() + ", " + response.getMessage() + ", " + response.getResult());
            throw new ApiException(new Throwable(String.valueOf(response.getMessage())), response.getCode());
        }
    }

    private static final int CODE = 1;
    private static final int CODE_LOSE = 4002;
}
