package com.cylaren.live.network.interceptor;

import android.text.TextUtils;

import com.cylaren.live.manager.SPManager;
import com.cylaren.live.network.NewApiEqualUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the saved token in the "token" header of the requests that NewApiEqualUtil.needsToken
 * selects: all but the public course and banner calls, and the course-detail calls only while
 * logged in.
 */
public class CommonInterceptor implements Interceptor {
    private static final String TOKEN_HEADER = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPManager.getToken();
        if (!TextUtils.isEmpty(token) && NewApiEqualUtil.needsToken(request.url().toString())) {
            request = request.newBuilder().header(TOKEN_HEADER, token).build();
        }
        return chain.proceed(request);
    }
}
