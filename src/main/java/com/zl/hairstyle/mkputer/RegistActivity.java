/*
 * Account-registration screen collecting a phone number, an SMS code, a name, two password entries
 * and an avatar. The code button runs a one-second Timer whose ticks are posted to a Handler that
 * counts down on the button, and isSendCode blocks resending until the count ends. Tapping the
 * avatar opens a PictureManager picker, and the picked file is compressed with Luban and uploaded
 * through HomeManager. The returned URL is stored in imgFilePath and sent with the form.
 * registerClick validates the fields in order and calls LoginManager's phone registration. The
 * activity subscribes to LoginManager's event bus in initViews, and onDestroy unsubscribes it and
 * cancels the timer.
 */
package com.zl.hairstyle.mkputer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.GoodsImageView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.module.login.event.TailorEvent;
import com.zl.hairstyle.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegistActivity extends BaseActivity {


    @BindView(R.id.et_phone_input)
    EditText et_phone_input;
    @BindView(R.id.et_code_input)
    EditText et_code_input;
    @BindView(R.id.et_code_btn)
    TextView et_code_btn;
    @BindView(R.id.et_name_input)
    EditText et_name_input;
    @BindView(R.id.et_pass_input)
    EditText et_pass_input;
    @BindView(R.id.et_pass2_input)
    EditText et_pass2_input;
    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.login_xieyiIma)
    ImageView loginXieyiIma;
    @BindView(R.id.login_xieyiIma2)
    ImageView login_xieyiIma2;
    /**
     * A new Timer is made for each code request and is cancelled by the handler when the countdown
     * ends, or in onDestroy.
     */
    private Timer timer;
    /**
     * False from the moment a countdown starts until the handler finishes it; getCodeRequest
     * refuses to send while it is false.
     */
    private boolean isSendCode = true;
    /**
     * Holds the URL returned by a successful upload, not a local path; it stays empty until then,
     * and registerClick refuses while it is empty.
     */
    private String imgFilePath = "";
    /**
     * Here each flag starts false and the first tap shows plain text and sets the flag; the next
     * tap masks the field again.
     */
    private boolean isPassShow = false;
    private boolean isPassShow1 = false;
    private List<String> imgList = new ArrayList<>();
    PictureManager selectPictureManager;
    private Intent intent;
/**
 * 调用发送验证码倒计时
 */

private void YanZhengMa(TextView mTextView) {
        // Cleared before the first tick so that a second tap is refused at once.
        isSendCode = false;
        // Delay 0 and period 1000 ms make the first tick fire immediately and the rest once a
        // second.
        timer = new Timer();
        timer.schedule(new TimerTask() {

        @Override
        public void run() {
                // TimerTask runs on the Timer's own thread, so the TextView is handed to the
                // handler, which updates it on the thread the activity created it on.
                Message msg = new Message();
                msg.obj = mTextView;
                msg.what = 1;
                handler.sendMessage(msg);

                }
                }, 0, 1000);
                }

/**
 * Tick counter starting at 1; the label shows 60 - time.
 */
