// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd, which no registry here serves. It is
// loaded only when a test has called TTAdSdk.setRewardVideoPlaysToEnd(true); shown, it reports a
// video watched to the end and rewarded, then closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/** A loaded reward video. */
public class TTRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    /**
     * All five callbacks run back to back in one main-thread task, while the SDK spreads them over
     * the video's playback; onAdVideoBarClick, onVideoError and onSkippedVideo are never called
     * here.
     */
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        }
    };

    private final MediationRewardManager mediationManager = new MediationRewardManager() {
        @Override
        public void destroy() {
            mainHandler.removeCallbacks(play);
            listener = null;
        }
    };

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        mainHandler.post(play);
    }

    public MediationRewardManager getMediationManager() {
        return mediationManager;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
