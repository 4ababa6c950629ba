/*
 * Builds Retrofit service proxies for the app's two servers. getTestLocalAPI and getTestWeatherAPI
 * choose the base URL and delegate to getRestAPI. getRestAPI assembles a new OkHttpClient with the
 * shared logging interceptor, optional timeouts and an optional disk cache, then wraps it in
 * Retrofit with Gson conversion and RxJava call adaptation. The local server URL can be overridden
 * with the system property smartlijiang.server, which is read once when the class loads.
 */
package com.velnolix.smartlijiang.network;

import android.content.Context;

import com.velnolix.smartlijiang.network.custom.RequestEncryptInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 服务请求工具类
 */
public class RestAdapterUtils {

    /**
     * 本地测试服务器
     */
    public static final String BASE_LOCAL_SERVER_URL = System.getProperty("smartlijiang.server", "http://203.0.113.10:8090");

    /**
     * 天气API平台
     */
    public static final String WEATHER_SERVER_URL = "http://aliv8.data.moji.com";

    /**
     * One instance is shared by every client built here, and its level is set once in the static
     * block.
     */
    private static HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    private static RequestEncryptInterceptor requestEncryptInterceptor = null;

    static {
        // Level NONE logs nothing, so request and response bodies do not reach the log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        requestEncryptInterceptor = new RequestEncryptInterceptor();
    }

    /**
     * This shorter overload passes isCache false and both timeouts as 0, so the clients it builds
     * have no disk cache and keep OkHttp's default timeouts.
     */
    private static <T> T getRestAPI(Context context, String baseUrl, Class<T> clazz) {
        return getRestAPI(context, false, 0, 0, baseUrl, clazz);
    }

    /**
     * 创建Retrofit服务接口
     */
    private static <T> T getRestAPI(Context context, boolean isCache, int readTimeout, int connectTimeout, String baseUrl, Class<T> clazz) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(httpLoggingInterceptor);

        // Timeouts are in seconds, and a value of 0 or below leaves the builder's default in
        // place.
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        }

        // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory.
        // ClientInterceptor supplies the Cache-Control headers that let responses be stored and
        // reused from it.
        if (isCache) {
            //设置缓存路径和大小
            Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
            builder.cache(cache).addNetworkInterceptor(new ClientInterceptor(context));
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit generates an implementation of clazz. The Gson converter maps JSON bodies to
        // the entity types, and the RxJava adapter lets interface methods return Observable.
        return retrofit.create(clazz);
    }

    /**
     * 获取自定义API服务接口
     */
    public static ApiService getTestLocalAPI(Context context) {
        // Builds a new client and service on every call, pointed at BASE_LOCAL_SERVER_URL.
        return getRestAPI(context, BASE_LOCAL_SERVER_URL, ApiService.class);
    }

    /**
     * 获取天气接口
     */
    public static ApiService getTestWeatherAPI(Context context) {
        // Uses the same ApiService interface as the local API, only with the weather base URL.
        return getRestAPI(context, WEATHER_SERVER_URL, ApiService.class);
    }
}
