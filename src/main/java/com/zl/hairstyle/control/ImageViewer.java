/*
 * Shows one image in a dialog: tapping anywhere closes it, and a long press offers to save the
 * image to the gallery. The save choice downloads the bitmap from url on a new thread and stores
 * it in the bitmap field. It then posts message 291 to handler, which does the saving and shows
 * the toast on the handler's thread.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action3;
import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseDialog;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends BaseDialog {
    @BindView(R.id.img)
    ImageView img;
    private String url;
    private Bitmap bitmap = null;

    /**
     * Created with no Looper argument, so it runs messages on the looper of the thread that builds
     * the dialog, not on the download thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 291){
                if(bitmap != null){
                    FileUtils.saveImageToGallery(BaseApplication.getApp(), bitmap);
                    ToastUtil.show("保存成功");
                }else {
                    // A null bitmap means the download failed; the viewer is then closed as well
                    // as the toast being shown.
                    ToastUtil.show("保存失败");
                    ImageViewer.this.cancel();
                }
            }
        }
    };

    public ImageViewer(Context context) {
        super(context);
    }

    public static void show(String url) {
        ImageViewer dialog = new ImageViewer(SytActivityManager.lastOrDefault());
        dialog.show();
        dialog.setUrl(url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewer.this.cancel();
            }
        });

        // Returning true marks the long press as handled, so the tap listener above does not also
        // close the dialog when the finger lifts.
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("保存");
                ItemSelectorView.show("保存图片", list, new Action3<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView dialog, Integer position, String s) {
                        if(position == 0){
                            if(!StringUtil.isEmpty(url)){
                                // Without an SD card only a toast is shown and the dialog stays
                                // open, unlike the empty-url case.
                                if(FileUtils.hasSdcard()){
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //获取图片后交给handler保存到相册
                                            bitmap = FileUtils.getBitmap(url);
                                            handler.sendEmptyMessage(291);
                                        }
                                    }).start();
                                }else {
                                    ToastUtil.show("设备没有SD卡！");
                                }
                            }else {
                                ToastUtil.show("保存失败");
                                ImageViewer.this.cancel();
                            }

                        }
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.view_image_viewer;
    }

    public void setUrl(String url) {
        // The stored url is also what the save option downloads later.
        this.url = url;
        ImageViewUtil.setScaleUrlGlide(img, url);
    }
}
