/*
 * Drives the face-shape test and the skin analysis under Robolectric, from the home screen through
 * photo pick, analysis, the paid gate and the report screens. The private helpers open each screen
 * through the Screens rule and answer its picker, so every test starts from a real tap. Account,
 * paid mark and photo are set before a screen opens, because the screens read them as they start.
 * Each test signs up its own phone number, so paid marks kept by BackendStandIn for one test never
 * reach another.
 */
package com.zl.hairstyle.module.home.ui;

import static com.zl.hairstyle.StandIns.photo;
import static com.zl.hairstyle.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.activity.HomeActivity;
import com.zl.hairstyle.module.home.model.BaiduPicInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.service.FaceDetect;
import com.zl.hairstyle.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

/**
 * The face-shape test and the skin analysis, from the home screen's hand-over to their reports,
 * against the back-end and face-detection stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAndSkinTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh Screens; every helper
     * below reaches the activities through it.
     */
    @Rule
    public final Screens screens = new Screens();

    /** The home screen's face-shape test button, HomeFragment's ll_lx. */
    private FacePreActivity openFromHome() throws InterruptedException {
        return screens.fromHome(R.id.ll_lx, FacePreActivity.class);
    }

    /** The home screen's skin button (ll_pf), whose picture selector hands the picked photo over. */
    private SkinAnalyseActivity openFromHome(byte[] photo) throws InterruptedException {
        HomeActivity home = screens.home();
        Screens.tap(home, R.id.ll_pf);
        // The pick is answered on the home screen after the tap has opened its selector. Only then
        // does the skin screen start, so next can find it.
        screens.pickFromAlbum(home, photo);
        return screens.next(SkinAnalyseActivity.class);
    }

    /** The face-shape test's analysis of a photo picked from the gallery on FacePre. */
    private FaceAnalyseActivity analyseOnFacePre(byte[] photo) throws InterruptedException {
        FacePreActivity pre = openFromHome();
        // Item 1 is the gallery, so the answer that follows goes to a gallery request rather than
        // the camera.
        chooseOnFacePre(pre, 1);
        screens.answerPick(pre, photo);
        return screens.next(FaceAnalyseActivity.class);
    }

    /** Taps btn_result on FacePre and picks an item of its dialog (0 camera, 1 gallery). */
    private static void chooseOnFacePre(FacePreActivity pre, int item) {
        pre.findViewById(R.id.btn_result).performClick();
        // The latest alert dialog is the one btn_result has just shown. The idle runs the work the
        // item click posts, so a started picker or login screen is recorded before the caller
        // looks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no thread runs code of the screen's class, such as a thread it started. */
    private static void waitForThreadsOf(Class<?> screen) throws InterruptedException {
        // A thread counts while any frame's class begins with the screen's name plus "$", as
        // FaceResultActivity$1 does for an anonymous Runnable. A thread that only runs the outer
        // class's own methods is not seen.
        waitFor("the threads of " + screen.getSimpleName() + " to end", () -> Thread.getAllStackTraces().values()
                .stream().noneMatch(trace -> Arrays.stream(trace).anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$"))));
    }

    /** What the face-detection service reads in the picture, sent as the analysis screens send it. */
    private static BaiduPicInfoModel.FaceListBean detect(String picture) throws Exception {
        // The picture path is encoded with the same FileUtils call the screens use. The expected
        // values therefore come from the same detection answer as the report. get(0) throws when
        // the face list is empty.
        String answer = FaceDetect.faceDetect(FileUtils.bitmapToString(picture));
        return new Gson().fromJson(answer, BaiduPicInfoModel.class).getResult().getFace_list().get(0);
    }

    @Test
    public void faceTestGoesFromThePickedFaceThroughThePaidGateToItsReport() throws Exception {
        // Each test has a number of its own, so BackendStandIn's paid marks and accounts never
        // overlap between tests.
        String phone = "13900000901";
        StandIns.signUpAndLogIn(phone);
        FaceAnalyseActivity analyse = analyseOnFacePre(photo(true));

        // The result button shows only once analysis ends, so the progress text is checked after
        // it appears.
        waitFor("the analysis", () -> analyse.btn_result.getVisibility() == View.VISIBLE);
        assertEquals("分析完成(100%)", analyse.btn_prgess.getText().toString());
        // Not paid: the pay sheet, no report.
        analyse.btn_result.performClick();
        assertTrue(ItemShowPayNewView.isshow());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Paid, then back on the screen: the report.
        BackendStandIn.markPaid(phone);
        // The pause and resume make the screen fetch the account again, and the wait on is_allow
        // shows the paid mark has arrived. Tapping before that would bring back the pay sheet.
        screens.controller(analyse).pause().resume();
        waitFor("the paid state", () -> analyse.is_allow == 1);
        analyse.btn_result.performClick();
        FaceResultActivity report = screens.next(FaceResultActivity.class);
        // The report is compared with a fresh detection of the file the analysis screen received.
        BaiduPicInfoModel.FaceListBean face = detect(analyse.getIntent().getStringExtra("file"));
        assertEquals(String.valueOf(face.getAge()), report.age);
        // Not the screens' default "male".
        assertEquals("female", face.getGender().getType());
        assertEquals(face.getGender().getType(), report.sex);
        assertTrue(report.file, report.file.startsWith("http://files.example/upload/"));
        assertTrue(analyse.isFinishing());
        // The analysed age and beauty are shown, and the chart plots the four values of that row.
        assertEquals(report.age, report.tv_nl.getText().toString());
        assertEquals(report.beauty, report.tv_yz.getText().toString());
        // The chart holds exactly four points, and the second point (index 1) carries the analysed
        // age.
        List<Entry> points = report.lineChartSgf.getData().getDataSet().getEntries();
        assertEquals(4, points.size());
        assertEquals(face.getAge(), points.get(1).getY(), 0);

        // A save's thread ends once the picture is in the gallery.
        Screens.tap(report, R.id.lin_down);
        StandIns.waitForToast("保存成功！");
        waitForThreadsOf(FaceResultActivity.class);
    }

    @Test
    public void aPictureWithoutAFaceOpensNoReportEvenForAPaidUser() throws Exception {
        String phone = "13900000904";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        // photo(false) holds no face, so detection finds none, while the account is already paid.
        FaceAnalyseActivity analyse = analyseOnFacePre(photo(false));
        waitFor("the analysis and the paid state",
                () -> analyse.btn_result.getVisibility() == View.VISIBLE && analyse.is_allow == 1);
        // Five seconds of clock pass, yet the progress label stays at its starting text: the
        // analysis never advanced, and the tap opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("请稍后(0%)...", analyse.btn_prgess.getText().toString());
        analyse.btn_result.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(analyse.isFinishing());
    }

    @Test
    public void facePreSendsALoggedOutUserToLoginForCameraAndGallery() throws Exception {
        // With no account, both dialog items must lead to login. The loop covers camera (0) and
        // gallery (1) in turn.
        LoginManager.getInstance().setAccount(null);
        FacePreActivity pre = openFromHome();
        for (int item = 0; item < 2; item++) {
            chooseOnFacePre(pre, item);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // No picker after it.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void aGalleryPickReachingFacePreMadeAnewOpensTheAnalysis() throws Exception {
        StandIns.signUpAndLogIn("13900000905");
        FacePreActivity pre = openFromHome();
        chooseOnFacePre(pre, 1);
        // Turned while the gallery is open, the screen is made anew before the pick comes back.
        FacePreActivity turned = screens.controller(pre).recreate().get();
        screens.answerPick(turned, photo(true));
        FaceAnalyseActivity analyse = screens.next(FaceAnalyseActivity.class);

        // Left before the face is read, the analysis answers to no screen.
        screens.closeAll();
        // baiduPicInfoModel is private, so reflection reads it to learn when the detection answer
        // has been stored.
        Field face = FaceAnalyseActivity.class.getDeclaredField("baiduPicInfoModel");
        face.setAccessible(true);
        waitFor("the face to be read", () -> {
            try {
                return face.get(analyse) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        waitForThreadsOf(FaceAnalyseActivity.class);
        // Idling runs anything the finished threads posted to the closed screen. A crash there
        // would fail the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skinAnalysisOfAPaidUserOpensTheSkinReport() throws Exception {
        String phone = "13900000902";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        SkinAnalyseActivity analyse = openFromHome(photo(true));
        waitFor("the analysis and the paid state",
                () -> analyse.btn_result.getVisibility() == View.VISIBLE && analyse.is_allow == 1);
        // The label and the bar both stand at 100 when the result button appears.
        assertEquals("100%", analyse.tv_2.getText().toString());
        assertEquals(100, analyse.pgbar_2.getProgress());
        analyse.btn_result.performClick();

        SkinResultActivity report = screens.next(SkinResultActivity.class);
        int score = Integer.parseInt(report.tv_fenshu.getText().toString());
        // The score must fall from 70 through 89 and match tv_pf.
        assertTrue(score >= 70 && score < 90);
        assertEquals(report.tv_fenshu.getText().toString(), report.tv_pf.getText().toString());
        assertTrue(report.tv_yhs.getText().toString().endsWith("%"));
        assertTrue(report.file, report.file.startsWith("http://files.example/upload/"));

        // The first save, with no share before it, adds the report to the gallery.
        List<File> before = Screens.galleryFiles();
        Screens.tap(report, R.id.lin_down);
        StandIns.waitForToast("保存成功！");
        List<File> saved = Screens.galleryFiles();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        waitForThreadsOf(SkinResultActivity.class);
    }

    @Test
    public void rewardVideoPlayedToTheEndOpensTheSkinReport() throws Exception {
        StandIns.signUpAndLogIn("13900000903");
        // Set before the screen opens, so this unpaid user's reward video plays to its end.
        TTAdSdk.setRewardVideoPlaysToEnd(true);
        SkinAnalyseActivity analyse = openFromHome(photo(true));
        waitFor("the analysis", () -> analyse.btn_result.getVisibility() == View.VISIBLE);
        analyse.btn_result.performClick();
        // For an unpaid user, the tap shows the ad dialog and starts no activity yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opening the ad plays the video; the idle delivers its reward callback, which then starts
        // the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screens.next(SkinResultActivity.class);
        assertTrue(analyse.isFinishing());
    }
}
