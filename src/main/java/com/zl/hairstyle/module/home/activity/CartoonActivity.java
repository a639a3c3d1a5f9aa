/*
 * Shows the entry screen for making a cartoon face from a photo: a header image sized from the
 * screen width, a back button and a photo button. A tap on the photo button opens a picture picker
 * through a PictureManager that is built once, but only for a logged-in user. The chosen path goes
 * to CartoonAnalyseActivity as the "file" extra. Activity and permission results are passed on to
 * that same manager, so it has to exist before it receives them.
 */
package com.zl.hairstyle.module.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;

/**
 * 漫画脸
 */
public class CartoonActivity extends BaseActivity {

    private int type = 0;

    private boolean mIsLoaded;

    PictureManager selectPictureManager;

    @BindView(R.id.img_top_bg)
    ImageView img_top_bg;
    @BindView(R.id.img_kong)
    ImageView img_kong;

    /**
     * 初始化选择照片相关
     * With showPicker false it only makes the manager.
     */
    void initSelectPictureManager(boolean showPicker) {
        // Created once and reused on later taps; only the popup at the end, when asked for, runs
        // on every call.
        if (selectPictureManager == null) {

            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String path) {

                    // The picked path goes under the "file" key, which CartoonAnalyseActivity
                    // reads in its initViews.
                    SytActivityManager.startNew(CartoonAnalyseActivity.class,"file",path);

                }

                @Override
                public void throwError(Exception ex) {
                    // Picker errors are only printed; the screen stays as it is and the user can
                    // tap again.
                    ex.printStackTrace();
                }
            });
        }

        if (showPicker) {
            selectPictureManager.showSelectPicturePopupWindow1();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cartoon;
    }


    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        // Header height in pixels comes from the screen width, e.g. a width of 1080 gives 1080 /
        // 1.066 ≈ 1013.1, truncated to 1013 before conversion to dp.
        double headerHeight = PhoneState.getScreenSize().width / 1.066;
        UIUtil.setLayoutHeight(img_top_bg, UIUtil.px2dp((int) headerHeight));
        // img_kong gets the same converted height less 85, e.g. about 337 dp at density 3 becomes
        // about 252.
        UIUtil.setLayoutHeight(img_kong, UIUtil.px2dp((int) headerHeight)-85);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picture manager receives the photo it asked for; a screen
        // recreated while the camera or gallery was open makes its manager first.
        initSelectPictureManager(false);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }



    @OnClick({R.id.img_back, R.id.img_photo})
    @Override
    public void onClick(View v) {

        // Hides the keyboard of the top activity before either action runs.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.img_back:

                finish();
                break;
            case R.id.img_photo:

                // Without a login the picker is never built; the login screen opens and the user
                // has to tap again afterwards.
                if(LoginManager.getInstance().isLogin()){
                    type=2;
                    initSelectPictureManager(true);
                }else {
                    SytActivityManager.startNew(LoginActivity.class);
                }



                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission result that arrives before any picker tap has no manager to receive it, so
        // it is dropped.
        if (selectPictureManager != null) {
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
