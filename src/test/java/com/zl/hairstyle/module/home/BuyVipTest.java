package com.zl.hairstyle.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.activity.HomeActivity;
import com.zl.hairstyle.module.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * Buying VIP from the home screen's VIP button, through HomeFragment, the pay sheet and the
 * billing stand-ins (the back-end never completes a payment; Alipay answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {
    private ActivityController<HomeActivity> home;

    @Before
    public void pointAtStandIns() throws Exception {
        StandIns.start();
        BaseApplication.isBadToken = false;
        LoginManager.getInstance().setAccount(null);
        PayTask.setAnswerPaid(false);
    }

    @After
    public void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private HomeActivity openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    /** Taps the VIP button and lets the pay sheet slide in. */
    private void tapVip() {
        home.get().findViewById(R.id.iv_vip).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the VIP button until the sheet shows the back-end's prices, which load on resume. */
    private ItemShowPayNewView openSheet() throws InterruptedException {
        assertTrue(StandIns.idleUntil(() -> {
            tapVip();
            return ItemShowPayNewView.isshow() && "19.9".equals(text(ItemShowPayNewView.getInstance(), R.id.tv_month_price));
        }));
        return ItemShowPayNewView.getInstance();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks a plan and channel on the sheet and pays. */
    private static void pay(ItemShowPayNewView sheet, int plan, int channel) {
        sheet.findViewById(plan).performClick();
        sheet.findViewById(channel).performClick();
        sheet.findViewById(R.id.lin_pay).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void alipayLeavesThePlanUnpaidUntilTheBackEndMarksTheUserPaid() throws Exception {
        StandIns.signUpAndLogIn("13900001121");
        openHome();
        ItemShowPayNewView sheet = openSheet();
        assertEquals("Ann", text(sheet, R.id.tv_name));
        assertEquals("发型顾问服务号", text(sheet, R.id.tv_wechat_id));
        assertEquals("68.0", text(sheet, R.id.tv_year_price));
        assertEquals("98.0", text(sheet, R.id.tv_forever_price));

        pay(sheet, R.id.lin_payyear, R.id.lin_alipay);
        assertTrue(StandIns.idleUntil(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));

        // The attempt left the user without VIP, so the button still offers the sheet.
        final Boolean[] vip = {null};
        HomeManager.getInstance().isVip((error, isVip) -> vip[0] = isVip);
        assertTrue(StandIns.idleUntil(() -> vip[0] != null));
        assertFalse(vip[0]);
        home.pause().resume();
        openSheet();
        assertNotEquals("你已经是VIP！", ShadowToast.getTextOfLatestToast());
        ItemShowPayNewView.getInstance().dismiss();

        BackendStandIn.markPaid("13900001121");
        home.pause().resume();
        assertTrue(StandIns.idleUntil(() -> {
            tapVip();
            return "你已经是VIP！".equals(ShadowToast.getTextOfLatestToast());
        }));
    }

    @Test
    public void weChatHandsThePlansPayRequestToTheSdk() throws Exception {
        StandIns.signUpAndLogIn("13900001122");
        openHome();
        pay(openSheet(), R.id.lin_payforever, R.id.lin_wechat);
        assertEquals(0, App.getPayWhere());
        assertTrue(StandIns.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq, req type = " + ConstantsAPI.COMMAND_PAY_BY_WX))));
    }
}
