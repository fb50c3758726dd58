/*
 * Logs the method and URL, passes the request on, then logs the status and elapsed time. If
 * proceed throws, only the first line is logged.
 */
package com.cylaren.core.network.interceptor;

import com.cylaren.core.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the answer's code and time.
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.i("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Divides nanoseconds down to whole milliseconds: 250,400,000 ns logs as 250ms.
        LogUtils.i("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
