/*
 * Used in onErrorResumeNext. It sorts a throwable by type, in a fixed order, and re-emits it as an
 * ApiException with one of five codes and a fixed message for the screens.
 */
package com.cylaren.core.network.func;

import com.cylaren.core.network.exception.ApiException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * For onErrorResumeNext: turns a failure of the transport into an ApiException whose message a
 * screen can show; an ApiException from the server's answer passes unchanged.
 */
public class ExceptionFunc<T> implements Func1<Throwable, Observable<T>> {
    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int NETWORK_ERROR = 1002;
    private static final int HTTP_ERROR = 1003;
    private static final int TIMEOUT_ERROR = 1004;

    @Override
    public Observable<T> call(Throwable e) {
        // Without this check an ApiException would fall through to the last branch and lose its
        // code to UNKNOWN.
        if (e instanceof ApiException) {
            return Observable.error(e);
        }
        String message;
        int code;
        if (e instanceof HttpException) {
            code = HTTP_ERROR;
            // The HTTP status goes into the parentheses of the message; a 404 answer shows 404.
            message = "网络错误(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof SocketTimeoutException) {
            code = TIMEOUT_ERROR;
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            code = NETWORK_ERROR;
            message = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            code = PARSE_ERROR;
            message = "数据解析错误";
        } else if (e instanceof IOException) {
            code = NETWORK_ERROR;
            message = "网络异常，请稍后重试";
        } else {
            code = UNKNOWN;
            message = "请求失败，请稍后重试";
        }
        // The fixed message goes into a new Throwable whose cause is e, and
        // ApiException.getMessage returns that message. Screens therefore show the fixed text,
        // while the original error stays reachable through the cause chain.
        return Observable.error(new ApiException(new Throwable(message, e), code));
    }
}
