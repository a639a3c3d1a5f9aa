/*
 * Screen for deleting the logged-in user's account. Tapping the delete button asks for
 * confirmation, and only the confirm button sends the deletion request with the account id. The
 * account is read once in initViews, so it must exist before the user taps delete.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UserInfoModel;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.ToastUtil;

public class DeleteAccountActivity extends BaseActivity {

    /**
     * The account held when the screen opened; deleteAccount reads its id, so the screen needs a
     * logged-in user.
     */
    UserInfoModel userInfoModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("注销账号");
        userInfoModel = LoginManager.getInstance().getAccount();
    }

    @Override
    @OnClick({R.id.btn_delete})
    public void onClick(View v) {
        // Hides the soft keyboard of the most recent activity before handling the tap.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.btn_delete:
                // Button 2 ("确定", confirm) starts the deletion. Any other choice closes the dialog
                // without doing anything, since the listener returns true.
                DialogUtil.alert("确定注销账号？", "取消", "确定", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        switch (which) {
                            case 2:
                                deleteAccount();
                                break;
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
                break;
        }

    }

    private void deleteAccount(){
        // On success, the local account and its token are cleared so the app treats the user as
        // logged out, and the screen closes. On failure, the screen stays open with no message.
        LoginManager.getInstance().sendDelect(userInfoModel.getId(), new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                // The wait indicator is hidden whether the request succeeds or fails.
                hideWaiting();
                if (success) {
                    LoginManager.getInstance().setAccount(null);
                    LoginManager.getInstance().setAccess_token("");
                    ToastUtil.show("注销成功！");
                    finish();
                }
            }
        });
    }
}
