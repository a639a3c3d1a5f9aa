// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk, which no registry here serves. No ad network is
// reached: splash and banner requests get a placeholder ad, reward video requests get "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point of the ad SDK. */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean rewardVideoPlaysToEnd;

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
}
