/*
 * Adapts rx.Subscriber so that callers handle a result or a failure through two simpler callbacks.
 * onNext stores each item, and onCompleted passes the stored item on when the stream ends. onError
 * converts the throwable into a code string and a message. Subclasses implement only the two
 * abstract callbacks.
 */
package com.velnolix.smartlijiang.network;

import retrofit2.HttpException;

/**
 * 自定义错误处理
 */
public abstract class Subscriber<T> extends rx.Subscriber<T> {

    /**
     * 缓存服务端返回的数据
     */
    private T mPageData;

    /**
     * Each item overwrites the one before, so only the last survives; with take(1) in
     * ApiServiceUtil there is just one.
     */
    @Override
    public void onNext(T data) {
        mPageData = data;
    }

    /**
     * An HttpException carries the HTTP status, so for example 404 becomes "404". Any other
     * failure, such as a connection error, gives an empty code, and the message may be null.
     */
    @Override
    public void onError(Throwable e) {
        //请求失败，回调给用户处理
        onError(e instanceof HttpException ? String.valueOf(((HttpException) e).code()) : "", e.getMessage());
    }

    /**
     * If the stream completes without emitting, the callback receives null. Under the Rx contract
     * onCompleted does not follow onError, so a subclass gets one of the two callbacks, not both.
     */
    @Override
    public void onCompleted() {
        //获取数据，回调给用户处理
        onCompleted(mPageData);
    }

    /**
     * 成功回调
     */
    public abstract void onCompleted(T data);

    /**
     * 失败回调
     */
    public abstract void onError(String errorCode, String errorMsg);

}
