/*
 * Declares the server endpoints as Retrofit methods. GETs send their arguments as query
 * parameters, and POSTs marked FormUrlEncoded send them as form fields. Each call yields an
 * Observable of HttpResult, which screens unwrap through ApiEngine.getApiObservable and the tests
 * read with blockingFirst.
 */
package com.torreza.niuniu.api;

import com.torreza.niuniu.api.response.HttpResult;
import com.torreza.niuniu.bean.Baojia;
import com.torreza.niuniu.bean.Driver;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.bean.Message;
import com.torreza.niuniu.bean.User;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 服务器接口，每个应答都包在 HttpResult 里。
 */
public interface ApiService {

    /**
     * On success, data holds the User that the app then keeps in Global.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<User>> login(@Field("account") String account, @Field("password") String password);

    @GET("driver/list")
    Observable<HttpResult<List<Driver>>> getDriverList(@Query("page") int page);

    @GET("goods/list")
    Observable<HttpResult<List<Goods>>> getGoodsList(@Query("user_id") int userId, @Query("page") int page, @Query("type") int type);

    /**
     * Every value except the user id travels as text, weight included, for example "5". The
     * reply's data is a list of goods.
     */
    @FormUrlEncoded
    @POST("goods/push")
    Observable<HttpResult<List<Goods>>> doPushGoods(@Field("user_id") int userId, @Field("from_city") String from, @Field("to_city") String to,
                                                    @Field("goods_type") String goodsType, @Field("weight") String weight,
                                                    @Field("car_type") String carType, @Field("remark") String remark);

    @GET("baojia/mine")
    Observable<HttpResult<List<Goods>>> getMyBaojiaList(@Query("user_id") int userId);

    @GET("goods/detail")
    Observable<HttpResult<Goods>> getGoodsDetail(@Query("goods_id") int goodsId);

    @GET("baojia/list")
    Observable<HttpResult<List<Baojia>>> getBaojiaList(@Query("goods_id") int goodsId);

    /**
     * Chooses one quote's driver for a goods item. The tests expect the goods then to be in state
     * 10 and the quote to show as chosen.
     */
    @FormUrlEncoded
    @POST("goods/check_driver")
    Observable<HttpResult<String>> checkDriver(@Field("user_id") int userId, @Field("goods_id") int goodsId,
                                               @Field("baojia_id") int baojiaId, @Field("driver_id") int driverId);

    @FormUrlEncoded
    @POST("goods/cancel")
    Observable<HttpResult<String>> cancelPushGoods(@Field("user_id") int userId, @Field("goods_id") int goodsId);

    @GET("message/list")
    Observable<HttpResult<List<Message>>> getMessageList(@Query("user_id") int userId);
}
