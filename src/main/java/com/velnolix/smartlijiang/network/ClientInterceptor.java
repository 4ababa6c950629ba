/*
 * Network interceptor that, once the request has been answered, adds a Cache-Control header to the
 * response depending on whether the device is online, so OkHttp's cache can reuse stored
 * responses. RestAdapterUtils attaches it only when it builds a client with caching enabled,
 * together with a Cache in the app cache directory.
 */
package com.velnolix.smartlijiang.network;

import android.content.Context;

import com.velnolix.smartlijiang.util.NetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 返回值拦截器  方便拿到返回值对于重用数据缓存
 */
class ClientInterceptor implements Interceptor {

    /**
     * Kept so connectivity can be checked through NetworkUtil on every response.
     */
    private Context mContext;

    ClientInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent first and the header is added to the response afterwards, so it
        // affects how the response is stored and reused, not the outgoing request.
        Response originalResponse = chain.proceed(chain.request());

        //判断有无网络
        if (NetworkUtil.isConnectInternet(mContext)) {
            // 60 * 60 = 3600 seconds, so a cached copy counts as fresh for one hour.
            int maxAge = 60 * 60; // read from cache for 1 hour
            // addHeader appends, so any Cache-Control header the server sent stays next to this
            // one.
            return originalResponse.newBuilder()
                    .addHeader("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, so while offline a stored response up to 28
            // days stale may be served.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return originalResponse.newBuilder()
                    .addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}
