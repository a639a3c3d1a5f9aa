/*
 * Runs the analysis step of the cartoon face flow and gates the result behind payment, a reward
 * video or a free pass. initViews reads the picked photo path, starts a looping scan-line
 * animation, compresses and uploads the photo, asks the server for cartoon data and loads a reward
 * video ad. When the cartoon call succeeds, a Handler reveals five images one by one and then
 * enables the result button. onResume refreshes the VIP flag, the goods list and is_allow; onClick
 * uses them to open CartoonResultActivity directly or to show a goods popup, which leads either to
 * a reward video or to order creation and then WeChat or Alipay payment. Fields such as isFree,
 * isVip, is_allow, goodsInfoModel, artNo, payType and orderInfoModel are shared across these
 * asynchronous callbacks.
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
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseActivity;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBase;
import com.zl.hairstyle.control.AlertDialogBaseIn;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.TTAdManagerHolder;
import com.zl.hairstyle.module.home.model.BaiduPicInfoModel;
import com.zl.hairstyle.module.home.model.CartoonInfoModel;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.ImageUrlModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.ImageViewUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 漫画脸分析
 */
public class CartoonAnalyseActivity extends BaseActivity {

    /**
     * Starts as the local path from the intent's "file" extra; after a successful upload it is
     * replaced by the value the upload callback returns.
     */
    private String imgfile;

    @Override
    protected int getContentView() {
        return R.layout.activity_cartoon_analyse;
    }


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

    @BindView(R.id.btn_result1)
    ImageView btn_result;

    /**
     * 扫描滑动的线
     */
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;

    @BindView(R.id.tv_scan)
    TextView tv_scan;

    private BaiduPicInfoModel baiduPicInfoModel;
    @BindView(R.id.img_head)
    CustomRoundAngleImageView img_head;

