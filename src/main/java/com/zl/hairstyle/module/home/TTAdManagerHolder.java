/*
 * Wraps TTAdSdk's static setup calls and manager lookup behind three static methods.
 */
package com.zl.hairstyle.module.home;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK (App.initSDK calls init, then start) and hands out its manager, through
 * which each screen makes the TTAdNative that requests its ads.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        // Must run before start and before get is used.
        TTAdSdk.init(context);
    }

    public static void start(Context context) {
        TTAdSdk.start();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
