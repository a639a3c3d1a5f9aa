/*
 * Runs the skin-analysis screen: it compresses and uploads the photo passed in the "file" extra,
 * sends it for face detection on a background thread, then animates three progress bars before
 * revealing the result button. Face data (age, beauty, sex) is kept in fields and passed to
 * SkinResultActivity when the user opens the report. The report opens directly if the date check
 * passes or the server-supplied is_allow equals 1; otherwise the user is offered a reward video
 * ad, and earning its reward opens the report when the ad closes. Order creation and WeChat
 * payment helpers share the same goods and order fields.
 */
package com.zl.hairstyle.module.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.ThreadUtil;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBaseIn;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.model.BaiduPicInfoModel;
import com.zl.hairstyle.module.home.model.FaceShapeInfoModel;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.home.model.SkinAnalysisModel;
import com.zl.hairstyle.module.home.model.TestLogInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.service.FaceDetect;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.FileUtils;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.LogUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SkinAnalyseActivity extends BaseActivity {
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.pgbar_0)
    ProgressBar pgbar_0;
    @BindView(R.id.pgbar_1)
    ProgressBar pgbar_1;
    @BindView(R.id.pgbar_2)
    ProgressBar pgbar_2;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.btn_result)
    Button btn_result;
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private boolean mIsLoaded = false;
    /**
     * Code id used to build the reward-video AdSlot in loadRewardVideoAd.
     */
    public String mMediaId = "YOUR_AD_CODE_ID";
    private TTRewardVideoAd mTTRewardVideoAd;
    private String imgfile;
    private String imgHttpfile;
    /**
     * Set only when a reward video grants its reward; onResume then skips the VIP query so the
     * server answer cannot overwrite the granted access.
     */
    private boolean isFree = false;
    /**
     * Stays false until the handler has filled all three progress bars, so taps on the result
     * button before then do nothing.
     */
    private boolean canClick =  false;

    @Override
    protected int getContentView() {
        return R.layout.activity_skin_analyse;
    }

    /**
     * Step index for the progress handler; 0, 1 and 2 map to the three bars.
     */
    private int count = 0;

    private BaiduPicInfoModel baiduPicInfoModel;
    OrderInfoModel orderInfoModel;
    SkinAnalysisModel skinAnalysisModel;
    FaceShapeInfoModel faceShapeInfoModel;
    /**
     * Created on the main thread, so messages sent from the face-detection worker thread are
     * handled on the UI thread and may touch views. Each message fills one bar and schedules the
     * next 600 ms later: count 0 fills bar 0, count 1 fills bar 1, count 2 fills bar 2 and, since
     * 2 is not below 2, unlocks the button instead of scheduling again; the whole run takes about
     * 1.2 seconds.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(count == 0){
                pgbar_0.setProgress(100);
                tv_0.setText("100%");
            }else if(count == 1){
                pgbar_1.setProgress(100);
                tv_1.setText("100%");
            }else if(count == 2){
                pgbar_2.setProgress(100);
                tv_2.setText("100%");
            }

            if(count < 2){
                handler.sendEmptyMessageDelayed(1,600);
            }else{
                canClick = true;
                tv_scan.setVisibility(View.INVISIBLE);
                btn_result.setVisibility(View.VISIBLE);
                // Non-VIP users keep the button text from the layout until isVip or getByArtNo
                // sets it.
                if(isVip) {
                    btn_result.setText("分析完成，点击查看报告");
                }
            }
            count++;
        }
    };
    Gson gson = new Gson();
    /**
     * True only when the face-detection response could not be parsed, which lets the UI tell a
     * parse failure apart from a response with no face.
     */
    private boolean jsonScan = false;

    @Override
    protected void initViews() {
        super.initViews();
        showvvLine(false);
        setLightMode(R.color.skintitle);
        this.setTitle("");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.skintitle, false);

        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.skinra2);

        imgfile = getIntent().getStringExtra("file");
        // Moves the scan line from 0 to 600 pixels down over 5 seconds and repeats forever; fill
        // is off so each cycle restarts from the top.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f,0f,0,600f);
        translateAnimation.setDuration(5000);
        translateAnimation.setFillEnabled(false);
        translateAnimation.setFillAfter(false);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        img_scan_lin.setAnimation(translateAnimation);
        translateAnimation.startNow();

        // The upload and the ad preload both run asynchronously, so an ad is usually ready by the
        // time the analysis finishes.
        uploadImage(imgfile);
        loadRewardVideoAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a reward is granted, isFree blocks this refresh from resetting isVip from the
        // server.
        if(!isFree) {
            isVip();
        }
        getcfxinfo();

    }

    @OnClick({R.id.btn_result})
    @Override
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        if (v.getId() == R.id.btn_result) {
            if(canClick) {
                Log.d("uuuuuu", "===is_allow111======" + is_allow);
                // Either condition opens the report directly; is_allow starts at 2 and becomes 1
                // only if getcfxinfo returns that, otherwise the user gets a dialog whose confirm
                // button plays a reward video.
                if (DateUtil.cehckDates() || is_allow == 1) {
                    Log.d("uuuuuu", "===is_allow2222======" + is_allow);
                    finish();
                    // The activity is finished before starting the result screen, so back
                    // navigation skips this scan screen.
                    SytActivityManager.startNew(SkinResultActivity.class, "file", imgfile, "skinAnalysisModel", skinAnalysisModel,
                            "age", age, "beauty", beauty, "sex", sex);
                } else {
                    Log.d("uuuuuu", "===is_allow333======" + is_allow);
                    DialogUtil.alertInShow(new AlertDialogBaseIn.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            showRewardVideoAd();
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                        }
                    });
                }
            }
        }
    }


    private void createTestHairLog(){
        // Every helper below reads the first detected face, so each returns early when detection
        // produced no result.
        if(baiduPicInfoModel.getResult() == null) return;
        // Strips the upload host prefix so the log stores a server-relative path that begins with
        // "/".
        imgHttpfile = imgHttpfile.replace("http://upload-host.example/", "/");
        // Face shape type and sexInt are sent as strings; the callback ignores the outcome.
        HomeManager.getInstance().createTestHairLog(imgHttpfile,baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"",
                sexInt+"",new Action2<String, TestLogInfoModel>() {
                    @Override
                    public void run(String error, TestLogInfoModel bean) {

                    }
                });
    }

    private void getAnalysis(){
        if(baiduPicInfoModel.getResult() == null) return;
        // Keeps the face-shape analysis only on success; on error faceShapeInfoModel keeps its
        // previous value.
        HomeManager.getInstance().getAnalysis(sexInt+"",baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"",new Action2<String, FaceShapeInfoModel>() {
            @Override
            public void run(String error, FaceShapeInfoModel bean) {
                if(error == null){
                    faceShapeInfoModel = bean;
                }
            }
        });
    }

    private void getRandomRemend(){
        if(baiduPicInfoModel.getResult() == null) return;
        // Stores recommended hairstyle image paths for the detected face shape and sex; a failed
        // call leaves the list unchanged.
        HomeManager.getInstance().getRandomRemend(baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"",sexInt+"",new Action2<String, List<String>>() {
            @Override
            public void run(String error, List<String> bean) {
                if(error == null){
                    listHairImg = bean;
                }
            }
        });
    }

    private void getRandomRemendColor(){
        if(baiduPicInfoModel.getResult() == null) return;
        // Only sex is sent here, though the method still requires a detection result.
        HomeManager.getInstance().getRandomRemendColor(sexInt+"",new Action2<String, List<String>>() {
            @Override
            public void run(String error, List<String> bean) {
                if(error == null){
                    listColorImg = bean;
                }
            }
        });
    }


    /**
     * Runs on every resume while logged in, sending the account id and the fixed value 2; a
     * successful reply updates is_allow, which onClick reads.
     */
    private void getcfxinfo() {
        if (LoginManager.getInstance().isLogin()) {
            HomeManager.getInstance().getcfxinfo(LoginManager.getInstance().getAccount().getId() + "", 2, new Action2<String, UserModel>() {
                @Override
                public void run(String error, UserModel userModel) {
                    if (error == null) {
                        is_allow = userModel.getIs_allow();
                    }
                }
            });
        }
    }

    /**
     * Walks every installed package and returns true when one has the WeChat package name; a null
     * package list yields false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void appaliPay() {
        // Sends order id, payType and payment amount from the last created order, so createOrder
        // must have succeeded first; the response is ignored.
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", new Action2<String, String>() {
            @Override
            public void run(String error, String payResponseModel) {

            }
        });
    }

    IWXAPI api;

    /**
     * Builds the payment request from server-signed fields; packageValue is the fixed value the
     * WeChat app-pay request expects, and sendReq hands the request to the WeChat app.
     */
    private void wxPay(PayResponseModel payResponseModel) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payResponseModel.getPartnerid();
        req.prepayId = payResponseModel.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payResponseModel.getNoncestr();
        req.timeStamp = payResponseModel.getTimestamp();
        req.sign = payResponseModel.getSign();
        api.sendReq(req);
    }

    private void appPayWeChat() {
        // On success the server's signed payment parameters go straight to wxPay; on error nothing
        // is shown.
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", new Action2<String, PayResponseModel>() {
            @Override
            public void run(String error, PayResponseModel payResponseModel) {
                if (error == null) {
                    wxPay(payResponseModel);
                }

            }
        });
    }

    /**
     * Art number used by createOrder to pick a product from goodsInfoModel.
     */
    String artNo = "";

    List<String> listColorImg = new ArrayList<>();
    List<String> listHairImg = new ArrayList<>();

    private void getByArtNo() {
        // Loads every product into goodsInfoModel and, on success, switches the button to the
        // report-ready label for non-VIP users.
        HomeManager.getInstance().getAll(new Action2<String, List<GoodsInfoModel>>() {
            @Override
            public void run(String error, List<GoodsInfoModel> goodsInfoModels) {
                if (error == null) {
                    goodsInfoModel = goodsInfoModels;
                    btn_result.setText("分析完成，点击查看报告");
                }
            }
        });
    }


    /**
     * The loop does not stop at the first hit, so the last product whose art number equals artNo
     * is chosen; good starts as an empty model and the null art-number check below decides whether
     * an order is sent.
     */
    private void createOrder() {
        App.setPayWhere(0);
        GoodsInfoModel good = new GoodsInfoModel();
        for(int i = 0; i < goodsInfoModel.size();i++){
            if(goodsInfoModel.get(i).getArtNo().equals(artNo)){
                good = goodsInfoModel.get(i);
            }
        }
        if (good.getArtNo() == null) {
            ToastUtil.show("商品信息有误");
            return;
        }
        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> carsBean = new ArrayList<>();
        // The order always holds one cart line with quantity 1 of the chosen product.
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        cartsBean.setGoodId(good.getId() + "");
        carsBean.add(cartsBean);
        orderCreateInfoModel.setCarts(carsBean);
        orderCreateInfoModel.setRemark(good.getTitle());
        orderCreateInfoModel.setOrderType(1);
        orderCreateInfoModel.setProvider(payType);
        HomeManager.getInstance().createOrder(orderCreateInfoModel, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String error, OrderInfoModel bean) {
                if (error == null) {
                    orderInfoModel = bean;
                    // payType 0 routes payment through WeChat; other values only store the order.
                    if (payType == 0) {
                        appPayWeChat();
                    }
                }
            }
        });
    }

    List<GoodsInfoModel> goodsInfoModel = new ArrayList<>();

    private boolean isVip = false;

    /**
     * VIP users get the report-ready label at once; non-VIP users trigger a product list fetch. A
     * failed call leaves isVip and the button unchanged.
     */
    private void isVip() {
        HomeManager.getInstance().isVip(new Action2<String, Boolean>() {
            @Override
            public void run(String error, Boolean aBoolean) {
                if (error == null) {
                    isVip = aBoolean;
                    if (isVip) {
                        btn_result.setText("分析完成，点击查看报告");
                    } else {
                        getByArtNo();
                    }
                }
            }
        });
    }

    /**
     * Defaults used until detection fills them; sexInt is 1 for "male" and 0 otherwise, matching
     * the mapping in uploadImage.
     */
    int is_allow = 2;
    String age = "18";
    String beauty = "100";
    String sex = "male";
    int sexInt = 0;
    private int payType = 0;


    private void uploadImage(String images) {
        // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed; compression runs
        // asynchronously and reports through the listener.
        Luban.with(this).load(images)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Shows the compressed local file as the preview before the upload
                        // finishes.
                        ImageViewUtil.setScaleUrlGlide(img_head, file.getPath());
                        HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                            @Override
                            public void run(String error, String fileName) {
                                if (error == null) {
                                    // After a successful upload imgfile holds the server file name
                                    // rather than the local path, and that value is what the
                                    // result screen receives.
                                    imgfile = fileName;
                                    imgHttpfile = fileName;
                                    // Detection runs on a new thread because encoding the bitmap
                                    // and the detection call are blocking work.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            jsonScan = false;
                                            String imgBase = FileUtils.bitmapToString(file.getPath());
                                            LogUtil.d("ssss1111", imgBase);
                                            try {
                                                // A parse or detection exception is caught and
                                                // replaced by an empty model, so the null-result
                                                // branch below handles it with the parse-failure
                                                // message.
                                                baiduPicInfoModel = gson.fromJson(FaceDetect.faceDetect(imgBase), BaiduPicInfoModel.class);
                                            }catch (Exception e){
                                                jsonScan = true;
                                                baiduPicInfoModel = new BaiduPicInfoModel();
                                            }
                                            if(baiduPicInfoModel.getResult() != null) {
                                                age = baiduPicInfoModel.getResult().getFace_list().get(0).getAge() + "";
                                                // Beauty is floored at 70: a score of 63 becomes
                                                // "70", while 85 stays "85".
                                                if (baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty() < 70) {
                                                    beauty = "70";
                                                } else {
                                                    beauty = baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty() + "";
                                                }
                                                sex = baiduPicInfoModel.getResult().getFace_list().get(0).getGender().getType() + "";
                                                if (sex.equals("male")) {
                                                    sexInt = 1;
                                                } else {
                                                    sexInt = 0;
                                                }
                                                // Starts the progress animation on the main thread;
                                                // it runs only when a face was found.
                                                handler.sendEmptyMessage(1);
                                            }else{
                                                // Views are updated through ThreadUtil because this
                                                // code runs on the worker thread.
                                                ThreadUtil.runOnUI(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_scan.setVisibility(View.INVISIBLE);
                                                        btn_result.setVisibility(View.VISIBLE);
                                                        if(jsonScan) {
                                                            btn_result.setText("人脸解析失败！请重新拍摄");
                                                        }else{
                                                            btn_result.setText("未检测到人脸！请重新拍摄");
                                                        }
                                                    }
                                                }, 10);
                                            }
                                        }
                                    }).start();
                                } else {
                                    // The upload failed, so no detection ran; jsonScan is false
                                    // unless a previous attempt set it, so the no-face text is
                                    // usually shown.
                                    hideWaiting();
                                    ThreadUtil.runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_scan.setVisibility(View.INVISIBLE);
                                            btn_result.setVisibility(View.VISIBLE);
                                            if(jsonScan) {
                                                btn_result.setText("人脸解析失败！请重新拍摄");
                                            }else{
                                                btn_result.setText("未检测到人脸！请重新拍摄");
                                            }
                                        }
                                    }, 10);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only hides the waiting indicator; the scan text
                        // and animation stay on screen.
                        hideWaiting();
                    }
                }).launch();
    }


    private void initListeners() {
        // Both load callbacks store the ad object; showRewardVideoAd reads mTTRewardVideoAd to
        // tell whether an ad is ready.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("tag", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            //视频广告加载到缓存的回调，表示广告可以播放了
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
                Log.i("tag", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("tag", "reward cached success 2");
                mTTRewardVideoAd = ttRewardVideoAd;

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("tag", "reward load success");
                mIsLoaded = true;
                mTTRewardVideoAd = ad;
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            //视频广告展示回调
            @Override
            public void onAdShow() {
                Log.i("tag", "reward show");
            }

            //视频广告点击回调
            @Override
            public void onAdVideoBarClick() {
                Log.i("tag", "reward click");
            }

            //视频广告关闭回调
            @Override
            public void onAdClose() {
                Log.i("tag", "reward close");
                // A fresh ad is requested after every close so a later tap can play again.
                loadRewardVideoAd();

                // isFree is set only by onRewardArrived, so closing an ad early keeps the user on
                // this screen.
                if (isFree) {
                    btn_result.setText("分析完成，点击查看报告");
                    finish();
                    SytActivityManager.startNew(SkinResultActivity.class, "file", imgfile, "skinAnalysisModel", skinAnalysisModel,
                            "age", age, "beauty", beauty, "sex", sex);
                    return;
                }
            }

            //视频广告播放完成回调
            @Override
            public void onVideoComplete() {
                Log.i("tag", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("tag", "reward onVideoError");
            }

            //视频广告奖励回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("tag", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("tag", "reward onRewardArrived");
                // Granting the reward marks the session as free and VIP, which onAdClose then uses
                // to open the report.
                isFree = true;
                isVip = true;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("tag", "reward onSkippedVideo");
            }
        };
    }

    private void loadRewardVideoAd() {
        // Requests a single ad with the configured code id; listeners are rebuilt on each load
        // before the asynchronous request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setAdCount(1)
                .setOrientation(1)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);

        initListeners();
        //请求广告，调用激励视频广告异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    private void showRewardVideoAd() {
        // With no ad ready this starts a load and returns, so the user must tap the button again
        // once it arrives.
        if (mTTRewardVideoAd == null) {
            Log.i("tag", "请先加后载广告或等待广告加载完毕再调用show方法");
            loadRewardVideoAd();
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending progress step so the handler does not update views after the activity
        // is destroyed.
        handler.removeMessages(1);
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd = null;
        }
    }


}
