// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd, which no registry here serves. It
// renders a placeholder view of the requested size and reports it shown once it is on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A loaded banner ad. */
public class TTNativeExpressAd {
    /** Interaction type passed with onAdShow; the placeholder leads nowhere when tapped. */
    static final int INTERACTION_NONE = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A single placeholder has nothing to rotate through, so the interval is not used. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder offers no "not interested" choice, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Builds the view; onRenderSuccess hands it over later on the main thread. */
    public void render() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                view = TTAdNative.placeholderView(context, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(view, INTERACTION_NONE);
                        }
                    }
                });
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        Math.round(widthDp * density), Math.round(heightDp * density)));
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * This stub calls only onRenderSuccess and onAdShow; onAdClicked and onRenderFail, which the
     * SDK calls on a tap or a failed render, never come.
     */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
