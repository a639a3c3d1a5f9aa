/*
 * Takes the account jobs through their screens under Robolectric. Each test signs up its own phone
 * number with BackendStandIn and then checks both LoginManager and the back-end. A @Before method
 * logs out first, because LoginManager is a singleton and keeps the account between tests.
 * signUpAndLogIn leaves the user signed in as "Ann" with "secret1", which the login tests reuse.
 * Some tests drop the account and token before opening login, so the screen cannot reuse a saved
 * session.
 */
package com.zl.hairstyle.module.login;

import static com.zl.hairstyle.Screens.tap;
import static com.zl.hairstyle.StandIns.photo;
import static com.zl.hairstyle.StandIns.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.control.GoodsImageView;
import com.zl.hairstyle.mkputer.ContrinPassActivity;
import com.zl.hairstyle.mkputer.RegistActivity;
import com.zl.hairstyle.module.home.activity.DeleteAccountActivity;
import com.zl.hairstyle.module.home.ui.PersonActivity;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;

/**
 * The account jobs through their screens, against the back-end stand-in: log in (password, SMS
 * code, QQ, WeChat), register, and change password, delete account and log out from the personal
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void loggedOut() {
        // LoginManager is a singleton, so an account left by an earlier test would otherwise carry
        // over.
        LoginManager.getInstance().setAccount(null);
    }

    /** What a guest's tap on the home screen's hair button (chx) opens: the login screen. */
    private LoginActivity openLogin() throws InterruptedException {
        return screens.fromHome(R.id.chx, LoginActivity.class);
    }

    /**
     * The home screen's personal-centre button, HomeFragment's iv_user, once the personal centre's
     * opening calls are answered: a user-info answer landing after a logout signs the user in again.
     */
    private PersonActivity openFromHome() throws InterruptedException {
        PersonActivity person = screens.fromHome(R.id.iv_user, PersonActivity.class);
        StandIns.settle();
        return person;
    }

    /** Signs a new account up and in, then opens a screen through its entry in the personal centre. */
    private <T extends Activity> T openFromPersonalCentre(String phone, int entry, Class<T> screen) throws Exception {
        // The sign-up must come first: the personal centre is opened as the new user.
        StandIns.signUpAndLogIn(phone);
        tap(openFromHome(), entry);
        return screens.next(screen);
    }

    /** Taps a view and tells whether it shook the field (the shake is over once the looper runs). */
    private static boolean tapShakes(Activity screen, int id, int field) {
        screen.findViewById(id).performClick();
        // The animation is read before the looper runs; after the idle the shake is over and the
        // check would be false.
        boolean shaken = screen.findViewById(field).getAnimation() != null;
        shadowOf(Looper.getMainLooper()).idle();
        return shaken;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String userName() {
        return LoginManager.getInstance().getAccount().getName();
    }

    private static void signedUpButLoggedOut(String phone) throws Exception {
        StandIns.signUpAndLogIn(phone);
        // The token is cleared as well as the account, so the login screen cannot get back in with
        // the old session.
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

        // A wrong password brings a toast, and the screen stays open with no one signed in.
        logIn(login, phone, "not-it");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        // "secret1" is the password signUpAndLogIn registers, and "Ann" the name.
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
        // login_miyan switches the screen to code login, so the code field replaces the password.
        tap(login, R.id.login_miyan);
        type(login, R.id.et_phone_input, phone);
        tap(login, R.id.et_code_btn);
        waitForToast("验证码发送成功！");
        String code = BackendStandIn.smsCode(phone);
        // A second request while the button is locked shows a toast and issues no new code; the
        // stored code stays the same.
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
        // The checks run in order: empty phone, then empty password, then a ten-digit phone. Each
        // shakes the field at fault.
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

        // The toast record is cleared, so the next check sees only the toast this tap raises.
        ShadowToast.reset();
        type(login, R.id.et_phone_input, "1390000700");
        tap(login, R.id.et_code_btn);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        // No code was issued for the bad number, and the waiting view never appeared, so no
        // request went out.
        assertNull(BackendStandIn.smsCode("1390000700"));
        assertEquals(View.GONE, login.findViewById(R.id.waiting_view).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerTakesTheIssuedCodeOnly() throws Exception {
        String phone = "13900007004";
        tap(openLogin(), R.id.login_register);
        RegistActivity regist = screens.next(RegistActivity.class);
        tap(regist, R.id.img_head);
        screens.pickFromAlbum(regist, photo(true));
        GoodsImageView head = regist.findViewById(R.id.img_head);
        // The head picture is uploaded while the form is still being filled; its address is
        // checked once the upload returns.
        assertTrue(StandIns.idleUntil(() -> head.getUrl().startsWith("http://files.example/upload/")));

        type(regist, R.id.et_phone_input, phone);
        tap(regist, R.id.et_code_btn);
        waitForToast("验证码发送成功！");
        String code = BackendStandIn.smsCode(phone);
        // A leading "0" makes the code wrong, so sign-up must refuse it and keep the screen open.
        type(regist, R.id.et_code_input, "0" + code);
        type(regist, R.id.et_name_input, "Bo");
        type(regist, R.id.et_pass_input, "secret4");
        type(regist, R.id.et_pass2_input, "secret4");
        tap(regist, R.id.btn_sign_up);
        waitForToast("验证码错误");
        assertFalse(regist.isFinishing());

        type(regist, R.id.et_code_input, code);
        tap(regist, R.id.btn_sign_up);
        waitForToast("注册成功");
        assertTrue(regist.isFinishing());
        // Registering does not sign in; the new account is then used through the login screen.
        assertFalse(LoginManager.getInstance().isLogin());

        logIn(openLogin(), phone, "secret4");
        assertTrue(StandIns.idleUntil(() -> LoginManager.getInstance().isLogin()));
        assertEquals("Bo", userName());
        // The uploaded head address is the one the new account carries.
        assertEquals(head.getUrl(), LoginManager.getInstance().getAccount().getHeadLogo());
    }

    @Test
    public void headScreensRecreatedWhileTheGalleryWasOpenTakeThePickedHead() throws Exception {
        tap(openLogin(), R.id.login_register);
        RegistActivity regist = screens.next(RegistActivity.class);
        tap(regist, R.id.img_head);
        Screens.openAlbum(regist);
        // The screen is recreated while the gallery is open, and the pick is answered to the new
        // instance. The upload must still happen.
        RegistActivity recreated = screens.controller(regist).recreate().get();
        screens.answerPick(recreated, photo(true));
        GoodsImageView head = recreated.findViewById(R.id.img_head);
        assertTrue(StandIns.idleUntil(() -> head.getUrl().startsWith("http://files.example/upload/")));

        StandIns.signUpAndLogIn("13900007011");
        PersonActivity person = openFromHome();
        tap(person, R.id.img_head);
        Screens.openAlbum(person);
        // The same case for the personal centre, where the head goes to the signed-in account.
        PersonActivity turned = screens.controller(person).recreate().get();
        screens.answerPick(turned, photo(true));
        assertTrue(StandIns.idleUntil(() -> LoginManager.getInstance().getAccount().getHeadLogo().startsWith("http://files.example/upload/")));
    }

    @Test
    public void qqLoginSignsInWithTheQqAnswer() throws Exception {
        LoginActivity login = openLogin();
        // With no app on the machine, the QQ tap still gets an answer that signs in and closes
        // login.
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

        // This reply is what the WeChat app would send back. WXEntryActivity receives it and
        // passes the code on.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "code-7006";
        WXEntryActivity entry = screens.fromWeChat(WXEntryActivity.class, answer);
        // Both the entry screen and the waiting login screen must close.
        assertTrue(StandIns.idleUntil(() -> login.isFinishing() && entry.isFinishing()));
        assertTrue(userName(), userName().startsWith("微信用户"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        String phone = "13900007007";
        ContrinPassActivity change = openFromPersonalCentre(phone, R.id.tv_pass, ContrinPassActivity.class);
        type(change, R.id.et_pass_input, "newpass7");
        type(change, R.id.et_pass2_input, "newpass7");
        tap(change, R.id.btn_contrin);
        waitForToast("密码修改成功！");
        assertTrue(change.isFinishing());

        // Logging out locally, then logging in with the new password, proves the back-end holds
        // it.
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
        // Deletion asks for confirmation first; btn_right on that dialog confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定注销账号？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_right).performClick();
        waitForToast("注销成功！");
        assertTrue(delete.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        // The next screen's call goes out as a guest's, answered with no expiry dialog.
        openFromHome();
        // The answer arrives as a guest's. Three more seconds then pass, and the latest dialog
        // must still be the confirmation, so no expiry dialog was shown.
        AtomicReference<Boolean> answered = new AtomicReference<>();
        LoginManager.getInstance().getUserInfo((ok, message) -> answered.set(ok));
        assertTrue(StandIns.idleUntil(() -> answered.get() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(confirm, ShadowDialog.getLatestDialog());

        logIn(openLogin(), phone, "secret1");
        // The deleted number is now unknown to the back-end.
        waitForToast("账号不存在，请先注册");
    }

    /** Opens the personal centre with a token the back-end no longer takes; waits for 登录已失效. */
    private Dialog expiryDialog() throws InterruptedException {
        // The back-end does not accept this token, so the personal centre's first call leads to
        // the expiry dialog.
        LoginManager.getInstance().setAccess_token("expired");
        screens.fromHome(R.id.iv_user, PersonActivity.class);
        StandIns.waitFor("the expiry dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.text(ShadowDialog.getLatestDialog(), R.id.tv_title).startsWith("登录已失效"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSecondExpiryAfterLoggingInAgainShowsTheDialogAgain() throws Exception {
        String phone = "13900007010";
        StandIns.signUpAndLogIn(phone);
        // btn_right on the expiry dialog signs the user out and opens login.
        tap(expiryDialog().findViewById(R.id.btn_right));
        assertFalse(LoginManager.getInstance().isLogin());
        LoginActivity login = screens.next(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        logIn(login, phone, "secret1");
        assertTrue(StandIns.idleUntil(login::isFinishing));

        // After signing in again, a second expired token must raise the dialog again.
        tap(expiryDialog().findViewById(R.id.btn_right));
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void logOutFromThePersonalCentreLeavesOnlyTheLoginScreen() throws Exception {
        StandIns.signUpAndLogIn("13900007009");
        PersonActivity person = openFromHome();
        assertEquals("Ann", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());

        tap(person, R.id.btn_logout);
        assertFalse(LoginManager.getInstance().isLogin());
        // Logging out clears the token to an empty string, not only the account.
        assertEquals("", LoginManager.getInstance().getAccess_token());
        LoginActivity login = screens.next(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(person.isFinishing());
        assertFalse(login.isFinishing());
        // Once closed, the personal centre is no longer held.
        screens.closeAll();
        assertNull(PersonActivity.getInstance());
    }
}
