/*
 * Checks the VIP purchase from the home screen: a logged-in user opens the pay sheet, sees the
 * prices the back-end serves and pays by Alipay or WeChat. tapVip and openSheet tap until the
 * sheet shows loaded prices, and pay picks a plan and a channel on it. resumeHome pauses and
 * resumes home so it asks for the VIP state again, then settles so that answer arrives before the
 * next step. The Alipay test shows VIP only after the back-end marks the user paid; the WeChat
 * test checks that a pay request reaches the SDK.
 */
package com.zl.hairstyle.module.home;

import static com.zl.hairstyle.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.activity.HomeActivity;
import com.zl.hairstyle.module.login.LoginManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    @Rule
    public final Screens screens = new Screens();
    private HomeActivity home;

    @Before
    public void guestUnpaid() {
        // LoginManager keeps its account across tests in this JVM, so each test starts logged out
        // before it signs in.
        LoginManager.getInstance().setAccount(null);
    }

    /**
     * Leaves the home screen and comes back, once the VIP state it asks for on resuming is
     * answered (an answer still on its way would land after a later one).
     */
    private void resumeHome() throws Exception {
        screens.controller(home).pause().resume();
        StandIns.settle();
    }

    /** Taps the VIP button and lets the pay sheet slide in. */
    private void tapVip() {
        home.findViewById(R.id.iv_vip).performClick();
        // One second on the looper clock lets the sheet's slide-in finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the VIP button until the sheet shows the back-end's prices, which load on resume. */
    private ItemShowPayNewView openSheet() throws InterruptedException {
        // Prices load only after home has resumed, so the loop taps again until the sheet is both
        // shown and filled. The month price of 19.9 marks a loaded sheet.
        assertTrue(StandIns.idleUntil(() -> {
            tapVip();
            return ItemShowPayNewView.isshow() && "19.9".equals(text(ItemShowPayNewView.getInstance(), R.id.tv_month_price));
        }));
        return ItemShowPayNewView.getInstance();
    }

    /** Picks a plan and channel on the sheet and pays. */
    private static void pay(ItemShowPayNewView sheet, int plan, int channel) {
        // Order matters: plan, then channel, then the pay button that acts on both choices.
        sheet.findViewById(plan).performClick();
        sheet.findViewById(channel).performClick();
        sheet.findViewById(R.id.lin_pay).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void alipayLeavesThePlanUnpaidUntilTheBackEndMarksTheUserPaid() throws Exception {
        // Each test signs up its own phone number, so accounts made in other tests do not clash on
        // the back-end.
        StandIns.signUpAndLogIn("13900001121");
        home = screens.home();
        ItemShowPayNewView sheet = openSheet();
        assertEquals("Ann", text(sheet, R.id.tv_name));
        assertEquals("发型顾问服务号", text(sheet, R.id.tv_wechat_id));
        assertEquals("68.0", text(sheet, R.id.tv_year_price));
        assertEquals("98.0", text(sheet, R.id.tv_forever_price));

        pay(sheet, R.id.lin_payyear, R.id.lin_alipay);
        // start() set Alipay to answer unpaid, so the app shows the cancelled toast and does not
        // grant VIP.
        StandIns.waitForToast("用户中途取消");

        // The attempt left the user without VIP, so the button still offers the sheet.
        final Boolean[] vip = {null};
        // Asks the back-end directly, without relying on what the screen shows.
        HomeManager.getInstance().isVip((error, isVip) -> vip[0] = isVip);
        assertTrue(StandIns.idleUntil(() -> vip[0] != null));
        assertFalse(vip[0]);
        resumeHome();
        openSheet();
        // The tap opened the sheet instead of the already-VIP toast.
        assertNotEquals("你已经是VIP！", ShadowToast.getTextOfLatestToast());
        ItemShowPayNewView.getInstance().dismiss();

        BackendStandIn.markPaid("13900001121");
        // Resuming makes home ask again, now after the back-end has marked the user paid, so the
        // next taps show the VIP toast and not the sheet.
        resumeHome();
        assertTrue(StandIns.idleUntil(() -> {
            tapVip();
            return "你已经是VIP！".equals(ShadowToast.getTextOfLatestToast());
        }));
    }

    @Test
    public void weChatHandsThePlansPayRequestToTheSdk() throws Exception {
        StandIns.signUpAndLogIn("13900001122");
        home = screens.home();
        pay(openSheet(), R.id.lin_payforever, R.id.lin_wechat);
        // A plan bought on the sheet leaves payWhere at 0, while the design fee in
        // PayAndConsultTest sets it to 1.
        assertEquals(0, App.getPayWhere());
        // ShadowLog keeps the app's log lines; the SDK's sendReq line with the pay command shows
        // the request reached it.
        assertTrue(StandIns.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq, req type = " + ConstantsAPI.COMMAND_PAY_BY_WX))));
    }
}
