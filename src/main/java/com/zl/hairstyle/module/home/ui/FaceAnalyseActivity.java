/*
 * Runs the face-analysis screen for the photo path passed in the "file" extra. It compresses the
 * photo with Luban, shows it and uploads it, then runs face detection on a worker thread and
 * parses the JSON into BaiduPicInfoModel. On success the Handler steps a progress label every 600
 * ms and then enables the result button; on failure a retake message is shown instead. The result
 * button opens FaceResultActivity when the date check, is_allow or isVip allows it. Otherwise it
 * shows a pay sheet that leads to order creation and an app payment, or to a rewarded video ad
 * that sets isVip.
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
import com.zl.hairstyle.module.home.model.FaceResultNewModel;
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

/**
 * Holds all screen state in fields shared between the UI thread, the detection worker thread and
 * SDK callbacks, so most fields are read long after a different callback wrote them.
 */
public class FaceAnalyseActivity extends BaseActivity {
    @BindView(R.id.img_scan_lin)
    ImageView img_scan_lin;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * Written by the detection thread and read by the helper requests; a null getResult() means no
     * face was found or the response could not be parsed.
     */
    private BaiduPicInfoModel baiduPicInfoModel;
    @BindView(R.id.btn_result)
    Button btn_result;
    @BindView(R.id.btn_prgess)
    Button btn_prgess;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    FaceShapeInfoModel faceShapeInfoModel;
    private String imgfile;
    /**
     * Server-side file name from the upload, kept apart from imgfile so createTestHairLog can
     * rewrite it into a path.
     */
    private String imgHttpfile;
    OrderInfoModel orderInfoModel;
    /**
     * Filled only by detect and passed unchanged to FaceResultActivity, so it may still be null
     * when the result screen opens.
     */
    FaceResultNewModel faceResultModel;

