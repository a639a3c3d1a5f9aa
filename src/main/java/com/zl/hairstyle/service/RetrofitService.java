/*
 * Retrofit interface that declares every back-end endpoint, used through
 * RetrofitHelper.createService. Most methods return RxJava Observables, which DefaultTransformer
 * can compose; getcfxinfo and authenticateByAccountRegister return plain Calls, run with execute
 * or enqueue. Bodies are RequestBody values built by the caller. The paths are relative to the
 * base URL, so none of them starts with a slash.
 */
package com.zl.hairstyle.service;

import com.zl.hairstyle.module.home.model.CartoonInfoModel;
import com.zl.hairstyle.module.home.model.FaceResultNewModel;
import com.zl.hairstyle.module.home.model.FaceShapeInfoModel;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.model.SuggestInfoModel;
import com.zl.hairstyle.module.home.model.TestLogInfoModel;
import com.zl.hairstyle.module.home.model.XieyiInfoModel;
import com.zl.hairstyle.module.login.model.ResgistModel;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.service.entity.ResponseDataBody;
import com.zl.hairstyle.service.entity.ResponseListDataBody;
import com.zl.hairstyle.service.entity.user.Token;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The back-end's API. Every answer is the envelope {success, message, result}; getcfxinfo's
 * payload is under data instead. Bodies are JSON unless noted.
 */
public interface RetrofitService {

    /** Stores a JPEG (raw body) under uploadPath; the result is the path it is served from. */
    @POST("api/file/upload")
    Observable<ResponseDataBody<String>> uploadFile(@Body RequestBody file, @Query("uploadPath") String uploadPath);

    @POST("api/user/headLogo")
    Observable<ResponseDataBody<String>> UpdateHeadLogo(@Body RequestBody body);

    /**
     * Returns one picture set, not a list.
     */
    @GET("api/picture/top")
    Observable<ResponseDataBody<PicInfoModel>> getPictureTop();

    /**
     * Paging values are passed as strings, e.g. page "1" and rows "10"; the result nests the list
     * envelope inside the usual one.
     */
    @GET("api/picture/list")
    Observable<ResponseDataBody<ResponseListDataBody<PicInfoModel>>> getPictureNotTop(@Query("moid") String moid, @Query("page") String page, @Query("rows") String rows);

    /**
     * Like getPictureTop, this returns a single article.
     */
    @GET("api/article/top")
    Observable<ResponseDataBody<NoticeInfoModel>> getArticleTop();

    @GET("api/article/list")
    Observable<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>> getArticleNotTop(@Query("moid") String moid, @Query("type") String type, @Query("page") String page, @Query("rows") String rows);

    /**
     * Returns the list envelope of style strings; count is passed as text.
     */
    @GET("api/hair/style")
    Observable<ResponseDataBody<ResponseListDataBody<String>>> getRandomRemend(@Query("sex") String sex, @Query("faceShape") String faceShape, @Query("count") String count);

    /**
     * Same shape as getRandomRemend, keyed by gender instead of sex.
     */
    @GET("api/hair/color")
    Observable<ResponseDataBody<ResponseListDataBody<String>>> getRandomRemendColor(@Query("gender") String gender, @Query("count") String count);

    @GET("api/config/wxName")
    Observable<ResponseDataBody<String>> getWxName();

    /** Records that a user used an analysis (type 1 face, 2 skin, 3 cartoon, 4 hair). */
    @POST("api/cfx/record")
    Observable<ResponseDataBody<String>> cfxinfo(@Body RequestBody body);

    /** type carries the user id, status the analysis type. */
    @GET("api/cfx/info")
    Call<ResponseDataBody<UserModel>> getcfxinfo(@Query("type") String type, @Query("status") int status);

    /**
     * payNo fills the {payNo} path segment, and Retrofit URL-encodes it.
     */
    @POST("api/pay/alipay/{payNo}")
    Observable<ResponseDataBody<String>> appaliPay(@Path("payNo") String payNo, @Body RequestBody body);

    /**
     * The result is a boxed Boolean, so it can be null.
     */
    @GET("api/user/isVip")
    Observable<ResponseDataBody<Boolean>> isVip();

