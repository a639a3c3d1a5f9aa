package com.zl.hairstyle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.GoodsImageView;
import com.zl.hairstyle.control.ItemSelectorView;
import com.zl.hairstyle.mkputer.ContrinPassActivity;
import com.zl.hairstyle.mkputer.RegistActivity;
import com.zl.hairstyle.module.home.activity.DeleteAccountActivity;
import com.zl.hairstyle.module.home.ui.PersonActivity;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * The account jobs through their screens, against the back-end stand-in: log in (password, SMS
 * code, QQ, WeChat), register, and change password, delete account and log out from the personal
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() throws Exception {
        StandIns.start();
        LoginManager.getInstance().setAccount(null);
        BaseApplication.isBadToken = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Where every login check hands over: it starts LoginActivity. */
    private LoginActivity openLogin() {
        SytActivityManager.startNew(LoginActivity.class);
        return openStarted(LoginActivity.class);
    }

    /** Where HomeFragment's iv_user hands over: it starts PersonActivity. */
    private PersonActivity openFromHome() {
        SytActivityManager.startNew(PersonActivity.class);
        return openStarted(PersonActivity.class);
    }

    /** Signs a new account up and in, then opens a screen through its entry in the personal centre. */
    private <T extends Activity> T openFromPersonalCentre(String phone, int entry, Class<T> screen) throws Exception {
        StandIns.signUpAndLogIn(phone);
        tap(openFromHome(), entry);
        return openStarted(screen);
    }

    /** Builds the screen the app has just started, from the intent it started it with. */
    private <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps a view, then lets the main looper run (which also re-arms the click debouncing). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and tells whether it shook the field (the shake is over once the looper runs). */
    private static boolean tapShakes(Activity screen, int id, int field) {
        screen.findViewById(id).performClick();
        boolean shaken = screen.findViewById(field).getAnimation() != null;
        shadowOf(Looper.getMainLooper()).idle();
        return shaken;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return StandIns.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String userName() {
        return LoginManager.getInstance().getAccount().getName();
    }

    private static void signedUpButLoggedOut(String phone) throws Exception {
        StandIns.signUpAndLogIn(phone);
        LoginManager.getInstance().setAccount(null);
        LoginManager.getInstance().setAccess_token("");
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone_input, phone);
        type(login, R.id.et_pass_input, password);
        tap(login, R.id.btn_login_up);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenTakesTheRightOne() throws Exception {
        String phone = "13900007001";
        signedUpButLoggedOut(phone);
        LoginActivity login = openLogin();

        logIn(login, phone, "not-it");
        assertTrue(toastSays("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        logIn(login, phone, "secret1");
        assertTrue(StandIns.idleUntil(login::isFinishing));
        assertEquals("Ann", userName());
        assertEquals(phone, LoginManager.getInstance().getLoginPhone("phone"));
    }

    @Test
    public void smsLoginTakesTheIssuedCodeAndTheCodeButtonLocks() throws Exception {
        String phone = "13900007002";
        signedUpButLoggedOut(phone);
        LoginActivity login = openLogin();
        tap(login, R.id.login_miyan);
        type(login, R.id.et_phone_input, phone);
        tap(login, R.id.et_code_btn);
        assertTrue(toastSays("验证码发送成功！"));
        String code = BackendStandIn.smsCode(phone);
        tap(login, R.id.et_code_btn);
        assertEquals("请勿多次发送验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(code, BackendStandIn.smsCode(phone));

        type(login, R.id.et_code_input, code);
        tap(login, R.id.btn_login_up);
        assertTrue(StandIns.idleUntil(login::isFinishing));
        assertEquals("Ann", userName());
    }

    @Test
    public void loginChecksStopEmptyFieldsAndABadPhoneBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        assertTrue("empty phone", tapShakes(login, R.id.btn_login_up, R.id.et_phone_input));
        type(login, R.id.et_phone_input, "13900007003");
        assertTrue("empty password", tapShakes(login, R.id.btn_login_up, R.id.et_pass_input));
        type(login, R.id.et_phone_input, "1390000700");
        type(login, R.id.et_pass_input, "secret1");
        assertTrue("bad phone", tapShakes(login, R.id.btn_login_up, R.id.et_phone_input));
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.login_miyan);
        type(login, R.id.et_phone_input, "13900007003");
        assertTrue("empty code", tapShakes(login, R.id.btn_login_up, R.id.et_code_input));

        ShadowToast.reset();
        type(login, R.id.et_phone_input, "1390000700");
        tap(login, R.id.et_code_btn);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.smsCode("1390000700"));
        assertEquals(View.GONE, login.findViewById(R.id.waiting_view).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerTakesTheIssuedCodeOnly() throws Exception {
        String phone = "13900007004";
        tap(openLogin(), R.id.login_register);
        RegistActivity regist = openStarted(RegistActivity.class);
        tap(regist, R.id.img_head);
        pickPicture(regist);
        GoodsImageView head = regist.findViewById(R.id.img_head);
        assertTrue(StandIns.idleUntil(() -> head.getUrl().startsWith("http://files.example/upload/")));

        type(regist, R.id.et_phone_input, phone);
        tap(regist, R.id.et_code_btn);
        assertTrue(toastSays("验证码发送成功！"));
        String code = BackendStandIn.smsCode(phone);
        type(regist, R.id.et_code_input, "0" + code);
        type(regist, R.id.et_name_input, "Bo");
        type(regist, R.id.et_pass_input, "secret4");
        type(regist, R.id.et_pass2_input, "secret4");
        tap(regist, R.id.btn_sign_up);
        assertTrue(toastSays("验证码错误"));
        assertFalse(regist.isFinishing());

        type(regist, R.id.et_code_input, code);
        tap(regist, R.id.btn_sign_up);
        assertTrue(toastSays("注册成功"));
        assertTrue(regist.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        logIn(openLogin(), phone, "secret4");
        assertTrue(StandIns.idleUntil(() -> LoginManager.getInstance().isLogin()));
        assertEquals("Bo", userName());
        assertEquals(head.getUrl(), LoginManager.getInstance().getAccount().getHeadLogo());
    }

    /** Picks a small JPEG from the gallery in the picker sheet the screen has opened. */
    private static void pickPicture(Activity screen) {
        // The sheet slides in and out before it answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView items = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        items.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/74");
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void qqLoginSignsInWithTheQqAnswer() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.img_qq);
        assertTrue(StandIns.idleUntil(login::isFinishing));
        assertTrue(userName(), userName().startsWith("QQ用户"));
    }

    @Test
    public void weChatAnswerSignsInAndClosesTheWaitingLoginScreen() throws Exception {
        LoginActivity login = openLogin();
        // The SDK finds no WeChat app on this machine; the screen keeps waiting for the answer.
        tap(login, R.id.img_wechat);
        assertFalse(login.isFinishing());

        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer("code-7006"));
        assertTrue(StandIns.idleUntil(() -> login.isFinishing() && entry.isFinishing()));
        assertTrue(userName(), userName().startsWith("微信用户"));
    }

    /** The intent WeChat opens the entry with, carrying its answer to the login's SendAuth.Req. */
    private static Intent weChatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0;
        // handleIntent accepts only WeChat's token and a checksum of the message (the SDK's own).
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        String phone = "13900007007";
        ContrinPassActivity change = openFromPersonalCentre(phone, R.id.tv_pass, ContrinPassActivity.class);
        type(change, R.id.et_pass_input, "newpass7");
        type(change, R.id.et_pass2_input, "newpass7");
        tap(change, R.id.btn_contrin);
        assertTrue(toastSays("密码修改成功！"));
        assertTrue(change.isFinishing());

        LoginManager.getInstance().setAccount(null);
        LoginActivity login = openLogin();
        logIn(login, phone, "newpass7");
        assertTrue(StandIns.idleUntil(login::isFinishing));
        assertEquals("Ann", userName());
    }

    @Test
    public void deletedAccountIsGoneFromTheAppAndTheBackEnd() throws Exception {
        String phone = "13900007008";
        DeleteAccountActivity delete = openFromPersonalCentre(phone, R.id.tv_delete, DeleteAccountActivity.class);
        tap(delete, R.id.btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定注销账号？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_right).performClick();
        assertTrue(toastSays("注销成功！"));
        assertTrue(delete.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        logIn(openLogin(), phone, "secret1");
        assertTrue(toastSays("账号不存在，请先注册"));
    }

    @Test
    public void logOutFromThePersonalCentreLeavesOnlyTheLoginScreen() throws Exception {
        StandIns.signUpAndLogIn("13900007009");
        PersonActivity person = openFromHome();
        assertEquals("Ann", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());

        tap(person, R.id.btn_logout);
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals("", LoginManager.getInstance().getAccess_token());
        LoginActivity login = openStarted(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(person.isFinishing());
        assertFalse(login.isFinishing());
    }
}
