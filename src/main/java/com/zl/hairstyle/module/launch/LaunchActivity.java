/*
 * Launch screen that lets the user into the app only after privacy consent, then moves on to
 * HomeActivity. initViews hides the bars and calls show. With consent already stored, show goes
 * straight to proceed; otherwise it shows a non-cancellable dialog with the agreement text,
 * clickable agreement links and agree/disagree buttons. proceed is the shared exit used by the
 * agree button, ad failures and the permission result; it either finishes at once or schedules
 * start, which opens HomeActivity. The splash-ad listeners work as in ADActivity, but on render
 * success they also swap the app logo for the ad container.
 */
package com.zl.hairstyle.module.launch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.renrimex.utils.ThreadUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.activity.HomeActivity;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.DialogUtil;

public class LaunchActivity extends BaseActivity {

   /**
    * Request code shared by the permission callback and by the app-settings screen opened from its
    * dialog.
    */
   private static final int MY_PERMISSIONS_REQUEST = 1;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.app_loog)
    CustomRoundAngleImageView app_loog;
    @Override
    protected int getContentView() {
        return R.layout.activity_launch;
    }
    /**
     * Counts the scheduled start calls that have run; once it passes 2, proceed navigates without
     * delay.
     */
    private int count = 0;
    private void proceed() {
        // count > 2 means 3 or more. Since count rises only after a scheduled start runs, a fresh
        // screen has count 0 and skips this branch.
        if (count > 2) {
            SytActivityManager.startNew(HomeActivity.class);
            finish();
            return;
        }
        // If SytActivityManager reports a home or login activity, this screen just closes.
        // Otherwise start runs via ThreadUtil.runOnUI with the 1000 delay.
        if (SytActivityManager.hasHomeActivity() || SytActivityManager.hasLoginActivity()) {
            finish();
        } else {
            ThreadUtil.runOnUI(new Runnable() {
                @Override
                public void run() {
                    start();
                    // start has already called finish, so this increment matters only if proceed
                    // is called again on this same instance.
                    count++;
                }
            }, 1000);
        }
    }

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("NETWORKURL", "splash render success");

                // The logo gives way to the ad: it is hidden and the container made visible before
                // the ad view is added.
                app_loog.setVisibility(View.GONE);
                mSplashContainer.setVisibility(View.VISIBLE);
                mCsjSplashAd = ad;
                //注册splash视图交互监听
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中

                UIUtil.removeFromParent(splashView);
                // Detaching first is required because a view with a parent cannot be added
                // elsewhere; clearing keeps one ad view in the container.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);

            }

            public void onSplashLoadSuccess() {
                Log.d("NETWORKURL", "splash load success");
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load failure falls back to the normal navigation path, as render failure below
                // does.
                proceed();
                Log.d("NETWORKURL", "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                proceed();
                Log.d("NETWORKURL", "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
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
                if (closeType == 1) {
                    Log.d("NETWORKURL", "开屏广告点击跳过");
                } else if (closeType == 2) {
                    Log.d("NETWORKURL", "开屏广告点击倒计时结束");
                } else if (closeType == 3) {
                    Log.d("NETWORKURL", "点击跳转");
                }

                // Any close type leads to HomeActivity; closeType only picks the log line.
                SytActivityManager.startNew(HomeActivity.class);
                finish();


            }

        };
    }

    /**
     * 加载并且显示广告
     */
    private void loadAndShowSplashAd() {
        // Same request as in ADActivity: a screen-sized image, with the listeners built by
        // initListeners before loadSplashAd, whose third argument 3500 is the load timeout in
        // milliseconds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(UIUtil.getScreenWidthInPx(this), UIUtil.getScreenHeightInPx(this))
                .build();

        //Ad创建 负责请求广告数据
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        initListeners();
        //请求开屏Ad
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);

    }

    /**
     * Kept in a field so the agree button's listener can dismiss it.
     */
    AlertDialog dialog;
    private void show() {
        // When isPrivacyAgreed is true the dialog is skipped and navigation starts at once.
        if (LoginManager.getInstance().isPrivacyAgreed()) {
            proceed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v=getLayoutInflater().inflate(R.layout.dialog_web_view,null);
            TextView ttview= v.findViewById(R.id.tv_contant);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("欢迎使用“测发型”，我们非常重视您的个人信息和隐私说明，在您使用“测发型”服务之前请仔细阅读测发型《用户协议》和《隐私条款》，我们将严格按照经您同意的各项条款使用您的个人信息，以及为您提供更好的服务。进入“测发型”，需要用到以下权限：\n" +
                    "1.设备信息（获取IMEI/MAC）确认用户身份唯一性。\n" +
                    "2.软件列表（用于判断用户是否安装微信、调起微信支付）");


            ClickableSpan userSpan=new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    SytActivityManager.startNew(WebViewActivity.class,"title","用户协议","url","");

                }
            };
            // 49 to 55 and 56 to 62 are character offsets into the appended text; editing that
            // text means moving both ranges, and the colour spans below reuse the same offsets.
            spannable.setSpan(userSpan,49,55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ttview.setText(spannable);

            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SytActivityManager.startNew(WebViewActivity.class,"title","隐私政策","url","");
                }
            };
            spannable.setSpan(privacySpan, 56, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ttview.setText(spannable);

            ForegroundColorSpan userColorSpan=new ForegroundColorSpan(Color.parseColor("#1F87FF"));
            spannable.setSpan(userColorSpan,49,55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan privacyColorSpan=new ForegroundColorSpan(Color.parseColor("#1F87FF"));
            spannable.setSpan(privacyColorSpan,56,62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpans receive taps; the final setText
            // runs after all four spans are set.
            ttview.setMovementMethod(LinkMovementMethod.getInstance());
            ttview.setText(spannable);
            Button btn_agree=v.findViewById(R.id.btn_right);
            Button btn_disagree=v.findViewById(R.id.btn_left);
            // The btn_right button navigates, calls setPrivacyAgreed(true), initializes the SDK and closes
            // the dialog; btn_left only finishes the activity.
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // proceed only schedules start or finishes the activity, so the agreement
                    // flag, SDK init and dismiss below still run on this click.
                    proceed();
                    //初始化穿山甲
                    LoginManager.getInstance().setPrivacyAgreed(true);
                    App.getinst().initSDK();
                    dialog.dismiss();
                }
            });
            btn_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchActivity.this.finish();
                }
            });
            builder.setView(v);
            // No positive button is added, and the dialog cannot be cancelled by the back key or
            // an outside tap, so only the two layout buttons close it.
            builder.setPositiveButton(null,null);
            builder.setCancelable(false);
            dialog = builder.show();
        }
    }

    /**
     * Opens HomeActivity and closes the launch screen; reached only through the delayed call in
     * proceed.
     */
    private void start() {

        SytActivityManager.startNew(HomeActivity.class);
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
       show();
    }

    /**
     * 广告生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCsjSplashAd is set only on render success, so nothing is destroyed when no ad was
        // shown.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // Granting the first requested permission continues via proceed; denial shows an
                // explanatory dialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceed();
                } else {
                    //没有权限
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // which == 2 opens this package's app details settings, reusing the
                            // same request code; any other choice carries on via proceed.
                            if (which == 2) {
                                //打开权限
              // 根据包名打开对应的设置界面
                                Uri uri = Uri.parse("package:" + "com.zl.hairstyle");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                            } else {
                                proceed();
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                            // Cancelling the explanation dialog closes the launch screen without
                            // navigating.
                            finish();
                        }
                    });
                }
        }

        // The superclass still receives every result, after this handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
