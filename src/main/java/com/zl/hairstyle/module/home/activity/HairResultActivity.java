/*
 * Shows a face and hairstyle analysis report built entirely from intent extras: sex, age, beauty
 * score, face-shape text, a head photo and up to three hairstyle and three hair-colour images. The
 * lin_view area can be captured as a bitmap. lin_down saves that bitmap to the gallery on a
 * background thread. lin_share compresses and uploads it, then shares a link. imgUrl keeps the
 * share link, so later shares skip both capture and upload. Opening the screen sends a cfxinfo
 * request.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.control.GoodsImageView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.FaceShapeInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.SytStringFormatUtil;
import com.zl.hairstyle.utils.ToastUtil;
import com.zl.hairstyle.utils.WeiChatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HairResultActivity extends BaseActivity {

    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_beauty)
    TextView tv_beauty;
    @BindView(R.id.tv_face_shape)
    TextView tv_face_shape;
    @BindView(R.id.tv_face_shape_detail)
    TextView tv_face_shape_detail;
    @BindView(R.id.img_hair_1)
    CustomRoundAngleImageView img_hair_1;
    @BindView(R.id.img_hair_2)
    CustomRoundAngleImageView img_hair_2;
    @BindView(R.id.img_hair_3)
    CustomRoundAngleImageView img_hair_3;
    @BindView(R.id.img_color_1)
    CustomRoundAngleImageView img_color_1;
    @BindView(R.id.img_color_2)
    CustomRoundAngleImageView img_color_2;
    @BindView(R.id.img_color_3)
    CustomRoundAngleImageView img_color_3;
    @BindView(R.id.lin_view)
    LinearLayout lin_view;

    /**
     * Replaced by the intent's lists in initViews, and only the first three entries of each are
     * shown.
     */
    List<String> listColorImg = new ArrayList<>();
    List<String> listHairImg = new ArrayList<>();
    FaceShapeInfoModel faceShapeInfoModel;
    /**
     * These defaults are overwritten by intent extras in initViews.
     */
    String age = "18";
    String beauty = "100";
    String sex = "male";

    /**
     * Photo source from the intent, drawn as the round head image.
     */
    String file;

    /**
     * The last capture of lin_view, shared between the click handler and the save thread.
     */
    Bitmap bitmap;

    /**
     * Share link, set only after a successful upload; while it is set, lin_down and lin_share
     * reuse the earlier capture.
     */
    private String imgUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_hair_result;
    }

    /**
     * Matched in onRequestPermissionsResult and reused as the request code for the settings
     * screen.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Saves bitmap off the main thread at quality 90, with a millisecond timestamp so names
     * differ. Looper.prepare lets code on this thread create handlers; the looper is quit before
     * Looper.loop, which then runs what is queued and returns, so the thread ends. Once imgUrl is
     * set, lin_down does not recapture, so the last captured bitmap is saved again.
     */
    private void saveToGallery() {

        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                boolean saved = FileUtils.saveToSystemGallery(HairResultActivity.this, bitmap, "photo_" + System.currentTimeMillis(), 90);
                // The toast is posted to the UI thread; a failed save shows nothing.
                runOnUiThread(() -> {
                    if (saved) {
                        ToastUtil.show("保存成功！");
                    }

                });

                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();

    }

    /**
     * Captures the view at its current measured size, so the view must already be laid out. A zero
     * width or height makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Luban leaves files of at most 100 KB uncompressed and compresses larger ones. The resulting
     * file is uploaded, and the returned id becomes the share link.
     */
    private void uploadImage(String pathContent) {
        showWaiting(null);
        Luban.with(this).load(pathContent).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The indicator is hidden when compression ends, so the upload runs without it.
                hideWaiting();
                HomeManager.getInstance().uploadFile(file, (error, id) -> {
                    if (error == null) {
                        imgUrl = "http://hairstyle.example/share/Analysis?name=" + id;
                        WeiChatUtil.showShare(imgUrl, "测发型 - 一款神奇的AI智能测脸型和发型设计工具", "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                    } else {
                        hideWaiting();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                hideWaiting();
            }
        }).launch();
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发型报告分析");
        showvvLine(false);
        setLightMode(R.color.color_03);
        setRightColor(R.color.white);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.color_03, false);
        setCustomStatusColor(R.color.color_03, false);
        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.page_back);

        // Unchecked casts: the extras must be serializable lists of path strings.
        listHairImg = (List<String>) getIntent().getSerializableExtra("hair");
        listColorImg = (List<String>) getIntent().getSerializableExtra("color");
        faceShapeInfoModel = (FaceShapeInfoModel) getIntent().getSerializableExtra("faceShapeInfoModel");
        file = getIntent().getStringExtra("file");
        age = getIntent().getStringExtra("age");
        beauty = getIntent().getStringExtra("beauty");
        sex = getIntent().getStringExtra("sex");
        // sex must not be null, and any value other than "male" shows the female label.
        if (sex.equals("male")) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        tv_beauty.setText(beauty);
        tv_age.setText(age);
        // A missing model is replaced by an empty one so the getters below still work. An empty
        // face shape leaves only the label prefix.
        if (faceShapeInfoModel == null) {
            faceShapeInfoModel = new FaceShapeInfoModel();
        }
        SytStringFormatUtil.setTextContent(tv_face_shape, "脸型类别：" + (StringUtil.isEmpty(faceShapeInfoModel.getFaceShape()) ? "" : faceShapeInfoModel.getFaceShape()));
        tv_face_shape_detail.setText(faceShapeInfoModel.getAnalysis());
        // The size is set before the URL is loaded.
        img_head.setSize(110);
        img_head.setCircleUrlRound(file);

        // Paths are relative and get the host prefixed. Views whose index is beyond the list size
        // keep their layout content; for example, two colours fill only the first two views.
        if (listColorImg.size() > 0) {
            ImageViewUtil.setScaleUrlGlide1(img_color_1, "http://hairstyle.example" + listColorImg.get(0));
        }
        if (listColorImg.size() > 1) {
            ImageViewUtil.setScaleUrlGlide1(img_color_2, "http://hairstyle.example" + listColorImg.get(1));
        }
        if (listColorImg.size() > 2) {
            ImageViewUtil.setScaleUrlGlide1(img_color_3, "http://hairstyle.example" + listColorImg.get(2));
        }

        if (listHairImg.size() > 0) {
            ImageViewUtil.setScaleUrlGlide1(img_hair_1, "http://hairstyle.example" + listHairImg.get(0));
        }
        if (listHairImg.size() > 1) {
            ImageViewUtil.setScaleUrlGlide1(img_hair_2, "http://hairstyle.example" + listHairImg.get(1));
        }
        if (listHairImg.size() > 2) {
            ImageViewUtil.setScaleUrlGlide1(img_hair_3, "http://hairstyle.example" + listHairImg.get(2));
        }
        cfxinfo();
    }

    @Override
    @OnClick({R.id.lin_down, R.id.lin_share})
    public void onClick(View v) {
        // Hides the keyboard on the top activity before either action runs.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_down:
                // Only saves: the upload and the share sheet belong to lin_share.
                if (StringUtil.isEmpty(imgUrl)) {
                    bitmap = loadBitmapFromView(lin_view);
                }
                saveToGallery();

                break;
            case R.id.lin_share:
                // The first share captures, saves into the small-image folder and uploads. Later
                // shares open the share sheet directly with the stored link.
                if (StringUtil.isEmpty(imgUrl)) {
                    bitmap = loadBitmapFromView(lin_view);
                    String path = FileUtils.saveImage(this, bitmap, FileUtils.getSmallDir());
                    uploadImage(path);
                } else {
                    WeiChatUtil.showShare(imgUrl, "测发型 - 一款神奇的AI智能测脸型和发型设计工具", "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // Only the first result is checked; granting it retries the save.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else { // Permission Denied
                    // 权限被禁止后 提示用户并将用户引导到设置界面
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // A which value of 2 opens this package's app settings page; any other
                            // button only closes the dialog.
                            if (which == 2) {
                                Uri packageURI = Uri.parse("package:com.zl.hairstyle");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                            finish();
                        }
                    });
                }
            }
        }
        // Runs for every request code, after any handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void cfxinfo() {
        // Sends the account id as a string with the value 4. The callback is empty, so both the
        // result and any error are ignored.
        HomeManager.getInstance().cfxinfo(LoginManager.getInstance().getAccount().getId() + "", 4, (error, result) -> {
        });
    }
}
