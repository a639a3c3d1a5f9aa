/*
 * Home screen fragment: its buttons open other screens, start a photo pick for hair or skin
 * analysis, and run a VIP purchase. Each onResume asks the server whether the user is VIP and, if
 * not, loads the goods list the purchase picker shows. A purchase flows from shopVip, which
 * records the chosen item and pay method, to createOrder, which sends a one-item order and stores
 * the reply in orderInfoModel, to appPayWeChat or appaliPay, which fetch payment data and hand it
 * to the WeChat or Alipay SDK. For photos, imgType is set before initSelectPictureManager, and
 * activity and permission results are forwarded to the picker so it can deliver the picture.
 */
package com.zl.hairstyle.module.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renrimex.actions.Action2;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.home.ui.FaXinActivity;
import com.zl.hairstyle.module.home.ui.FacePreActivity;
import com.zl.hairstyle.module.home.ui.PersonActivity;
import com.zl.hairstyle.module.home.ui.SkinAnalyseActivity;
import com.zl.hairstyle.module.home.ui.TouTiaoActivity;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {


    private AlertDialog alertDialog;
    private final String[] items = {"拍照", "相册"};
    /**
     * 0 for hair, 2 for skin; read when the picked picture arrives to choose the analysis screen.
     */
    private int imgType;
    private boolean mIsLoaded;

    OrderInfoModel orderInfoModel;

    /**
     * Replaced by the server list in getByArtNo; createOrder looks up the chosen item here.
     */
    List<GoodsInfoModel> goodsInfoModel = new ArrayList<>();
    /**
     * Item number chosen in the purchase picker; createOrder matches it against goodsInfoModel.
     */
    String artNo = "";
    /**
     * 0 for WeChat, 1 for Alipay; sent as the order provider and as the pay type string.
     */
    private int payType = 0;
    /**
     * Refreshed by isVip on every resume; the VIP button reads it.
     */
    private boolean isVip = false;


    private void Alipay(String orderStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderStr, true);
                Log.i("msp", result.get("resultStatus"));
                String resultInfo = result.get("resultStatus");
                // Alipay reports success as resultStatus "9000"; any other status shows the
                // returned memo text.
                if (resultInfo.equals("9000")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show("" + result.get("memo"));
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void createOrder() {
        App.setPayWhere(0);
        GoodsInfoModel model = new GoodsInfoModel();
        // The loop keeps the last match: for items with art numbers A, B, A and artNo A, index 2
        // is used. With no match the fresh model stays, and its art number is checked next.
        for (int i = 0; i < goodsInfoModel.size(); i++) {
            if (goodsInfoModel.get(i).getArtNo().equals(artNo)) {
                model = goodsInfoModel.get(i);
            }
        }
        if (model.getArtNo() == null) {
            ToastUtil.show("商品信息有误");
            return;
        }
        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> list = new ArrayList<>();
        OrderCreateInfoModel.CartsBean carts = new OrderCreateInfoModel.CartsBean();
        // The order always holds one cart line of count 1, with the item's title as remark and
        // order type 1.
        carts.setCount(1);
        carts.setGoodId(model.getId() + "");
        list.add(carts);
        orderCreateInfoModel.setCarts(list);
        orderCreateInfoModel.setRemark(model.getTitle());
        orderCreateInfoModel.setOrderType(1);
        orderCreateInfoModel.setProvider(payType);
        HomeManager.getInstance().createOrder(orderCreateInfoModel, new Action2<String, OrderInfoModel>() {
            @Override
            public void run(String errorMessage, OrderInfoModel data) {
                // Payment starts only when the order was created; on an error nothing more happens
                // here.
                if (errorMessage == null) {
                    orderInfoModel = data;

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
     * 判断是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name; a null list counts as not
        // installed.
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


    private void shopVip() {
        // Guards against a null list, for example when the goods request succeeded with null data.
        if (goodsInfoModel == null) {
            goodsInfoModel = new ArrayList<>();
        }
        ItemShowPayNewView.show(App.getWxName(), goodsInfoModel, new Action2<String, Integer>() {
            @Override
            public void run(String selectedArtNo, Integer payMethod) {
                Log.d("ppppp", "=====arg==" + selectedArtNo);
                Log.d("ppppp", "=====arg1==" + payMethod);
                // "-1" means nothing was chosen; otherwise pay method 0 selects WeChat and any
                // other value Alipay.
                if (!selectedArtNo.equals("-1")) {
                    artNo = selectedArtNo;
                    if (payMethod == 0) {
                        payType = 0;
                        createOrder();
                    } else {
                        payType = 1;
                        createOrder();
                    }
                }
            }
        });
    }

    IWXAPI api;

    private void wxPay(PayResponseModel model) {
        // Builds the request from the server's payment reply; packageValue is the fixed value the
        // WeChat SDK expects, and sendReq hands the request to the WeChat app.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";//你的微信appid
        req.partnerId = model.getPartnerid();//商户号
        req.prepayId = model.getPrepayid();//预支付交易会话ID
        req.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
        req.nonceStr = model.getNoncestr();//随机字符串
        req.timeStamp = model.getTimestamp();//时间戳
        req.sign = model.getSign();//签名
        api.sendReq(req);
    }

    PictureManager selectPictureManager;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onLoad() {

    }

    /**
     * The picker is created once and reused; its listener reads imgType when the picture arrives,
     * so the latest button tap decides the target screen. Every call shows the pick popup.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(getActivity());
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String picPath) {
                    // Any imgType other than 2, which here means 0, leads to hair analysis.
                    if (imgType==2){//皮肤
                        SytActivityManager.startNew(SkinAnalyseActivity.class, "file", picPath);

                    }else {
                        SytActivityManager.startNew(HairAnalyseActivity.class, "file", picPath);

                    }
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
        selectPictureManager.showSelectPicturePopupWindow1();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
           // Forwards camera and gallery results so the picker can deliver the chosen picture; a
           // screen recreated before any photo tap has no picker, and its late result is dropped.
           if (selectPictureManager != null) {
               selectPictureManager.onActivityResult(requestCode, resultCode, data);
           }
    }

    @OnClick({R.id.chx,R.id.iv_vip, R.id.iv_user,R.id.im_sj,
            R.id.ll_fx,R.id.ll_lx, R.id.ll_pf, R.id.ll_tt, R.id.ll_tk, R.id.ll_sj})
    public void onClick(View v) {
        // Hides the keyboard of the top activity before any button is handled.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.ll_tt:
                SytActivityManager.startNew(TouTiaoActivity.class);
                break;
            case R.id.ll_tk:
                SytActivityManager.startNew(FaXinActivity.class);
                break;
            case R.id.ll_sj:
                SytActivityManager.startNew(HairActivity.class);
                break;
            case R.id.iv_vip:
                // Buying needs a login; a VIP user only sees a notice, anyone else gets the
                // purchase picker.
                if (LoginManager.getInstance().isLogin()) {
                    if (isVip) {
                        ToastUtil.show("你已经是VIP！");
                    } else {
                        shopVip();
                    }

                } else {
                    SytActivityManager.startNew(LoginActivity.class);
                }
                break;
            case R.id.iv_user:
                SytActivityManager.startNew(PersonActivity.class);
                break;
            case R.id.im_sj:
            // Both ids start the hair photo pick, and only for a logged-in user.
            case R.id.chx:
                if (LoginManager.getInstance().isLogin()) {
                    imgType=0;//发型
                    initSelectPictureManager();
                } else {
                    SytActivityManager.startNew(LoginActivity.class);
                }
                break;
            case R.id.ll_pf:
                if (LoginManager.getInstance().isLogin()) {

                    imgType=2;//皮肤
                    initSelectPictureManager();
                } else {
                    SytActivityManager.startNew(LoginActivity.class);
                }
                break;
            // Face and cartoon screens open without a login check.
            case R.id.ll_lx:



                    SytActivityManager.startNew(FacePreActivity.class);
                break;
            case R.id.ll_fx:

                SytActivityManager.startNew(CartoonActivity.class);


                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
          // Passes permission answers, such as camera or storage, to the picker that asked for
          // them.
          if (selectPictureManager != null) {
              selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
          }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume refreshes VIP state and the goods list, for example after
        // returning from a payment screen.
        isVip();
    }

    private void appPayWeChat() {
        // Order id, pay type and amount are sent as strings; the reply carries the fields wxPay
        // needs.
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", new Action2<String, PayResponseModel>() {
            @Override
            public void run(String errorMessage, PayResponseModel data) {
                if (errorMessage == null) {
                    wxPay(data);
                }
            }
        });
    }

    private void appaliPay() {
        HomeManager.getInstance().appaliPay(orderInfoModel.getOrderId(), payType + "", orderInfoModel.getPayment() + "", new Action2<String, String>() {
            @Override
            public void run(String errorMessage, String data) {
                if (errorMessage == null) {
                    Alipay(data);
                }
            }
        });
    }

    private void getByArtNo() {
        // Fetches the full goods list, which the purchase picker displays.
        HomeManager.getInstance().getAll(new Action2<String, List<GoodsInfoModel>>() {
            @Override
            public void run(String errorMessage, List<GoodsInfoModel> data) {
                if (errorMessage == null) {
                    goodsInfoModel = data;

                }
            }
        });
    }

    private void isVip() {
        HomeManager.getInstance().isVip(new Action2<String, Boolean>() {
            @Override
            public void run(String errorMessage, Boolean data) {
                if (errorMessage == null) {
                    // Goods are loaded only for a non-VIP user, since only they can open the
                    // purchase picker.
                    isVip = data;
                    if (!isVip) {
                        getByArtNo();
                    }
                }
            }
        });
    }
}