    @Override
    @OnClick({R.id.btn_result, R.id.iv_back})
    public void onClick(View v) {
        // Hides the keyboard of whatever activity SytActivityManager reports last, not necessarily
        // this one.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_result:
                // canClick turns true only when the progress Handler reaches its last step, so
                // taps during the analysis or after a failed detection do nothing.
                if(!canClick)return;

                // Free access is granted by the date check or by is_allow equal to 1; is_allow
                // starts at 2, so until getcfxinfo answers only the date check or VIP can open the
                // report.
                if(DateUtil.cehckDates()||is_allow==1){
                    finish();
                    // finish() runs first so the analyse screen leaves the back stack and back
                    // from the report does not return here.
                    SytActivityManager.startNew(FaceResultActivity.class, "file",imgfile,
                            "faceResultModel",faceResultModel,"age",age,"beauty",beauty,"sex",sex);
                }
                else {
                    if(isVip){
                        finish();
                        SytActivityManager.startNew(FaceResultActivity.class, "file",imgfile,
                                "faceResultModel",faceResultModel,"age",age,"beauty",beauty,"sex",sex);
                    }
                    else {
                        // getByArtNo stores whatever list the server returned, so a null list is
                        // replaced here to hand the pay sheet a usable list.
                        if (goodsInfoModel == null) {
                            goodsInfoModel = new ArrayList<>();
                        }
                        ItemShowPayNewView.show(App.getWxName(),goodsInfoModel, new Action2<String,Integer>(){
                            @Override
                            public void run(String t, Integer payIndex) {
                                // The sheet reports "-1" for the watch-an-ad choice: a
                                // confirmation dialog then starts the rewarded video instead of a
                                // payment.
                                if(t.equals("-1")){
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
                                    return;
                                }
                                // createOrder looks up the goods entry by this art number, so it
                                // must be set before either createOrder call.
                                artNo = t;

                                // Index 0 sets payType 0 with no app check; any other index first
                                // requires the WeChat package to be installed and then sets
                                // payType 1.
                                if(payIndex==0){
                                    payType=0;
                                    createOrder();
                                }
                                else {
                                    if(!isWeixinAvilible(FaceAnalyseActivity.this)){
                                        ToastUtil.show("请先安装微信！");
                                        return;
                                    }
                                    payType=1;
                                    createOrder();
                                }
                            }
                        });
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress steps so the Handler stops rescheduling itself once the screen is
        // gone.
        handler.removeMessages(1);
        if(mTTRewardVideoAd!=null){
            mTTRewardVideoAd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP query is skipped once isVip is true, whether the server or a watched ad set it;
        // the flag is never reset on this screen.
        if(!isVip)
            isVip();
        // Refreshed on every resume so is_allow reflects the server after the user returns from a
        // payment app.
        getcfxinfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLightMode(R.color.white);
        setTitle("");
        showStatus();
        showToolbar();
        setToolbarColor(R.color.white, false);
        setTitleColor(R.color.title);
        setLeftBtn(R.mipmap.skinra2);
        // Local path from the caller; the upload callback later overwrites it with the server file
        // name.
        imgfile = getIntent().getStringExtra("file");

        TranslateAnimation animation = new TranslateAnimation(0,0, 0, 600);
        animation.setDuration(5000);//设置动画持续时间
        animation.setFillEnabled(false);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        img_scan_lin.setAnimation(animation);
        animation.startNow();
        // Starts the whole analysis chain; the ad is loaded in parallel so it is ready if the user
        // picks the ad option.
        uploadImage(imgfile);
        loadRewardVideoAd();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_face_analyse;
    }


    private void uploadImage(String orgFileName) {

        Log.d("pppppp","=====file====="+orgFileName);

        // ignoreBy(100) makes Luban skip compression for files under 100 KB; onSuccess then gets
        // the file that is actually uploaded and detected.
        Luban.with(this).load(orgFileName).ignoreBy(100)
        .setCompressListener(new OnCompressListener() {

            @Override
            public void onSuccess(File file) {

                Log.d("pppppp","=====onSuccess====="+file);

                // Shows the compressed file, the same one that is uploaded and detected.
                ImageViewUtil.setScaleUrlGlide(img_head,file.getPath());
                // A null arg means success, and fileName is the name the server gave the upload.
                HomeManager.getInstance().uploadFile(file,"upload",new Action2<String, String>() {
                    @Override
                    public void run(String arg, String fileName) {
                        Log.d("pppppp","=====arg====="+arg);
                                                if (arg == null) {

                                    // FaceResultActivity later receives this server name as "file"
                                    // rather than the local path.
                                    imgfile = fileName;
                                    imgHttpfile = fileName;
                                    // Encoding the image and calling the detection service block,
                                    // so they run on a separate thread; results return to the UI
                                    // through ThreadUtil.runOnUI or the Handler.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reset before each attempt so the failure text
                                            // reflects this run only.
                                            jsonScan = false;
                                            // The detection request is built from the compressed
                                            // local file, not from the uploaded copy.
                                            String astrFile =  FileUtils.bitmapToString(file.getPath());
                                            LogUtil.d("ssss1111",astrFile);
                                            try {
                                                // Any exception, from the request or from JSON
                                                // parsing, sets jsonScan and substitutes an empty
                                                // model so the check below does not dereference
                                                // null.
                                                baiduPicInfoModel =   gson.fromJson(FaceDetect.faceDetect(astrFile), BaiduPicInfoModel.class);

                                            }catch (Exception e){
                                                jsonScan = true;
                                                baiduPicInfoModel = new BaiduPicInfoModel();
                                            }

                                            // No result shows the retake message after a 10 ms
                                            // delay, and canClick stays false; jsonScan picks the
                                            // parse-failure text over the no-face text.
                                            if(baiduPicInfoModel.getResult()==null){

                                                ThreadUtil.runOnUI(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A screen left during the analysis has no views left to show it on.
                                                        if (isDestroyed()) return;
                                                        tv_scan.setVisibility(View.INVISIBLE);
                                                        btn_result.setVisibility(View.VISIBLE);
                                                        if(jsonScan)
                                                            btn_result.setText("人脸解析失败！请重新拍摄");
                                                        else
                                                            btn_result.setText("未检测到人脸！请重新拍摄");

                                                    }
                                                },10);

                                                return;
                                            }

                                            // Only the first detected face is used; all later
                                            // lookups also index face 0.
                                            age = baiduPicInfoModel.getResult().getFace_list().get(0).getAge()+"";
                                            // Scores are floored at 70: a score of 55 is shown as
                                            // "70", while 82 stays "82".
                                            if(baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty()<70){
                                                beauty = "70";
                                            }else {
                                                beauty = baiduPicInfoModel.getResult().getFace_list().get(0).getBeauty()+"";
                                            }

                                            // The gender type string becomes sexInt: "male" gives
                                            // 1 and any other value gives 0; the recommendation
                                            // and analysis requests send sexInt.
                                            sex = baiduPicInfoModel.getResult().getFace_list().get(0).getGender().getType()+"";
                                            if(sex.equals("male"))
                                              sexInt = 1;
                                            else
                                              sexInt = 0;

                                            // Starts the progress sequence at count 0; the Handler
                                            // ignores the message contents.
                                            handler.sendEmptyMessage(1);

                                        }

                                    }).start();


                                } else {
                                    // Upload failure shows the same retake message; jsonScan has
                                    // not been set in this run, so the no-face text appears.
                                    hideWaiting();

                                    ThreadUtil.runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isDestroyed()) return;
                                            tv_scan.setVisibility(View.INVISIBLE);
                                            btn_result.setVisibility(View.VISIBLE);
                                            if(jsonScan)
                                                btn_result.setText("人脸解析失败！请重新拍摄");
                                            else
                                                btn_result.setText("未检测到人脸！请重新拍摄");

                                        }
                                    },10);

                                }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A compression error only hides the waiting view: the scan animation keeps
                // running and the result button stays hidden.
                hideWaiting();
            }

