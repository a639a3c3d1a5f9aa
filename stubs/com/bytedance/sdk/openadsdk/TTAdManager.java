// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager, which no registry here serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes the objects that request ads. */
public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
