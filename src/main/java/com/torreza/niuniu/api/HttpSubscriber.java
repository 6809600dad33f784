/*
 * Lets callers implement only onNext; the subscription handle and completion are ignored.
 */
package com.torreza.niuniu.api;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 调用方只写 onNext；请求失败时记下日志。
 */
public abstract class HttpSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * The only failure handling is a log line under the tag HttpSubscriber, which the login test
     * waits for.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("HttpSubscriber", "请求失败：" + e.getMessage(), e);
    }

    @Override
    public void onComplete() {
    }
}
