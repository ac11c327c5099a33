/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method's annotation gives
 * the verb and a path, and its parameters become form fields, query parameters or path segments.
 * Paths begin with a slash, so they resolve against the host of the base URL and replace any path
 * that URL carries. Every method except refreshToken returns an RxJava 2 Observable that performs
 * the request when subscribed, with the JSON response converted into the named data class.
 * refreshToken returns a Call instead, so it can be executed synchronously. ApiServiceManager
 * turns this interface into a working proxy.
 */
package com.zenroro.qzone.mvp.api;

import com.zenroro.qzone.mvp.data.AttendanceData;
import com.zenroro.qzone.mvp.data.AttendancesData;
import com.zenroro.qzone.mvp.data.BannersData;
import com.zenroro.qzone.mvp.data.BindInviterData;
import com.zenroro.qzone.mvp.data.BindQQData;
import com.zenroro.qzone.mvp.data.BroadcastsData;
import com.zenroro.qzone.mvp.data.ConfigData;
import com.zenroro.qzone.mvp.data.FeedBackData;
import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.HotPeopleData;
import com.zenroro.qzone.mvp.data.LoginData;
import com.zenroro.qzone.mvp.data.OrderData;
import com.zenroro.qzone.mvp.data.OrdersData;
import com.zenroro.qzone.mvp.data.PraiseData;
import com.zenroro.qzone.mvp.data.ProductsData;
import com.zenroro.qzone.mvp.data.PublishData;
import com.zenroro.qzone.mvp.data.QQBlogsData;
import com.zenroro.qzone.mvp.data.QQProductListData;
import com.zenroro.qzone.mvp.data.QQProductsData;
import com.zenroro.qzone.mvp.data.QueryFirstChargeData;
import com.zenroro.qzone.mvp.data.RechargeData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.data.RechargesData;
import com.zenroro.qzone.mvp.data.RefreshTokenData;
import com.zenroro.qzone.mvp.data.ScoresData;
import com.zenroro.qzone.mvp.data.ShareRanksData;
import com.zenroro.qzone.mvp.data.ShuoshuoData;
import com.zenroro.qzone.mvp.data.UnbindQQData;
import com.zenroro.qzone.mvp.data.UpdateData;
import com.zenroro.qzone.mvp.data.UserInfoData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Sends the three values as form fields of a POST body; the response is deserialized into
     * LoginData by the converter registered on the creating Retrofit instance.
     */
    @FormUrlEncoded
    @POST("/login")
    Observable<LoginData> login(@Field("openid") String openid, @Field("nickname") String nickname, @Field("avatar") String avatar);

    @GET("/userinfo")
    Observable<UserInfoData> userinfo();

    @FormUrlEncoded
    @POST("/bindQQ")
    Observable<BindQQData> bindQQ(@Field("qq") String qq);

    /**
     * Both the product id and the amount travel as strings, so the caller must do any numeric
     * formatting before this call.
     */
    @FormUrlEncoded
    @POST("/recharge")
    Observable<RechargeData> recharge(@Field("product_id") String product_id, @Field("money") String money);

    @FormUrlEncoded
    @POST("/recharge/update")
    Observable<UpdateData> update(@Field("id") String id, @Field("bmob_order_id") String bmob_order_id);

    @GET("/products")
    Observable<ProductsData> products();

    @POST("/attendance")
    Observable<AttendanceData> attendance();

    @POST("/unbindQQ")
    Observable<UnbindQQData> unbindQQ();

    /**
     * It returns a Call rather than an Observable so it can be executed synchronously. The
     * token-refresh step in ApiServiceManager's interceptor relies on this.
     */
    @POST("/refreshToken")
    Call<RefreshTokenData> refreshToken();

    @FormUrlEncoded
    @POST("/feedback")
    Observable<PublishData> feedback(@Field("content") String content);

    @FormUrlEncoded
    @POST("/bindInviter")
    Observable<BindInviterData> bindInviter(@Field("inviter") String inviter);

    @GET("/banners")
    Observable<BannersData> banners();

    @GET("/v2/qqProducts")
    Observable<QQProductsData> qqProducts(@Query("channel") String channel, @Query("version") String version);

    @POST("/praise")
    Observable<PraiseData> praise();

    @GET("/hot-people")
    Observable<HotPeopleData> hotPeople();

    @GET("/broadcasts")
    Observable<BroadcastsData> broadcasts(@Query("count") String count);

    @GET("/shareRanks")
    Observable<ShareRanksData> shareRanks();

    /**
     * The cheat_id argument is sent under the query name cid.
     */
    @GET("/qqProductList")
    Observable<QQProductListData> qqProductList(@Query("cid") String cheat_id);

    @GET("/scores")
    Observable<ScoresData> scores(@Query("month") String month);

    /**
     * Integer wrappers allow null, and Retrofit leaves a null query value out of the URL instead
     * of sending it.
     */
    @GET("/attendances")
    Observable<AttendancesData> attendances(@Query("page") Integer page, @Query("count") Integer count);

    @GET("/shuoshuo")
    Observable<ShuoshuoData> shuoshuo();

    @GET("/qqBlogs")
    Observable<QQBlogsData> qqBlogs();

    /**
     * This uses the same path as queryFirstCharge below; only the HTTP method differs, POST here
     * and GET there.
     */
    @POST("/recharge/first")
    Observable<FirstChargeData> firstCharge();

    @GET("/recharge/first")
    Observable<QueryFirstChargeData> queryFirstCharge();

    /**
     * orderId is URL-encoded and substituted into the {orderId} segment, so a value containing a
     * slash cannot add extra path segments.
     */
    @GET("/recharge/{orderId}")
    Observable<RechargeResultData> queryRechargeResultData(@Path("orderId") String orderId);

    @GET("/recharges")
    Observable<RechargesData> recharges(@Query("status") Integer status, @Query("page") Integer page, @Query("count") Integer count);

    @GET("/feedbacks")
    Observable<FeedBackData> feedbacks(@Query("page") Integer page, @Query("count") Integer count);

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a map with a null key or value
     * when it builds the request.
     */
    @GET("/orders")
    Observable<OrdersData> orders(@QueryMap Map<String,Integer> options);

    @GET("/config")
    Observable<ConfigData> config();

    /**
     * Each map entry is sent as one form field, and null keys or values are rejected just as for
     * the query map.
     */
    @FormUrlEncoded
    @POST("/order")
    Observable<OrderData> order(@FieldMap Map<String,String> options);
}
