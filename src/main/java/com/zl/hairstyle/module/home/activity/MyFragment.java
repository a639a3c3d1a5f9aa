/*
 * Shows the signed-in account from LoginManager each time the tab resumes and routes taps to the
 * account, feedback and agreement screens. Tapping the avatar while logged in starts a chain: the
 * picker returns a file path, Luban compresses it, HomeManager uploads it, the returned url
 * becomes the avatar, and the account is read again before the page redraws. A waiting indicator
 * is shown at the start of that chain and hidden on every way it can end. The picture manager is
 * created lazily and kept in a field.
 */
package com.zl.hairstyle.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.control.GoodsImageView;
import com.zl.hairstyle.mkputer.ContrinPassActivity;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.module.login.model.UserInfoModel;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The personal centre's "my" tab: the signed-in user's avatar and name, and the entries to
 * feedback, change password, delete account, the two agreements and log out.
 */
public class MyFragment extends BaseFragment {

    /**
     * Also a click target: it opens the picker when logged in and the login screen otherwise.
     */
    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Null until the first avatar tap or the first activity result creates it.
     */
    PictureManager selectPictureManager;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    /**
     * Nothing is loaded here; the page fills itself in onResume instead.
     */
    @Override
    protected void onLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every return, so a login or logout made on another screen shows here.
        showUser();
    }

    private void showUser() {
        UserInfoModel user = LoginManager.getInstance().getAccount();
        // With no account, the name line shows the login prompt instead of a name.
        if (user == null) {
            img_head.setCircleUrlRound("");
            tv_name.setText(R.string.tap_to_login);
        } else {
            img_head.setCircleUrlRound(user.getHeadLogo());
            tv_name.setText(user.getName());
        }
    }

    @OnClick({R.id.img_head, R.id.tv_suggest, R.id.tv_pass, R.id.tv_delete, R.id.tv_yhxy, R.id.tv_yszc,
            R.id.btn_logout})
    public void onClick(View v) {
        // Hides the keyboard of the last activity before any navigation.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.img_head:
                if (LoginManager.getInstance().isLogin()) {
                    initSelectPictureManager(true);
                } else {
                    SytActivityManager.startNew(LoginActivity.class);
                }
                break;
            case R.id.tv_suggest:
                SytActivityManager.startNew(SuggestActivity.class);
                break;
            case R.id.tv_pass:
                startLoggedIn(ContrinPassActivity.class);
                break;
            case R.id.tv_delete:
                startLoggedIn(DeleteAccountActivity.class);
                break;
            case R.id.tv_yhxy:
                // Both agreements open WebViewActivity with key and value pairs; the title tells
                // them apart. The strings mean user agreement and privacy policy.
                SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "");
                break;
            case R.id.tv_yszc:
                SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "");
                break;
            case R.id.btn_logout:
                LoginManager.getInstance().logout();
                break;
        }
    }

    /**
     * The account screens read the cached account, so without one the login screen opens instead.
     */
    private void startLoggedIn(Class target) {
        if (LoginManager.getInstance().isLogin()) {
            SytActivityManager.startNew(target);
        } else {
            SytActivityManager.startNew(LoginActivity.class);
        }
    }

    /**
     * PersonActivity hands every activity result to this tab, the picker's among them; a tab made
     * anew while the camera or gallery was open makes its manager first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initSelectPictureManager(false);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With showPicker false it only makes the manager.
     */
    void initSelectPictureManager(boolean showPicker) {
        // The listener is attached only when the manager is created, so later taps reuse the same
        // manager and the same upload path.
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(getActivity());
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String filePath) {
                    uploadHead(filePath);
                }

                @Override
                public void throwError(Exception e) {
                    // Errors are only printed; no waiting indicator is showing yet at this stage.
                    e.printStackTrace();
                }
            });
        }
        if (showPicker) {
            selectPictureManager.showSelectPicturePopupWindow1();
        }
    }

    /**
     * Compresses and uploads the picked picture, sets it as the avatar, then reads the account
     * again so the cached copy carries the new avatar.
     */
    private void uploadHead(String filePath) {
        // Each ending below hides this: a compression error, an upload error, an update error, or
        // the account reload.
        showWaiting(null);
        // ignoreBy(100) leaves files under 100 KB uncompressed.
        Luban.with(getActivity()).load(filePath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                    @Override
                    public void run(String error, String url) {
                        // A null error means success, with url holding the uploaded file's
                        // address.
                        if (error == null) {
                            updateHeadLogo(url);
                        } else {
                            hideWaiting();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                hideWaiting();
            }
        }).launch();
    }

    private void updateHeadLogo(String url) {
        HomeManager.getInstance().UpdateHeadLogo(url, new Action2<String, String>() {
            @Override
            public void run(String error, String headLogo) {
                // A failed update ends the chain here, and the page keeps showing the old avatar.
                if (error != null) {
                    hideWaiting();
                    return;
                }
                // Its outcome is not checked: the indicator closes and the page redraws from
                // whatever account LoginManager holds now.
                LoginManager.getInstance().getUserInfo(new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean ok, String message) {
                        hideWaiting();
                        showUser();
                    }
                });
            }
        });
    }
}
