/*
 * Sends content to WeChat through its Open SDK: launching a mini program, sharing a web page or an
 * image to chat or timeline, and a share sheet that routes the user's choice. Each send creates
 * its own IWXAPI and registers the same app id before sendReq; only getApi keeps one lazily
 * created instance in a static field. Share types are strings, with 'pyq' mapping to the timeline
 * scene and 'WeChat' to the chat scene.
 */
package com.zl.hairstyle.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;
import com.zl.hairstyle.control.ItemShowShareView;

public class WeiChatUtil {

    /**
     * Shared instance used only by getApi; the other methods build local instances.
     */
    private static IWXAPI api;

    /**
     * 用于启动小程序
     * @param userName 拉起的小程序的username
     */
    public static void openWXLaunchMiniProgram(String userName) {
        // This local api shadows the static field, which stays untouched.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void shareWebPageUrl(String url, String title, String description, String type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title; // 标题
        msg.description = description;//描述
        // The thumbnail is built from the app logo, not from the shared page.
        msg.thumbData = ImageViewUtil.getBmpData(UIUtil.getBitmap(R.mipmap.logo), 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Any type other than 'pyq' or 'WeChat' leaves scene unset.
        if (type.equals("pyq")) {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (type.equals("WeChat")) {
            //分享到好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // 通过appId得到IWXAPI这个对象
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //发送请求
        wxApi.sendReq(req);
    }

    public static void showShare(final String shareUrl, final String title, final String des) {
        // Web shares go through WxShareUtils, which checks that WeChat is installed first; 'copy'
        // puts the raw URL on the clipboard and shows a toast instead.
        ItemShowShareView.show("", new Action1<String>() {
            @Override
            public void run(String shareType) {
                if (shareType.equals("pyq")) {
                    WxShareUtils.shareWeb(BaseApplication.getApp(), "pyq", "YOUR_WECHAT_APP_ID", shareUrl,
                            title, des, null);
                } else if (shareType.equals("WeChat")) {
                    WxShareUtils.shareWeb(BaseApplication.getApp(), "WeChat", "YOUR_WECHAT_APP_ID", shareUrl,
                            title, des, null);
                } else if (shareType.equals("copy")) {
                    ClipboardManager cm = (ClipboardManager) (BaseApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE));
                    cm.setText(shareUrl);
                    ToastUtil.show("复制链接成功");
                }
            }
        });
    }

    /**
     * Only the two WeChat targets are handled; any other choice, including 'copy', does nothing
     * for an image.
     */
    public static void showShare(final Bitmap bmp) {
        ItemShowShareView.show("", new Action1<String>() {
            @Override
            public void run(String shareType) {
                if (shareType.equals("pyq")) {
                    WeiChatUtil.shareImage(bmp,"pyq");
                } else if (shareType.equals("WeChat")) {
                    WeiChatUtil.shareImage(bmp,"WeChat");
                }
            }
        });
    }

    //分享图片
    public static void shareImage(Bitmap bmp, String type) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Scaled to 150x150 before bmp is recycled, since scaling needs the source pixels; after
        // this call the caller's bitmap can no longer be drawn.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = ImageViewUtil.getBmpData(thumbBmp, 100);
        // Freed once its bytes have been taken for thumbData.
        thumbBmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Any type other than 'pyq' or 'WeChat' leaves scene unset.
        if (type.equals("pyq")) {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (type.equals("WeChat")) {
            //分享到好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
    }

    /**
     * Made and registered on first use, with the app id the shares above send with.
     */
    public static IWXAPI getApi() {
        // Created on the first call; later calls return the same registered instance.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }
}
