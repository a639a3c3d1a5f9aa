// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative, which no registry here serves. Splash and
// banner requests are answered with a placeholder ad (a splash fails to load or render where a
// test has called TTAdSdk.setSplashFailsAt); reward video requests answer "no fill" unless a test
// has called TTAdSdk.setRewardVideoPlaysToEnd(true).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests ads. As with the SDK, every answer arrives later on the main thread, never inside the
 * request call.
 */
public class TTAdNative {
    /** The SDK's error code for a request that no ad fills. */
    static final int NO_FILL = 20001;
    /** The stand-in's error code for an ad that loaded but could not be drawn. */
    static final int RENDER_FAIL = 20002;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeoutMs is ignored here, whereas the SDK gives up on a load that takes longer than it and
     * reports a failure.
     */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMs) {
        final CSJSplashAd ad = new CSJSplashAd(context);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("load".equals(TTAdSdk.splashFailsAt())) {
                    listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill"));
                    return;
                }
                listener.onSplashLoadSuccess(ad);
                if ("render".equals(TTAdSdk.splashFailsAt())) {
                    listener.onSplashRenderFail(ad, new CSJAdError(RENDER_FAIL, "render fail"));
                    return;
                }
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (!TTAdSdk.rewardVideoPlaysToEnd()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_FILL, "no fill");
                }
            });
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
            ads.add(new TTNativeExpressAd(context, adSlot.expressWidthDp, adSlot.expressHeightDp));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * The view a placeholder ad shows: a grey box marked "AD". onShown runs, on the main thread,
     * each time the view is attached to a window.
     */
    static TextView placeholderView(Context context, final Runnable onShown) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
