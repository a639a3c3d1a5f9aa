// Stand-in for the Pangle (CSJ) ad SDK's TTAdDislike, which no registry here serves.
package com.bytedance.sdk.openadsdk;

/** The "not interested" choice a banner offers. */
public interface TTAdDislike {

    /**
     * The outer interface declares nothing, unlike the SDK's, which shows the dislike dialog.
     */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
