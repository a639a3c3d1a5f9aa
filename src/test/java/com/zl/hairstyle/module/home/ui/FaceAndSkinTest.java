package com.zl.hairstyle.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.model.BaiduPicInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.service.FaceDetect;
import com.zl.hairstyle.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The face-shape test and the skin analysis, from the home screen's hand-over to their reports,
 * against the back-end and face-detection stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAndSkinTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void pointAtStandIns() throws Exception {
        StandIns.start();
        TTAdSdk.setRewardVideoPlaysToEnd(false);
    }

    @After
    public void closeScreens() {
        TTAdSdk.setRewardVideoPlaysToEnd(false);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** HomeFragment's ll_lx. */
    private FacePreActivity openFromHome() {
        SytActivityManager.startNew(FacePreActivity.class);
        return next(FacePreActivity.class);
    }

    /** HomeFragment's ll_pf, once its picker hands over the picture (imgType 2). */
    private SkinAnalyseActivity openFromHome(File picture) {
        SytActivityManager.startNew(SkinAnalyseActivity.class, "file", picture.getPath());
        return next(SkinAnalyseActivity.class);
    }

    /** Builds the screen the app started last, which must be of this type. */
    private <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, " + type.getSimpleName() + " expected", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    private <T extends Activity> T next(Class<T> type) {
        return startNext(type).get();
    }

    /** Taps btn_result on FacePre and picks an item of its dialog (0 camera, 1 gallery). */
    private static void chooseOnFacePre(FacePreActivity pre, int item) {
        pre.findViewById(R.id.btn_result).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A face (a warm, striped oval on a blue ground) or a blank picture, as a JPEG in the cache. */
    private static File picture(boolean face) throws Exception {
        int[] pixels = new int[200 * 240];
        for (int i = 0; i < pixels.length; i++) {
            float x = (i % 200 - 100) / 60f;
            float y = (i / 200 - 120) / 90f;
            boolean stripe = i % 200 % 6 < 3;
            pixels[i] = face && x * x + y * y <= 1 ? (stripe ? 0xFFEBBEA0 : 0xFFBE8264) : 0xFF283CA0;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 200, 240, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), face ? "face.jpg" : "blank.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** What the face-detection service reads in the picture, sent as the analysis screens send it. */
    private static BaiduPicInfoModel.FaceListBean detect(File picture) throws Exception {
        String answer = FaceDetect.faceDetect(FileUtils.bitmapToString(picture.getPath()));
        return new Gson().fromJson(answer, BaiduPicInfoModel.class).getResult().getFace_list().get(0);
    }

    /** Runs the main looper, its clock going forward, until the condition holds (10 s at most). */
    private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out waiting for " + what, StandIns.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }));
    }

    @Test
    public void faceTestGoesFromThePickedFaceThroughThePaidGateToItsReport() throws Exception {
        String phone = "13900000901";
        StandIns.signUpAndLogIn(phone);
        File picture = picture(true);
        FacePreActivity pre = openFromHome();
        chooseOnFacePre(pre, 1);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/901");
        shadowOf(pre.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
        shadowOf(pre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ActivityController<FaceAnalyseActivity> analysing = startNext(FaceAnalyseActivity.class);
        FaceAnalyseActivity analyse = analysing.get();

        runUntil("the analysis", () -> analyse.btn_result.getVisibility() == View.VISIBLE);
        assertEquals("分析完成(100%)", analyse.btn_prgess.getText().toString());
        // Not paid: the pay sheet, no report.
        analyse.btn_result.performClick();
        assertTrue(ItemShowPayNewView.isshow());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Paid, then back on the screen: the report.
        BackendStandIn.markPaid(phone);
        analysing.pause().resume();
        runUntil("the paid state", () -> analyse.is_allow == 1);
        analyse.btn_result.performClick();
        FaceResultActivity report = next(FaceResultActivity.class);
        BaiduPicInfoModel.FaceListBean face = detect(picture);
        assertEquals(String.valueOf(face.getAge()), report.age);
        // Not the screens' default "male".
        assertEquals("female", face.getGender().getType());
        assertEquals(face.getGender().getType(), report.sex);
        assertTrue(report.file, report.file.startsWith("http://files.example/upload/"));
        assertTrue(analyse.isFinishing());
    }

    @Test
    public void aPictureWithoutAFaceOpensNoReportEvenForAPaidUser() throws Exception {
        String phone = "13900000904";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        // As FacePre's picker hands the picture over.
        SytActivityManager.startNew(FaceAnalyseActivity.class, "file", picture(false).getPath());
        FaceAnalyseActivity analyse = next(FaceAnalyseActivity.class);
        runUntil("the analysis and the paid state",
                () -> analyse.btn_result.getVisibility() == View.VISIBLE && analyse.is_allow == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("请稍后(0%)...", analyse.btn_prgess.getText().toString());
        analyse.btn_result.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(analyse.isFinishing());
    }

    @Test
    public void facePreSendsALoggedOutUserToLoginForCameraAndGallery() {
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
    public void skinAnalysisOfAPaidUserOpensTheSkinReport() throws Exception {
        String phone = "13900000902";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        SkinAnalyseActivity analyse = openFromHome(picture(true));
        runUntil("the analysis and the paid state",
                () -> analyse.btn_result.getVisibility() == View.VISIBLE && analyse.is_allow == 1);
        assertEquals("100%", analyse.tv_2.getText().toString());
        assertEquals(100, analyse.pgbar_2.getProgress());
        analyse.btn_result.performClick();

        SkinResultActivity report = next(SkinResultActivity.class);
        int score = Integer.parseInt(report.tv_fenshu.getText().toString());
        assertTrue(score >= 70 && score < 90);
        assertEquals(report.tv_fenshu.getText().toString(), report.tv_pf.getText().toString());
        assertTrue(report.tv_yhs.getText().toString().endsWith("%"));
        assertTrue(report.file, report.file.startsWith("http://files.example/upload/"));
    }

    @Test
    public void rewardVideoPlayedToTheEndOpensTheSkinReport() throws Exception {
        StandIns.signUpAndLogIn("13900000903");
        TTAdSdk.setRewardVideoPlaysToEnd(true);
        SkinAnalyseActivity analyse = openFromHome(picture(true));
        runUntil("the analysis", () -> analyse.btn_result.getVisibility() == View.VISIBLE);
        analyse.btn_result.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(SkinResultActivity.class);
        assertTrue(analyse.isFinishing());
    }
}
