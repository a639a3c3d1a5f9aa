/*
 * Shows a skin analysis report built from intent extras, and lets the user save a snapshot of the
 * report to the gallery or share it. initViews reads the extras and fills the score texts with
 * random values. It fills the result texts from the analysis model through MapUtil tables, then
 * calls cfxinfo. Sharing snapshots lin_view into the bitmap field, writes it to a file, compresses
 * and uploads it, and keeps the resulting link in imgUrl so that later shares skip the upload.
 * When the permission result for request code 1 is a grant, the save is retried.
 */
package com.zl.hairstyle.module.home.ui;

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
import com.zl.hairstyle.module.home.model.SkinAnalysisModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.MapUtil;
import com.zl.hairstyle.utils.ToastUtil;
import com.zl.hairstyle.utils.WeiChatUtil;

import java.io.File;
import java.math.BigDecimal;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SkinResultActivity extends BaseActivity {
    /**
     * The permission result handler reacts only to this request code; results with any other code
     * go straight to the superclass.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    @BindView(R.id.img_color_1)
    CustomRoundAngleImageView img_color_1;
    @BindView(R.id.img_color_2)
    CustomRoundAngleImageView img_color_2;
    @BindView(R.id.img_color_3)
    CustomRoundAngleImageView img_color_3;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_beauty)
    TextView tv_beauty;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.img_hair_1)
    CustomRoundAngleImageView img_hair_1;
    @BindView(R.id.img_hair_2)
    CustomRoundAngleImageView img_hair_2;
    @BindView(R.id.img_hair_3)
    CustomRoundAngleImageView img_hair_3;
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    @BindView(R.id.tv_yhs)
    TextView tv_yhs;
    @BindView(R.id.tv_pflx)
    TextView tv_pflx;
    @BindView(R.id.tv_pf)
    TextView tv_pf;
    @BindView(R.id.tv_dd)
    TextView tv_dd;
    @BindView(R.id.tv_hyq)
    TextView tv_hyq;
    @BindView(R.id.tv_syp)
    TextView tv_syp;
    @BindView(R.id.tv_ht)
    TextView tv_ht;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.tv_yww)
    TextView tv_yww;
    @BindView(R.id.tv_flw)
    TextView tv_flw;
    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.tv_face_shape)
    TextView tv_face_shape;
    @BindView(R.id.tv_face_shape_detail)
    TextView tv_face_shape_detail;

    /**
     * Read from the intent in initViews, and replaced by an empty model when the extra is missing,
     * so it is not null once initViews has run.
     */
    SkinAnalysisModel skinAnalysisModel;
    String file;
    /**
     * These defaults are overwritten in initViews by the intent extras, which become null when an
     * extra is absent.
     */
    String age = "18";
    String beauty = "100";
    String sex = "male";


    /**
     * Saves a snapshot of lin_view, taken here unless a share or an earlier save already took one.
     * The save runs off the UI thread.
     */
    private void saveToGallery() {
        if (bitmap == null) {
            bitmap = loadBitmapFromView(lin_view);
        }
        new Thread() {
            @Override
            public void run() {
                // Without prepare, Looper.myLooper() below would return null on this worker
                // thread.
                Looper.prepare();
                // The snapshot was taken on the UI thread, and only the write happens here. The
                // toast is posted back to the UI thread, and a failed save shows nothing.
                boolean saved = FileUtils.saveToSystemGallery(SkinResultActivity.this, bitmap, "photo_" + System.currentTimeMillis(), 90);
                runOnUiThread(() -> {
                    if (saved) {
                        ToastUtil.show("保存成功！");
                    }
                });
                // The loop below ends once what is already queued on this thread has run, and the
                // thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    /**
     * 功能：View转bitmap。
     *
     * @param view View
     * @return Bitmap
     */
    private Bitmap loadBitmapFromView(View view) {
        // These are the view's current laid-out sizes. Before the first layout they are 0, and
        // Bitmap.createBitmap rejects a zero size with an exception, so lin_view must already be
        // measured.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps any areas the view leaves transparent white in the saved
        // image.
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Share link, set after the first successful upload. While it is empty, every share takes a
     * new snapshot and uploads it. Once it is set, later shares reuse it without a new snapshot.
     */
    private String imgUrl;

    /**
     * Last snapshot of lin_view. Every share that has to upload replaces it, saveToGallery fills
     * it only when it is still null, and the save thread reads it.
     */
    Bitmap bitmap;

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        showWaiting(null);
        // Luban compresses the saved snapshot, and ignoreBy(100) leaves files under 100 KB as they
        // are. The listener then receives the file to upload.
        Luban.with(this).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The waiting indicator is hidden before the upload starts, so none shows while
                // the upload runs.
                hideWaiting();

                HomeManager.getInstance().uploadFile(file, (error, fileName) -> {
                    // A non-null error means the upload failed. imgUrl stays unset, so the next
                    // share retries the whole upload, and fileName becomes the name parameter of
                    // the share link.
                    if (error != null) {
                        hideWaiting();
                    } else {
                        // For example, a fileName of photo.jpg gives a link ending in
                        // name=photo.jpg. That link is kept in imgUrl and shared at once.
                        imgUrl = "http://share.example/share/Analysis?name=" + fileName;
                        WeiChatUtil.showShare(imgUrl,
                                "\u6d4b\u53d1\u578b - \u4e00\u6b3e\u795e\u5947\u7684AI\u667a\u80fd\u6d4b\u8138\u578b\u548c\u53d1\u578b\u8bbe\u8ba1\u5de5\u5177",
                                "\u4e0a\u4f20\u4e00\u5f20\u7167\u7247\u5373\u53ef\u5206\u6790\u8138\u578b\uff0c\u8bbe\u8ba1\u6700\u9002\u5408\u81ea\u5df1\u7684\u53d1\u578b\uff1b\u66f4\u6709\u4e13\u4e1a\u53d1\u578b\u5e08\u5728\u7ebf\u8bbe\u8ba1\u53d1\u578b");
                    }
                });
            }

            // On a compression failure nothing is uploaded or shared. imgUrl stays empty, so the
            // next share tries again from a new snapshot.
            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                hideWaiting();
            }

        }).launch();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_skin_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("皮肤分析报告");
        showvvLine(false);
        setLightMode(R.color.skintitle);
        setRightColor(R.color.white);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.skintitle, false);
        setTitleColor(R.color.black);
        setLeftBtn(R.mipmap.skinra2);

        skinAnalysisModel = (SkinAnalysisModel) getIntent().getSerializableExtra("skinAnalysisModel");
        file = getIntent().getStringExtra("file");
        age = getIntent().getStringExtra("age");
        beauty = getIntent().getStringExtra("beauty");
        sex = getIntent().getStringExtra("sex");


        // An empty model stands in for a missing extra, so the guard below can call getData
        // without a null model.
        if (skinAnalysisModel == null) {
            skinAnalysisModel = new SkinAnalysisModel();
        }


        int fenshu = (int) (Math.random() * 20 + 70);//70到89
        BigDecimal bigDecimal = new BigDecimal(Math.random() * 25 + 75);//75到100
        // ROUND_HALF_UP makes 87.125 87.13. doubleValue() then drops trailing zeros, so 80.10
        // shows as "80.1%".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);


        // tv_fenshu and tv_pf both show the same random fenshu value, so the two always agree.
        tv_fenshu.setText(fenshu + "");
        tv_yhs.setText(bigDecimal.doubleValue() + "%");
        tv_pf.setText(fenshu + "");
        // If any link in the chain up to the skin type is null, the eight result texts keep the
        // values from the layout.
        if (skinAnalysisModel != null && skinAnalysisModel.getData() != null && skinAnalysisModel.getData().getResult() != null
                && skinAnalysisModel.getData().getResult().getSkin_type() != null) {
            SkinAnalysisModel.DataBean.ResultBean resultBean = skinAnalysisModel.getData().getResult();
            // Each raw result value is mapped to display text through a MapUtil table. Acne goes
            // through its getValue, while the other values are passed as they are. tv_syp reads
            // only the left eyelid, through the eye table.
            tv_pflx.setText(MapUtil.pflxMap.get(resultBean.getSkin_type()));
            tv_dd.setText(MapUtil.ywMap.get(resultBean.getAcne().getValue()));
            tv_hyq.setText(MapUtil.ywMap.get(resultBean.getDark_circle()));
            tv_syp.setText(MapUtil.eyeMap.get(resultBean.getLeft_eyelids()));
            tv_ht.setText(MapUtil.ywMap.get(resultBean.getBlackhead()));
            tv_bd.setText(MapUtil.ywMap.get(resultBean.getSkin_spot()));
            tv_yww.setText(MapUtil.ywMap.get(resultBean.getCrows_feet()));
            tv_flw.setText(MapUtil.ywMap.get(resultBean.getNasolabial_fold()));
        }
        img_head.setSize(110.0F);
        // file is the intent extra passed by the caller, so this call receives null when that
        // extra is absent.
        img_head.setCircleUrlRound(file);
        // Runs once for each initViews, after the views are filled.
        cfxinfo();
    }

    @Override
    @OnClick({R.id.lin_down, R.id.lin_share})
    public void onClick(View view) {
        // Hides the keyboard of the activity that SytActivityManager reports as last, before
        // either action runs.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.lin_share:
                /*
                分享
                 */
                if (StringUtil.isEmpty(imgUrl)) {
                    // With no link yet, a fresh snapshot replaces bitmap, is written to the
                    // small-image directory and is uploaded. The share dialog opens only from the
                    // upload callback, and only on success.
                    bitmap = loadBitmapFromView(lin_view);
                    String imgPath = FileUtils.saveImage(this, bitmap, FileUtils.getSmallDir());
                    uploadImage(imgPath);
                } else {
                    // Reuses the stored link with no new snapshot or upload.
                    WeiChatUtil.showShare(imgUrl,
                            "\u6d4b\u53d1\u578b - \u4e00\u6b3e\u795e\u5947\u7684AI\u667a\u80fd\u6d4b\u8138\u578b\u548c\u53d1\u578b\u8bbe\u8ba1\u5de5\u5177",
                            "\u4e0a\u4f20\u4e00\u5f20\u7167\u7247\u5373\u53ef\u5206\u6790\u8138\u578b\uff0c\u8bbe\u8ba1\u6700\u9002\u5408\u81ea\u5df1\u7684\u53d1\u578b\uff1b\u66f4\u6709\u4e13\u4e1a\u53d1\u578b\u5e08\u5728\u7ebf\u8bbe\u8ba1\u53d1\u578b");
                }

                break;
            case R.id.lin_down:
                /*
                存图片
                 */
                saveToGallery();
                break;
        }

    }


    /**
     * 处理存储权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first grant result is checked, so a request for several permissions counts
            // as granted when the first one is.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获得授权
                saveToGallery();
            } else {
                //不给权限处理
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int code) {
                        // Code 2 opens this app's details page in system settings with request
                        // code 1. Other codes do nothing here.
                        if (code == 2) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.zl.hairstyle"));
                            startActivityForResult(intent, 1);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        // Cancelling the dialog closes the report screen.
                        finish();
                    }
                });
            }
        }
        // The superclass is called for every request code, including 1 after it has been handled
        // here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    private void cfxinfo() {

        // Sends the current account id as a string, together with 2. The callback body is empty,
        // so both the error and the data are dropped.
        HomeManager.getInstance().cfxinfo("" + LoginManager.getInstance().getAccount().getId(), 2, (error, data) -> {

        });
    }

}
