/*
 * Builds one Retrofit client, with Gson for bodies and RxJava 2 for calls, and hands out the
 * ApiService made from it. Callers take the service from getInstance and pass each call through
 * getApiObservable. That method unwraps HttpResult, turns a code other than 200 into an error
 * carrying msg, and moves the request off the main thread.
 */
package com.torreza.niuniu.api;

import com.torreza.niuniu.api.response.HttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的唯一入口。BASE_URL 也是头像图片的前缀，系统属性 niuniu.server 可以改指别的服务器。
 */
public class ApiEngine {

    /**
     * Read once, when the class is initialised, so the property must be set before ApiEngine is
     * first touched. Retrofit's baseUrl requires the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("niuniu.server", "http://203.0.113.10:3721/");

    private static ApiEngine instance;
    private final ApiService apiService;

    private ApiEngine() {
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two first callers on different threads cannot each build a client.
     */
    public static synchronized ApiEngine getInstance() {
        if (instance == null) {
            instance = new ApiEngine();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 在 io 线程请求，在主线程交出 data；code 不是 200 时以 msg 报错。
     */
    public <T> Observable<T> getApiObservable(Observable<HttpResult<T>> observable) {
        return observable.map(new Function<HttpResult<T>, T>() {
            @Override
            public T apply(HttpResult<T> result) {
                // Throwing inside map sends the error to the subscriber's onError. A reply with
                // code 404, for example, never reaches onNext.
                if (result.code != 200) {
                    throw new IllegalStateException(result.msg);
                }
                return result.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
