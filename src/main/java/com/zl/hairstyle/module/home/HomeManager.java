/*
 * Wraps the home module's server calls so that each one follows a single path: build the request
 * (a JPEG file body, a JSON body from BodyModel or Gson, or plain query values), get a
 * RetrofitService from RetrofitHelper, apply DefaultTransformer, and subscribe an ApiSubscriber.
 * The subscriber reports through an Action2 callback: (message, null) on error and (null, result)
 * on success, except updateAndroid, which passes false or true as the first argument. Each Rx
 * subscription is added to the static CompositeSubscription that getInstance creates when it is
 * null, so the instance should come from getInstance before any request method runs. getcfxinfo is
 * the one exception: it enqueues a plain Retrofit Call from ServiceCreator, which never enters
 * that composite.
 */
package com.zl.hairstyle.module.home;

import android.util.Log;

import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseModuleManager;
import com.zl.hairstyle.module.home.model.CartoonInfoModel;
import com.zl.hairstyle.module.home.model.FaceResultNewModel;
import com.zl.hairstyle.module.home.model.FaceShapeInfoModel;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.model.SuggestInfoModel;
import com.zl.hairstyle.module.home.model.TestLogInfoModel;
import com.zl.hairstyle.module.login.model.UpdataModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.network.api.ServiceCreator;
import com.zl.hairstyle.service.DefaultTransformer;
import com.zl.hairstyle.service.RetrofitHelper;
import com.zl.hairstyle.service.RetrofitService;
import com.zl.hairstyle.service.entity.ApiSubscriber;
import com.zl.hairstyle.service.entity.BaseDataBody;
import com.zl.hairstyle.service.entity.BodyModel;
import com.zl.hairstyle.service.entity.ResponseDataBody;
import com.zl.hairstyle.service.entity.ResponseListDataBody;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Singleton manager for the home module; instances come from SingletonManager through getInstance,
 * and every request method returns at once, with results arriving later through its callback.
 */
public class HomeManager extends BaseModuleManager {
    //分享常量
    public static int Share = 10001;
    /**
     * Holds every Rx request started by this class so they can be cancelled together; it is
     * static, so all callers share it. In RxJava 1, clear() cancels and keeps it usable, while
     * unsubscribe() makes later add calls cancel the new subscription at once. getInstance only
     * replaces it when it is null, not when it has been unsubscribed.
     */
    public static CompositeSubscription subscription;

