/*
 * Builds a Retrofit client for file uploads that points at the same base URL as RestAdapterUtils,
 * with Gson for JSON bodies and RxJava Observables as call results.
 */
package com.velnolix.smartlijiang.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件上传用的Retrofit，与RestAdapterUtils连接同一服务器
 */
public class RetrofitBuilder {

    public static Retrofit buildRetrofit() {
        // Each call returns a new instance, so callers wanting reuse should keep the result.
        return new Retrofit.Builder()
                .baseUrl(RestAdapterUtils.BASE_LOCAL_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
