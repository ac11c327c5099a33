/*
 * Holds the app's single Retrofit client and exposes each ApiService endpoint as a static method.
 * Every request passes through two OkHttp interceptors. The first is a logger that prints full
 * bodies only in debug builds. The second adds User-Agent, App-Channel and, when the user is
 * logged in, the stored access-token. It also reads each response body: when the body reports
 * error code 599, it calls refreshToken synchronously through the same proxy, saves the new token
 * and resends the request once. Most wrappers return the Observable unchanged and leave thread
 * choice to the caller; banners is the exception.
 */
package com.zenroro.qzone.mvp.api;

import cn.bmob.v3.Bmob;

import com.google.gson.Gson;
import com.zenroro.qzone.QApp;
import com.zenroro.qzone.mvp.base.BaseResponse;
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
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.zenroro.qzone.BuildConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceManager  {
    /**
     * This is built once when the class loads. The interceptor reads the static apiService only
     * when a request runs, and by then the field below has been assigned.
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(SPUtils.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor()
                            .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))//BASIC只返回请求行，BODY返回内容，release 不记录
                    .addInterceptor(new Interceptor() {
                        // Adds the client headers and sends the request, then inspects the
                        // response. If the JSON body carries error code 599, it fetches a new
                        // token and resends the request once. A second 599 is returned as is, with
                        // no further retry.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The untouched original is kept so the 599 retry is built from it
                            // rather than from the decorated copy. As a result, the retry carries
                            // only User-Agent and, if refreshing succeeded, the new access-token.
                            final Request request = chain.request();
                            Request.Builder builder = request.newBuilder();
                            //设置 request header ，必要参数
                            builder.addHeader("User-Agent", "android");
                            builder.addHeader("App-Channel", LogicUtils.getChannel(Bmob.getApplicationContext()));
                            //判断是否登录,登录后才添加access-token
                            if(LogicUtils.isLogin(QApp.getContext())){

                                // Reads the token saved under the _User store. An absent entry
                                // yields an empty string, which is still sent as the header value.
                                String accessToken = (String) SPUtils.get(QApp.getContext(),"_User","accessToken","");
                                builder.addHeader("access-token", accessToken);

                            }else{
                                Logger.i("未登录");
                            }
                            //设置 request header

                            Request oriRequest = builder.build();
                            // Sends the decorated request down the chain, through the logger and
                            // onto the network.
                            Response oriResponse = chain.proceed(oriRequest);

                            //如果是599 用cloneRequest，同步调用刷新token接口,然后请求下一个请求.
                            ResponseBody responseBody = oriResponse.body();
                            // Requesting Long.MAX_VALUE bytes makes Okio pull the whole body into
                            // the source's buffer before it is inspected.
                            BufferedSource source = responseBody.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire body.
                            Buffer buffer = source.buffer();

                            // UTF-8 is the fallback; a charset parameter in the response
                            // Content-Type overrides it.
                            Charset charset = Charset.forName("UTF-8");
                            MediaType contentType = responseBody.contentType();
                            if (contentType != null) {
                                charset = contentType.charset(charset);
                            }

                            // Reading from a clone leaves the original buffer intact, so
                            // Retrofit's converter can still read the full body from the returned
                            // response.
                            String bodyString = buffer.clone().readString(charset);

                            Gson gson = new Gson();
                            // Every response body is parsed as BaseResponse here, not only errors.
                            // An empty body makes Gson return null, which skips the retry, while a
                            // body that isn't JSON makes fromJson throw.
                            BaseResponse result = gson.fromJson(bodyString, BaseResponse.class);

                            // The check reads the code from the JSON body, so the HTTP status line
                            // plays no part in deciding on the refresh.
                            if(result!=null && result.getError_code() == 599){
                                Logger.i("error_code--" + result.getError_code());
                                Request.Builder newBuilder = request.newBuilder();
                                newBuilder.addHeader("User-Agent", "android");
                                // If getNewToken throws, the message is logged, nothing is stored,
                                // and the retry goes out without an access-token header.
                                try{
                                    //阻塞
                                    String accessToken = getNewToken();
                                    newBuilder.addHeader("access-token", accessToken);
                                    //accessToken写入缓存
                                    SPUtils.put(QApp.getContext(),"_User","accessToken",accessToken);
                                }catch(Exception e){
                                    Logger.e(e.getMessage());
                                }
                                Request newRequest = newBuilder.build();


                                // The first response's body is closed before proceeding again so
                                // its connection is released. That response is not returned after
                                // this point.
                                oriResponse.body().close();// 将之前的关闭
                                oriResponse = chain.proceed(newRequest);
                            }
                            return oriResponse;
                        }

                        /**
                         * 刷新token
                         */
                        private String getNewToken() throws Exception {

                            // This call goes through the same client and interceptor, so it
                            // carries the currently stored access-token whenever the user is
                            // logged in.
                            Call<RefreshTokenData> refreshTokenDataCall = apiService.refreshToken();

                            // execute() blocks the thread running the interceptor until the
                            // refresh answers. A non-2xx answer yields a null body, and the
                            // resulting NullPointerException is caught by the caller's catch
                            // block.
                            RefreshTokenData refreshTokenData = refreshTokenDataCall.execute().body();
                            return refreshTokenData.getResult().getAccess_token();
                        }
                    })
                    .build())
            .build()
            ;
    /**
     * A single proxy is shared by every wrapper below and by getNewToken.
     */
    private static final ApiService apiService = retrofit.create(ApiService.class);

    /**
     * Like most wrappers, this returns the Observable without schedulers. The caller must choose
     * the subscribe and observe threads; subscribing on the main thread would run the blocking
     * network call there.
     */
    public static Observable<LoginData> login(String openid, String nickname, String avatar) {
        return apiService.login(openid, nickname, avatar);
    }


    public static Observable<UserInfoData> userinfo() {
        return apiService.userinfo();
    }

    public static Observable<BindQQData> bindQQ(String qq) {
        return apiService.bindQQ(qq);
    }

    public static Observable<UnbindQQData> unbindQQ() {
        return apiService.unbindQQ();
    }

    public static Observable<ProductsData> products() {
        return apiService.products();
    }

    public static Observable<QQProductsData> qqProducts(String channel, String version) {
        return apiService.qqProducts(channel, version);
    }

    public static Observable<QQProductListData> qqProductList(String cheat_id) {
        return apiService.qqProductList(cheat_id);
    }

    public static Observable<RechargeData> recharge(String product_id, String money) {
        return apiService.recharge(product_id, money);
    }

    public static Observable<UpdateData> update(String id, String bmob_order_id) {
        return apiService.update(id, bmob_order_id);
    }

    /**
     * Passing null for status, page or count drops that parameter from the query string.
     */
    public static Observable<RechargesData> recharges(Integer status, Integer page, Integer count) {
        return apiService.recharges(status, page, count);
    }

    /**
     * Each map entry becomes one form field of the POST body.
     */
    public static Observable<OrderData> order(Map<String, String> options) {
        return apiService.order(options);
    }

    /**
     * Each map entry becomes one query parameter with an integer value.
     */
    public static Observable<OrdersData> orders(Map<String, Integer> options) {
        return apiService.orders(options);
    }

    public static Observable<AttendanceData> attendance() {
        return apiService.attendance();
    }

    public static Observable<PraiseData> praise() {
        return apiService.praise();
    }

    public static Observable<BindInviterData> bindInviter(String inviter) {
        return apiService.bindInviter(inviter);
    }

    public static Observable<AttendancesData> attendances(Integer page, Integer count) {
        return apiService.attendances(page, count);
    }

    public static Observable<ScoresData> scores(String month) {
        return apiService.scores(month);
    }

    /**
     * Unlike the other wrappers, this one subscribes on the io scheduler and delivers results on
     * the Android main thread, so callers can update views directly when items arrive.
     */
    public static Observable<BannersData> banners() {
        return apiService.banners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotPeopleData> hotPeople() {
        return apiService.hotPeople();
    }

    public static Observable<ShareRanksData> shareRanks() {
        return apiService.shareRanks();
    }

    public static Observable<ShuoshuoData> shuoshuo() {
        return apiService.shuoshuo();
    }

    public static Observable<QQBlogsData> qqBlogs() {
        return apiService.qqBlogs();
    }


    public static Observable<ConfigData> config() {
        return apiService.config();
    }

    /**
     * count is sent as a string query value, not as an Integer like the paged endpoints.
     */
    public static Observable<BroadcastsData> broadcasts(String count) {
        return apiService.broadcasts(count);
    }

    public static Observable<QueryFirstChargeData> queryFirstCharge() {
        return apiService.queryFirstCharge();
    }

    public static Observable<FirstChargeData> firstCharge() {
        return apiService.firstCharge();
    }

    /**
     * The order id is placed into the request path rather than the query string.
     */
    public static Observable<RechargeResultData> queryRechargeResultData(String orderId) {
        return apiService.queryRechargeResultData(orderId);
    }


    /**
     * This is paged like attendances, with page and count as nullable Integer query parameters.
     */
    public static Observable<FeedBackData> feedbacks(Integer page, Integer count) {
        return apiService.feedbacks(page, count);
    }

    /**
     * The feedback text is posted as the content form field, and the response maps to PublishData.
     */
    public static Observable<PublishData> feedback(String content) {
        return apiService.feedback(content);
    }
}
