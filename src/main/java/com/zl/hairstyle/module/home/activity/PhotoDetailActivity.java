/*
 * Shows one picture entry full screen. initViews reads the PicInfoModel passed as "picInfoModel",
 * shows its cover, and lists its images in a horizontal strip; tapping an image swaps the cover
 * and sets imgURl. The download button runs saveToGallery, which fetches imgURl over HTTP on a
 * worker thread with returnBitMap and stores it through FileUtils. It reports begin, success or
 * failure to mHandler, so the waiting dialog and button state change on the main thread.
 * onRequestPermissionsResult restarts the save when permission is granted and otherwise offers the
 * app's settings page.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.common.OnClickLitenerManager;
import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.module.home.adapter.ImageAdapter;
import com.zl.hairstyle.module.home.model.PicDetailInfoModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.lv_list)
    HorizontalListView lv_list;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * MY_PERMISSIONS_REQUEST has the same value, 1, as SAVE_FAILURE. They do not collide, because
     * one is compared as a request code and the other as a message code.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    @BindView(R.id.btn_down)
    Button btn_down;
    ImageAdapter imageAdapter;
    PicInfoModel picInfoModel;
    List<PicDetailInfoModel> picDetailInfoModelList = new ArrayList<>();
    /**
     * imgURl is the path, relative to the photo host, of the image the download button saves. It
     * starts as the first image and then follows the strip's selection.
     */
    private String imgURl;


    @Override
    protected int getContentView() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("");
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        picInfoModel = (PicInfoModel) getIntent().getSerializableExtra("picInfoModel");
        // Cover and image paths are relative, so the host prefix is added here, again in the click
        // listener, and again in saveToGallery.
        ImageViewUtil.setScaleUrlGlide1(img_cover, "http://photos.example" + picInfoModel.getCover());
        for (int i = 0; i < picInfoModel.getImgs().size(); i++) {
            PicDetailInfoModel pic = new PicDetailInfoModel(picInfoModel.getImgs().get(i));
            // Only the first image is marked selected, which matches imgURl's starting value. With
            // an empty image list, imgURl stays null and the list size is 0.
            if (i == 0) {
                imgURl = picInfoModel.getImgs().get(i);
                pic.setSelected(true);
            }
            picDetailInfoModelList.add(pic);
        }
        // One image hides the strip, two images resize it to 280 by 170 dp, and three or more keep
        // the layout's own size.
        if (picDetailInfoModelList.size() == 1) {
            lv_list.setVisibility(View.GONE);
        } else if (picDetailInfoModelList.size() == 2) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) lv_list.getLayoutParams();
            layout.width = UIUtil.dp2px(280);
            layout.height = UIUtil.dp2px(170);
            lv_list.setLayoutParams(layout);
        }
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnSingleClickLitener(new OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel>() {
            @Override
            public void onSingleClick(PicDetailInfoModel pic) {
                imgURl = pic.getUrl();
                ImageViewUtil.setScaleUrlGlide1(img_cover, "http://photos.example" + pic.getUrl());
            }
        });
        imageAdapter.setDate(picDetailInfoModelList);
        lv_list.setAdapter(imageAdapter);
    }

    /**
     * 创建新线程，保存图像
     */
    private void saveToGallery() {
        // The button is disabled before the thread starts, so a second tap cannot start a second
        // download. The handler enables it again on success or failure.
        btn_down.setClickable(false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 保存图像耗时操作，在线程新开启
                // 修改主线程UI,通过handler发送主线程
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                // returnBitMap gives null on a bad URL or an I/O error. The file name uses the
                // current time in milliseconds, so repeated saves do not reuse a name.
                Bitmap bitmap = returnBitMap("http://photos.example" + imgURl);
                boolean saved = FileUtils.saveToSystemGallery(PhotoDetailActivity.this, bitmap, "photo_" + System.currentTimeMillis(), 90);
                // The result is handed to the UI thread and then sent through mHandler. The
                // handler, not this lambda, updates the dialog, the toast and the button.
                runOnUiThread(() -> {
                    if (saved) {
                        // 发消息到主线程
                        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                    } else {
                        mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    hideWaiting();
                    ToastUtil.show("图片保存成功,请到相册查找");
                    // btn_down is checked for null because unbind clears it, and a message can
                    // arrive after that.
                    if (null != btn_down) {
                        btn_down.setClickable(true);
                    }
                    break;
                case SAVE_FAILURE:
                    hideWaiting();
                    ToastUtil.show("图片保存失败,请稍后再试...");
                    if (null != btn_down) {
                        btn_down.setClickable(true);
                    }
                    break;
                case SAVE_BEGIN:
                    showWaiting(null);
                    if (null != btn_down) {
                        btn_down.setClickable(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens an HTTP connection to url, decodes the response body with BitmapFactory, and returns
     * null if the URL is malformed, the connection fails, or the stream cannot be decoded as an
     * image.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            // try-with-resources closes the stream, and the finally block disconnects even when
            // decoding throws.
            try (InputStream is = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    @Override
    protected void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
    }

    @Override
    @OnClick({R.id.btn_down, R.id.img_back})
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_down:
                saveToGallery();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // On grant, the save is started again; an empty result, as after an interrupted
            // request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int button) {
                        // Only button 2 opens the system details screen for package
                        // com.zl.hairstyle. Cancelling the dialog finishes this activity.
                        if (button == 2) {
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
