/*
 * Loads one banner template ad through TTAdSdk and shows it in a given LinearLayout. initAd
 * creates the TTAdNative once, then loadAd requests a single ad of the given size. When it loads,
 * the first ad is stored in mTTAd, given interaction and dislike listeners, and rendered. A
 * successful render replaces the container's content with the ad view. destroy releases the ad
 * held in mTTAd.
 */
package com.zl.hairstyle.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renrimex.BaseApplication;

import java.util.List;

/**
 * 描述:广告工具类---穿山甲
 */
public class AdUtils {
    /**
     * Created on the first initAd from the application context and reused by later loads.
     */
    private TTAdNative mTTAdNative; //ad 相关的接口
    /**
     * Each successful load overwrites this field, and destroy acts on whatever it holds.
     */
    private TTNativeExpressAd mTTAd; //原生信息流


    /**
     * 加载广告
     *
     * @param activity
     * @param code            ad 位置id
     * @param expressContainer  广告被装载的线性布局
     * @param expressViewWidth 模板广告的宽
     * @param expressViewHeight 模板广告的高
     */
    private void loadAd(final Activity activity, String code, final LinearLayout expressContainer, float expressViewWidth, float expressViewHeight) {
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code) //广告位id
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 期望模板广告view的大小,单位dp,不支持0或者负数
                .setAdLoadType(TTAdLoadType.LOAD) //推荐使用 用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();
        //step5:请求广告，调用feed广告异步请求接口，加载广告数据，据api返回值，此方式可以访问模板广告信息流
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged; the container keeps whatever it showed before.
                LogUtil.d("sssssss", message + "");
            }

            @Override
            //返回广告对象 onAdLoaded
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot asks for one ad, so only the first list entry is used.
                mTTAd = ads.get(0);
                //设置轮播时间间隔，单位毫秒
                mTTAd.setSlideIntervalTime(3000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        //广告被点击
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        //广告展示
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }


                    // Called once the template has drawn; clearing the container first keeps it at
                    // one ad view when loads repeat.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //广告被渲染出来，渲染成功
                        //返回的view添加到容器中
                        expressContainer.removeAllViews();
                        expressContainer.addView(view);
                    }
                });

                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason removes the ad view at once; the toast only
                        // shows when enforce is true.
                        expressContainer.removeAllViews(); //不想再看，移除此广告
                        if (enforce) {
                            ToastUtil.show("广告关闭了");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // render is what leads to onRenderSuccess or onRenderFail; nothing is added to the
                // container before it.
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }


    /**
     * 销毁广告
     */
    public void destroy() {
        // Does nothing when no ad has loaded yet.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * The first call creates mTTAdNative; each call then starts a new asynchronous load whose
     * result arrives through the listeners in loadAd.
     */
    public void initAd(Activity activity, String code, LinearLayout expressContainer, float expressViewWidth, float expressViewHeight) {
        if (mTTAdNative == null)
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(BaseApplication.getApp());
        loadAd(activity, code, expressContainer, expressViewWidth, expressViewHeight);
    }
}
