/*
 * Drives LoginManager and HomeManager requests end to end against BackendStandIn on the loopback
 * address. Each test checks both what reaches the callbacks and the toasts ApiSubscriber shows.
 * Every request is handed an Answer as its callback, and Answer.await pumps the Robolectric main
 * looper until that callback has run. Two tests step outside the shared server: one points
 * RetrofitHelper at a throwaway server that answers 503, and the other feeds ApiSubscriber a
 * failed Observable directly.
 */
package com.zl.hairstyle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.sun.net.httpserver.HttpServer;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.home.model.OrderCreateInfoModel;
import com.zl.hairstyle.module.home.model.OrderInfoModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.model.UserModel;
import com.zl.hairstyle.service.entity.ApiSubscriber;
import com.zl.hairstyle.service.entity.ResponseDataBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import rx.Observable;

/**
 * The managers' requests, through the app's Retrofit/RxJava path, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    /** A manager callback that remembers its two arguments. */
    static final class Answer<A, B> implements Action2<A, B> {
        /**
         * Volatile because the callback may run on a different thread from the waiting test. first
         * and second are written before it, so once await sees called as true, their values are
         * visible too.
         */
        volatile boolean called;
        A first;
        B second;

        @Override
        public void run(A a, B b) {
            first = a;
            second = b;
            called = true;
        }

        /** Runs the main looper until the answer is in. */
        Answer<A, B> await() throws InterruptedException {
            // Ten-second limit, so a callback that never comes fails the test with "no answer"
            // instead of hanging it.
            long end = System.currentTimeMillis() + 10000;
            while (!called && System.currentTimeMillis() < end) {
                // Runs whatever has been posted to the main looper; under Robolectric, a callback
                // posted to the main thread runs only when the looper is idled like this.
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertTrue("no answer", called);
            return this;
        }
    }

    @Before
    public void pointAtStandIn() throws Exception {
        StandIns.start();
    }

    private static Answer<Boolean, String> register(String phone, String captcha) throws InterruptedException {
        Answer<Boolean, String> answer = new Answer<>();
        // The password "secret1" and the name "Ann" are the values the log-in part of the first
        // test later checks.
        LoginManager.getInstance().authenticateByPhoneAccountRegister(phone, "secret1", "/upload/a.jpg", "Ann", captcha, answer);
        return answer.await();
    }

    private static Answer<Boolean, String> logIn(String phone, String password) throws InterruptedException {
        Answer<Boolean, String> answer = new Answer<>();
        // Login type 2 is password login: BackendStandIn compares the secret with the stored
        // password for type 2 and with the last SMS code for type 1.
        LoginManager.getInstance().authenticateByPhoneCaptcha(phone, password, 2, answer);
        return answer.await();
    }

    @Test
    public void registerNeedsTheIssuedCodeAndLogInTheRightPassword() throws Exception {
        String phone = "13800000001";
        Answer<Boolean, String> sms = new Answer<>();
        LoginManager.getInstance().sendSms(phone, sms);
        assertTrue(sms.await().first);

        // The server issues six-digit codes, so this value can never match, and the server answers
        // 验证码错误 without creating an account.
        Answer<Boolean, String> wrongCode = register(phone, "000000-wrong");
        assertFalse(wrongCode.first);
        assertEquals("验证码错误", wrongCode.second);
        // smsCode reads the code the server issued for this number; a successful registration then
        // removes it, so it cannot be used twice.
        assertTrue(register(phone, BackendStandIn.smsCode(phone)).first);

        // success=false: a toast and callbackError, both with the server's message
        Answer<Boolean, String> wrongPassword = logIn(phone, "not-it");
        assertFalse(wrongPassword.first);
        assertEquals("密码错误", wrongPassword.second);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        Answer<Boolean, String> rightPassword = logIn(phone, "secret1");
        assertTrue(rightPassword.second, rightPassword.first);
        assertEquals("Ann", LoginManager.getInstance().getAccount().getName());
    }

    @Test
    public void picturesComeInPages() throws Exception {
        Answer<String, List<PicInfoModel>> first = new Answer<>();
        // Both requests go out before either is awaited. With rows 2, page 1 starts at index 0 and
        // page 3 at index 4, and the empty moid selects every picture not marked top.
        HomeManager.getInstance().getPictureNotTop("", 1, 2, first);
        Answer<String, List<PicInfoModel>> last = new Answer<>();
        HomeManager.getInstance().getPictureNotTop("", 3, 2, last);

        assertNull(first.await().first);
        assertEquals(2, first.second.size());
        // A single item on page 3 means there are exactly five non-top pictures: the page holds
        // items from index 4 up to min(5, 6).
        assertEquals(1, last.await().second.size());
        assertEquals("温柔长发", last.second.get(0).getTitle());
    }

    @Test
    public void anOrderLeavesTheUserUnpaid() throws Exception {
        // The order routes need a signed-in user; a request without a valid token gets HTTP 401.
        StandIns.signUpAndLogIn("13800000002");
        Answer<String, GoodsInfoModel> good = new Answer<>();
        HomeManager.getInstance().getByArtNo("10001", good);
        GoodsInfoModel year = good.await().second;

        OrderCreateInfoModel order = new OrderCreateInfoModel();
        OrderCreateInfoModel.CartsBean cart = new OrderCreateInfoModel.CartsBean();
        cart.setCount(1);
        cart.setGoodId(year.getId());
        order.setCarts(Collections.singletonList(cart));
        order.setRemark(year.getTitle());
        order.setOrderType(1);
        order.setProvider(0);
        Answer<String, OrderInfoModel> created = new Answer<>();
        HomeManager.getInstance().createOrder(order, created);
        assertNull(created.await().first);
        assertNotNull(created.second.getOrderId());
        // The cart holds one of this good, so the payment equals its price. The server rounds the
        // payment to two decimals, hence the 0.001 tolerance.
        assertEquals(year.getPrice(), created.second.getPayment(), 0.001);

        Answer<String, Boolean> vip = new Answer<>();
        HomeManager.getInstance().isVip(vip);
        // Creating an order does not make the user paid; only BackendStandIn.markPaid does that,
        // and this test never calls it.
        assertFalse(vip.await().second);
    }

    @Test
    public void aRefusedTokenEndsInLogoutRemove() throws Exception {
        // The server knows no such token, so a request carrying it is refused with HTTP 401
        // instead of the usual envelope.
        LoginManager.getInstance().setAccess_token("no-longer-valid");
        Answer<Boolean, String> answer = new Answer<>();
        LoginManager.getInstance().getUserInfo(answer);

        long end = System.currentTimeMillis() + 10000;
        // Waits on the flag instead of the answer, because the callback is expected never to run.
        while (!BaseApplication.isBadToken && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(BaseApplication.isBadToken);
        // One more pass over the main looper, so any callback or toast already posted has run
        // before the checks below.
        ShadowLooper.idleMainLooper();
        // ApiException: no callbackError and no toast; the dialog speaks instead
        assertFalse(answer.called);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anErrorStatusForTheUsageInfoReachesItsCallback() throws Exception {
        // Port 0 lets the system pick a free port. Every path answers 503, and the length -1 means
        // the response has no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        // RetrofitHelper keeps one instance in a static field. Clearing it makes the next request
        // build its client from HOST_PROPERTY, which now names the failing server.
        Field helper = RetrofitHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        System.setProperty(RetrofitHelper.HOST_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            Answer<String, UserModel> answer = new Answer<>();
            HomeManager.getInstance().getcfxinfo("1", 1, answer);
            assertEquals("服务器错误", answer.await().first);
        } finally {
            failing.stop(0);
            // Cleared again so later requests do not reuse a client bound to the stopped server;
            // StandIns.start then runs just as it does before each test.
            helper.set(null, null);
            StandIns.start();
        }
    }

    @Test
    public void aRefusedConnectionIsANetworkError() {
        final String[] error = new String[1];
        // The Observable fails at once, so ApiSubscriber's error path runs without any HTTP
        // request; the ConnectException is the case under test.
        Observable.<ResponseDataBody<String>>error(new ConnectException("Connection refused"))
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> baseData) {
                    }

                    @Override
                    protected void callbackError(String message) {
                        error[0] = message;
                    }
                });
        // Lets anything posted to the main looper, such as the toast, run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("网络异常，请检查网络", error[0]);
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
