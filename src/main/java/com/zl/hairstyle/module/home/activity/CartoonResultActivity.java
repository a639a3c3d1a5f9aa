/*
 * Shows a cartoon result image, decoded from the base64 text in the shared cartoon model, with an
 * express ad below it and a reward video ad that unlocks saving. Tapping the download area saves
 * straight to the gallery when the user is logged in or isFree is set. Otherwise a dialog offers a
 * reward video or a share. A reward arrival sets isFree, and closing the ad then saves; a share
 * event from the event bus also sets isFree. After a save, the success dialog can open the picture
 * picker, and a chosen picture leads on to a fresh analysis. The activity subscribes to the event
 * bus in initViews and unsubscribes in onDestroy.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.AlertDialogBaseSavePhoto;
import com.zl.hairstyle.control.AlertDialogBaseSaveSuccess;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.event.ShareEvent;
import com.zl.hairstyle.module.home.model.CartoonInfoModel;
import com.zl.hairstyle.module.home.model.ImageUrlModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.utils.AdUtils;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ToastUtil;
import com.zl.hairstyle.utils.WeiChatUtil;

public class CartoonResultActivity extends BaseActivity {

    @BindView(R.id.lin_view)
    LinearLayout lin_view;
    @BindView(R.id.img_result)
    ImageView img_result;
    /**
     * Decoded once in initViews, read by the saving thread, and released from this field in
     * onDestroy.
     */
    Bitmap bitmap;
    private static final String TAG = "HairAnalyseActivity";
    private CartoonInfoModel cartoonInfoModel;
    /**
     * Request code matched in onRequestPermissionsResult and reused when the settings page is
     * opened for a result.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, even when
     * posted from the saving thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.express_container)
    LinearLayout mExpressContainer;
    AdUtils adUtils;
    /**
     * Stays null until initSelectPictureManager first runs, from a picker tap or from any activity
     * result.
     */
    PictureManager selectPictureManager;

    private TTRewardVideoAd mTTRewardVideoAd;
    private boolean mIsLoaded = false;
    public String mMediaId = "YOUR_REWARD_AD_CODE_ID";
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Unlocks saving without the dialog. A reward arrival or a share event sets it, and no shown
     * code sets it back, so it holds for the rest of this activity's life.
     */
    private boolean isFree = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_cartoon_result;
    }

    /**
     * Runs the gallery write on a new thread so the UI thread is not blocked, then hands the
     * outcome back to the UI thread.
     */
    private void saveToGallery() {
        new Thread() {
            @Override
            public void run() {
                // Looper.prepare lets this thread run a message loop. Its looper is quit before
                // loop(), so loop() only runs what is already queued and the thread then ends.
                Looper.prepare();
                // The current time in milliseconds goes into the file name, so saves made at
                // different milliseconds get different names.
                boolean isSucc = FileUtils.saveToSystemGallery(CartoonResultActivity.this, bitmap, "photo_" + System.currentTimeMillis(), 90);
                // The toast and the save-success dialog below both follow isSucc; a failed save
                // shows neither.
                runOnUiThread(() -> {
                    if (isSucc) {
                        ToastUtil.show("保存成功！");
                    }
                });
                // The dialog needs the UI thread, so it is posted to the main-looper handler
                // rather than shown from this worker thread.
                handler.post(new Runnable() {
                    public void run() {
                        if (!isSucc) {
                            return;
                        }
                        DialogUtil.alertSaveSuccessShow(CartoonResultActivity.this,  new AlertDialogBaseSaveSuccess.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                switch (which) {
                                    // Choice 1 opens the picker at once; any other choice only
                                    // closes the dialog.
                                    case 1:
                                        initSelectPictureManager(true);
                                        break;
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {
                            }
                        });
                    }
                });
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的漫话脸");
        showvvLine(true);
        showStatus();
        showToolbar();
        // The model's result image is base64 text. Base64.decode throws on malformed text, and
        // decodeByteArray returns null for bytes it cannot read, which leaves the image view
        // empty.
        cartoonInfoModel = ImageUrlModel.getCartoonInfoModel();
        String imgdata = cartoonInfoModel.getResultImage();
        byte[] imageBytes = Base64.decode(imgdata, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        img_result.setImageBitmap(bitmap);

        // Derives the ad container's height from half of the screen width less 40dp; for example a
        // 1080px screen at density 3 gives (1080 - 120) / 2 = 480, which then passes through px2dp
        // before being set as the height.
        int screenWidth = PhoneState.getScreenSize().width;
        double width = ((screenWidth - UIUtil.dp2px(40F)) / 2.0);
        mExpressContainer.setVisibility(View.VISIBLE);
        UIUtil.setLayoutHeight(mExpressContainer, UIUtil.px2dp((int) (width)));
        //创建广告工具类对象
        adUtils = new AdUtils();
        //初始化广告
        adUtils.initAd(this, "YOUR_EXPRESS_AD_CODE_ID", mExpressContainer, 300F, 150F);
        // Subscribing here lets onEvent receive share events while the screen is open; the first
        // reward video is requested right away so it can be ready by the time the user taps save.
        addSubscriber();
        loadRewardVideoAd();
        cfxinfo();
    }

    /**
     * Builds both reward ad listeners afresh on every call; each load calls this, so every request
     * and every shown ad gets new listener objects.
     */
    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("tag", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("tag", "reward load success");
                // Storing the ad is what lets showRewardVideoAd play it; until a load or cache
                // callback sets it, a show request only starts another load.
                mIsLoaded = true;
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
                Log.i("tag", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("tag", "reward cached success 2");
                // The cache callback replaces the stored ad with the cached one.
                mTTRewardVideoAd = ad;
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("tag", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("tag", "reward click");
            }

            // Starts loading the next ad so a later tap has one ready, then saves only if a reward
            // arrived before the ad closed.
            @Override
            public void onAdClose() {
                Log.i("tag", "reward close");
                loadRewardVideoAd();
                if (isFree) {
                    saveToGallery();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i("tag", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("tag", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName
                    , int errorCode, String errorMsg) {
                Log.i("tag", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("tag", "reward onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                Log.i("tag", "reward onRewardArrived");
                // Any reward arrival unlocks saving, whatever its arguments say.
                isFree = true;
            }
        };
    }

    /**
     * Requests one reward video for the code id in mMediaId with orientation 1. The request is
     * asynchronous and its result comes to mRewardVideoListener.
     */
    private void loadRewardVideoAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setAdCount(1)
                .setOrientation(1)
                .build();

        TTAdNative adNativeLoader = TTAdManagerHolder.get().createAdNative(this);
        // Must come before the load call, because on the first call the listener field is still
        // null until initListeners fills it.
        initListeners();
        adNativeLoader.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Only a Share event unlocks saving. It does not save by itself, so the user taps download
     * again and goes straight to saveToGallery.
     */
    @EventBus.Event
    private void onEvent(ShareEvent ev) {
        if (ev.getEventArg().eventType == HomeManager.Share) {
            isFree = true;
        }
    }

    /**
     * With no ad loaded yet, it starts a load and returns without showing anything, so the user
     * must tap again once the ad arrives.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("tag", "请先加后载广告或等待广告加载完毕再调用show方法");
            loadRewardVideoAd();
            return;
        }
        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        //在获取到广告后展示
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * Creates the picture manager lazily, once, then opens the picker when showPicker is true. A
     * chosen image replaces this screen with a CartoonAnalyseActivity for that file.
     */
    void initSelectPictureManager(boolean showPicker){
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(final String imageUrl) {
                    CartoonResultActivity.this.finish();
                    SytActivityManager.startNew(CartoonAnalyseActivity.class, "file", imageUrl);
                }

                @Override
                public void throwError(Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
        if (showPicker) {
            selectPictureManager.showSelectPicturePopupWindow1();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picture manager, which a screen recreated while the camera
        // or gallery was open makes first.
        initSelectPictureManager(false);
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.lin_down, R.id.lin_draw_again})
    public void onClick(View v) {
        // Hides the soft keyboard of the most recent activity before handling the tap.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.lin_down:
                // The unlock dialog shows only when saving is still locked and no account is
                // logged in; a logged-in user always saves directly.
                if (!isFree && LoginManager.getInstance().getAccount() == null) {
                    DialogUtil.alertSavePhotoShow(new AlertDialogBaseSavePhoto.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            switch (which) {
                                case 1:
                                    showRewardVideoAd();
                                    break;
                                // Any choice other than 1 opens the share sheet; the ShareEvent
                                // that unlocks saving comes back through the event bus.
                                default:
                                    WeiChatUtil.showShare("http://app.example/share/down",
                                            "AI漫画相机：一键制作动漫画照片和卡通头", "上传一张照片，即可一键制作漫画脸照片，还有年龄相机和性别变换功能。");
                                    break;
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                        }
                    });
                } else {
                    saveToGallery();
                }
                break;
            case R.id.lin_draw_again:
                initSelectPictureManager(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the express ad and stops event delivery to this activity once it is destroyed.
        adUtils.destroy();
        removeSubscriber();
        // Only drops this field's reference to the bitmap.
        if (bitmap != null) {
            bitmap = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted request saves the image at once. A denied one shows a dialog whose button 2
        // opens this app's settings page and whose cancel closes the screen. Other request codes
        // are passed to the picture manager, if one exists.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            switch (which) {
                                case 2:
                                    Uri packageURI = Uri.parse("package:com.zl.hairstyle");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                                    break;
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                            finish();
                        }
                    });
                }
                break;
            default:
                if (selectPictureManager != null) {
                    selectPictureManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
                }
                break;
        }
    }

    private void addSubscriber() {
        HomeManager.getInstance().getEventBus().addSubscriber(this);
    }

    private void removeSubscriber() {
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * Does nothing without a logged-in account. Otherwise it sends the account id as text with the
     * value 3 and ignores the callback's result.
     */
    private void cfxinfo() {
        if (LoginManager.getInstance().getAccount() == null) {
            return;
        }
        HomeManager.getInstance().cfxinfo(LoginManager.getInstance().getAccount().getId() + "", 3, new Action2<String, String>() {
            @Override
            public void run(String error, String message) {

            }
        });
    }
}
