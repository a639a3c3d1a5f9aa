/*
 * Prepares the test JVM to run the app against services on this machine and drives Robolectric's
 * main looper until the app has answered. start() must come first: it clears static state left by
 * an earlier test, installs an RxJava schedule hook that records pending work in scheduledWork,
 * then starts BackendStandIn and points the host properties and the JVM's HTTP proxy at it.
 * idleUntil, waitFor, settle and waitForToast all turn the main looper until a condition holds;
 * settle combines the recorded RxJava work with OkHttp's running calls. signUpAndLogIn chains
 * LoginManager callbacks, each step waiting on the one before, and photo builds JPEG bytes for
 * face-detection requests.
 */
package com.zl.hairstyle;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renrimex.BaseApplication;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.service.AuthService;
import com.zl.hairstyle.service.RetrofitHelper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/**
 * Points the app at the stand-ins on this machine: the back-end and the face-detection service
 * through their settings, and the picture hosts the code names (*.example) through the JVM's
 * standard HTTP proxy setting, which the back-end stand-in answers. Also waits on the main looper
 * for the app's answers, and makes the photos the face-detection stand-in reads.
 */
public final class StandIns {
    /** Skin tones the face-detection stand-in reads as a woman's (warm) and a man's (cool) face. */
    public static final int WOMAN = Color.rgb(200, 140, 110);
    public static final int MAN = Color.rgb(80, 112, 160);

    /**
     * The work the app has put on RxJava's schedulers (its back-end calls, made through
     * DefaultTransformer on the io scheduler), from the moment it is scheduled until it has run and
     * handed its answer to the main thread.
     */
    private static final Set<Action0> scheduledWork = ConcurrentHashMap.newKeySet();

    private StandIns() {
    }

    /**
     * Also forgets the app's singletons (managers, caches, open screens, the tap guard, the
     * session-expired flag) and the stand-ins' test switches of an earlier test: the test JVM keeps static state that a phone's new process would not.
     */
    public static String start() throws Exception {
        ((Map<?, ?>) field(SingletonManager.class, "instances")).clear();
        ((Map<?, ?>) field(ObjectCache.class, "instances")).clear();
        ((List<?>) field(SytActivityManager.class, "activities")).clear();
        // ButterKnife's one guard against double taps, which a test may leave shut.
        Field tapGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The guard is a static field, so set(null, ...) reopens it for every listener at once; a
        // null instance would fail on a non-static field.
        tapGuard.setAccessible(true);
        tapGuard.set(null, true);
        // The session-expired flag and the stand-ins' test switches: unpaid, no video.
        BaseApplication.isBadToken = false;
        TTAdSdk.setRewardVideoPlaysToEnd(false);
        PayTask.setAnswerPaid(false);
        // Drops wrappers recorded in an earlier test that never ran; left in, they would keep
        // settle from ever seeing an empty set, and it would time out.
        scheduledWork.clear();
        // Every action RxJava schedules is wrapped. The initializer records the wrapper when the
        // hook runs, that is, when the work is scheduled and before any thread starts it. The
        // finally removes it even if the action throws, so a failed call does not hold settle
        // open. Each wrapper is a new object, so one action scheduled twice counts twice. Setting
        // the hook replaces any earlier one, so calling start again does not stack wrappers.
        RxJavaHooks.setOnScheduleAction(action -> new Action0() {
            {
                scheduledWork.add(this);
            }

            @Override
            public void call() {
                try {
                    action.call();
                } finally {
                    scheduledWork.remove(this);
                }
            }
        });
        // One local server answers the back-end, the face-detection calls and the proxied picture
        // requests, so all three settings below use this one base address.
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
        // A null value means no answer yet, which lets idleUntil tell a missing callback apart
        // from an answer of false.
        final AtomicReference<Boolean> sent = new AtomicReference<>();
        LoginManager.getInstance().sendSms(phone, (ok, message) -> sent.set(ok));
        // If idleUntil times out, the || short-circuits and sent.get() is never unboxed. That
        // matters because it would still be null and unboxing it would throw a
        // NullPointerException instead of this error.
        if (!idleUntil(() -> sent.get() != null) || !sent.get()) {
            throw new AssertionError("no code sent to " + phone);
        }
        final AtomicReference<Boolean> registered = new AtomicReference<>();
        // The code is read back from the back-end after sendSms has answered, so it is the one
        // just sent to this phone.
        LoginManager.getInstance().authenticateByPhoneAccountRegister(phone, "secret1", "/upload/head.jpg", "Ann",
                BackendStandIn.smsCode(phone), (ok, message) -> registered.set(ok));
        final AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        // The login runs only if registration answered true. Otherwise loggedIn stays null, and
        // the wait below runs its full ten seconds and then throws.
        if (idleUntil(() -> registered.get() != null) && registered.get()) {
            LoginManager.getInstance().authenticateByPhoneCaptcha(phone, "secret1", 2, (ok, message) -> loggedIn.set(ok));
        }
        // Also waits for isLogin(), so the account is stored before the caller goes on; the
        // short-circuit again avoids unboxing a null answer.
        if (!idleUntil(() -> loggedIn.get() != null && LoginManager.getInstance().isLogin()) || !loggedIn.get()) {
            throw new AssertionError("could not log in " + phone);
        }
    }

