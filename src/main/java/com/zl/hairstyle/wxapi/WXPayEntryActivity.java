/*
 * A screen with no layout that hands its intent to the WeChat SDK, lets onResp act on the pay
 * result, and closes at once. Only a successful pay response while App.getPayWhere() is 1 leads
 * anywhere.
 */
package com.zl.hairstyle.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.home.activity.PaySuccessActivity;

/**
 * Receives WeChat's pay result, which WeChat delivers to this class name. A paid design fee
 * (payWhere 1) opens PaySuccessActivity; after any other result the screen below re-reads the
 * VIP state when it resumes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id the pay requests are sent with. handleIntent calls onResp before it
        // returns, so this screen closes once the result is handled.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        // Closes whether or not handleIntent recognised the intent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // All three must hold: a pay response, ERR_OK, and payWhere 1. A cancelled or failed
        // payment opens nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK
                && App.getPayWhere() == 1) {
            SytActivityManager.startNew(PaySuccessActivity.class);
        }
    }
}
