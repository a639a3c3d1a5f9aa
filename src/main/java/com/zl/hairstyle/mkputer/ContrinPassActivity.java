/*
 * Password-change screen with two password fields, each paired with an eye icon that switches it
 * between masked and plain text, and a submit button. Submitting checks that both fields are
 * filled, that they match and that the password has at least 6 characters. It then sends the new
 * password with the current account's id through LoginManager, closing on success or toasting the
 * returned message on failure. initViews registers the activity on LoginManager's event bus and
 * reads the account, and onDestroy unregisters it. A WeChatLogin event received in between closes
 * the screen.
 */
package com.zl.hairstyle.mkputer;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.event.TailorEvent;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.utils.ToastUtil;

public class ContrinPassActivity extends  BaseActivity {

    @BindView(R.id.et_pass_input)
    EditText et_pass_input;
    @BindView(R.id.et_pass2_input)
    EditText et_pass2_input;
    @BindView(R.id.login_xieyiIma)
    ImageView loginXieyiIma;
    @BindView(R.id.login_xieyiIma2)
    ImageView login_xieyiIma2;
    /**
     * Each flag starts false, so the first tap on its icon takes the else branch, applies the
     * masking transformation and sets the flag; the next tap shows plain text and clears it.
     */
    private boolean isPassShow = false;
    private boolean isPassShow1 = false;
    UserInfoModel userInfoModel ;
    /**
     * Delivered only while subscribed, between initViews and onDestroy; other event types are
     * ignored.
     */
    @EventBus.Event
    private void onEvent(TailorEvent event) {
        if (event.getEventArg().eventType == LoginManager.WeChatLogin) {
            finish();
        }
    }
    @Override
    @OnClick({R.id.login_xieyiIma, R.id.login_xieyiIma2,R.id.btn_contrin })
    public void onClick(View view) {
        // Runs before every branch, so any of the three clicks also dismisses the soft keyboard of
        // the last or default activity.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.btn_contrin:
                changePasswordClick();
                break;
            case R.id.login_xieyiIma:
                // Icon, flag and transformation change together, so the icon always reflects the
                // state the next tap leaves.
                if (isPassShow) {
                    loginXieyiIma.setImageResource(R.drawable.login_xianshi);
                    isPassShow = false;
                    et_pass_input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    loginXieyiIma.setImageResource(R.drawable.login_yincang);
                    isPassShow = true;
                    et_pass_input.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                break;
            case R.id.login_xieyiIma2:
                if (isPassShow1) {
                    login_xieyiIma2.setImageResource(R.drawable.login_xianshi);
                    isPassShow1 = false;
                    et_pass2_input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    login_xieyiIma2.setImageResource(R.drawable.login_yincang);
                    isPassShow1 = true;
                    et_pass2_input.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews, so events stop reaching this activity once it
        // is destroyed.
        removeSubscriber();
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
        // passes (6 >= 6) and "abc12" fails.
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
        return R.layout.activity_contrin_pass;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("修改密码");
        addSubscriber();
        // Read once here; changePasswordClick calls getId on it, so it must be non-null before the
        // submit button is used.
        userInfoModel=LoginManager.getInstance().getAccount();
    }

    /**
     * Checks run in order and the first failure stops the rest, e.g. both fields "12345" shake
     * nothing, match, then fail the length check with a toast.
     */
    private void changePasswordClick() {
        if (et_pass_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(ContrinPassActivity.this, et_pass_input);
        } else if (et_pass2_input.getText().toString().equals("")) {
            ViewVibration.SetViewVibration(ContrinPassActivity.this, et_pass2_input);
        } else if (!et_pass_input.getText().toString().equals(et_pass2_input.getText().toString())) {
            ToastUtil.show("两次密码不一致");
        } else if (!ContrinPassActivity.isValidPasswordLength( et_pass_input.getText().toString(),6)) {
            ToastUtil.show("密码长度不能小于6位");
        } else {
            // The waiting indicator stays up until the callback runs, and hideWaiting is called on
            // both outcomes.
            showWaiting("");
            // By this point both fields are equal, so sending the first field's text is enough.
            LoginManager.getInstance().authenticateByResetUserPasswor(et_pass_input.getText().toString(), userInfoModel.getId(), new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    hideWaiting();
                    if (success) {
                        ToastUtil.show("密码修改成功！");
                        finish();
                    } else {
                        ToastUtil.show(message);
                    }
                }
            });
        }

    }
}
