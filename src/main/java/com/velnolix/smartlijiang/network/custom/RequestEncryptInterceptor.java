/*
 * OkHttp interceptor that passes every request on unchanged and returns the response as it is.
 */
package com.velnolix.smartlijiang.network.custom;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求拦截器：请求原样传递，不做加密
 */
public class RequestEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is forwarded untouched, so adding this interceptor does not change requests.
        return chain.proceed(chain.request());
    }
}
