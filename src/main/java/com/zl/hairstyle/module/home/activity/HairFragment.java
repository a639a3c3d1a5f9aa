/*
 * Shows a design-fee product page and starts a WeChat payment for it. onLoad sizes each section
 * from the screen width and shows a struck-through old price. It then calls getByArtNo, which
 * fetches the goods record into goodsInfoModel and updates the current price. A design click
 * checks that WeChat is installed and the user is logged in, then runs createOrder, appPayWeChat
 * and wxPay in turn, each starting from the previous one's successful callback. createOrder does
 * nothing until goodsInfoModel has arrived.
 */
package com.zl.hairstyle.module.home.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UISize;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.BaseFragment;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PayResponseModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.utils.SytStringFormatUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HairFragment extends BaseFragment {

    @BindView(R.id.img_hair_banner)
    ImageView img_hair_banner;
    @BindView(R.id.rel_two)
    RelativeLayout rel_two;
    @BindView(R.id.rel_five)
    RelativeLayout rel_five;
    @BindView(R.id.rel_three)
    RelativeLayout rel_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_six)
    ImageView img_six;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;

    /**
     * Null until getByArtNo succeeds, and createOrder returns at once while it is null.
     */
    GoodsInfoModel goodsInfoModel;
    /**
     * Written by the createOrder callback and read by appPayWeChat for the order id and amount.
     */
    OrderInfoModel orderInfoModel;
    /**
     * Replaced with a new instance on every wxPay call.
     */
    IWXAPI api;
    /**
     * Sent as the order's provider, and only the value 0 goes on to appPayWeChat. No shown code
     * changes it from 0.
     */
    int payType = 0;


    /**
     * Builds a one-line cart with count 1 of the fetched goods id and order type 0, then submits
     * it.
     */
    private void createOrder() {
        if (goodsInfoModel == null) return;
        OrderCreateInfoModel info = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> carts = new ArrayList<>();
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        cartsBean.setGoodId(goodsInfoModel.getId());
        carts.add(cartsBean);
        info.setCarts(carts);
        info.setRemark("设计费");
        info.setOrderType(0);
        info.setProvider(payType);
        // The waiting indicator is hidden first thing in the callback, so it clears on both
        // success and error. An error ends the flow with no message.
        showWaiting(null);
        HomeManager.getInstance().createOrder(info, (error, orderInfoModel) -> {
            hideWaiting();
            if (error == null) {
                this.orderInfoModel = orderInfoModel;
                if (payType == 0) {
                    appPayWeChat();
                }
            }
        });
    }

    /**
     * Compares every installed package name exactly against the WeChat package name. A null
     * package list returns false.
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
     * Copies the server's prepay fields into a PayReq, with a fixed package value, and sends it
     * through a freshly created API object. Nothing here handles the payment result.
     */
    private void wxPay(PayResponseModel payResponseModel) {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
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

    @OnClick({R.id.tv_zixun, R.id.tv_sheji, R.id.btn_zixun, R.id.btn_sheji})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sheji:
            case R.id.btn_sheji:
                // The install check runs before the login check, so a logged-out user without
                // WeChat sees only the toast.
                if (!isWeixinAvilible(getActivity())) {
                    ToastUtil.show("请先安装微信！");
                } else {
                    if (LoginManager.getInstance().isLogin()) {
                        // Sets the global pay source to 1 before the order request starts.
                        App.setPayWhere(1);
                        createOrder();
                    } else {
                        SytActivityManager.startNew(LoginActivity.class);
                    }
                }
                break;
            case R.id.tv_zixun:
            case R.id.btn_zixun:
                SytActivityManager.startNew(TakingActivity.class);
                break;
        }
    }

    @Override
    protected void onLoad() {
        UISize uiSize = PhoneState.getScreenSize();
        // All heights scale a 750-wide design to the screen width, multiplying before dividing.
        // For example, a width of 1080 gives 1080 * 590 / 750 = 849 after integer truncation.
        int bannerHeight = uiSize.width * 590 / 750;
        int sixHeight = uiSize.width * 1526 / 750;
        int twoHeight = uiSize.width * 782 / 750;
        int threeHeight = uiSize.width * 1068 / 750;
        int fourHeight = uiSize.width * 856 / 750;
        int fiveHeight = uiSize.width * 796 / 750;

        UIUtil.setLayoutHeight(img_hair_banner, bannerHeight);

        UIUtil.setLayoutHeight(rel_two, twoHeight);

        UIUtil.setLayoutHeight(rel_three, threeHeight);

        UIUtil.setLayoutHeight(img_four, fourHeight);

        UIUtil.setLayoutHeight(rel_five, fiveHeight);

        UIUtil.setLayoutHeight(img_six, sixHeight);

        // The current price starts as 38 and is replaced only if getByArtNo succeeds.
        tv_old_price.setText("原价69元");
        tv_now_price.setText("38");

        // setFlags replaces the paint's flags, so strike-through is the only flag left on the old
        // price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getByArtNo();

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hair;
    }

    private void appPayWeChat() {
        // The payment value is turned into a string by concatenation before it is sent with the
        // order id.
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), "0", orderInfoModel.getPayment()+"", (error, payResponseModel) -> {
            if (error == null) {
                wxPay(payResponseModel);
            }
        });
    }

    private void getByArtNo() {
        // Art number 10005 is fixed. On error, goodsInfoModel stays null, so design clicks create
        // no order.
        HomeManager.getInstance().getByArtNo("10005", (error, goodsInfoModel) -> {
            if (error == null) {
                this.goodsInfoModel = goodsInfoModel;
                SytStringFormatUtil.setTextContent(tv_now_price, goodsInfoModel.getPrice());
            }
        });
    }

}
