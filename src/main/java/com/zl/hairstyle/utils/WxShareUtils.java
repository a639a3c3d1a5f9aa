/*
 * Shares a web page to WeChat with the app logo as thumbnail, but only after checking that WeChat
 * is installed; otherwise it shows a toast and sends nothing.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.R;

public class WxShareUtils {
    public static void shareWeb(Context context, String type, String appId, String webpageUrl, String title, String description, Bitmap thumb) {

        //朋友圈:pyq
        //微信好友:WeChat
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The install check gates the whole send; the caller's thumb argument is never used, since
        // the logo is set below instead.
        if (api.isWXAppInstalled()) {
            WXWebpageObject web = new WXWebpageObject();
            web.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(web);
            msg.title = title;
            msg.description = description;
            msg.setThumbImage(UIUtil.getBitmap(R.mipmap.logo));

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A fixed transaction tag, the same for every share made here.
            req.transaction = "webpage";
            req.message = msg;
            // Any type other than 'pyq' goes to chat; a null type throws NullPointerException.
            if (type.equals("pyq")) {
                //分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                //分享到好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } else {
            ToastUtil.show("您还没有安装微信");
        }
    }
}
