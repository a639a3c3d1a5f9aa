package com.zl.hairstyle.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.control.AlertDialogBaseIn;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.control.ItemShowShareView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Hair analysis from a picked photo, the access gate before its report, the report, and saving or
 * sharing it, against the back-end and face-detection stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HairReportTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void pointAtStandIns() throws Exception {
        StandIns.start();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** A photo in the cache: a cool-toned oval on a light border is a face; a blank one is none. */
    private static String photo(boolean face) throws Exception {
        int[] pixels = new int[200 * 240];
        for (int i = 0; i < pixels.length; i++) {
            float x = (i % 200 - 100) / 60f;
            float y = (i / 200 - 120) / 90f;
            pixels[i] = face && x * x + y * y <= 1 ? 0xFF5070A0 : 0xFFDDDDDD;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 200, 240, Bitmap.Config.ARGB_8888);
        File file = new File(BaseApplication.getApp().getCacheDir(), "picked/" + System.nanoTime() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** What HomeFragment's chx/im_sj picker hands over once a photo is picked. */
    private HairAnalyseActivity openFromHome(String picPath) {
        SytActivityManager.startNew(HairAnalyseActivity.class, "file", picPath);
        return start(HairAnalyseActivity.class);
    }

    /** Builds the screen the last startNew asked for. */
    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s max). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue(what, StandIns.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        }));
    }

    /** Analyses a face photo until the report button is live and the hair picks are in. */
    private HairAnalyseActivity analyseFace() throws Exception {
        HairAnalyseActivity analyse = openFromHome(photo(true));
        waitFor("analysis done", () -> analyse.findViewById(R.id.img_5).getVisibility() == View.VISIBLE
                && analyse.faceShapeInfoModel != null && !analyse.listHairImg.isEmpty() && !analyse.listColorImg.isEmpty());
        return analyse;
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run after this one. */
    private static void tap(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A paid user's hair report of a face photo, reached through the analysis screen's gate. */
    private HairResultActivity openReport(String phone) throws Exception {
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        HairAnalyseActivity analyse = analyseFace();
        waitFor("VIP known", () -> text(analyse, R.id.btn_result).equals("分析完成，点击查看发型报告"));

        tap(analyse.findViewById(R.id.btn_result));
        assertTrue(analyse.isFinishing());
        return start(HairResultActivity.class);
    }

    @Test
    public void paidUserGetsTheReportOfTheFaceInThePickedPhoto() throws Exception {
        HairResultActivity report = openReport("13900008001");
        assertEquals("男", text(report, R.id.tv_sex));
        int age = Integer.parseInt(text(report, R.id.tv_age));
        assertTrue(age >= 18 && age <= 30);
        int beauty = Integer.parseInt(text(report, R.id.tv_beauty));
        assertTrue(beauty >= 70 && beauty <= 95);
        assertEquals("脸型类别：鹅蛋脸", text(report, R.id.tv_face_shape));
        assertTrue(text(report, R.id.tv_face_shape_detail).startsWith("额头与颧骨同宽"));
        assertTrue(text(report, R.id.tv_face_shape_detail).endsWith("男士可通过两侧的长短和顶部的高度来修饰脸型。"));
        assertEquals(3, report.listHairImg.size());
        for (String hair : report.listHairImg) {
            assertTrue(hair, hair.startsWith("/hair/m-"));
        }
        assertEquals(3, report.listColorImg.size());
        assertTrue(report.file.startsWith("http://files.example/upload/"));
    }

    @Test
    public void blankPhotoSaysNoFaceAndTheButtonLeadsNowhere() throws Exception {
        StandIns.signUpAndLogIn("13900008002");
        BackendStandIn.markPaid("13900008002");
        HairAnalyseActivity analyse = openFromHome(photo(false));
        waitFor("no-face message", () -> text(analyse, R.id.btn_result).equals("未检测到人脸！请重新拍摄"));
        assertEquals(View.VISIBLE, analyse.findViewById(R.id.btn_result).getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, analyse.findViewById(R.id.img_0).getVisibility());

        tap(analyse.findViewById(R.id.btn_result));
        assertFalse(analyse.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unpaidUserGetsThePaySheetNotTheReport() throws Exception {
        StandIns.signUpAndLogIn("13900008003");
        HairAnalyseActivity analyse = analyseFace();
        waitFor("goods loaded", () -> text(analyse, R.id.btn_result).equals("智能设计完成,查看发型设计方案"));

        tap(analyse.findViewById(R.id.btn_result));
        assertTrue(ItemShowPayNewView.isshow());
        assertFalse(analyse.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Backing out of the sheet, once it has slid in, offers the reward video; with no ad to
        // fill it, still no report.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ItemShowPayNewView.getInstance().onBackPressed();
        waitFor("reward prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogBaseIn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(analyse.findViewById(R.id.btn_result));
        assertTrue(ItemShowPayNewView.isshow());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reportIsSharedAndSavedToTheGallery() throws Exception {
        HairResultActivity report = openReport("13900008004");

        tap(report.findViewById(R.id.lin_share));
        waitFor("share sheet", ItemShowShareView::isshow);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(ItemShowShareView.getInstance().findViewById(R.id.img_wechat));
        waitFor("no WeChat", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        tap(report.findViewById(R.id.lin_down));
        waitFor("saved", () -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("photo_\\d+\\.jpg"));
        assertEquals(report.findViewById(R.id.lin_view).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
    }
}
