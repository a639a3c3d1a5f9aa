/*
 * Runs the hairstyle-analysis screen. It compresses the photo named by the "file" extra, uploads
 * it, sends the compressed copy as Base64 to face detection on a worker thread, and takes age,
 * beauty score and sex from the first detected face. Those values feed four server calls that fill
 * the colour and hair image lists and the face-shape analysis and log the test, while a Handler
 * reveals six analysis icons 600 ms apart and then enables the result button. Clicking that button
 * opens the report at once when a date check passes, when is_allow is 1 or when the user counts as
 * VIP. Otherwise it opens a payment sheet that either plays a rewarded video or creates an order
 * paid through WeChat or Alipay. onResume refreshes the VIP state and the allow flag, so coming
 * back from a payment or an ad changes what the button does.
 */
package com.zl.hairstyle.module.home.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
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
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.model.BaiduPicInfoModel;
import com.zl.hairstyle.module.home.model.FaceShapeInfoModel;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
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
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HairAnalyseActivity extends BaseActivity {

    /**
     * Holds the local photo path at start. A successful upload replaces it with the returned URL,
     * and that URL is the value passed to the result screen as "file".
     */
    private String                                    imgfile;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;
    @BindView(R.id.img_0)
    ImageView img_0;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.img_5)
    ImageView img_5;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.btn_result)
    Button btn_result;

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener   mRewardVideoAdInteractionListener;
    private TTRewardVideoAd                               mTTRewardVideoAd;
    private boolean                                       mIsLoaded = false;

    public String mMediaId = "REWARD_VIDEO_CODE_ID";
    /**
     * Set to true only when a video reward arrives. From then on onResume skips the VIP query, so
     * a non-VIP answer from the server cannot set isVip back to false while this activity instance
     * lives.
     */
    private boolean isFree=false;
    /**
     * Becomes true only after the handler has shown the last icon. Until then a click on the
     * result button does nothing.
     */
    private boolean canClick=false;

    /**
     * Index of the next icon to reveal. handleMessage increments it after every message it
     * handles.
     */
    private int count=0;
    // 逐个显示分析项，全部显示后允许点击查看结果
    private Handler handler = new Handler(){
        // The Handler is created while the activity is being constructed, so it runs on the main
        // thread even when the worker thread posts to it. Trace: the first message shows img_0 and
        // count becomes 1, and each later message shows the next icon. The sixth message shows
        // img_5, with count at 5, and schedules nothing further, so the reveal takes about three
        // seconds after detection.
        @Override
        public void handleMessage(Message msg) {


            if (count==0){
                img_0.setVisibility(View.VISIBLE);
            }else if (count==1){
                img_1.setVisibility(View.VISIBLE);
            }else if (count==2){
                img_2.setVisibility(View.VISIBLE);
            }else if (count==3){
                img_3.setVisibility(View.VISIBLE);
            }else if (count==4){
                img_4.setVisibility(View.VISIBLE);
            }else if (count==5){
                img_5.setVisibility(View.VISIBLE);
            }

            // Rescheduling only while count is below 5 caps the chain at six messages in total. In
            // the final branch the scan text hides and the result button appears.
            if (count<5){
                handler.sendEmptyMessageDelayed(1,600);
            }else {
                canClick=true;
                tv_scan.setVisibility(View.INVISIBLE);
                btn_result.setVisibility(View.VISIBLE);
                // When the VIP state is already known, the button text changes here. For non-VIP
                // users the text comes from getByArtNo or from the layout.
                if (isVip){
                    btn_result.setText("分析完成，点击查看发型报告");
                }

            }
            count++;
        }
    };

    /**
     * Used on the worker thread to parse the raw detection response into baiduPicInfoModel.
     */
    Gson gson=new Gson();
    /**
     * Set to true when parsing the detection response throws. It selects the "face parsing failed"
     * text over the "no face detected" text on the button.
     */
    private boolean jsonScan=false;

    IWXAPI  api;
    /**
     * Products loaded by getByArtNo for non-VIP users. The list is shown in the payment sheet and
     * searched by article number in createOrder.
     */
    List<GoodsInfoModel> goodsInfoModel=new ArrayList<>();
    List<Integer> listPayProvider=new ArrayList<>();
    private boolean isVip=false;

    /**
     * Starts at 2. getcfxinfo overwrites it from the server, and the value 1 lets the report open
     * without any payment step.
     */
    int is_allow=2;
    /**
     * Article number the user picked in the payment sheet. createOrder reads it to find the
     * matching product.
     */
    String artNo="";
    OrderInfoModel orderInfoModel;
    List<String> listColorImg=new ArrayList<>();
    List<String> listHairImg=new ArrayList<>();
    /**
     * These are the values sent to the result screen when detection gives no result. sexInt is the
     * numeric sex sent to the server: 1 when sex is "male", 0 otherwise.
     */
    String age="18";
    String beauty="100";
    String sex="male";
    int sexInt=0;
    /**
     * Parsed detection response, written on the worker thread. The four server calls read the face
     * shape type of face_list element 0 from it.
     */
    private BaiduPicInfoModel baiduPicInfoModel;
    FaceShapeInfoModel faceShapeInfoModel;

    /**
     * Uploaded image URL. createTestHairLog rewrites it into a path before logging.
     */
    private String imgHttpfile;

    @Override
    protected int getContentView() {
        return R.layout.activity_hair_analyse;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发型报告分析");
        showvvLine(false);
        setLightMode(R.color.color_03);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.color_03,false);
        setCustomStatusColor(R.color.color_03,false);
        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.page_back);
        imgfile = getIntent().getStringExtra("file");
        // Moves the scan line straight down by 600 px over five seconds, repeating forever. Fill
        // is disabled, so each repeat starts again from the top.
        Animation animation = new TranslateAnimation(0, 0, 0, 600);
        animation.setDuration(5000);
        animation.setFillEnabled(false);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        img_scan_lin.setAnimation(animation);
        animation.startNow();
        uploadImage(imgfile);
        getPayProvider();
        loadRewardVideoAd();
    }

    @Override
    @OnClick({R.id.btn_result})
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()){
            case R.id.btn_result:{
                if (canClick){
                    // When DateUtil.cehckDates() returns true or the server allow flag is 1, the
                    // report opens with no payment. finish() runs first so this screen leaves the
                    // back stack.
                    if (DateUtil.cehckDates() || is_allow==1){
                        finish();
                        // Extras are passed as key/value pairs. If the background server calls
                        // have not returned yet, the image lists are still the empty defaults and
                        // faceShapeInfoModel is still null.
                        SytActivityManager.startNew(HairResultActivity.class,"color", listColorImg, "hair", listHairImg,"file", imgfile,"faceShapeInfoModel",faceShapeInfoModel,"age",age,"beauty",beauty,"sex",sex);
                    }else {
                        if (isVip){
                            finish();
                            SytActivityManager.startNew(HairResultActivity.class,"color", listColorImg, "hair", listHairImg,"file", imgfile,"faceShapeInfoModel",faceShapeInfoModel,"age",age,"beauty",beauty,"sex",sex);
                        }else {
                            // The payment sheet gets an empty list rather than null when the
                            // products never loaded.
                            if (goodsInfoModel==null){
                                goodsInfoModel=new ArrayList<>();
                            }
                            ItemShowPayNewView.show( App.getWxName(), goodsInfoModel, new Action2<String, Integer>() {
                                @Override
                                public void run(String artNumber, Integer providerType) {
                                    // The article number "-1" marks the free option. A confirm
                                    // dialog appears, and confirming plays the rewarded video
                                    // instead of creating an order.
                                    if (artNumber.equals("-1")){
                                        DialogUtil.alertInShow(new AlertDialogBaseIn.DialogListener() {
                                            @Override
                                            public boolean onClick(Dialog d, int which) {
                                                showRewardVideoAd();
                                                return true;
                                            }

                                            @Override
                                            public void onDialogCancel() {

                                            }
                                        });
                                    }else {
                                        artNo=artNumber;
                                        // providerType 0 maps to payType 0, which the createOrder
                                        // callback routes to WeChat pay. Any other value maps to
                                        // payType 1, the Alipay route.
                                        if (providerType==0){
                                            payType=0;
                                            createOrder();

                                        }else{
                                            // Stops here with a toast when the installed package
                                            // list lacks WeChat's package name, so no order is
                                            // created.
                                            if (!isWeixinAvilible(HairAnalyseActivity.this)){

                                                ToastUtil.show("请先安装微信！");
                                                return;
                                            }
                                            payType=1;
                                            createOrder();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * 0 routes payment to WeChat and 1 to Alipay. The value is also sent as the order provider and
     * to both pay endpoints.
     */
    int payType=0;
    /**
     * Builds a one-item cart for the chosen product and creates the order. The result callback
     * then starts the payment that matches payType. A server error ends the flow without any
     * message.
     */
    private void createOrder() {
        App.setPayWhere(0);
        GoodsInfoModel goodsModel=new GoodsInfoModel();

        // No break, so the last product with a matching article number wins. Example: with
        // products A1 and A2 and artNo "A2", the second product is used.
        for (int i = 0; i < goodsInfoModel.size(); i++) {
            if (goodsInfoModel.get(i).getArtNo().equals(artNo)){
                goodsModel=goodsInfoModel.get(i);
            }
        }
        // With no match, goodsModel is still the freshly built object with a null article number,
        // so the flow stops with a toast.
        if (goodsModel.getArtNo()==null){
            ToastUtil.show("商品信息有误");
            return;
        }

        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> cartsBeans = new ArrayList<>();
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        // The cart carries the product id as a string with a count of 1. The product title becomes
        // the order remark.
        cartsBean.setGoodId(goodsModel.getId()+"");
        cartsBeans.add(cartsBean);
        orderCreateInfoModel.setCarts(cartsBeans);
        orderCreateInfoModel.setRemark(goodsModel.getTitle());
        orderCreateInfoModel.setOrderType(1);
        orderCreateInfoModel.setProvider(payType);

        HomeManager.getInstance().createOrder(orderCreateInfoModel, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String error, OrderInfoModel model) {
                if (error==null){
                    orderInfoModel=model;
                    if (payType==0){
                        appPayWeChat();
                    }else{
                        appaliPay();
                    }
                }
            }
        });
    }

    /**
     * Logs the test to the server with the image path, the face shape type and the numeric sex. It
     * returns early when detection found no result, and the callback ignores the response.
     */
    private void createTestHairLog() {
        if (baiduPicInfoModel.getResult()==null){
            return;
        }
        imgHttpfile=imgHttpfile.replace("http://api.example/","/");
        HomeManager.getInstance().createTestHairLog(imgHttpfile, baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"", sexInt + "", new Action2<String, TestLogInfoModel>() {
            @Override
            public void run(String error, TestLogInfoModel testLogInfoModel) {
            }
        });
    }

    /**
     * Fetches the face-shape analysis for the result screen. Note the argument order: sex first,
     * then face shape type, the reverse of getRandomRemend.
     */
    private void getAnalysis() {
        if (baiduPicInfoModel.getResult()==null){
            return;
        }
        HomeManager.getInstance().getAnalysis(sexInt+"", baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"", new Action2<String, FaceShapeInfoModel>() {
            @Override
            public void run(String error, FaceShapeInfoModel models) {
                if (error==null){
                    faceShapeInfoModel=models;
                }
            }
        });

    }

    /**
     * Fetches recommended hairstyle images for the face shape and sex and stores them in
     * listHairImg. On error the list keeps its previous value.
     */
    private void getRandomRemend() {
        if (baiduPicInfoModel.getResult()==null){
            return;
        }
        HomeManager.getInstance().getRandomRemend(baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType()+"", sexInt+"", new Action2<String, List<String>>() {
            @Override
            public void run(String error, List<String> strings) {
                if (error==null){
                    listHairImg=strings;
                }
            }
        });

    }

    /**
     * Uses only sexInt, yet still returns early when detection found no result. The recommended
     * colour images it fetches end up in listColorImg.
     */
    private void getRandomRemendColor() {
        if (baiduPicInfoModel.getResult()==null){
            return;
        }
        HomeManager.getInstance().getRandomRemendColor(sexInt+"", new Action2<String, List<String>>() {
            @Override
            public void run(String error, List<String> strings) {
                if (error==null){
                    listColorImg = strings;
                }
            }
        });
    }

    /**
     * Builds new listener objects each time an ad load starts. The load listener stores the ad
     * instance. The interaction listener reloads after a close and unlocks the report once the
     * reward arrives.
     */
    private void initListeners(){
        // 视频广告加载监听
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("tag", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("tag", "reward load success");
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

                mTTRewardVideoAd = ad;

            }

        };

        //视频广告的交互监听回调
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("tag", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("tag", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("tag", "reward close");
                // Starts a fresh load as soon as the current ad closes. When that load succeeds,
                // its callback replaces mTTRewardVideoAd.
                loadRewardVideoAd();

            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.i("tag", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("tag", "reward onVideoError");

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                Log.i("tag", "reward onRewardVerify");


            }


            // 奖励下发后视为已解锁报告
            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardAmount, Bundle bundle) {
                Log.i("tag", "reward onRewardArrived");
                // Marks the user as VIP only in memory, for this activity instance. The next
                // result click then opens the report through the VIP branch.
                isFree=true;
                isVip=true;
                btn_result.setText("分析完成，点击查看发型报告");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("tag", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Scans the installed package list for the exact package name "com.tencent.mm". It returns
     * false when the list is null or contains no match. Flag 0 asks for no extra package details.
     */
    public static boolean isWeixinAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages with what 1 stops the delayed reveal chain from touching views
        // after the activity is destroyed.
        handler.removeMessages(1);
        if (mTTRewardVideoAd != null) {
            //在不需要时释放广告资源
            mTTRewardVideoAd = null;
        }
    }

    /**
     * Runs on first display and again after returning from a payment or ad screen. The VIP query
     * is skipped once a reward has unlocked the report, while the allow flag is refreshed every
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFree){
            isVip();
        }
        getcfxinfo();




    }


    /**
     * Requests one rewarded video for the slot id mMediaId. initListeners runs before the load so
     * that the load result goes to a newly built listener.
     */
    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        initListeners();

        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Without a loaded ad, it logs, starts another load and returns, so the user has to pick the
     * free option again. Otherwise the interaction listener is attached before showing, so the
     * close and reward callbacks fire.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("tag", "请先加后载广告或等待广告加载完毕再调用show方法");
            loadRewardVideoAd();
            return;
        }

        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(HairAnalyseActivity.this);
    }


    /**
     * Luban compresses the photo and skips files under 100 KB. On success the compressed file is
     * previewed and uploaded. After a successful upload, a worker thread sends the file to face
     * detection, fills the face values and starts the icon reveal.
     */
    private void uploadImage(String imgurl){
        Luban.with(this).load(imgurl)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(final File file) {
                        ImageViewUtil.setScaleUrlGlide(img_head,file.getPath());
                        HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                            @Override
                            public void run(String error, String url) {
                                if (error == null) {
                                    imgfile=url;
                                    imgHttpfile=url;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            jsonScan=false;
                                            // The Base64 form of the compressed file is what goes
                                            // to detection; the uploaded URL is not used here.
                                            String base64 = FileUtils.bitmapToString(file.getPath());
                                            LogUtil.d("ssss1111",base64);
                                            try {
                                                baiduPicInfoModel = gson.fromJson(FaceDetect.faceDetect(base64), BaiduPicInfoModel.class);
                                            }catch (Exception e){
                                                jsonScan=true;
                                                baiduPicInfoModel=new BaiduPicInfoModel();
                                            }

                                            if (baiduPicInfoModel.getResult()!=null){
                                                age=baiduPicInfoModel.getResult().getFace_list().get(0).getAge()+"";
                                                // Scores below 70 are raised to 70. Example: 63.5
                                                // becomes "70", while 82.1 stays "82.1".
                                                if (baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty()<70){
                                                    beauty="70";
                                                }else{
                                                    beauty=baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty()+"";
                                                }

                                                sex=baiduPicInfoModel.getResult().getFace_list().get(0).getGender().getType()+"";
                                                if (sex.equals("male")){
                                                    sexInt=1;
                                                }else {
                                                    sexInt=0;
                                                }

                                                // The first message starts the handler's reveal
                                                // chain. The rest of the chain reschedules itself on
                                                // the main thread.
                                                handler.sendEmptyMessage(1);
                                            }else {
                                                ThreadUtil.runOnUI(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_scan.setVisibility(View.INVISIBLE);
                                                        btn_result.setVisibility(View.VISIBLE);
                                                        if (jsonScan){
                                                            btn_result.setText("人脸解析失败！请重新拍摄");
                                                        }else {
                                                            btn_result.setText("未检测到人脸！请重新拍摄");
                                                        }

                                                    }
                                                },10);
                                            }

                                            // These four calls run even when detection failed, and
                                            // each one returns early on a null result. Their
                                            // callbacks fill the fields that the result screen
                                            // reads.
                                            getRandomRemendColor();
                                            getRandomRemend();
                                            getAnalysis();
                                            createTestHairLog();
                                        }
                                    }).start();

                                } else {
                                    // Upload failure shows the retry text. Because jsonScan has
                                    // not been set yet at this point, it is the "no face detected"
                                    // variant.
                                    hideWaiting();
                                    ThreadUtil.runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_scan.setVisibility(View.INVISIBLE);
                                            btn_result.setVisibility(View.VISIBLE);
                                            if (jsonScan){
                                                btn_result.setText("人脸解析失败！请重新拍摄");
                                            }else {
                                                btn_result.setText("未检测到人脸！请重新拍摄");
                                            }

                                        }
                                    },10);
                                }
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // Compression failure only hides the waiting indicator. No retry text is
                    // shown, and the result button is never enabled.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        hideWaiting();
                    }
                }).launch();
    }

    /**
     * Fills a PayReq from the prepay fields the server returned and sends it through the WeChat
     * SDK. This class only sends the request and does not receive the payment result.
     */
    private void wxPay(PayResponseModel payResponseModel) {
        //微信支付初始化
        api = WXAPIFactory.createWXAPI(this,  "WECHAT_APP_ID", false);
        PayReq request = new PayReq();
        request.appId =  "WECHAT_APP_ID";
        request.partnerId =payResponseModel.getPartnerid();
        request.prepayId = payResponseModel.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payResponseModel.getNoncestr();
        request.timeStamp = payResponseModel.getTimestamp();
        request.sign = payResponseModel.getSign();
        api.sendReq(request);
    }

    /**
     * Sends the order id, payType and payment amount as strings, and gets back prepay parameters
     * for wxPay.
     */
    private void appPayWeChat(){
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(),payType+"",orderInfoModel.getPayment()+"",new Action2<String, PayResponseModel>(){
            @Override
            public void run(String error, PayResponseModel payResponseModel) {
                if (error==null){
                    wxPay(payResponseModel);
                }
            }
        });
    }

    /**
     * Asks the server for a signed order string for the created order, and hands that string to
     * Alipay.
     */
    private void appaliPay(){
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(),payType+"",orderInfoModel.getPayment()+"", new Action2<String, String>() {
            @Override
            public void run(String error, String str) {
                if (error==null){
                    Alipay(str);
                }
            }
        });
    }

    private void Alipay(String orderinfo) {
        final String orderInfo = orderinfo;   // 订单信息
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on its own thread; the
        // true argument tells the SDK to show its loading indicator. resultStatus "9000" is
        // Alipay's success code, and any other status shows the returned memo.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HairAnalyseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.get("resultStatus"));
                if (result.get("resultStatus").equals("9000")){
                    ToastUtil.show("支付成功");
                }else {
                    ToastUtil.show(""+result.get("memo"));
                }

            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Loads the full product list with getAll for the payment sheet. On success it also changes
     * the button text.
     */
    private void getByArtNo() {
        HomeManager.getInstance().getAll( new Action2<String, List<GoodsInfoModel>>() {
            @Override
            public void run(String error, List<GoodsInfoModel> models) {
                if (error==null){
                    goodsInfoModel=models;
                    btn_result.setText("智能设计完成,查看发型设计方案");

                }
            }
        });
    }

    /**
     * Stores the server's list of payment providers in listPayProvider. On error the previous list
     * is kept.
     */
    private void getPayProvider() {
        HomeManager.getInstance().getPayProvider( new Action2<String, List<Integer>>() {
            @Override
            public void run(String error, List<Integer> models) {
                if (error==null){
                    listPayProvider=models;
                }
            }
        });
    }

    /**
     * Queries with the current account id and the fixed argument 4, and copies is_allow from the
     * response. The result click reads is_allow to decide whether payment is skipped.
     */
    private void getcfxinfo() {
        HomeManager.getInstance().getcfxinfo(LoginManager.getInstance().getAccount().getId()+"",4, new Action2<String, UserModel>() {
            @Override
            public void run(String error, UserModel userModel) {
                if (error==null){
                    is_allow=userModel.getIs_allow();
                }
            }
        });
    }


    /**
     * Stores the server's VIP answer. A VIP gets the report text on the button, and a non-VIP
     * triggers the product load for the payment sheet. Errors leave the previous state unchanged.
     */
    private void isVip() {
        HomeManager.getInstance().isVip( new Action2<String, Boolean>() {
            @Override
            public void run(String error, Boolean models) {
                if (error==null){
                    isVip=models;
                    if (isVip){
                        btn_result.setText("分析完成，点击查看发型报告");
                    }else {
                        getByArtNo();
                    }

                }
            }
        });
    }
}
