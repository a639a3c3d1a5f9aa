// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk, which no registry here serves. No ad network is
// reached: splash and banner requests get a placeholder ad, reward video requests get "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point of the ad SDK. */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean rewardVideoPlaysToEnd;
    private static volatile String splashFailsAt;

    private TTAdSdk() {
    }

    /** The stand-in needs no app id, account or network, so there is nothing to set up. */
    public static void init(Context context) {
    }

    /** Nothing to start: requests are answered without a network. */
    public static void start() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * For tests only: with true, reward video requests load an ad that plays to the end and
     * rewards; with false (the default) they answer "no fill".
     */
    public static void setRewardVideoPlaysToEnd(boolean playsToEnd) {
        rewardVideoPlaysToEnd = playsToEnd;
    }

    static boolean rewardVideoPlaysToEnd() {
        return rewardVideoPlaysToEnd;
    }

    /**
     * For tests only: with "load" or "render", splash requests fail at that step, as with no
     * network or an ad that cannot be drawn; with null (the default) they load and show.
     */
    public static void setSplashFailsAt(String step) {
        splashFailsAt = step;
    }

    static String splashFailsAt() {
        return splashFailsAt;
    }
}
