package com.zl.hairstyle;

import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.service.RetrofitHelper;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Points the app at the stand-ins on this machine: the back-end and the face-detection service
 * through their settings, and the picture hosts the code names (*.example) through the JVM's
 * standard HTTP proxy setting, which the back-end stand-in answers.
 */
public final class StandIns {

    private StandIns() {
    }

    /**
     * Also forgets the app's singletons (managers, caches, open screens, the tap guard) of an
     * earlier test: the test JVM keeps static state that a phone's new process would not.
     */
    public static String start() throws Exception {
        ((Map<?, ?>) field(SingletonManager.class, "instances")).clear();
        ((Map<?, ?>) field(ObjectCache.class, "instances")).clear();
        ((List<?>) field(SytActivityManager.class, "activities")).clear();
        // ButterKnife's one guard against double taps, which a test may leave shut.
        Field tapGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapGuard.setAccessible(true);
        tapGuard.set(null, true);
        String base = BackendStandIn.start();
        System.setProperty(RetrofitHelper.HOST_PROPERTY, base);
        System.setProperty(AuthService.FACE_HOST_PROPERTY, base);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(new URL(base).getPort()));
        return base;
    }

    /**
     * Signs a new account up on the back-end stand-in with the code it sent, then logs in with
     * its password "secret1", through LoginManager as the login screens do.
     */
    public static void signUpAndLogIn(String phone) throws Exception {
        final AtomicReference<Boolean> sent = new AtomicReference<>();
        LoginManager.getInstance().sendSms(phone, (ok, message) -> sent.set(ok));
        if (!idleUntil(() -> sent.get() != null) || !sent.get()) {
            throw new AssertionError("no code sent to " + phone);
        }
        final AtomicReference<Boolean> registered = new AtomicReference<>();
        LoginManager.getInstance().authenticateByPhoneAccountRegister(phone, "secret1", "/upload/head.jpg", "Ann",
                BackendStandIn.smsCode(phone), (ok, message) -> registered.set(ok));
        final AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        if (idleUntil(() -> registered.get() != null) && registered.get()) {
            LoginManager.getInstance().authenticateByPhoneCaptcha(phone, "secret1", 2, (ok, message) -> loggedIn.set(ok));
        }
        if (!idleUntil(() -> loggedIn.get() != null && LoginManager.getInstance().isLogin()) || !loggedIn.get()) {
            throw new AssertionError("could not log in " + phone);
        }
    }

    private static Object field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        if (field.get(null) == null) {
            field.set(null, new Hashtable<>());
        }
        return field.get(null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
