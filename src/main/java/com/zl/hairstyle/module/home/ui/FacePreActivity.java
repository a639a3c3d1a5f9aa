/*
 * Shows a scan line sliding over the head image and, on btn_result, offers camera or gallery. Both
 * choices require login; a user who is not logged in is sent to LoginActivity instead. The picture
 * comes back through a PictureManager created on first need, whose listener starts
 * FaceAnalyseActivity with the file path under "file". Activity results and permission results are
 * passed to that same manager.
 */
package com.zl.hairstyle.module.home.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;

public class FacePreActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;
    @BindView(R.id.img_0)
    ImageView img_0;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.img_5)
    ImageView img_5;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    PictureManager selectPictureManager;

    /**
     * Set by each showAlertDialog so the item listener can dismiss the dialog it belongs to.
     */
    private AlertDialog alertDialog;

    //上传图片选择框的选项
    private final String[] items = {"拍照", "相册"};



    /**
     * Gallery path. A user who is not logged in is sent to login and the picker is not opened.
     */
    private void choosePhoto() {
        if (LoginManager.getInstance().isLogin()) {
            initSelectPictureManager(2);
        } else {
            SytActivityManager.startNew(LoginActivity.class);
        }
    }

    private void takePhoto() {
        if (LoginManager.getInstance().isLogin()) {
            initSelectPictureManager(1);
        } else {
            SytActivityManager.startNew(LoginActivity.class);
        }
    }

    /**
     * photoType 1 takes a photo, 2 opens the gallery and any other value only makes the manager.
     * The manager is created once and reused, so the crop flag and the listener are set only on
     * first use.
     */
    void initSelectPictureManager(int photoType) {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String file) {
                    // The picked file path goes to FaceAnalyseActivity as the "file" extra.
                    SytActivityManager.startNew(FaceAnalyseActivity.class,"file",file);
                }

                @Override
                public void throwError(Exception e) {
                    // The error is only printed as a stack trace; nothing is shown on screen.
                    e.printStackTrace();
                }
            });
        }
        // photoType 0, used by the result callbacks, matches neither branch.
        if (photoType == 1) {
            selectPictureManager.takePhoto();
        } else if (photoType == 2)
            selectPictureManager.choosePhoto();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_face_pre;
    }

    @Override
    protected void initViews() {
        super.initViews();




        setLightMode(R.color.white);
        setTitle("");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);
        //直接用translate的animation来形容一个位移动画

        TranslateAnimation tanimation = new TranslateAnimation(0f,
                0f,
                0f,
                600);
        // The line moves from 0 to 600 pixels down over 5000 ms, or 0.12 pixels per millisecond.
        // With the default restart mode, it jumps back to the top on each of the endless repeats.
        tanimation.setDuration(5000);
        tanimation.setFillEnabled(false);
        // 不停在最后位置
        tanimation.setFillAfter(false);
        tanimation.setRepeatCount(Animation.INFINITE);
        // 交给ImageView
        img_scan_lin.setAnimation(tanimation);
        // 立即开始
        tanimation.startNow();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen made anew while the camera or gallery was open has no manager yet.
        initSelectPictureManager(0);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.btn_result})
    @Override
    public void onClick(View view) {
        // Before either action, the keyboard is hidden on the activity that SytActivityManager
        // reports as last.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_result://查看结果
                showAlertDialog();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Base handling runs first. initSelectPictureManager(0) makes sure the manager exists
        // without starting a capture.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initSelectPictureManager(0);
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择拍照或相册上传");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is "拍照" (camera); any other index is treated as the gallery.
                if (which == 0) {
                    // 拍照
                    takePhoto();
                } else {
                    // 从相册
                    choosePhoto();
                }
                // create below set alertDialog to this dialog before the user could tap an item.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
