/*
 * Reads display values from resources: the screen size from the application's display metrics, and
 * the status bar height from the system dimension resource looked up by name.
 */
package com.renrimex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renrimex.BaseApplication;

public class PhoneState {

    /**
     * The screen in pixels.
     */
    public static UISize getScreenSize() {
        // Uses the application's resources, so BaseApplication.onCreate must have run first.
        DisplayMetrics dm = BaseApplication.getApp().getResources().getDisplayMetrics();
        return new UISize(dm.widthPixels, dm.heightPixels);
    }

    /**
     * The status bar height in pixels, 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