            @Override
            public void onStart() {
                Log.d("pppppp","=====onStart=====");
            }
        }).launch();

    }

    /**
     * Requests face-shape details for sexInt and the first face's shape type; errors are ignored
     * and faceShapeInfoModel keeps its old value.
     */
    private void getAnalysis() {

        if(baiduPicInfoModel.getResult()==null)return;
        HomeManager.getInstance().getAnalysis(""+sexInt,""+baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType(),new Action2<String,FaceShapeInfoModel>() {
            @Override
            public void run(String arg, FaceShapeInfoModel resultModel) {
                if (arg == null) {
                    faceShapeInfoModel = resultModel;
                }
            }
        });



    }


    /**
     * Sends the given URL for detection and keeps only the first model of the returned list as
     * faceResultModel.
     */
    private void detect(String urlss) {

        if(baiduPicInfoModel.getResult()==null)return;
        HomeManager.getInstance().detects(urlss,new Action2<String,List<FaceResultNewModel>>() {
            @Override
            public void run(String arg, List<FaceResultNewModel> resultModel) {
                if (arg == null) {
                    faceResultModel = resultModel.get(0);

                }
            }
        });

    }


    /**
     * Logs a test record with the uploaded image path, the first face's shape type and sexInt; the
     * response is discarded.
     */
    private void createTestHairLog() {

        if(baiduPicInfoModel.getResult()==null)return;
        // Cuts the fixed server prefix so only a path starting with a slash is sent; a name
        // without that prefix passes through unchanged.
        imgHttpfile = imgHttpfile.replace("http://hairstyle.example/","/");
        HomeManager.getInstance().createTestHairLog(imgHttpfile,""+baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType(),""+sexInt,new Action2<String,TestLogInfoModel>() {
            @Override
            public void run(String arg, TestLogInfoModel resultModel) {
            }

        });
    }

    /**
     * Walks every installed package and returns true on the first exact match of the WeChat
     * package name, false otherwise.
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
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread; the second argument
     * asks the SDK to show its loading UI.
     */
    private void Alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FaceAnalyseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.get("resultStatus"));

                // Only resultStatus "9000" is treated as success; any other status shows the SDK's
                // memo text. VIP state is not changed here and is picked up by isVip() on the next
                // onResume.
                if (result.get("resultStatus").equals("9000")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show(""+result.get("memo"));
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from fields signed by the server; packageValue is the fixed
     * "Sign=WXPay" value used for WeChat app payments.
     */
    private void wxPay(PayResponseModel payResponseModel) {
        String appId = "YOUR_WECHAT_APP_ID";  // 填应用AppId
        api = WXAPIFactory.createWXAPI(this, appId,false);

        PayReq request = new PayReq();
        request.appId = appId;
//商户号
        request.partnerId = payResponseModel.getPartnerid();
//预支付ID
        request.prepayId= payResponseModel.getPrepayid();
        request.packageValue = "Sign=WXPay";
//随机字符串
        request.nonceStr = payResponseModel.getNoncestr();
//时间戳
        request.timeStamp = payResponseModel.getTimestamp();
//签名
        request.sign = payResponseModel.getSign();

        // Hands the request to the WeChat app; the outcome does not come back through this method.
        api.sendReq(request);

    }

    /**
     * Asks the server to sign a WeChat payment for the created order using its id, payType and
     * amount.
     */
    private void appPayWeChat() {
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(),""+payType,""+orderInfoModel.getPayment(),new Action2<String,PayResponseModel>() {
            @Override
            public void run(String arg, PayResponseModel resultModel) {
                if (arg == null) {
                    wxPay(resultModel);
                }
            }
        });
    }

    /**
     * Asks the server for the Alipay order string for the created order and starts the Alipay flow
     * with it.
     */
    private void appaliPay() {
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(),""+payType,""+orderInfoModel.getPayment(),new Action2<String,String>() {
            @Override
            public void run(String arg, String orderInfo) {
                if (arg == null) {
                    Alipay(orderInfo);
                }
            }
        });
    }

    private void createOrder() {
        // Records 0 through App.setPayWhere before the order is created.
        App.setPayWhere(0);

        GoodsInfoModel currentGoodsInfo = new GoodsInfoModel();
        // Linear scan over the goods list; if several entries share the art number, the last one
        // wins.
        for (int i = 0; i < goodsInfoModel.size(); i++) {
            if (goodsInfoModel.get(i).getArtNo().equals(artNo)) {
                currentGoodsInfo = goodsInfoModel.get(i);
            }
        }

        // When nothing matched, the placeholder's art number is taken as null, so the toast is
        // shown and no order is sent.
        if (currentGoodsInfo.getArtNo() == null) {
            ToastUtil.show("商品信息有误");
            return;
        }

        // Every order holds one cart line of count 1 for the chosen goods, order type 1 and
        // provider payType, with the goods title as remark.
        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> list = new ArrayList<>();
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        cartsBean.setGoodId(currentGoodsInfo.getId()+"");
        list.add(cartsBean);
        orderCreateInfoModel.setCarts(list);
        orderCreateInfoModel.setRemark(currentGoodsInfo.getTitle());
        orderCreateInfoModel.setOrderType(1);
        orderCreateInfoModel.setProvider(payType);

        HomeManager.getInstance().createOrder(orderCreateInfoModel,new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String arg, OrderInfoModel orderCreateInfoModel) {
                if (arg == null) {
                    orderInfoModel = orderCreateInfoModel;
                    // payType 0 goes to appPayWeChat and any other value to appaliPay.
                    if(payType == 0)
                        appPayWeChat();
                    else
                        appaliPay();
                }

            }
        });
    }

    /**
     * Server flag for free report access; only the value 1 is checked, and the default of 2 never
     * grants access.
     */
    int is_allow = 2;

    private void getcfxinfo() {

        // Requires a logged-in account, since the account id is read without a check.
        HomeManager.getInstance().getcfxinfo(""+LoginManager.getInstance().getAccount().getId(),1,new Action2<String, UserModel>() {
            @Override
            public void run(String arg, UserModel resultModel) {
                if (arg == null) {
                    is_allow = resultModel.getIs_allow();

                }
            }
        });
    }

    /**
     * A VIP answer sets the ready text; a non-VIP answer loads the goods list the pay sheet needs.
     */
    private void isVip() {

        HomeManager.getInstance().isVip(new Action2<String, Boolean>() {
            @Override
            public void run(String arg, Boolean result) {
                if (arg == null) {
                    isVip = result;
                    if (isVip)
                        btn_result.setText("分析完成，点击查看报告");
                    else
                        getByArtNo();
                }
            }
        });
    }

    String artNo = "";

    private void getByArtNo() {

        // Loads all goods; on success the list replaces goodsInfoModel and the button text
        // changes, even though the button stays hidden until analysis ends.
        HomeManager.getInstance().getAll(new Action2<String, List<GoodsInfoModel>>() {


            @Override
            public void run(String t, List<GoodsInfoModel> list) {
                if (t == null) {
                    goodsInfoModel = list;
                    btn_result.setText("分析完成,查看报告");
                }
            }

        });
    }

    /**
     * Set on the detection thread and read on the UI thread to choose between the parse-failure
     * and the no-face message.
     */
    private boolean jsonScan = false;

    /**
     * Fetches recommended colour images for sexInt into listColorImg; a failed request leaves the
     * previous list.
     */
    private void getRandomRemendColor() {

        if(baiduPicInfoModel.getResult()==null)return;
        HomeManager.getInstance().getRandomRemendColor(""+sexInt,new Action2<String,List<String>>() {
            @Override
            public void run(String arg, List<String> resultModel) {
                if (arg == null) {
                    listColorImg = resultModel;

                }
            }
        });
    }


    List<String> listColorImg = new ArrayList<>();


    /**
     * Fetches recommended hairstyle images for the first face's shape type and sexInt into
     * listHairImg.
     */
    private void getRandomRemend() {

        if(baiduPicInfoModel.getResult()==null)return;
        HomeManager.getInstance().getRandomRemend(""+baiduPicInfoModel.getResult().getFace_list().get(0).getFace_shape().getType(),""+sexInt,new Action2<String,List<String>>() {
            @Override
            public void run(String arg, List<String> resultModel) {
                if (arg == null) {
                    listHairImg = resultModel;

                }
            }
        });
    }

    List<String> listHairImg = new ArrayList<>();

    /**
     * Progress step from 0 to 5; it is never reset, so the sequence runs once per screen.
     */
    private int count = 0;

    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views even though the detection thread sends the
     * message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The analysis may answer after the screen is left; its views are unbound by then.
            if (isDestroyed()) return;

            // Each step shows the next percentage: 15, 30, 45, 60 and 75 for steps 0 to 4, then
            // 100 at step 5.
            if(count == 0){
                btn_prgess.setText("请稍后(15%)...");
            }else if(count == 1){
                btn_prgess.setText("请稍后(30%)...");
            }else if(count == 2){
                btn_prgess.setText("请稍后(45%)...");
            }else if(count == 3){
                btn_prgess.setText("请稍后(60%)...");
            }else if(count == 4){
                btn_prgess.setText("请稍后(75%)...");
            }else if(count == 5){
                btn_prgess.setText("分析完成(100%)");
            }

            // Steps 0 to 4 reschedule themselves 600 ms later, so the 100% state comes 3 seconds
            // after detection finished.
            if((count)<5)
                handler.sendEmptyMessageDelayed(1,600);
            else {
                // Only here does the result button become usable and visible.
                canClick = true;

                tv_scan.setVisibility(View.INVISIBLE);
                btn_result.setVisibility(View.VISIBLE);
                // VIP users get the ready text here; for others getByArtNo has already set its own
                // text.
                if(isVip){
                    btn_result.setText("分析完成，点击查看报告");
                }
            }
            count++;
        }
    };

    Gson gson = new Gson();
    List<GoodsInfoModel> goodsInfoModel = new ArrayList<>();
    /**
     * 0 routes the created order to appPayWeChat, any other value to appaliPay.
     */
    private int payType = 0;
    private boolean canClick = false;
    private boolean isVip = false;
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
    //广告
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Set on load or cache; showRewardVideoAd uses it to tell a still-loading ad from a loaded ad
     * whose reference is missing.
     */
    private boolean mIsLoaded = false;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    public String mMediaId = "YOUR_AD_CODE_ID";
    /**
     * These defaults are overwritten by detection before canClick allows the result screen to
     * open.
     */
    String age = "18";
    String beauty = "100";
    String sex = "male";
    int sexInt = 0;

    /**
     * Builds a one-ad request for mMediaId and rebuilds both listeners before loading, so every
     * reload uses fresh callbacks.
     */
    private void loadRewardVideoAd() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }
    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("tag", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoCached() {
                // This cached callback sets only the flag; the reference comes from
                // onRewardVideoAdLoad or the overload below.
                mIsLoaded = true;
                Log.i("tag", "reward cached success");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("tag", "reward load success");
                mIsLoaded = true;
                mTTRewardVideoAd = ad;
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
                // A shown ad cannot be reused, so closing it loads the next one for a later tap.
                loadRewardVideoAd();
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
                // Sets isVip in memory only, so the next tap on the result button opens the report
                // directly.
                isVip = true;
                btn_result.setText("分析完成，点击查看报告");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("tag", "reward onSkippedVideo");
            }
        };
    }

    private void showRewardVideoAd() {
        // A loaded flag with no ad object starts a reload and ignores this tap.
        if (mTTRewardVideoAd == null && mIsLoaded) {
            Log.i("tag", "请先加后载广告或等待广告加载完毕再调用show方法");
            loadRewardVideoAd();
            return;
        }
        // 广告尚未加载完成
        if (mTTRewardVideoAd == null) {
            // Ad still loading: the tap is ignored without feedback.
            return;
        }
        //展示广告
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(FaceAnalyseActivity.this);
    }
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Created anew by each wxPay call.
     */
    IWXAPI api ;
}
