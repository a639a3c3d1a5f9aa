/*
 * A screen with no layout that WeChat starts to return a result. Each intent, the first or a later
 * one, goes to the SDK's handleIntent, which calls back onReq or onResp. Every path ends in
 * finish. The login path finishes only after the back-end has answered the authorisation code, so
 * this screen stays open until then.
 */
package com.zl.hairstyle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrimex.actions.Action2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.event.ShareEvent;
import com.zl.hairstyle.module.home.event.ShareEventArg;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.event.TailorEvent;

/**
 * The entry WeChat opens with its answer to a request of this app. The answer to the login's
 * SendAuth.Req signs in with its code and posts a TailorEvent of type WeChatLogin, which closes
 * the screens waiting for it. The answer to a share's SendMessageToWX.Req, when the share went
 * through, posts a ShareEvent of type HomeManager.Share on the home bus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id the login screen sends its request with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for an intent that is not a WeChat callback; no callback
        // would then close the screen, so it closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback rather than the one that created
        // the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The response type says which SDK response class arrived, which is what makes
                // each cast hold.
                onAuth((SendAuth.Resp) resp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                onShare((SendMessageToWX.Resp) resp);
                break;
            default:
                finish();
                break;
        }
    }

    /** A refused or cancelled authorisation only closes this entry. */
    private void onAuth(SendAuth.Resp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // resp.code is the authorisation code WeChat returned. LoginManager signs in with it and
        // answers through this callback with success and a message.
        LoginManager.getInstance().AuthenticateByWechat(resp.code, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                if (success) {
                    LoginManager.getInstance().getEventBus().post(new TailorEvent(WXEntryActivity.this,
                            new ShareEventArg(LoginManager.WeChatLogin, null)));
                }
                // finish runs after a failed sign-in as well; the message is not shown here.
                finish();
            }
        });
    }

    /** A failed or cancelled share only closes this entry. */
    private void onShare(SendMessageToWX.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            HomeManager.getInstance().getEventBus().post(new ShareEvent(this,
                    new ShareEventArg(HomeManager.Share, null)));
        }
        finish();
    }
}
