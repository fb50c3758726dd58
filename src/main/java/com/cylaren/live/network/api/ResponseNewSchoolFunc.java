/*
 * Rx mapping function that returns a successful ResultBean's result and turns every failure into
 * ApiException with the response code.
 */
package com.cylaren.live.network.api;

import com.cylaren.core.network.exception.ApiException;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.SPManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class ResponseNewSchoolFunc<T> implements Func1<ResultBean<T>, T> {

    /**
     * T转换
     */
    @Override
    public T call(final ResultBean<T> response) {
        if (response.isSuccess()) {
            LogUtils.i("LoginResult: " + response.getResult());
            return response.getResult();
        } else if (CODE == response.getCode() && CODE_LOSE == response.getErrorCode()) {
            // For code CODE with error code CODE_LOSE, the login flag is cleared and an
            // UpdateAccountEvent is posted on the default EventBus instead of opening a screen or
            // showing a toast.
            SPManager.changeLogin(App.mContext, false);
            EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
            throw new ApiException(new Throwable(response.getMessage()), response.getCode());
        } else {
            LogUtils.e("LoginError: " + response.getCode() + ", " + response.getMessage() + ", " + response.getResult());
            // The exception text here is the error code rather than the message; appending ""
            // makes it a string, so an error code of 7 gives "7".
            throw new ApiException(new Throwable(response.getErrorCode()+""), response.getCode());
        }
    }

    private static final int CODE = 1;
    private static final int CODE_LOSE = 4002;
}
