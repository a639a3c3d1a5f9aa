/*
 * Keeps the signed-in account and runs the account-related server calls. Tokens, the privacy flag,
 * phone numbers and the user model are stored under keys in the "account" ObjectCache. Token
 * logins post a JSON body, store the returned access token, then call getUserInfo, so the user
 * model is cached before the caller's callback reports success. Rx requests join the static
 * CompositeSubscription that getInstance creates, so request methods depend on the instance having
 * been fetched through getInstance. logoutRemove schedules a one-time session-expired dialog whose
 * button runs logout, which clears the account and reopens LoginActivity.
 */
package com.zl.hairstyle.module.login;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.zl.hairstyle.common.BaseModuleManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.module.home.model.XieyiInfoModel;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.module.login.model.ResgistModel;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.network.api.ServiceCreator;
import com.zl.hairstyle.service.DefaultTransformer;
import com.zl.hairstyle.service.RetrofitHelper;
import com.zl.hairstyle.service.RetrofitService;
import com.zl.hairstyle.service.entity.ApiSubscriber;
import com.zl.hairstyle.service.entity.BodyModel;
import com.zl.hairstyle.service.entity.ResponseDataBody;
import com.zl.hairstyle.service.entity.user.Token;
import com.zl.hairstyle.utils.DialogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginManager extends BaseModuleManager {
    //微信登录
    public static int WeChatLogin = 10001;
    /**
     * Shared by every Rx request method here; it stays null until getInstance first runs, and each
     * request adds its Subscription to it.
     */
    public static CompositeSubscription subscription;//用于rxjava的管理

    /**
     * Single persistent store for all values in this class, split only by key name; logout
     * overwrites keys rather than removing them.
     */
    private ObjectCache cache = ObjectCache.getInstance("account");
    /**
     * In-memory copy of the cached user; getAccount fills it lazily and setAccount writes both
     * copies, so the two stay in step only when writes go through setAccount.
     */
    private UserInfoModel userInfoModel;
    private String access_token = "";

    /**
     * Bound to the main looper so the expiry dialog is built on the UI thread; kept as a field so
     * logoutRemove can drop earlier pending posts.
     */
    private Handler badTokenHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while an expiry dialog exists; the delayed runnable builds a new one only when this
     * is null.
     */
    private Dialog badTokenDialog = null;

    /**
     * Reads the cache on every call rather than a field, so a value written by setAccess_token is
     * seen at once; after logout it returns the empty string stored there.
     */
    public String getAccess_token() {
        return (String) cache.getObject("Access_token", String.class);
    }

    public void setAccess_token(String access_token) {
        cache.setObject("Access_token", access_token);
    }

    /**
     * 缓存BD access_token
     */
    public String getBDAccess_token() {
        // Separate key from the main token; logout does not touch it, so it survives a logout.
        return (String) cache.getObject("BDAccess_token", String.class);
    }

    public void setBDAccess_token(String access_token) {
        cache.setObject("BDAccess_token", access_token);
    }

    @Override
    public EventBus getEventBus() {
        return EventBus.getSyncEventBus("account");
    }

    /**
     * Creates the shared CompositeSubscription on first use, then returns the instance held by
     * SingletonManager.
     */
    public static LoginManager getInstance() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return (LoginManager) SingletonManager.getInstance(LoginManager.class);
    }

    /**
     * Fetches the current user. setAccount runs only when a callback is supplied, so a null
     * callback makes the request but caches nothing.
     */
    public void getUserInfo(Action2<Boolean, String> callback) {
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).GetCurrentLoginInformations()
                .compose(DefaultTransformer.<ResponseDataBody<UserModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UserModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(final ResponseDataBody<UserModel> bodyModel) {
                        if (callback != null) {
                            // Saving the user here is what makes isLogin return true for every
                            // token login that goes through this method.
                            setAccount(bodyModel.getData().getUser());
                            callback.run(true, bodyModel.getMessage());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * 腾讯qq登录，掉后台(authenticate)
     */
    public void AuthenticateByQQ(String token, String openId, final Action2<Boolean, String> callback) {
        // QQ login sends the token and openId as JSON.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("token", token);
        bodyModel.addParameter("openId", openId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).AuthenticateByQQ(body)
                .compose(DefaultTransformer.<ResponseDataBody<Token>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> object) {
                        // The token is saved before the profile request. If that request then
                        // fails, the caller gets its error message, but the stored token stays in
                        // place.
                        setAccess_token(object.getData().getAccessToken());
                        getUserInfo(new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {

                                if (success) {
                                    if (callback != null) {
                                        callback.run(true, "登录成功！");
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.run(false, message);
                                    }
                                }
                            }
                        });
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * 微信登录，拿到code后调用(authenticate)
     */
    public void AuthenticateByWechat(String code, final Action2<Boolean, String> callback) {
        // WeChat login sends only the code; the success path matches QQ login: save the token,
        // fetch the user, then report.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).AuthenticateByWechat(body)
                .compose(DefaultTransformer.<ResponseDataBody<Token>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> object) {
                        // The token is saved even if the following profile fetch fails.
                        setAccess_token(object.getData().getAccessToken());
                        getUserInfo(new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {

                                if (success) {
                                    if (callback != null) {
                                        callback.run(true, "登录成功！");
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.run(false, message);
                                    }
                                }
                            }
                        });
                    }
                });
        subscription.add(subscribe);
    }

    public boolean isPrivacyAgreed() {
        // Boolean.TRUE.equals turns a missing or null entry into false, so a fresh install counts
        // as not agreed.
        return Boolean.TRUE.equals(cache.getObject("isSee", Boolean.class));
    }

    public void setPrivacyAgreed(boolean agreed) {
        cache.setObject("isSee", agreed);
    }

    /**
     * The caller chooses the key, and it shares the account cache namespace. A key equal to
     * "Access_token", "isSee" or "userInfoModel" would read or overwrite those entries.
     */
    public String getLoginPhone(String key) {
        return cache.getObject(key, String.class);
    }

    public void setLoginPhone(String key, String phone) {
        cache.setObject(key, phone);
    }

    /**
     * Loads from the cache only while the field is null. When nothing is cached, every call reads
     * the cache again and returns null.
     */
    public UserInfoModel getAccount() {
        if (userInfoModel == null) {
            userInfoModel = cache.getObject("userInfoModel", UserInfoModel.class);
        }
        return userInfoModel;
    }

    /**
     * Passing null clears both the field and the cached entry, which is how logout ends the
     * session.
     */
    public void setAccount(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        cache.setObject("userInfoModel", userInfoModel);
    }

    /**
     * Login state depends only on a cached user model. A stored token without a user model still
     * counts as logged out.
     */
    public boolean isLogin() {
        return getAccount() != null;
    }

    /**
     * Does nothing when no user is cached. Otherwise it clears the user and token, starts
     * LoginActivity, and 200 ms later finishes every activity except the login one, on the main
     * thread.
     */
    public void logout() {
        if (isLogin()) {
            setAccount(null);
            setAccess_token("");
            SytActivityManager.startNew(LoginActivity.class);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SytActivityManager.finishAllWithoutLogin();
                }
            }, 200);
        }
    }

    /**
     * Shows the session-expired dialog at most once while BaseApplication.isBadToken stays true.
     * The dialog's button clears that flag, so a later expiry shows the dialog again.
     */
    public void logoutRemove(final String errorMsg) {
        // The global flag makes only the first expiry report take effect. Further calls return at
        // once until the dialog button resets the flag, so the dialog shows the first call's
        // errorMsg.
        if (!BaseApplication.isBadToken) {// token失效弹框
            BaseApplication.isBadToken = true;
            // Drops any earlier pending runnable so at most one delayed dialog build is queued.
            badTokenHandler.removeCallbacksAndMessages(null);
            // The dialog appears 2500 ms after the first expiry report.
            badTokenHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (badTokenDialog == null) {
                        badTokenDialog = DialogUtil.alert(errorMsg, new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                // logout is skipped inside when no user is cached, but the dialog
                                // reference and flag are still reset below.
                                logout();
                                // Cleared after logout so a later expiry can build and show a new dialog.
                                badTokenDialog = null;
                                BaseApplication.isBadToken = false;
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
                        // With cancel disabled, the back key cannot dismiss the dialog, so the
                        // button path that resets the flag is the way out.
                        badTokenDialog.setCancelable(false);
                    }
                }
            }, 2500);
        }
    }


    /**
     * 帐号密码注册
     */
    public void authenticateByPhoneAccountRegister(final String phoneNumber, final String password, final String imageAddress, final String userName, final String captcha, final Action2<Boolean, String> callback) {
        // Registration sends phone number, password, image address, user name and captcha as JSON.
        // It uses ServiceCreator with a Retrofit enqueue, not Rx, so this call is never added to
        // the shared subscription and nothing is stored locally.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phoneNumber", phoneNumber);
        bodyModel.addParameter("password", password);
        bodyModel.addParameter("imageAddress", imageAddress);
        bodyModel.addParameter("userName", userName);
        bodyModel.addParameter("captcha", captcha);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        ServiceCreator.getInstance().create(RetrofitService.class).authenticateByAccountRegister(body).enqueue(new Callback<ResponseDataBody<ResgistModel>>() {
            @Override
            public void onFailure(Call<ResponseDataBody<ResgistModel>> call, Throwable t) {
                if (callback != null) {
                    // Network or conversion failures report false with a null message.
                    callback.run(false, null);
                }
            }

            @Override
            public void onResponse(Call<ResponseDataBody<ResgistModel>> call, Response<ResponseDataBody<ResgistModel>> response) {
                int responseCode = response.code();
                // Only an HTTP 200 with a body and a payload is read. The result and message come
                // from the payload's own success flag; any other answer reports false.
                if (responseCode == 200 && response.body() != null && response.body().getData() != null) {
                    ResgistModel resgistModel = response.body().getData();
                    callback.run(resgistModel.isSuccess(), resgistModel.getMessage());
                } else if (callback != null) {
                    // Non-200 answers or missing payloads report the body's message, or a fixed
                    // server-error text when there is no body.
                    callback.run(false, response.body() != null ? response.body().getMessage() : "服务端错误");
                }

            }
        });
    }


    /**
     * 帐号登录
     * 验证码
     */
    public void authenticateByPhoneCaptcha(final String phoneNumber, final String captchaOrPassword, final int loginType, final Action2<Boolean, String> callback) {
        // The same captchaOrPassword field carries either credential, and loginType is sent
        // unchanged for the server to tell them apart.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("phoneNumber", phoneNumber);
        bodyModel.addParameter("captchaOrPassword", captchaOrPassword);
        bodyModel.addParameter("loginType", loginType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).AuthenticateByPhoneLogin(body)
                .compose(DefaultTransformer.<ResponseDataBody<Token>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Token> object) {
                        // Unlike QQ and WeChat, the payload's own success flag is checked first. A
                        // false flag reports the payload message without storing a token or
                        // fetching the user.
                        if (object.getData().isSuccess()) {
                            setAccess_token(object.getData().getAccessToken());
                            getUserInfo(new Action2<Boolean, String>() {
                                @Override
                                public void run(Boolean success, String message) {
                                    if (success) {
                                        if (callback != null) {
                                            callback.run(true, "登录成功");
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.run(false, message);
                                        }
                                    }
                                }
                            });
                        } else {
                            callback.run(false, object.getData().getMessage());
                        }
                    }
                });
        subscription.add(subscribe);
    }


    /**
     * 找回密码
     */
    public void authenticateByResetUserPasswor(final String newPassword, int
            userId, final Action2<Boolean, String> callback) {
        // Sends the userId and new password as JSON. On success it passes the server message back
        // and changes no local state.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("userId", userId);
        bodyModel.addParameter("newPassword", newPassword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).authenticateByResetUserPassword(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> object) {
                        if (callback != null) {
                            callback.run(true, object.getMessage());
                        }
                    }
                });
        subscription.add(subscribe);
    }


    /**
     * 发送验证码
     */
    public void sendSms(String phone, final Action2<Boolean, String> callback) {
        // The phone number goes straight to the service method instead of into a JSON body.
        // Success reports the response message.
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).sendSms(phone)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> object) {
                        if (callback != null) {
                            callback.run(true, object.getMessage());
                        }
                    }
                });
        subscription.add(subscribe);
    }


    /**
     * 发送删除请求
     */
    public void sendDelect(final int userId, final Action2<Boolean, String> callback) {
        // Requests deletion for the given userId and only reports the outcome. The cached account
        // and token are left as they were.
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).sendDelete(userId)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> object) {
                        if (callback != null) {
                            callback.run(true, object.getMessage());
                        }
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * The callback's first argument is the error text and its second is the data: errors pass
     * (message, null), and success passes (null, payload), where the payload itself may be null.
     */
    public void getByTitle(String title, final Action2<String, XieyiInfoModel> callback) {
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class).getByTitle(title)
                .compose(DefaultTransformer.<ResponseDataBody<XieyiInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<XieyiInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<XieyiInfoModel> object) {
                        if (callback != null) {
                            callback.run(null, object.getData());
                        }
                    }
                });
        subscription.add(subscribe);
    }
}