    @GET("api/face/analysis")
    Observable<ResponseDataBody<FaceShapeInfoModel>> getAnalysis(@Query("moid") String moid, @Query("gender") String gender);

    /**
     * Returns all goods at once, in the list envelope, with no paging parameters.
     */
    @GET("api/goods/all")
    Observable<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>> getAll();

    /**
     * artNo takes a plan code such as those listed on GoodsInfoModel.
     */
    @GET("api/goods/byArtNo")
    Observable<ResponseDataBody<GoodsInfoModel>> getByArtNo(@Query("artNo") String artNo);

    /**
     * The body is the serialized OrderCreateInfoModel JSON; the answer is an OrderInfoModel.
     */
    @POST("api/order/create")
    Observable<ResponseDataBody<OrderInfoModel>> createOrder(@Body RequestBody body);

    /**
     * The list holds provider codes as Integers, matching OrderCreateInfoModel's provider.
     */
    @GET("api/pay/providers")
    Observable<ResponseDataBody<ResponseListDataBody<Integer>>> getPayProvider();

    @POST("api/pay/wechat/{payNo}")
    Observable<ResponseDataBody<PayResponseModel>> appWeChatPay(@Path("payNo") String payNo, @Body RequestBody body);

    /**
     * Doubly wrapped: the outer envelope's result is itself an envelope, whose result is the face
     * list.
     */
    @POST("api/face/detect")
    Observable<ResponseDataBody<ResponseDataBody<List<FaceResultNewModel>>>> detect(@Body RequestBody body);

    @GET("api/app/android")
    Observable<ResponseDataBody<UpdataModel>> updateAndroid();

    @POST("api/user/update")
    Observable<ResponseDataBody<String>> update(@Body RequestBody body);

    @POST("api/advise/create")
    Observable<ResponseDataBody<SuggestInfoModel>> createAdvise(@Body RequestBody body);

    @POST("api/testLog/create")
    Observable<ResponseDataBody<TestLogInfoModel>> createTestHairLog(@Body RequestBody body);

    @POST("api/face/selfieAnime")
    Observable<ResponseDataBody<CartoonInfoModel>> selfieAnime(@Body RequestBody body);

    /**
     * Relies on the bearer token added by RetrofitHelper to identify the user.
     */
    @GET("api/session/current")
    Observable<ResponseDataBody<UserModel>> GetCurrentLoginInformations();

    /**
     * QQ, WeChat and phone logins all answer with a Token.
     */
    @POST("api/auth/qq")
    Observable<ResponseDataBody<Token>> AuthenticateByQQ(@Body RequestBody body);

    @POST("api/auth/wechat")
    Observable<ResponseDataBody<Token>> AuthenticateByWechat(@Body RequestBody body);

    /**
     * Returns a plain Call, unlike the other auth endpoints, so DefaultTransformer's 401 handling
     * does not apply to it.
     */
    @POST("api/auth/register")
    Call<ResponseDataBody<ResgistModel>> authenticateByAccountRegister(@Body RequestBody body);

    /** loginType 1: captchaOrPassword is the SMS code; 2: it is the password. */
    @POST("api/auth/phone")
    Observable<ResponseDataBody<Token>> AuthenticateByPhoneLogin(@Body RequestBody body);

    @POST("api/auth/resetPassword")
    Observable<ResponseDataBody<String>> authenticateByResetUserPassword(@Body RequestBody body);

    /**
     * phone goes in the query; the POST carries no body.
     */
    @POST("api/sms/send")
    Observable<ResponseDataBody<String>> sendSms(@Query("phone") String phone);

    /**
     * userId is an int path segment, e.g. 42 gives api/user/delete/42.
     */
    @POST("api/user/delete/{userId}")
    Observable<ResponseDataBody<String>> sendDelete(@Path("userId") int userId);

    /**
     * title goes in the query, and Retrofit URL-encodes it.
     */
    @GET("api/article/byTitle")
    Observable<ResponseDataBody<XieyiInfoModel>> getByTitle(@Query("title") String title);
}