    /**
     * Creates the shared composite on first use, before returning the instance, so request methods
     * called on this instance can add to it. The check and assignment are not synchronized.
     */
    public static HomeManager getInstance() {
        if (null == subscription) {
            subscription = new CompositeSubscription();
        }
        return (HomeManager) SingletonManager.getInstance(HomeManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // The bus is looked up by the class's simple name, "HomeManager", so any code asking
        // EventBus for that name gets the same synchronous bus.
        return EventBus.getSyncEventBus(HomeManager.class.getSimpleName());
    }

    /**
     * Uploads a file under the given server path and reports a full URL. The body is always
     * labelled image/jpeg whatever the file holds, and callback may be null, in which case results
     * are dropped.
     */
    public void uploadFile(File file, String uploadPath, final Action2<String, String> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The chain is only assembled and subscribed here; the network result comes back later
        // through the ApiSubscriber overrides below.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).uploadFile(requestBody, uploadPath).compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        // Every override checks callback for null, so passing null only fires the
                        // request and discards the outcome.
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> entity) {
                        if (callback != null) {
                            callback.run(null, "http://files.example/" + entity.getData().substring(1, entity.getData().length()));
                        }
                    }
                });
        // Adding the subscription to the shared composite is what lets one unsubscribe or clear
        // call cancel this upload along with the others.
        HomeManager.subscription.add(subscription);
    }

    /**
     * Same upload with the path fixed to "share", but the success value is the server's data as
     * returned, with no base URL added and no character removed, unlike the overload above.
     */
    public void uploadFile(File file, final Action2<String, String> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).uploadFile(requestBody, "share").compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 上传头像
     */
    public void UpdateHeadLogo(String headLogo, final Action2<String, String> callback) {
        BodyModel model = new BodyModel();
        model.addParameter("headLogo", headLogo);
        // The JSON text comes from BodyModel.getBodyJosn and is sent with a UTF-8 JSON media type;
        // the same pattern is used by every BodyModel request in this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .UpdateHeadLogo(requestBody)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 获取头部的广告
     */
    public void getPictureTop(final Action2<String, PicInfoModel> callback) {
        // Takes no arguments and reports the single PicInfoModel in the response data, or null
        // with the error message.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPictureTop()
                .compose(DefaultTransformer.<ResponseDataBody<PicInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<PicInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<PicInfoModel> data) {
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    //------------------------首页 列表------------------------------
    public void getPictureNotTop(String moid, int page, int rows, final Action2<String, List<PicInfoModel>> callback) {
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPictureNotTop(moid, page + "", rows + "")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<PicInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<PicInfoModel>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<PicInfoModel>> data) {
                        if (callback != null) {
                            // Only the items list is passed on; any other fields of the list body
                            // are dropped. This line assumes data is present, since getData() is
                            // dereferenced without a null check.
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 获取置顶公告
     */
    public void getArticleTop(final Action2<String, NoticeInfoModel> callback) {
        // Fetches the one pinned notice and passes its NoticeInfoModel through unchanged.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getArticleTop()
                .compose(DefaultTransformer.<ResponseDataBody<NoticeInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<NoticeInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<NoticeInfoModel> data) {
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 公告列表
     */
    public void getArticleNotTop(String moid, int page, int rows, final Action2<String, List<NoticeInfoModel>> callback) {
        // Like the picture list, but a fixed "1" is passed between moid and the page number; page
        // and rows are turned into strings the same way.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getArticleNotTop(moid, "1", page + "", rows + "")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<NoticeInfoModel>> data) {
                        if (callback != null) {
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 随机提示
     */
    public void getRandomRemend(String faceShape, String sex, final Action2<String, List<String>> callback) {
        // The arguments are forwarded in a different order from the method's parameters: sex
        // first, then faceShape, then the fixed value "3". Swapping them at the call site would
        // send each value in the other's place.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRandomRemend(sex, faceShape, "3")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<String>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<String>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<String>> data) {
                        if (callback != null) {
                            // Passes only the items of the list body, so callers receive a List of
                            // strings or null on error.
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }


    /**
     * 随机头发颜色
     */
    public void getRandomRemendColor(String gender, final Action2<String, List<String>> callback) {
        // gender is sent with the fixed value "3", and the success path hands over the items list,
        // as in getRandomRemend.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRandomRemendColor(gender, "3")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<String>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<String>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<String>> data) {
                        if (callback != null) {
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 获取微信公众号
     */
    public void getWxName(final Action2<String, String> callback) {
        // Fetches a single string; unlike the other methods it also records the value in App on
        // success.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getWxName()
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        // The name is stored in App before the callback runs, with or without a
                        // callback, so other screens can read it from App afterwards.
                        App.setWxName(data.getData());
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 提交 cfx 信息
     */
    public void cfxinfo(String userId, int type, final Action2<String, String> callback) {
        // Builds a two-field JSON body; type is added as an int, so its JSON form depends on how
        // BodyModel writes numbers.
        BodyModel model = new BodyModel();
        model.addParameter("userId", userId);
        model.addParameter("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        // The response type is BaseDataBody rather than ResponseDataBody, so there is no data
        // field to read.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).cfxinfo(requestBody).compose(DefaultTransformer.<BaseDataBody>create())
                .subscribe(new ApiSubscriber<BaseDataBody>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(BaseDataBody entity) {
                        if (callback != null) {
                            // The success value is the response's message text, not a data
                            // payload.
                            callback.run(null, entity.getMessage());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 查询 cfx 信息
     */
    public void getcfxinfo(String type, int status, final Action2<String, UserModel> callback) {
        // This request uses ServiceCreator and a Retrofit Call instead of the Rx chain, so it is
        // not added to the shared composite and cancelling that composite does not stop it.
        Call<ResponseDataBody<UserModel>> call = ServiceCreator.getInstance().create(RetrofitService.class).getcfxinfo(type, status);
        // enqueue runs the call asynchronously; exactly one of onFailure or onResponse is invoked
        // per call.
        call.enqueue(new Callback<ResponseDataBody<UserModel>>() {
            @Override
            public void onFailure(Call<ResponseDataBody<UserModel>> call, Throwable t) {
                // The Throwable is not inspected: network errors of any kind are reported with the
                // same fixed message used for bad responses below.
                if (callback != null) {
                    callback.run("服务器错误", null);
                }
            }

            @Override
            public void onResponse(Call<ResponseDataBody<UserModel>> call, Response<ResponseDataBody<UserModel>> response) {
                // Requires HTTP 200 and a non-null body before reading the result; any other
                // answer reports the same fixed message as a failure.
                if (response.code() == 200 && response.body() != null) {
                    // The user model is read through getNetData(), not getData().
                    UserModel model = response.body().getNetData();
                    if (callback != null) {
                        callback.run(null, model);
                    }

                } else if (callback != null) {
                    callback.run("服务器错误", null);
                }
            }

        });
    }


    /**
     * 支付宝支付
     */
    public void appaliPay(String payNo, String provider, String payment, final Action2<String, String> callback) {
        // payNo goes to the service as its own argument, while provider and payment form the JSON
        // body.
        BodyModel model = new BodyModel();
        model.addParameter("provider", provider);
        model.addParameter("payment", payment);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).appaliPay(payNo, requestBody).compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> entity) {
                        if (callback != null) {
                            // The string data is passed back as the server returned it, with no
                            // parsing here.
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }


    /**
     * 检测是否为vip
     */
    public void isVip(final Action2<String, Boolean> callback) {
        // Reports the server's Boolean data on success; on error it logs the message at debug
        // level before forwarding it.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .isVip()
                .compose(DefaultTransformer.<ResponseDataBody<Boolean>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Boolean>>() {
                    @Override
                    protected void callbackError(String message) {
                        Log.d("ppppp", "=====entity==" + message);
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Boolean> data) {
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 开始分析【大片】
     */
    public void getAnalysis(String gender, String moid, final Action2<String, FaceShapeInfoModel> callback) {
        // The parameters are reordered for the service: moid is passed first and gender second,
        // the reverse of this method's signature.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).getAnalysis(moid, gender).compose(DefaultTransformer.<ResponseDataBody<FaceShapeInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<FaceShapeInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<FaceShapeInfoModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 商品列表
     */
    public void getAll(final Action2<String, List<GoodsInfoModel>> callback) {
        // Loads all goods with no paging and passes only the items list of the response.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).getAll().compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<GoodsInfoModel>> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 获取商品详情
     */
    public void getByArtNo(String artNo, final Action2<String, GoodsInfoModel> callback) {
        // Looks up one item by artNo and returns its GoodsInfoModel unchanged.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getByArtNo(artNo)
                .compose(DefaultTransformer.<ResponseDataBody<GoodsInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<GoodsInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<GoodsInfoModel> data) {
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 购买商品
     */
    public void createOrder(OrderCreateInfoModel infoModel, final Action2<String, OrderInfoModel> callback) {
        // The whole OrderCreateInfoModel is serialized by Gson, so its field names become the JSON
        // keys; renaming a field changes the request the server sees.
        String strEntity = new Gson().toJson(infoModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strEntity);
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).createOrder(requestBody).compose(DefaultTransformer.<ResponseDataBody<OrderInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<OrderInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<OrderInfoModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }


    /**
     * 支付方式
     */
    public void getPayProvider(final Action2<String, List<Integer>> callback) {
        // The list items are Integers, so callers receive the provider values as numbers, or null
        // on error.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).getPayProvider().compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<Integer>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<Integer>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<Integer>> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData().getItems());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 微信支付
     */
    public void appWeChatPay(String payNo, String provider, String payment, final Action2<String, PayResponseModel> callback) {
        // Builds the same body as appaliPay, but the result is parsed into a PayResponseModel
        // instead of a plain string.
        BodyModel model = new BodyModel();
        model.addParameter("provider", provider);
        model.addParameter("payment", payment);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).appWeChatPay(payNo, requestBody).compose(DefaultTransformer.<ResponseDataBody<PayResponseModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<PayResponseModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<PayResponseModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 人脸检测
     */
    public void detects(String image, final Action2<String, List<FaceResultNewModel>> callback) {
        BodyModel model = new BodyModel();
        // The fields requested from detection are a fixed comma-separated list; changing it
        // changes what the FaceResultNewModel entries can contain.
        model.addParameter("faceField", "age,expression,face_shape,gender,quality,eye_status,emotion,face_type");
        model.addParameter("image", image);
        // imageType is fixed to "BASE64", so the image argument must be a base64 string, not a URL
        // or file path.
        model.addParameter("imageType", "BASE64");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).detect(requestBody).compose(DefaultTransformer.<ResponseDataBody<ResponseDataBody<List<FaceResultNewModel>>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseDataBody<List<FaceResultNewModel>>>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseDataBody<List<FaceResultNewModel>>> entity) {
                        if (callback != null) {
                            // The response is wrapped twice, and both data layers are unwrapped to
                            // reach the list. A null inner body on success would throw here.
                            callback.run(null, entity.getData().getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 检查 Android 版本更新
     */
    public void updateAndroid(final Action2<Boolean, UpdataModel> callback) {
        // Reports through a Boolean flag rather than a message: false with null on error, so the
        // error text is dropped, and true with the UpdataModel on success.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .updateAndroid()
                .compose(DefaultTransformer.<ResponseDataBody<UpdataModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UpdataModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<UpdataModel> data) {
                        if (callback != null) {
                            callback.run(true, data.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 更新用户信息
     */
    public void update(UserInfoModel model, final Action2<String, String> callback) {
        // Serializes the full UserInfoModel with Gson, so every field Gson includes is sent; the
        // server's string data is returned unchanged.
        String strEntity = new Gson().toJson(model);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strEntity);
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).update(requestBody).compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }


    /**
     * 用户反馈
     */
    public void createAdvise(String type, String content, String imgUrl, String contact, final Action2<String, SuggestInfoModel> callback) {
        // All four values go into the JSON body under their own names; this method passes null
        // values to BodyModel as they are.
        BodyModel model = new BodyModel();
        model.addParameter("type", type);
        model.addParameter("content", content);
        model.addParameter("imgUrl", imgUrl);
        model.addParameter("contact", contact);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).createAdvise(requestBody).compose(DefaultTransformer.<ResponseDataBody<SuggestInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SuggestInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<SuggestInfoModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 创建测试发型记录
     */
    public void createTestHairLog(String faceurl, String faceShape, String gender, final Action2<String, TestLogInfoModel> callback) {
        BodyModel model = new BodyModel();
        // The faceurl parameter is sent under the key imgUrl, so the key in the body and the
        // argument name differ.
        model.addParameter("imgUrl", faceurl);
        model.addParameter("faceShape", faceShape);
        model.addParameter("gender", gender);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).createTestHairLog(requestBody).compose(DefaultTransformer.<ResponseDataBody<TestLogInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<TestLogInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<TestLogInfoModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        HomeManager.subscription.add(subscription);
    }

    /**
     * 创建漫画版面
     */
    public void selfieAnimes(String url, final Action2<String, CartoonInfoModel> callback) {
        // Sends the one url parameter to the service's selfieAnime call and returns the
        // CartoonInfoModel from the response data.
        BodyModel model = new BodyModel();
        model.addParameter("url", url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class).selfieAnime(requestBody).compose(DefaultTransformer.<ResponseDataBody<CartoonInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<CartoonInfoModel>>() {
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<CartoonInfoModel> entity) {
                        if (callback != null) {
                            callback.run(null, entity.getData());
                        }
                    }
                });
        // Like every other Rx request here, this one is registered in the shared composite so it
        // can be cancelled together with the rest.
        HomeManager.subscription.add(subscription);
    }
}
