/*
 * Exercises hair analysis under Robolectric: a photo picked through the home screen's chx button
 * opens HairAnalyseActivity, which fills a face model and the hair and colour lists, and the text
 * on btn_result then tells which gate applies. analyseFace waits for all of that before any test
 * touches the button, and openReport adds login and the paid mark so the tap leads to
 * HairResultActivity. Gallery files, the latest dialog and toasts are global, so each test checks
 * them right after its own action.
 */
package com.zl.hairstyle.module.home.activity;

import static com.zl.hairstyle.Screens.tap;
import static com.zl.hairstyle.Screens.text;
import static com.zl.hairstyle.StandIns.photo;
import static com.zl.hairstyle.StandIns.waitFor;
import static com.zl.hairstyle.StandIns.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;

import com.renrimex.BaseApplication;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.control.AlertDialogBaseIn;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.control.ItemShowShareView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * Hair analysis from a picked photo, the access gate before its report, the report, and saving or
 * sharing it, against the back-end and face-detection stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HairReportTest {
    @Rule
    public final Screens screens = new Screens();

    /** The home screen's hair button (chx), whose picture selector hands the picked photo over. */
    private HairAnalyseActivity openFromHome(byte[] photo) throws InterruptedException {
        HomeActivity home = screens.home();
        // The picture selector opened by chx belongs to the home activity, so the album answer is
        // delivered to home.
        tap(home, R.id.chx);
        screens.pickFromAlbum(home, photo);
        return screens.next(HairAnalyseActivity.class);
    }

    /** Analyses a face photo until the report button is live and the hair picks are in. */
    private HairAnalyseActivity analyseFace() throws Exception {
        HairAnalyseActivity analyse = openFromHome(photo(StandIns.MAN));
        // img_5 showing marks the last analysis step, but the face model and both lists are
        // checked as well, so later asserts read a complete analysis.
        waitFor("analysis done", () -> analyse.findViewById(R.id.img_5).getVisibility() == View.VISIBLE
                && analyse.faceShapeInfoModel != null && !analyse.listHairImg.isEmpty() && !analyse.listColorImg.isEmpty());
        return analyse;
    }

    /** A paid user's hair report of a face photo, reached through the analysis screen's gate. */
    private HairResultActivity openReport(String phone) throws Exception {
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        HairAnalyseActivity analyse = analyseFace();
        // The button takes this text once the paid state is known; a tap before that could bring
        // up the pay sheet.
        waitFor("VIP known", () -> text(analyse, R.id.btn_result).equals("分析完成，点击查看发型报告"));

        tap(analyse.findViewById(R.id.btn_result));
        assertTrue(analyse.isFinishing());
        return screens.next(HairResultActivity.class);
    }

    @Test
    public void paidUserGetsTheReportOfTheFaceInThePickedPhoto() throws Exception {
        HairResultActivity report = openReport("13900008001");
        assertEquals("男", text(report, R.id.tv_sex));
        int age = Integer.parseInt(text(report, R.id.tv_age));
        // Age and beauty are checked as ranges; sex and face shape are checked exactly.
        assertTrue(age >= 18 && age <= 30);
        int beauty = Integer.parseInt(text(report, R.id.tv_beauty));
        assertTrue(beauty >= 70 && beauty <= 95);
        assertEquals("脸型类别：鹅蛋脸", text(report, R.id.tv_face_shape));
        assertTrue(text(report, R.id.tv_face_shape_detail).startsWith("额头与颧骨同宽"));
        assertTrue(text(report, R.id.tv_face_shape_detail).endsWith("男士可通过两侧的长短和顶部的高度来修饰脸型。"));
        assertEquals(3, report.listHairImg.size());
        for (String hair : report.listHairImg) {
            // Each recommended hair path must begin with /hair/m-, matching the sex shown in
            // tv_sex.
            assertTrue(hair, hair.startsWith("/hair/m-"));
        }
        assertEquals(3, report.listColorImg.size());
        // report.file holds the uploaded photo's address on the file host, not a local path.
        assertTrue(report.file.startsWith("http://files.example/upload/"));
    }

    @Test
    public void blankPhotoSaysNoFaceAndTheButtonLeadsNowhere() throws Exception {
        StandIns.signUpAndLogIn("13900008002");
        BackendStandIn.markPaid("13900008002");
        HairAnalyseActivity analyse = openFromHome(photo(false));
        waitFor("no-face message", () -> text(analyse, R.id.btn_result).equals("未检测到人脸！请重新拍摄"));
        assertEquals(View.VISIBLE, analyse.findViewById(R.id.btn_result).getVisibility());
        // After five seconds of looper time, img_0 is still invisible, so no analysis step was
        // shown for the no-face photo.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, analyse.findViewById(R.id.img_0).getVisibility());

        tap(analyse.findViewById(R.id.btn_result));
        // The no-face button neither closes the screen nor starts any activity.
        assertFalse(analyse.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unpaidUserGetsThePaySheetNotTheReport() throws Exception {
        StandIns.signUpAndLogIn("13900008003");
        HairAnalyseActivity analyse = analyseFace();
        // For an unpaid user, the button waits for the goods to load and then shows this text.
        waitFor("goods loaded", () -> text(analyse, R.id.btn_result).equals("智能设计完成,查看发型设计方案"));

        tap(analyse.findViewById(R.id.btn_result));
        assertTrue(ItemShowPayNewView.isshow());
        assertFalse(analyse.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Backing out of the sheet, once it has slid in, offers the reward video; with no ad to
        // fill it, still no report.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // onBackPressed is called on the sheet singleton directly, as the back key would call it.
        ItemShowPayNewView.getInstance().onBackPressed();
        waitFor("reward prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogBaseIn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second result tap shows the sheet again, proving the failed video granted nothing.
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
        // After the share sheet has slid in for a second, WeChat is chosen; WeChat is not
        // installed on the emulated device, so only the toast results.
        tap(ItemShowShareView.getInstance().findViewById(R.id.img_wechat));
        waitForToast("您还没有安装微信");

        tap(report.findViewById(R.id.lin_down));
        waitForToast("保存成功！");
        List<File> saved = Screens.galleryFiles();
        // No snapshot is taken first; the count of one relies on the gallery holding nothing else
        // in this test.
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getName().matches("photo_\\d+\\.jpg"));
        // The saved picture is as wide as lin_view, so the save renders that view; its path is
        // also passed to the media scanner.
        assertEquals(report.findViewById(R.id.lin_view).getWidth(), BitmapFactory.decodeFile(saved.get(0).getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.get(0).getAbsolutePath()));
    }

    @Test
    public void saveBeforeAnyShareOnlySavesAndItsThreadEnds() throws Exception {
        HairResultActivity report = openReport("13900008005");

        tap(report.findViewById(R.id.lin_down));
        waitForToast("保存成功！");
        assertEquals(1, Screens.galleryFiles().size());
        // The save runs on a thread whose class is nested in HairResultActivity; the wait ends
        // when no such thread is alive.
        waitFor("the saving thread to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getEnclosingClass() == HairResultActivity.class));
        StandIns.settle();
        // After settling, the share sheet is still closed, so saving on its own never goes on to
        // share.
        assertFalse(ItemShowShareView.isshow());
    }
}
