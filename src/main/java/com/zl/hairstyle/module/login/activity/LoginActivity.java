/*
 * Runs a phone login screen that accepts either an SMS code or a password, and also offers WeChat
 * and QQ sign-in. Every tap goes through onClick, which either changes form state (loginType,
 * password visibility) or starts a flow. getCodeRequest starts a one-second Timer whose ticks post
 * to handler, which runs a 60-second resend countdown on the code button. login and the QQ
 * listener pass credentials to LoginManager and close the screen on success. A WeChat result
 * arrives instead as a TailorEvent on LoginManager's event bus, which the activity joins in
 * initViews and leaves in onDestroy.
 */
package com.zl.hairstyle.module.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.mkputer.RegistActivity;
import com.zl.hairstyle.mkputer.ViewVibration;
import com.zl.hairstyle.mkputer.YanZhengUtils;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.event.TailorEvent;
import com.zl.hairstyle.module.login.model.QQInfoModel;
import com.zl.hairstyle.utils.LogUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.lin_account)
    LinearLayout lin_account;
    @BindView(R.id.et_code_input)
    EditText et_code_input;
    @BindView(R.id.et_code_btn)
    TextView et_code_btn;
    @BindView(R.id.et_phone_input)
    EditText et_phone_input;
    @BindView(R.id.et_pass_input)
    EditText et_pass_input;
    @BindView(R.id.login_miyan)
    TextView login_miyan;
    @BindView(R.id.yinmima)
    LinearLayout yinmima;
    @BindView(R.id.yinyanzheng)
    LinearLayout yinyanzheng;
    @BindView(R.id.login_xieyiIma)
    ImageView loginXieyiIma;
    /**
     * True while the password field shows plain text; it starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private boolean isPassShow = false;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Set to 1 when the code panel is shown and to 2 when the password panel is shown, starting at
     * 2; login passes it unchanged to authenticateByPhoneCaptcha.
     */
    int loginType = 2;
    /**
     * Filled by login just before the request: the code text when loginType is 1, the password
     * text otherwise.
     */
    String LoginStr;
    /**
     * Cleared when a countdown starts and set again only when handler reaches the end of it, so
     * getCodeRequest refuses taps in between.
     */
    private boolean isSendCode = true;
    /**
     * Counts countdown ticks starting from 1, so the first tick shows 59 seconds remaining.
     */
    private int time = 1;
    private Timer timer;
    /**
     * Created during construction on the main thread, so its messages run there and background
     * Timer ticks can safely update the button through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TextView codeButton = (TextView) msg.obj;
                // Example: with time 1 the label reads 59S and time becomes 2. After 59 such ticks
                // time is 60, and that tick takes the else branch, which unlocks the button and
                // resets the state for the next request.
                if (60 - time > 0) {
                    codeButton.setEnabled(false);
                    codeButton.setTextColor(Color.parseColor("#E72727"));
                    codeButton.setText("重新发送" + (60 - time) + "S");
                    time++;
                } else {
                    isSendCode = true;
                    codeButton.setEnabled(true);
                    time = 1;
                    codeButton.setTextColor(Color.parseColor("#E72727"));
                    codeButton.setText("重新发送");
                    // Stops further ticks; the timer field holds the Timer from the most recent
                    // YanZhengMa call.
                    timer.cancel();
                }
            }
        }

    };
    BaseUiListener mIUiListener;

    /**
     * Starts the resend countdown. The task fires at once and then every 1000 ms, and each run
     * only posts a what=1 message carrying the button, leaving all UI work to handler. isSendCode
     * is cleared before scheduling so a repeat tap is refused even before the first tick.
     */
    private void YanZhengMa(final TextView codeButton) {
        isSendCode = false;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.obj = codeButton;
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    /**
     * Validates in this order: phone not empty, then the field matching loginType not empty, then
     * phone format. Each failure shakes the offending field and returns before any network call.
     */
    private void login() {
        if (et_phone_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_phone_input);
            return;
        }
        if (loginType == 1) {
            if (et_code_input.getText().toString().equals("")) {
                ViewVibration.SetViewVibration(this, et_code_input);
                return;
            } else {
                LoginStr = et_code_input.getText().toString();
            }
        } else {
            if (et_pass_input.getText().toString().equals("")) {
                ViewVibration.SetViewVibration(this, et_pass_input);
                return;
            } else {
                LoginStr = et_pass_input.getText().toString();
            }
        }
        // The format check comes after the emptiness checks, so an empty phone number only shakes
        // the field and shows no format toast.
        if (!YanZhengUtils.isMobile(et_phone_input.getText().toString())) {
            ViewVibration.SetViewVibration(LoginActivity.this, et_phone_input);
            ToastUtil.show("手机格式不正确");
            return;
        }
        showWaiting("");//等待进度显示
        // The callback hides the waiting indicator and toasts the server message in both cases;
        // only on success does it save the phone under key "phone" and close the screen.
        LoginManager.getInstance().authenticateByPhoneCaptcha(et_phone_input.getText().toString(),
                LoginStr, loginType, new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String message) {
                        hideWaiting();
                        if (success) {
                            LoginManager.getInstance().setLoginPhone("phone",
                                    et_phone_input.getText().toString());
                            ToastUtil.show(message);
                            finish();
                        } else {
                            ToastUtil.show(message);
                        }

                    }
                });
    }

    /**
     * Called through LoginManager's event bus once addSubscriber has run; only the WeChatLogin
     * event type closes the screen.
     */
    @EventBus.Event
    private void onEvent(TailorEvent event) {
        if (event.getEventArg().eventType == LoginManager.WeChatLogin) {
            finish();
        }
    }

    /**
     * 发送验证码请求
     */
    public void getCodeRequest() {
        // Checks run in this order: a running countdown is refused with a toast, then an empty or
        // badly formatted phone shakes the phone field.
        if (!isSendCode) {
            ToastUtil.show("请勿多次发送验证码");
            return;
        }
        if (et_phone_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_phone_input);
            return;
        }
        if (!YanZhengUtils.isMobile(et_phone_input.getText().toString())) {
            ViewVibration.SetViewVibration(LoginActivity.this, et_phone_input);
            ToastUtil.show("手机格式不正确");
            return;
        }

        // The countdown starts before sendSms is called, so the button stays locked for the full
        // 60 seconds whatever the request returns; on failure the callback only hides the
        // indicator.
        YanZhengMa(et_code_btn);
        showWaiting("");//等待进度显示
        LoginManager.getInstance().sendSms(et_phone_input.getText().toString(),
                new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String message) {
                        Log.d("pppppp", "====arg1=====" + message);
                        hideWaiting();
                        if (success) {
                            ToastUtil.show("验证码发送成功！");
                        }

                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        // Subscribing here is what lets onEvent receive the WeChat result; onDestroy removes the
        // subscription.
        addSubscriber();
    }

    /**
     * 处理QQ在线登陆的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the QQ SDK with the listener created by the latest
        // qqLogin call, so BaseUiListener receives the outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        // QQ SDK 的请求码与结果码
        if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    @OnClick({R.id.img_wechat,R.id.login_miyan, R.id.img_back, R.id.img_qq, R.id.btn_login_up, R.id.tv_yszc, R.id.tv_yhxy, R.id.et_code_btn,
            R.id.login_register, R.id.login_xieyiIma})
    @Override
    public void onClick(View view) {
        // Hides the keyboard of the activity SytActivityManager reports as current before handling
        // any tap.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.img_wechat:
                // Builds a new WeChat API object on each tap and sends an authorization request
                // with the snsapi_userinfo scope. Nothing here waits for the reply; the screen
                // closes only when onEvent sees a WeChatLogin event.
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.login_xieyiIma:
                // Each tap flips isPassShow and the icon together. When the flag was true the
                // password is masked again, otherwise it becomes plain text.
                if (isPassShow) {//如果小眼睛是开着的
                    loginXieyiIma.setImageResource(R.drawable.login_yincang);
                    isPassShow = false;
                    et_pass_input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else { //如果小眼睛是合着的
                    loginXieyiIma.setImageResource(R.drawable.login_xianshi);
                    isPassShow = true;
                    et_pass_input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.et_code_btn://获取验证码

                getCodeRequest();
                break;
            case R.id.login_register:
                SytActivityManager.startNew(RegistActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_qq:
                qqLogin();
                break;
            case R.id.btn_login_up:
                login();
                break;
            case R.id.tv_yszc://隐私政策
                SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "");
                break;
            case R.id.login_miyan://切换登录方式
                // The label text itself holds the mode. When it reads 验证码登录, the tap switches to
                // code login (loginType 1, yinyanzheng shown, yinmima hidden) and relabels it. Any
                // other text switches back to loginType 2 with the panels reversed.
                if ("验证码登录".equals(login_miyan.getText().toString())) {
                    login_miyan.setText("密码登录");
                    yinyanzheng.setVisibility(View.VISIBLE);
                    yinmima.setVisibility(View.GONE);
                    loginType = 1;
                } else {
                    login_miyan.setText("验证码登录");
                    yinyanzheng.setVisibility(View.GONE);
                    yinmima.setVisibility(View.VISIBLE);
                    loginType = 2;
                }
                break;
            case R.id.tv_yhxy://用户协议
                SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "");

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addSubscriber in initViews so the destroyed screen stops receiving login
        // events; a countdown still running stops ticking.
        removeSubscriber();
        // timer stays null until a code has been requested, hence the check.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * qq授权
     */
    public void qqLogin() {
        // Creates a fresh Tencent instance and listener on each tap. Login starts only when the
        // SDK reports no valid session; with a valid session no callback follows and nothing else
        // happens.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new BaseUiListener();
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mIUiListener);
        }
    }

    /**
     * qq授权回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Reads the SDK response through its toString form into QQInfoModel with Gson, then
            // passes the access token and openid to the private qqLogin overload, which signs in
            // with the server.
            QQInfoModel qqInfo = new Gson().fromJson(response.toString(), QQInfoModel.class);
            LogUtil.d("sssss", "onComplete");
            qqLogin(qqInfo.getAccess_token(), qqInfo.getOpenid());
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            // Errors are only logged; the user sees no message and the screen stays open.
            LogUtil.d("onError:", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.show("授权取消！");
            LogUtil.d("onCancel", "");
        }
    }

    /**
     * qq登陆
     *
     * @param accessToken
     * @param openId
     */
    private void qqLogin(String accessToken, String openId) {
        LogUtil.d("ssssssssssss", openId);
        // Unlike the phone flow, a failed QQ sign-in only hides the indicator and shows nothing;
        // success shows a toast and closes the screen.
        showWaiting(null);
        LoginManager.getInstance().AuthenticateByQQ(accessToken, openId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    ToastUtil.show("登陆成功！");
                    finish();
                }
            }
        });
    }

    private void addSubscriber() {
        // Registering with LoginManager's bus, not a global one, is what lets onEvent receive
        // TailorEvent.
        LoginManager.getInstance().getEventBus().addSubscriber(this);
    }

    private void removeSubscriber() {
        LoginManager.getInstance().getEventBus().removeSubscriber(this);
    }
}
