/*
 * Makes an empty JPEG file, named by the current millisecond, that the camera can be told to write
 * into.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files the camera writes into.
 */
public class FileStorage {

    /**
     * A new, empty JPEG file in the app's own Pictures folder, a place the file provider shares.
     */
    public File createImageFile(Activity activity) {
        // getExternalFilesDir gives null when external storage is not available, so the app's
        // internal files folder is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // An IOException is only printed; the File is returned either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
