/*
 * Moves images between bitmaps, files, Base64 text and the network. Every public saving method
 * ends in writeJpeg, which compresses through ImageViewUtil.getBmpData and reports the outcome as
 * a boolean. So no save throws: failures are printed and show up as false or null. getBitmap
 * blocks on the network, and saveToSystemGallery adds a media scan after writing.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import com.renrimex.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image files: Base64 for upload, downloads, and saving to the app's folders or the gallery.
 */
public class FileUtils {

    /**
     * The image at filePath as JPEG in Base64 without line breaks, or null if it is no image.
     */
    public static String bitmapToString(String filePath) {
        // decodeFile gives null for a missing or non-image file, which is the case the null return
        // covers.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        return Base64.encodeToString(ImageViewUtil.getBmpData(bitmap, 90), Base64.NO_WRAP);
    }

    /**
     * Downloads and decodes the image, blocking; null on any failure. Call it off the UI thread.
     */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each time out after 10 seconds, so a stalled server ends in
            // null instead of a hang.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // The stream is closed by try-with-resources before the finally block disconnects.
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean hasSdcard() {
        // True only when storage is mounted for reading and writing; a read-only mount reports a
        // different state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        saveToSystemGallery(context, bmp, "photo_" + System.currentTimeMillis(), 90);
    }

    /**
     * Writes fileName.jpg into the public Pictures folder and has the media scanner add it to the
     * media store, so the gallery lists it. True once the file is written.
     */
    public static boolean saveToSystemGallery(Context context, Bitmap bmp, String fileName, int quality) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                fileName + ".jpg");
        if (!writeJpeg(bmp, file, quality)) {
            return false;
        }
        // The scan runs in the background with no callback, so true can come back before the
        // gallery lists the file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    /**
     * The app's folder for images made to be uploaded.
     */
    public static String getSmallDir() {
        // The folder is not created here; writeJpeg makes it when the first image is saved.
        return new File(BaseApplication.getApp().getCacheDir(), "small").getAbsolutePath();
    }

    /**
     * Saves the bitmap as a new JPEG in dir and returns its path, or null on failure.
     */
    public static String saveImage(Context context, Bitmap bmp, String dir) {
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return writeJpeg(bmp, file, 90) ? file.getAbsolutePath() : null;
    }

    private static boolean writeJpeg(Bitmap bmp, File file, int quality) {
        // A null bitmap fails before anything is created on disk.
        if (bmp == null) {
            return false;
        }
        // Creates missing parent folders; if that fails, opening the stream throws and false is
        // returned.
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(ImageViewUtil.getBmpData(bmp, quality));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
