/*
 * Builds the intents for picking or shooting a picture, and turns the result into a local file
 * path through PictureManager.Util.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zl.hairstyle.common.PictureManager;

import java.io.IOException;

/**
 * Camera and gallery intents for the web page's file chooser.
 */
public class ImageUtilTaking {

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    public static void takePicture(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to outputUri; the grant flags let the
        // camera app read and write that address.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The chosen image copied into the app's cache, as a file path. sourceIntent is the picker
     * intent that was started.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) throws IOException {
        // data must be the result intent holding the picked image's address; a null data throws
        // here.
        return PictureManager.Util.getUsablePath(context, data.getData());
    }
}
