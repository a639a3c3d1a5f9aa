/*
 * Full-screen splash-ad screen that hands off to HomeActivity once the ad ends or fails. initViews
 * hides the toolbar and status bar and calls loadAndShowSplashAd, which builds the ad request,
 * creates both listeners and asks the SDK for a splash ad. On render success the ad's view goes
 * into mSplashContainer and the interaction listener is attached. The close callback and both
 * failure callbacks start HomeActivity and finish this activity. The rendered ad is kept so
 * onDestroy can release its mediation resources.
 */
package com.zl.hairstyle.module.launch;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.activity.HomeActivity;

public class ADActivity extends BaseActivity {
    /**
     * Set only in onSplashRenderSuccess, so it stays null when loading or rendering fails.
     */
    private CSJSplashAd mCsjSplashAd;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getContentView() {
        return R.layout.activity_ad;
    }

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("NETWORKURL", "splash render success");

                mCsjSplashAd = ad;
                //注册splash视图交互监听
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中

                UIUtil.removeFromParent(splashView);
                // The splash view is detached from any earlier parent just above, because a view
                // that still has a parent cannot be added to another ViewGroup; clearing the
                // container keeps a single ad view in it.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

            public void onSplashLoadSuccess() {
                Log.d("NETWORKURL", "splash load success");
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            // A load or render failure goes on to HomeActivity as onSplashAdClose does, since no
            // ad will close this screen.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("NETWORKURL", "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                SytActivityManager.startNew(HomeActivity.class);
                finish();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("NETWORKURL", "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                SytActivityManager.startNew(HomeActivity.class);
                finish();
            }

        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d("NETWORKURL", "splash click");
            }

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d("NETWORKURL", "splash show");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // closeType only changes the log message; every value, including ones outside 1 to
                // 3, ends in the same hand-off below.
                if (closeType == 1) {
                    Log.d("NETWORKURL", "开屏广告点击跳过");
                } else if (closeType == 2) {
                    Log.d("NETWORKURL", "开屏广告点击倒计时结束");
                } else if (closeType == 3) {
                    Log.d("NETWORKURL", "点击跳转");
                }

                SytActivityManager.startNew(HomeActivity.class);
                finish();


            }

        };
    }

    /**
     * 加载并且显示广告
     */
    private void loadAndShowSplashAd() {
        // Asks for an ad image sized to the screen's width and height in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(UIUtil.getScreenWidthInPx(this), UIUtil.getScreenHeightInPx(this))
                .build();

        //Ad创建 负责请求广告数据
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The listeners must exist before loadSplashAd, which receives mCSJSplashAdListener
        // directly; on render success that listener then attaches mCSJSplashInteractionListener,
        // which is built in the same call. The 3500 passed to loadSplashAd is the load timeout in
        // milliseconds.
        initListeners();
        //请求开屏Ad
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);

    }


    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        loadAndShowSplashAd();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks are needed: the ad is null when no render succeeded, and getMediationManager
        // may return null.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