    /**
     * Reads a static field by reflection. If the field is still null (nothing created yet), it
     * first stores an empty Hashtable, so the caller always gets an object it can clear.
     */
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
        // The deadline is wall-clock time. idleMainLooper() runs only tasks already due and does
        // not move the looper's clock, so answers posted with a delay are not reached here.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Checked after each idle, so answers the io threads have posted to the main thread
            // are delivered before the condition is read.
            if (condition.getAsBoolean()) {
                return true;
            }
            // Gives background threads time to finish and post. Returning false instead of failing
            // lets callers choose their own message.
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Runs the main looper, its clock moving on 100 ms a turn, until the condition holds; fails
     * after ten seconds of real time.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is read before any idling, so a condition that already holds returns at
        // once without running the looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each turn moves the looper clock 100 ms, so delayed posts and animations fire. Turns
            // are at least 10 ms apart in real time, so the ten-second limit allows at most about
            // 1000 turns, or about 100 seconds of looper time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until no back-end call of the app is scheduled or in flight on three
     * checks in a row and their answers are delivered, as a user waits for a screen to load. A call
     * counts from the moment the app makes it, before its thread has started it.
     */
    public static void settle() throws InterruptedException {
        Dispatcher calls;
        try {
            // The Retrofit instance is private, so it is read by reflection to reach the OkHttp
            // dispatcher that runs its calls.
            Field field = RetrofitHelper.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            calls = ((OkHttpClient) ((Retrofit) field.get(RetrofitHelper.getInstance())).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A one-element array, so the lambda can change the count between calls.
        int[] quiet = {0};
        // A quiet check means no wrapped RxJava work and no running OkHttp call; any busy check
        // resets the count to 0, and more than 2 means three quiet checks in a row. For example,
        // quiet, quiet, busy, quiet, quiet, quiet returns on the sixth check. The RxJava set
        // covers calls made but not yet started, which the dispatcher does not count yet.
        waitFor("the back-end's answers", () -> (quiet[0] = scheduledWork.isEmpty() && calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 2);
    }

    /** Waits until the latest toast says the text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A woman's face (see photo(int)), or a white picture without one. */
    public static byte[] photo(boolean withFace) {
        // Color.WHITE is the value photo(int) treats as no face.
        return photo(withFace ? WOMAN : Color.WHITE);
    }

    /**
     * A 120x160 JPEG of an oval face in the skin tone on a white ground (white: no face). The face
     * has faint upright stripes, a texture the stand-in reads as an age of about 24.
     */
    public static byte[] photo(int skin) {
        // Each channel is 12 darker than the skin; for example, WOMAN (200, 140, 110) gives
        // stripes of (188, 128, 98). Every channel of skin must be at least 12 to stay in range.
        int stripe = Color.rgb(Color.red(skin) - 12, Color.green(skin) - 12, Color.blue(skin) - 12);
        int[] pixels = new int[120 * 160];
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                // The oval is centred at (60, 80) with half-width 35 and half-height 55. A pixel
                // is inside when its scaled distance is under 1: (60, 80) gives 0, while (95, 80)
                // gives exactly 1 and stays white.
                double dx = (x - 60) / 35.0;
                double dy = (y - 80) / 55.0;
                // With white skin this is false everywhere, so the whole picture is white.
                boolean face = skin != Color.WHITE && dx * dx + dy * dy < 1;
                // Columns repeat every 6 pixels: x % 6 of 0 to 2 get the skin tone, 3 to 5 the
                // stripe, giving 3-pixel stripes.
                pixels[y * 120 + x] = face ? (x % 6 < 3 ? skin : stripe) : Color.WHITE;
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90, so the decoded colours are close to these values but not exact.
        Bitmap.createBitmap(pixels, 120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }
}
