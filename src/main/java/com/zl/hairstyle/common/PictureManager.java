/*
 * Lets an activity get an image file path from the camera or the gallery, optionally passed
 * through a system crop activity first, and hands it to a PictureSelectListner.
 * showSelectPicturePopupWindow offers the two sources; takePhoto first checks the camera
 * permission and, if it is missing, asks for it and reopens the picker after a grant. Each step
 * starts an activity for result under its own request code, so the owning activity must forward
 * onActivityResult and onRequestPermissionsResult to the same instance, which keeps the current
 * output file and URI between calls. Picked and cropped images are copied into the app cache
 * before their path is reported.
 */
package com.zl.hairstyle.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrimex.actions.Action3;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.ItemSelectorView;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureManager {
    /**
     * Request codes tell onActivityResult which started activity a result belongs to;
     * REQUEST_PERMISSIONS tags the camera permission request.
     */
    public static final int TAKE_PHOTO_CODE = 1000;
    public static final int CHOOSE_PHOTO_CODE = 2000;

    public static final int PICTURE_CROP_CODE = 3000;

    public static final int REQUEST_PERMISSIONS = 4000;

    private String fileName;
    private boolean isContinuous = false;
    private Uri outImageUri;

    private String oldFileName;

    private boolean isNeedCrop = false;
    private boolean isScale = true;
    private int aspectX = 0;
    private int aspectY = 0;
    /**
     * Crop output size in pixels, 900 by 900 unless setOutPutSize changes it; aspectX and aspectY
     * go to the crop activity as set, 0 by default.
     */
    private int outputX = 900;
    private int outputY = 900;

    public static boolean isEmptyBitmap(Bitmap src) {
        // A bitmap with zero width or height counts as empty, just as null does.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;

    }


    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize,
                                          int color, float x, float y, boolean isleft, boolean recycle) {
        // Returns null rather than throwing for a null or empty bitmap or for null text.
        if (isEmptyBitmap(src) || content == null) {
            return null;
        }
        // Draws on a mutable copy, so src is left unchanged and can be recycled below only after
        // the copy exists.
        Bitmap ret = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);

        // bounds.top is negative above the baseline, so this baseline puts the text's bottom edge
        // y pixels above the bitmap's bottom; e.g. height 1000, bounds top -30 and bottom 5
        // (height 35), y 10 gives baseline 1000-35+30-10 = 985, and 985+5 = 990.
        if (isleft) {
            canvas.drawText(content, x, src.getHeight() - bounds.height() - bounds.top - y, paint);
        } else {
            // The x term puts the text's right edge x pixels from the right border: drawn left
            // edge W-x-width-left plus bounds.left gives W-x-width.
            canvas.drawText(content, src.getWidth() - x - bounds.width() - bounds.left, src.getHeight() - bounds.height() - bounds.top - y, paint);
        }

        if (recycle && !src.isRecycled()) {
            src.recycle();
        }

        return ret;
    }

    public static class Util {

        /**
         * NEW_TASK lets the intent start from a non-activity context; the package URI opens this
         * app's details page in system settings.
         */
        public static Intent getSettingIntent(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            return intent;
        }

        /**
         * Reads the DATA column of the first matching row only; returns null when there is no
         * cursor or no row, and closes any cursor it gets.
         */
        public static String getImagePath(Context context, Uri externalContentUri, String selection) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(externalContentUri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
            return path;
        }

        public static String getFilePathByUri(Context context, Uri uri) {
            String path = null;
            if (context == null || uri == null) {
                return null;
            }
            // Document URIs are resolved by authority: for media documents the part after the
            // colon, e.g. "image:42", gives selection "_id=42" against external images; for
            // downloads the whole document id is parsed as a number and appended to the public
            // downloads URI. Other authorities yield null.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    path = getImagePath(context,MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = getImagePath(context,contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = getImagePath(context,uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
            return path;
        }


        /**
         * Copies the URI's content into the app cache under picked/, named by the current time in
         * milliseconds, and returns that file's path, so later steps work with a readable local
         * file whatever provider supplied the URI.
         */
        public static String getUsablePath(Context context, @NonNull Uri uri) throws IOException {
            File desFile = new File(context.getCacheDir(), "picked/" + System.currentTimeMillis() + ".jpg");
            //noinspection ResultOfMethodCallIgnored
            desFile.getParentFile().mkdirs();
            // try-with-resources closes both streams even if the copy fails; a null input stream
            // becomes an IOException, which callers turn into an empty path.
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)
                ; OutputStream outputStream = new FileOutputStream(desFile)) {
                if (inputStream == null) {
                    throw new IOException("openInputStream null");
                }
                byte[] bytes = new byte[8 * 1024];
                int count;
                // read returns -1 at end of stream, which ends the loop.
                while ((count = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, count);
                }
            }
            return desFile.getAbsolutePath();
        }

    }

    Activity activity;

    public PictureManager(Activity activity) {
        this(activity, null);
    }

    public PictureManager(Activity activity, PictureSelectListner listner) {
        this.activity = activity;
        this.pictureSelectListner = listner;
        fileName = System.currentTimeMillis() + ".jpg";
    }


    File outputImage;

    /**
     * On Android M or later with a target of M or higher the runtime check is used; otherwise the
     * support library's PermissionChecker answers.
     */
    private boolean checkSelfPermission(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns true only when the camera permission is already held; otherwise it shows an
     * explanation dialog and returns false, and the flow continues in onRequestPermissionsResult.
     */
    private boolean checkPermission(int requestCode) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (checkSelfPermission(activity, Manifest.permission.CAMERA)) {
            return true;
        } else {
            DialogUtil.alertContent("拍摄照片，智能分析识别生成结果！", "申请相机权限", "取消", "同意", new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dialog, int which) {
                    // The permission is requested only when the dialog reports which == 2; any
                    // other value requests nothing.
                    if (which == 2) {
                        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }

        return false;
    }

    public void takePhoto() {
        // Without the permission this call does nothing now; the user chooses again from the
        // picker reopened after a grant.
        if (checkPermission(0)) {

            // The camera app writes into the file made here, and onActivityResult reads it back
            // through outputImage, so the same instance must receive the result.
            initSavedFile(false);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
            activity.startActivityForResult(intent, TAKE_PHOTO_CODE);
        }
    }

    /**
     * forCrop gives a plain file URI for the crop output; otherwise a FileProvider content URI is
     * built, which needs a provider declared with the package name plus ".fileprovider" as its
     * authority.
     */
    private void initSavedFile(boolean forCrop) {
        outputImage = new FileStorage().createImageFile(activity);

        if (forCrop) {
            outImageUri = Uri.fromFile(outputImage);
        } else {
            outImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputImage);
        }
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, CHOOSE_PHOTO_CODE); //打开相册

    }

    private void cropPicture(Uri uri) {
        // Replaces outputImage and outImageUri with a new file, so the crop result is read from
        // outImageUri, not from the source image.
        initSavedFile(true);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", isScale);
        // With return-data false the cropped image is written to EXTRA_OUTPUT instead of coming
        // back inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The grants let the crop activity read the content URI it is given as input.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        activity.startActivityForResult(intent, PICTURE_CROP_CODE);
    }

    /**
     * Only RESULT_OK is handled; canceled results return without telling the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    // outputImage is null when this instance never started the camera, for example
                    // after the manager was created anew.
                    if (outputImage == null || !outputImage.exists()) {
                        if (this.pictureSelectListner != null) {
                            this.pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                        }
                        return;
                    }
                    if (isNeedCrop) {
                        // With cropping on, the listener is called later from the
                        // PICTURE_CROP_CODE branch instead of here.
                        cropPicture(FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", outputImage));
                    } else if (this.pictureSelectListner != null) {
                        this.pictureSelectListner.onPictureSelect(outputImage.getAbsolutePath());
                    }

                    break;
                case CHOOSE_PHOTO_CODE:
                    // A null result intent ends here with no callback.
                    if (data != null) {
                        Uri uri = data.getData();
                        String imagePath = null;
                        try {
                            // The picked content is copied to the cache first; on failure the
                            // stack trace is printed and the empty path leads to throwError below.
                            imagePath = Util.getUsablePath(activity, uri);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        if (TextUtils.isEmpty(imagePath)) {
                            if (this.pictureSelectListner != null) {
                                this.pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                            }
                            return;
                        }
                        if (isNeedCrop) {
                            File file = new File(imagePath);
                            cropPicture(FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider",
                                    file));
                        } else if (this.pictureSelectListner != null) {
                            this.pictureSelectListner.onPictureSelect(imagePath);
                        }

                    }
                    break;
                case PICTURE_CROP_CODE:
                    String imagePath = null;
                    try {
                        // The crop output is copied again into the cache, so the listener gets the
                        // path of that copy.
                        imagePath = Util.getUsablePath(activity, outImageUri);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // oldFileName names a file in the app's folder on external storage; it is only
                    // marked for deletion when the process exits.
                    if (!TextUtils.isEmpty(oldFileName)) {
                        File oldFile = new File(Environment.getExternalStorageDirectory(), this.activity.getPackageName() + "/" + oldFileName);
                        oldFile.deleteOnExit();
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        if (this.pictureSelectListner != null) {
                            this.pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                        }
                        return;
                    }
                    if (this.pictureSelectListner != null) {
                        this.pictureSelectListner.onPictureSelect(imagePath);
                    }
                    break;
            }
        }
    }


    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera permission request is handled here; a grant reopens the photo picker so
        // the user can choose again, a denial shows a toast.
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else {
                    granted = false;
                }
            }

            if (granted) {
                showSelectPicturePopupWindow();
            } else {
                Toast.makeText(activity, "没有获取对应的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Behaves the same as showSelectPicturePopupWindow.
     */
    public void showSelectPicturePopupWindow1() {
        if (activity == null) {
            if (this.pictureSelectListner != null) {
                this.pictureSelectListner.throwError(new NullPointerException("上下文activity不可为空"));
            } else {
                throw new NullPointerException("上下文activity不可为空");
            }
        }
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView manager, Integer index, String s) {
                if (index.intValue() == 0) {
                    takePhoto();
                } else if (index.intValue() == 1) {
                    choosePhoto();
                }
            }
        });
    }

    public void showSelectPicturePopupWindow() {
        // A null activity is reported through the listener when one is set, otherwise thrown.
        if (activity == null) {
            if (this.pictureSelectListner != null) {
                this.pictureSelectListner.throwError(new NullPointerException("上下文activity不可为空"));
            } else {
                throw new NullPointerException("上下文activity不可为空");
            }
        }
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        // Index 0 starts the camera flow and index 1 the gallery flow; any other index does
        // nothing.
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView manager, Integer index, String s) {
                if (index.intValue() == 0) {
                    takePhoto();
                } else if (index.intValue() == 1) {
                    choosePhoto();
                }
            }
        });
    }

    /**
     * Receives either a usable image file path or an error; every call is guarded, so with no
     * listener set results and errors are dropped.
     */
    public interface PictureSelectListner {
        public void onPictureSelect(String imagePath);

        public void throwError(Exception e);
    }

    PictureSelectListner pictureSelectListner;

    public void setPictureSelectListner(PictureSelectListner pictureSelectListner) {
        this.pictureSelectListner = pictureSelectListner;
    }

    /**
     * These setters return this for chaining; their values are read when cropping starts and when
     * results arrive, so set them before starting a flow.
     */
    public PictureManager setNeedCrop(boolean needCrop) {
        isNeedCrop = needCrop;
        return this;
    }

    public PictureManager setScaleAble(boolean scaleAble) {
        isScale = scaleAble;
        return this;
    }

    public PictureManager setContinuous(boolean continuous) {
        isContinuous = continuous;
        return this;
    }

    public PictureManager setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /**
     * Passed as the outputX and outputY extras of the crop intent.
     */
    public PictureManager setOutPutSize(int x, int y) {
        outputX = x;
        outputY = y;
        return this;
    }

}
