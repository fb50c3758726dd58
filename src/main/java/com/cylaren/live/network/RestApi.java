/*
 * Builds Retrofit service proxies for interfaces such as AccountService and LogService. Each
 * create call first resolves a base URL, either from the argument or from the interface's public
 * BASE_URL constant read by reflection. It then builds a new Retrofit and a new OkHttpClient, so
 * clients are not shared between services. The static isDebug flag is read when the client is
 * built and decides whether a logging interceptor is added.
 */
package com.cylaren.live.network;

import android.text.TextUtils;

import com.cylaren.core.base.BaseApplication;
import com.cylaren.core.network.interceptor.HttpCacheInterceptor;
import com.cylaren.core.network.interceptor.LoggingInterceptor;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.network.interceptor.CommonInterceptor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Restful API 客户端
 */
public class RestApi {
    /**
     * Static, so calling deBug on the singleton changes it for every later create call; services
     * already created keep the client they were built with.
     */
    public static boolean isDebug = true;

    private static class SingletonHolder {
        private final static RestApi INSTANCE = new RestApi();

        private SingletonHolder() {
            throw new UnsupportedOperationException("u can't instantiate SingletonHolder...");
        }
    }

    public static synchronized RestApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void deBug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public <T> T create(String baseUrl, Class<T> clazz) {
        String url = baseUrl;
        if (TextUtils.isEmpty(url)) {
            try {
                // getField also finds interface constants, which are implicitly public static, and
                // the argument passed to get is ignored for a static field.
                Field field = clazz.getField("BASE_URL");
                url = (String) field.get(clazz);
            } catch (Exception e) {
                LogUtils.i("exception", e);
                url = "";
            }
        }
        return createApiClient(url).create(clazz);
    }

    public <T> T create(Class<T> clazz) {
        String url = "";
        try {
            Field field = clazz.getField("BASE_URL");
            url = (String) field.get(clazz);
            // This NullPointerException is caught by the catch below, so an empty constant is only
            // logged and then passed on to Retrofit.
            if (TextUtils.isEmpty(url)) {
                throw new NullPointerException("base_url is null");
            }
        } catch (Exception e) {
            LogUtils.i("exception", e);
        }
        return createApiClient(url).create(clazz);
    }

    //新api
    public <T> T createNew(Class<T> clazz) {
        return createApiClient("http://www.lessons.example:82/").create(clazz);

    }

    private OkHttpClient createOkHttpClient(boolean isLog) {
        File cacheDir = new File(BaseApplication.getInstance().getCacheDir(), "OkHttpCache");
        // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache, kept in the app cache directory.
        Cache cache = new Cache(cacheDir, 100 * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache);
        if (isLog) {
            // Added after CommonInterceptor, and application interceptors run in the order they
            // are added, so logging sees the request as CommonInterceptor passed it on.
            builder.addInterceptor(new LoggingInterceptor());
        }
        return builder.build();
    }

    private Retrofit createApiClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createOkHttpClient(isDebug))
                .build();
    }

}
