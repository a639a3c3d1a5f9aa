/*
 * Gets a Bitmap from the camera or the gallery and hands it to a callback. start shows a two-item
 * chooser and routes the choice to startCamera or startPhoto. Each of those runs its launch action
 * through BridgeActivity and receives the result intent in a second action that builds the bitmap.
 * calculateInSampleSize and getBitmap size a decode down toward a 480 by 800 target.
 */
package com.zl.hairstyle.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载器
 */
public class ImageSelector {

    /**
     * Picks the smaller of the two rounded ratios, so neither decoded side drops well below the
     * request. E.g. 1920 wide by 3200 high against 480 by 800 gives 4 and 4, so 4, while 1000 wide
     * by 900 high gives 2 and 1, so 1. Images within the request keep 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static Bitmap getBitmap(InputStream inputStream) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight in options, which
        // calculateInSampleSize reads.
        BitmapFactory.decodeStream(inputStream, new Rect(), options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(inputStream, new Rect(), options);
    }

    public static void start(final Action1<Bitmap> callback) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView dialog, Integer position, String s) {
                // Positions other than 0 and 1 do nothing.
                if (position == 0) {
                    startCamera(callback);
                } else if (position == 1) {
                    startPhoto(callback);
                }
            }
        });
    }

    public static void startCamera(final Action1<Bitmap> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 0);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                // With no output location set, the camera app returns its picture as a Bitmap in
                // the data extra. If that extra is absent, the callback is not called.
                Bitmap bitmap = intent.getParcelableExtra("data");
                if (bitmap != null) {
                    if (callback != null) {
                        callback.run(bitmap);
                    }
                }
            }
        });
    }

    public static void startPhoto(final Action1<Bitmap> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setType("image/*");
                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                intent.setAction(Intent.ACTION_GET_CONTENT);
                /* 取得相片后返回本画面 */
                activity.startActivityForResult(intent, 1);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                //返回的数据
                Uri uri = intent.getData();
                //使用内容解析者将获取到的图片信息转换成Bitmap对象
                ContentResolver cr = BaseApplication.getApp().getContentResolver();
                // Unlike the camera path, this one calls the callback even when bitmap stays null.
                Bitmap bitmap = null;
                try (InputStream inputStream = cr.openInputStream(uri)) {
                    // Decodes at full size with no sampling. A null bitmap from undecodable data
                    // is passed on as is, and so is one for content that cannot be opened.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //回调图片
                if (callback != null) {
                    callback.run(bitmap);
                }
            }
        });
    }
}