private int time = 1;
private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            TextView mTextView = (TextView) msg.obj;
            // Trace: the first tick has time 1 and shows "重新发送59S", then time becomes 2; at time
            // 59 the label shows 1S and time becomes 60; the next tick gives 0, so the else branch
            // re-enables the button, resets time to 1 and cancels the timer.
            if ((60 - time) > 0) {
                mTextView.setEnabled(false);
                mTextView.setTextColor(Color.parseColor("#E72727"));
                mTextView.setText("重新发送" + (60 - time) + "S");
                time++;
            } else {
                isSendCode = true;
                mTextView.setEnabled(true);
                time = 1;
                mTextView.setTextColor(Color.parseColor("#E72727"));
                mTextView.setText("重新发送");
                timer.cancel();
            }
        }
    }
};
    /**
     * Null or empty returns false. The two lookaheads reject all-digit and all-letter strings, and
     * only ASCII letters and digits are allowed, 8 to 20 long, e.g. "abc12345" passes while
     * "12345678", "abcdefgh" and "abc1234" fail.
     */
    public static boolean isPasswordForm(String val) {
        if (TextUtils.isEmpty(val))
            return false;
        // 正则表达式规则
        // 规则界定（必须包含数字和字母，并且最小长度8最大长度20）
        String rule = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";

        return val.matches(rule);

    }
    /**
     * Delivered only while subscribed; other event types are ignored.
     */
    @EventBus.Event
    private void onEvent(TailorEvent event) {
        if (event.getEventArg().eventType == LoginManager.WeChatLogin) {
            finish();
        }
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("注册账号");
        addSubscriber();
        img_head.setSize(85.0F);
        img_head.setCircleUrlRound("");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so PictureManager can handle the result of the picture request it started; a
        // screen recreated while the camera or gallery was open makes its manager first.
        initSelectPictureManager(false);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.img_head, R.id.btn_sign_up, R.id.regist_login, R.id.login_xieyiIma, R.id.login_xieyiIma2,
            R.id.et_code_btn})
    public void onClick(View view) {
        // Runs before every branch, so each click also dismisses the soft keyboard.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.et_code_btn:
                getCodeRequest();
                break;
            case R.id.img_head:
                // Builds the manager if needed, then opens the picker; the chosen file reaches
                // uploadImage through the listener.
                initSelectPictureManager(true);

                break;

            case R.id.btn_sign_up:
                registerClick();
                break;

            case R.id.regist_login:
                // Finishing after starting the login screen removes this registration screen.
                SytActivityManager.startNew(LoginActivity.class);
                finish();
                break;
            case R.id.login_xieyiIma:
                if (isPassShow) {
                    loginXieyiIma.setImageResource(R.drawable.login_yincang);
                    isPassShow = false;
                    et_pass_input.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                } else {
                    loginXieyiIma.setImageResource(R.drawable.login_xianshi);
                    isPassShow = true;
                    et_pass_input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                break;
            case R.id.login_xieyiIma2:
                if (isPassShow1) {
                    login_xieyiIma2.setImageResource(R.drawable.login_yincang);
                    isPassShow1 = false;
                    et_pass2_input.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                } else {
                    login_xieyiIma2.setImageResource(R.drawable.login_xianshi);
                    isPassShow1 = true;
                    et_pass2_input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeSubscriber();
        // The timer is null if no code was ever requested; cancelling stops ticks from posting to
        // a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result goes to the same manager, created first if the screen was rebuilt.
        initSelectPictureManager(false);
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void addSubscriber() {
        LoginManager.getInstance().getEventBus().addSubscriber(this);
    }

    /**
     * 校验密码长度
     * @return true 验证通过
     * @return false 验证不通过
     */
  public static boolean isValidPasswordLength(String password, int minLength) {
        // A null password fails; otherwise only the length counts, e.g. "abc123" with minLength 6
        // passes and "abc12" fails.
        if (password == null) {
            return false;
        }
        return password.length() >= minLength;
    }

    private void removeSubscriber() {
        LoginManager.getInstance().getEventBus().removeSubscriber(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_regist;
    }

    /**
     * Checks run in order and the first failure stops the rest: the empty fields shake in form
     * order, then the avatar, phone format, match and a minimum length of 6 are checked. For
     * example, a filled phone with an empty code only shakes the code field.
     */
    private void registerClick() {
        if (et_phone_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_phone_input);
        } else if (et_code_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_code_input);
        } else if (et_name_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_name_input);
        } else if (et_pass_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_pass_input);
        } else if (et_pass2_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_pass2_input);
        }else if("".equals(imgFilePath)){
            ToastUtil.show("请上传头像");
        } else if (!YanZhengUtils.isMobile(et_phone_input.getText().toString())) {
            ViewVibration.SetViewVibration(this, et_phone_input);
            ToastUtil.show("手机格式不正确");
        } else if (!et_pass_input.getText().toString().equals(et_pass2_input.getText().toString())) {
            ToastUtil.show("两次密码不一致");
        } else if (!RegistActivity.isValidPasswordLength( et_pass_input.getText().toString(),6)) {
            ToastUtil.show("密码长度不能小于6位");
        } else {
            // The waiting indicator stays up until the callback runs; both outcomes hide it and
            // toast the returned message, and only success closes the screen.
            showWaiting("");
            // imgFilePath here is the uploaded avatar URL, not the file picked on the device.
            LoginManager.getInstance().authenticateByPhoneAccountRegister(
                    et_phone_input.getText().toString(), et_pass_input.getText().toString(),imgFilePath,et_name_input.getText().toString(), et_code_input.getText().toString(), new Action2<Boolean, String>() {
                        @Override
                        public void run(Boolean success, String message) {
                            hideWaiting();
                            if (success) {
                                ToastUtil.show(message);
                                  finish();
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
        }

    }

    /**
     * The waiting indicator shown here is hidden in exactly one place per outcome: the upload
     * callback, or onError if compression fails.
     */
    private void uploadImage(String filePath) {
        showWaiting(null);
        // Luban's ignoreBy(100) leaves images of about 100 KB or less uncompressed; launch starts
        // the compression asynchronously.
        Luban.with(this).load(filePath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                    @Override
                    public void run(String error, String url) {
                        hideWaiting();
                        // A null error means success; only then does the URL replace the avatar
                        // and become the value sent at registration. An error is shown.
                        if (error == null) {
                            img_head.setCircleUrlRound(url);
                            imgFilePath = url;
                        } else {
                            ToastUtil.show(error);
                        }
                    }

                });
            }

            @Override
            public void onError(Throwable e) {
                // A compression error only hides the indicator, so the avatar and imgFilePath keep
                // their previous values.
                hideWaiting();
            }
        }).launch();
    }


    //获取验证码
    public void getCodeRequest() {
        // The checks run in order: a running countdown refuses first, then an empty or badly
        // formatted phone shakes the field.
        if (!isSendCode) {
            ToastUtil.show("请勿多次发送验证码");
        } else if (et_phone_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(this, et_phone_input);
        } else if (!YanZhengUtils.isMobile(et_phone_input.getText().toString())) {
            ViewVibration.SetViewVibration(this, et_phone_input);
            ToastUtil.show("手机格式不正确");
        } else {
            // The countdown starts before the request and keeps running whatever the result; on
            // failure only the waiting indicator is hidden.
            YanZhengMa(et_code_btn);
            showWaiting("");
            LoginManager.getInstance().sendSms(et_phone_input.getText().toString(), new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    Log.d("pppppp","====arg1====="+message);
                    hideWaiting();
                    if (success) {
                        ToastUtil.show("验证码发送成功！");
                    }
                }
            });
        }

    }

    /**
     * The manager is created once and reused; each picked file goes straight to uploadImage, and
     * errors are only printed. With showPicker false it only makes the manager.
     */
    void initSelectPictureManager(boolean showPicker) {
        // Created once and reused; the listener passes each picked file to uploadImage and only
        // prints errors.
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String filePath) {
                    uploadImage(filePath);
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
        if (showPicker) {
            selectPictureManager.showSelectPicturePopupWindow1();
        }
    }
}
