/*
 * Shows a long toast from any thread by posting the work through ThreadUtil.runOnUI. A single
 * shared Toast is kept so that each new message cancels the one still showing instead of queuing
 * behind it.
 */
package com.zl.hairstyle.utils;

import android.widget.Toast;

import com.renrimex.BaseApplication;
import com.renrimex.utils.ThreadUtil;

public class ToastUtil {
    /**
     * Read and written only inside the Runnable passed to runOnUI.
     */
    private static Toast toast;

    public static void show(final CharSequence text) {
        ThreadUtil.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_LONG);
                } else {
                    // Cancelling first lets the newest text replace the old toast at once.
                    toast.cancel();
                    toast = Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_LONG);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

}
