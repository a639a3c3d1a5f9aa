// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd, which no registry here serves. Its view is a
// placeholder; once shown it counts down and closes itself, as a splash ad left alone does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/** A loaded splash ad. */
public class CSJSplashAd {
    /** How long the splash stays up once shown, in milliseconds. */
    static final long SHOW_MS = 3000;
    /** closeType passed to onSplashAdClose when the countdown has run out. */
    static final int CLOSE_COUNTDOWN_OVER = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View splashView;
    private SplashAdListener listener;
    private boolean shown;

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onSplashAdClose(CSJSplashAd.this, CLOSE_COUNTDOWN_OVER);
            }
        }
    };

    private final MediationSplashManager mediationManager = new MediationSplashManager() {
        @Override
        public void destroy() {
            mainHandler.removeCallbacks(close);
            listener = null;
        }
    };

    CSJSplashAd(Context context) {
        splashView = TTAdNative.placeholderView(context, new Runnable() {
            @Override
            public void run() {
                onShown();
            }
        });
    }

    private void onShown() {
        if (shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        mainHandler.postDelayed(close, SHOW_MS);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }

    /**
     * The listener is private and nothing here calls onSplashAdClick, so taps never reach it,
     * unlike the SDK, which reports a tap on the ad. With no skip button, onSplashAdClose only
     * ever gets CLOSE_COUNTDOWN_OVER.
     */
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
