/*
 * Builds Retrofit proxies for the 辅助线 server using Gson for the replies and RxJava Observables for
 * the calls. createService uses a plain client, while createTokenService adds an interceptor that
 * attaches the current token to each request. Each call builds a new OkHttpClient and Retrofit,
 * and nothing is cached here.
 */
package com.cylaren.live.fzx.api.network;

import com.cylaren.live.fzx.util.UserController;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 辅助线 server client: createService for the login, createTokenService for every call made with
 * the saved login, which sends its token in the header "token".
 */
public class Network {
    /**
     * Retrofit requires the base URL to end with "/" so that relative paths such as student/login
     * resolve under it.
     */
    public static final String BASE_URL = "http://fzx.lessons.example:83/";

    public static <T> T createService(Class<T> clazz) {
        return create(clazz, new OkHttpClient.Builder());
    }

    public static <T> T createTokenService(Class<T> clazz) {
        // The token is read on every request, not when the service is built. A service made before
        // login therefore sends the token once one is saved, and without a token the request goes
        // out with no header.
        return create(clazz, new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                String token = UserController.getToken();
                if (token != null) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            }
        }));
    }

    /**
     * Connect timeout is 30 seconds and read timeout 20 seconds. The write timeout keeps the
     * OkHttp default.
     */
    private static <T> T create(Class<T> clazz, OkHttpClient.Builder client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client.connectTimeout(30, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .build()
                .create(clazz);
    }
}