    /**
     * Runs the Alipay SDK's payV2 with the order string from appaliPay on a new thread, because
     * payV2 blocks until the payment UI returns. A resultStatus of "9000" is shown as success; any
     * other status shows the returned memo.
     */
    private void Alipay(String info){
        String orderInfo = info;// 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CartoonAnalyseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.get("resultStatus"));
                String resultStatus = result.get("resultStatus");
                if (resultStatus.equals("9000")) {

                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show("" + (String) result.get("memo"));
                }
            }
        };

        // 异步调用
        new Thread(payRunnable).start();
    }

    private boolean mIsLoaded = false;
    /**
     * 广告Id
     */
    public String mMediaId = "AD_CODE_ID_PLACEHOLDER";

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Set when the reward video reports a reward; onAdClose then opens the result, and onResume
     * stops refreshing VIP status once it is true.
     */
    private boolean isFree = false;

    /**
     * Stays false until the handler has revealed all five images, so taps on the result button
     * before that do nothing.
     */
    private boolean canClick = false;

    private int count = 0;
    /**
     * Each message shows the image matching count and schedules the next message 600 ms later.
     * Counts 0 to 4 show img_0 to img_4, so the button appears about 2.4 s after the first
     * message, and no further message is scheduled. The null checks skip image fields that are
     * null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (count == 0) {
                if (img_0 != null)
                    img_0.setVisibility(View.VISIBLE);
            } else if (count == 1) {
                if (img_1 != null)
                    img_1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                if (img_2 != null)
                    img_2.setVisibility(View.VISIBLE);
            } else if (count == 3) {
                if (img_3 != null)
                    img_3.setVisibility(View.VISIBLE);
            } else if (count == 4) {
                if (img_4 != null)
                    img_4.setVisibility(View.VISIBLE);
            }
            if (count < 4) {
                handler.sendEmptyMessageDelayed(1, 600L);
            } else {
                canClick = true;
                if (btn_result != null)
                    btn_result.setVisibility(View.VISIBLE);
            }

            // count grows after the check, so the message at count 4 is the last one scheduled;
            // any further message reaches count 5 and only shows the button again.
            count++;


        }
    };


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("AI漫画脸制作中");
        showvvLine(false);
        setLightMode(R.color.color_67);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.color_67, false);
        setCustomStatusColor(R.color.color_67, false);
        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.page_back);

        imgfile = getIntent().getStringExtra("file");

        Animation transAnim = new TranslateAnimation(0f, 0f, 0f, 600f);
        transAnim.setDuration(6000L);//设置动画持续时间
        transAnim.setFillEnabled(false);
        transAnim.setFillAfter(false);
        transAnim.setRepeatCount(Animation.INFINITE);//设置动画重复次数
        img_scan_lin.setAnimation(transAnim);
        transAnim.startNow();


        // Upload and ad loading start together; the ad is then held in mTTRewardVideoAd, ready for
        // the popup's ad option.
        uploadImage(imgfile);


        loadRewardVideoAd();


    }


    /**
     * 初始化广告加载监听器
     */
    private void initListeners() {
        // Builds new listener objects on each call. loadRewardVideoAd calls it every time, so a
        // reload also replaces the interaction listener that showRewardVideoAd attaches.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("tag", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("tag", "reward load success");
                // Either the load callback or the second cached callback stores the ad;
                // showRewardVideoAd only checks that mTTRewardVideoAd is non-null, not that the
                // video is cached.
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
                // A closed ad is followed by a new load so another view is ready; closing leads to
                // the result screen only when a reward arrived first.
                loadRewardVideoAd();
                if (isFree) {
                    finish();
                    SytActivityManager.startNew(CartoonResultActivity.class);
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
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("tag", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("tag", "reward onRewardArrived");
                // This flag is all that separates a rewarded close from a skipped or failed one in
                // onAdClose.
                isFree = true;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("tag", "reward onSkippedVideo");

            }
        };
    }

    /**
     * Walks every installed package looking for the WeChat package name; a null list or no match
     * gives false.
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

    /**
     * 用于加载激励视频广告
     * 通过此方法加载并缓存下广告，在需要展示广告的时候，调用show方法
     */
    private void loadRewardVideoAd() {
        /**创建广告位参数和TTAdNative对象,用于调用广告请求接口**/
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        // A new TTAdNative is made from the shared holder for each load, with one ad and
        // orientation 1 in the slot.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        /**初始化监听器准备接收相关消息**/
        initListeners();

        /**使用创建的TTAdNative对象请求广告**/
        mTTAdNative.loadRewardVideoAd(mAdSlot, mRewardVideoListener);
    }

    /**
     * 用于播放激励视频广告
     * 广告未加载完成时重新加载
     */
    private void showRewardVideoAd() {
        // With no ad yet, the call starts a load and returns, so the user has to pick the ad
        // option again once the ad has arrived.
        if (mTTRewardVideoAd == null) {
            Log.i("tag", "请先加后载广告或等待广告加载完毕再调用show方法");
            loadRewardVideoAd();
            return;
        }
        /**使用加载得到的TTRewardVideoAd对象进行广告展示**/
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(CartoonAnalyseActivity.this);
    }


    private boolean jsonScan = false;
    private boolean isVip = false;

    @OnClick(R.id.btn_result1)
    @Override
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {

            case R.id.btn_result1:
                if (canClick) {


                    // A true date check or an is_allow of 1 from getcfxinfo skips payment.
                    // is_allow starts at 2, so until that request answers, only the date check or
                    // VIP status can open the result.
                    if (DateUtil.cehckDates() || is_allow == 1) {
                        finish();
                        SytActivityManager.startNew(CartoonResultActivity.class);
                    } else {


                        if (isVip) {
                            finish();
                            SytActivityManager.startNew(CartoonResultActivity.class);
                        } else {

                            // getByArtNo may have stored a null list from the server; this keeps
                            // the popup supplied with a list, even if it is empty.
                            if (goodsInfoModel == null) {
                                goodsInfoModel = new ArrayList<>();
                            }
                            //弹出商品的界面
                            ItemShowPayNewView.show(App.getWxName(), goodsInfoModel, new Action2<String, Integer>() {
                                @Override
                                public void run(String artNoInfo, Integer payMode) {

                                    // The popup reports "-1" for the ad option; a confirm dialog
                                    // then plays the reward video.
                                    if (artNoInfo.equals("-1")) {
                                        //显示广告
                                        DialogUtil.alertInShow(new AlertDialogBaseIn.DialogListener() {
                                            @Override
                                            public boolean onClick(Dialog dialog, int buttonIndex) {

                                                showRewardVideoAd();

                                                return true;
                                            }

                                            @Override
                                            public void onDialogCancel() {

                                            }
                                        });

                                    } else {

                                        // Kept in the field because createOrder reads it later to
                                        // find the chosen goods item.
                                        artNo = artNoInfo;

                                        // payMode 0 sets payType 0, which createOrder's callback
                                        // sends to appPayWeChat. Any other mode needs WeChat
                                        // installed and sets payType 1, which goes to appaliPay.
                                        if (payMode == 0) {
                                            payType = 0;
                                            createOrder();
                                        } else {
                                            if (isWeixinAvilible(CartoonAnalyseActivity.this)) {
                                                payType = 1;
                                                createOrder();
                                            } else {
                                                ToastUtil.show("请先安装微信！");
                                            }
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending reveal messages so the handler stops rescheduling after the screen is
        // gone.
        handler.removeMessages(1);
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * Luban compresses the picked file, leaving files under 100 KB as they are, then the result is
     * shown in img_head and uploaded.
     */
    private void uploadImage(String file) {

        Luban.with(this).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                ImageViewUtil.setScaleUrlGlide(img_head, file.getPath());

                //上传图片
                HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                    @Override
                    public void run(String code, String file) {
                        // A null code means success; the returned file value replaces imgfile and
                        // is sent to selfieAnimes.
                        if (code == null) {
                            imgfile = file;

                            HomeManager.getInstance().selfieAnimes(file, new Action2<String, CartoonInfoModel>() {
                                @Override
                                public void run(String code, CartoonInfoModel cartoonInfoModel) {
                                    if (code == null) {
                                        // Starting the reveal only here means the result button
                                        // never appears unless cartoon data came back; the model
                                        // is stored through ImageUrlModel's static setter.
                                        handler.sendEmptyMessage(1);
                                        ImageUrlModel.setCartoonInfoModel(cartoonInfoModel);
                                    } else {
                                        // The dialog closes the screen on both confirm and cancel,
                                        // so the user goes back to choose another photo.
                                        DialogUtil.alert("未检测到人脸或人脸照片不清晰！请重新选择照片", "确定", new AlertDialogBase.DialogListener() {
                                            @Override
                                            public boolean onClick(Dialog dialog, int buttonIndex) {

                                                finish();
                                                return true;
                                            }

                                            @Override
                                            public void onDialogCancel() {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            });


                        } else {
                            // A failed upload ends the screen with its reason, so the user can
                            // pick the photo again.
                            ToastUtil.show(code);
                            finish();
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // A compression error only hides the waiting indicator; no upload or reveal
                // follows, so the result button stays hidden.
                hideWaiting();
            }
        }).launch();

    }

    /**
     * Builds the WeChat pay request from the server's prepay response. packageValue is the fixed
     * "Sign=WXPay" the WeChat SDK expects, and sendReq passes the request to the WeChat app.
     */
    private void wxPay(PayResponseModel payResponseModel) {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = payResponseModel.getPartnerid();
        request.prepayId = payResponseModel.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payResponseModel.getNoncestr();
        request.timeStamp = payResponseModel.getTimestamp();
        request.sign = payResponseModel.getSign();
        api.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a reward has arrived, VIP and goods refreshing stop; getcfxinfo runs on every
        // resume, so is_allow is also refreshed when the user comes back from other screens.
        if(!isFree)
            isVip();
        getcfxinfo();
    }

    IWXAPI api;
    OrderInfoModel orderInfoModel;

    private void appPayWeChat() {
        // Needs the orderInfoModel set by createOrder's callback; the order id, payType as text
        // and the payment amount are sent. A non-null code ends the flow with no message.
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), "" + payType, "" + orderInfoModel.getPayment(), new Action2<String, PayResponseModel>() {
            @Override
            public void run(String code, PayResponseModel payResponseModel) {
                if (code == null) {

                    wxPay(payResponseModel);

                }
            }
        });
    }

    private void appaliPay() {
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(), "" + payType, "" + orderInfoModel.getPayment(), new Action2<String, String>() {
            @Override
            public void run(String code, String payResponseModel) {
                if (code == null) {

                    Alipay(payResponseModel);

                }
            }
        });
    }


    int is_allow=2;
    private void getcfxinfo(){
        // Sends the account id as text together with the value 3; on a null code, is_allow is
        // copied from the returned model.
        HomeManager.getInstance().getcfxinfo(
                LoginManager.getInstance().getAccount().getId() + "",3,
                new Action2<String, UserModel>() {
                    @Override
                    public void run(String code, UserModel model) {
                        if(code==null){
                            is_allow=model.getIs_allow();
                        }
                    }
                });

    }


    private void createOrder() {

        App.setPayWhere(0);
        GoodsInfoModel goodsInfoModelGoods = new GoodsInfoModel();

        // Linear search for the chosen artNo; if several items share it, the last one wins, and if
        // none matches, the model built above is kept.
        for (int i = 0; i < goodsInfoModel.size(); i++) {
            if (goodsInfoModel.get(i).getArtNo().equals(artNo)) {
                goodsInfoModelGoods = goodsInfoModel.get(i);
            }
        }
        // A kept model with no art number shows a toast and creates no order.
        if (goodsInfoModelGoods.getArtNo() == null) {
            ToastUtil.show("商品信息有误");
            return;
        }

        //创建订单
        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();

        List<OrderCreateInfoModel.CartsBean> cartsBeans = new ArrayList<>();
        // The cart holds one item, with count 1, for the chosen goods id; the goods title becomes
        // the remark and payType is sent as the provider.
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        cartsBean.setGoodId(goodsInfoModelGoods.getId() + "");
        cartsBeans.add(cartsBean);


        orderCreateInfoModel.setCarts(cartsBeans);
        orderCreateInfoModel.setRemark(goodsInfoModelGoods.getTitle());
        orderCreateInfoModel.setOrderType(1);
        orderCreateInfoModel.setProvider(payType);
        //创建订单
        HomeManager.getInstance().createOrder(orderCreateInfoModel, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String code, OrderInfoModel orderInfo) {

                if (code == null) {

                    orderInfoModel = orderInfo;
                    // The order must be stored first, because both pay calls read its id and
                    // amount from orderInfoModel.
                    if (payType == 0) {
                        appPayWeChat();
                    } else {
                        appaliPay();
                    }

                }


            }
        });

    }

    /**
     * Asks the server for VIP status; only a non-VIP answer loads the goods list, so for VIP users
     * goodsInfoModel stays as it was.
     */
    private void isVip(){
        HomeManager.getInstance().isVip(new Action2<String, Boolean>() {
            @Override
            public void run(String code, Boolean vip) {
                if(code==null){
                    isVip = vip;
                    if(!isVip){
                        getByArtNo();
                    }
                }
            }
        });
    }

    String artNo = "";
    List<GoodsInfoModel> goodsInfoModel = new ArrayList<>();
    private void getByArtNo() {
        HomeManager.getInstance().getAll(new Action2<String, List<GoodsInfoModel>>() {
            @Override
            public void run(String code, List<GoodsInfoModel> goodsInfoModels) {
                if (code == null) {

                    // Replaces the whole list on success; a failed request leaves the previous
                    // list, which starts out empty.
                    goodsInfoModel = goodsInfoModels;
                }
            }
        });

    }

    Gson gson = new Gson();

    /**
     * 0 微信 1支付宝
     */
    private int payType = 0;

}
