/*
 * Changes the status bar through window flags and system UI visibility bits, doing nothing before
 * Lollipop, or before Marshmallow for icon tone. setColor paints an opaque bar, and
 * setTransparentForImageView lays the content under a clear bar and offsets one view. The icon
 * methods toggle a single flag, keeping every other visibility bit.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renrimex.utils.PhoneState;
import com.zl.hairstyle.R;

/**
 * Status bar colour and icon tone, through the window's own flags.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar. statusBarAlpha (0-255) darkens the colour as a black veil of that
     * opacity would; 0 keeps it as given.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour set below, and the colour is drawn only
        // while the window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // keep scales each channel, and the colour's own alpha is dropped. Example: (255, 128, 64)
        // with alpha 51 gives keep 0.8 and (204, 102, 51).
        float keep = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void setDarkMode(Activity activity) {
        setLightIcons(activity, true);
    }

    /**
     * Dark icons, for a light status bar.
     */
    public static void setLightMode(Activity activity) {
        setLightIcons(activity, false);
    }

    /**
     * Draws the page under a transparent status bar and moves needOffsetView down by the bar's
     * height, once, so it is not covered.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Adding to the current bits keeps flags already chosen, such as the light-icon setting.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The tag marks a view already offset, so calling this again for the same view does not
        // add the height twice.
        if (needOffsetView == null || needOffsetView.getTag(R.id.status_bar_offset) != null) {
            return;
        }
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += PhoneState.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
        // The tag is set even when the view's params have no margins and nothing moved, so the
        // view is never tried again.
        needOffsetView.setTag(R.id.status_bar_offset, true);
    }

    private static void setLightIcons(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            // The light-status-bar flag means dark icons, so light=true clears it.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
