/*
 * Covers the app's start under Robolectric: the manifest's launcher activity with its first-run
 * consent, the home screen it opens, the version check and download offer, and the home buttons
 * that need an account. launch finds the launcher class through the package manager, so no class
 * name is written into the tests. Consent is kept in LoginManager, so a second launch in the same
 * test no longer asks. The published version is set back after every test, because one test raises
 * it.
 */
package com.zl.hairstyle.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.module.home.HomeManager;
import com.zl.hairstyle.module.home.activity.HomeActivity;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * The start: the launcher screen the manifest declares, its first-run consent, the home screen it
 * opens, the update check and the home buttons' login checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Started activities are read from the application's shadow, where each started intent is
     * queued.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void sameVersionAgain() {
        // One test publishes 66, so 65 is put back for whichever test runs next.
        BackendStandIn.publishVersion(65);
    }

    /** Starts the launcher activity as a phone's launcher does, from the manifest's MAIN intent. */
    private Activity launch() throws Exception {
        // The package manager resolves the manifest's main launcher entry. If the manifest names
        // another launcher, the tests follow it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null when none is left.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksForConsentThenOpensHomeAndALaterStartDoesNotAsk() throws Exception {
        Activity launch = launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.tv_contant)).getText().toString().contains("《用户协议》"));

        // btn_right agrees to the terms. The dialog must close and the consent flag must be saved.
        consent.findViewById(R.id.btn_right).performClick();
        assertTrue(LoginManager.getInstance().isPrivacyAgreed());
        assertFalse(consent.isShowing());
        // Home opens after a delay, so one second of clock passes before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(launch.isFinishing());

        // The dialog record is cleared, so a null afterwards proves the second launch showed no
        // dialog.
        ShadowAlertDialog.reset();
        Activity again = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity launch = launch();
        // btn_left refuses: the screen finishes, consent stays unset, and nothing starts even
        // after a second.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(LoginManager.getInstance().isPrivacyAgreed());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalledTheSameVersionIsNot() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The home screen's background calls are answered, the update check among them.
        final String[] wxName = {null};
        // The user-name answer marks the point where home's background calls, the version check
        // among them, have come back. Without it, a missing dialog could just mean the answer was
        // late.
        HomeManager.getInstance().getWxName((error, name) -> wxName[0] = name);
        assertTrue(StandIns.idleUntil(() -> wxName[0] != null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        home.pause().stop().destroy();

        // With a newer version published, a fresh home screen must show the offer dialog.
        BackendStandIn.publishVersion(66);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(StandIns.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());

        // Accepting downloads the package. The install intent appears only after the download
        // ends, hence the wait.
        offer.findViewById(R.id.btn_right).performClick();
        final Intent[] install = {null};
        assertTrue(StandIns.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        assertEquals("com.zl.hairstyle.fileprovider", apk.getAuthority());
        // The downloaded file must exist and be non-empty under download/cefaxing.apk on external
        // storage.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "download/cefaxing.apk").length() > 0);
        home.pause().stop().destroy();
    }

    @Test
    public void homeButtonsThatNeedAnAccountOpenLoginForAGuest() throws Exception {
        HomeActivity home = screens.home();
        // Each tap is checked at once, and nextStarted removes the intent, so one button's start
        // is never credited to the next.
        for (int button : new int[]{R.id.iv_vip, R.id.chx, R.id.ll_pf}) {
            Screens.tap(home, button);
            assertEquals(LoginActivity.class.getName(), nextStarted());
        }
    }
}
