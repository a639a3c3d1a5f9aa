/*
 * Drives the cartoon feature end to end under Robolectric: each test logs in through StandIns, may
 * mark the account paid on BackendStandIn, opens CartoonActivity from the home screen, answers the
 * album picker with photo bytes, and follows the screens that Screens.next hands back. The helpers
 * build on one another (openFromHome, then drawCartoon, then paidResult), so a test that starts
 * late in the flow still walks every earlier screen. State outside the test carries between steps:
 * the static cartoon model on ImageUrlModel, the account on LoginManager, the latest dialog and
 * toast kept by Robolectric's shadows, and files in the public pictures folder.
 */
package com.zl.hairstyle.module.home.activity;

import static com.zl.hairstyle.StandIns.photo;
import static com.zl.hairstyle.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.control.AlertDialog;
import com.zl.hairstyle.control.AlertDialogIn;
import com.zl.hairstyle.control.AlertDialogSavePhoto;
import com.zl.hairstyle.control.AlertDialogSaveSuccess;
import com.zl.hairstyle.control.ItemSelectorView;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.model.ImageUrlModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import backend.BackendStandIn;

/**
 * The cartoon face job: CartoonActivity picks a photo, CartoonAnalyseActivity has the back-end
 * stand-in draw it as a cartoon and holds the result behind the pay gate, CartoonResultActivity
 * shows and saves it; a guest saves after a reward video or a WeChat share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CartoonJobTest {
    /**
     * Every screen the tests reach is obtained through this rule's helpers: fromHome, next,
     * pickFromAlbum, controller and answerPick.
     */
    @Rule
    public final Screens screens = new Screens();
    /**
     * Root address from BackendStandIn.start; the first test joins it to the result URL after
     * dropping that URL's first character, so it can fetch the image the back end produced.
     */
    private String base;

    @Before
    public void pointAtStandIns() throws Exception {
        base = BackendStandIn.start();
        // ImageUrlModel keeps the cartoon model in a static field, so without this reset a model
        // left by an earlier test would decide the no-face test's assertNull.
        ImageUrlModel.setCartoonInfoModel(null);
    }

    /** The home screen's cartoon button, HomeFragment's ll_fx. */
    private CartoonActivity openFromHome() throws InterruptedException {
        return screens.fromHome(R.id.ll_fx, CartoonActivity.class);
    }

    /** From the home button to the analysis screen with the picked photo, its cartoon drawn. */
    private CartoonAnalyseActivity drawCartoon(byte[] photo) throws InterruptedException {
        CartoonActivity cartoon = openFromHome();
        // For a logged-in user this tap opens the picker, and pickFromAlbum's answer makes
        // CartoonActivity start the analysis screen; a guest is sent to LoginActivity instead.
        cartoon.findViewById(R.id.img_photo).performClick();
        screens.pickFromAlbum(cartoon, photo);
        return screens.next(CartoonAnalyseActivity.class);
    }

    private static void tapResultWhenShown(CartoonAnalyseActivity analyse) throws InterruptedException {
        // The button only shows once the analysis is done, and a tap before then would do nothing
        // the caller could check.
        waitFor("the result button", () -> analyse.btn_result.isShown());
        analyse.btn_result.performClick();
        // Advancing the main looper's clock by a second runs whatever the click posted with a
        // delay, such as the pay sheet or the start of the next screen, before the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A paid user's cartoon of a face photo, on the result screen. */
    private CartoonResultActivity paidResult(String phone) throws Exception {
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        // is_allow becomes 1 once the screen knows the account is paid; a tap before that would
        // bring up the pay sheet instead of the result screen.
        waitFor("the paid state", () -> analyse.is_allow == 1);
        tapResultWhenShown(analyse);
        return screens.next(CartoonResultActivity.class);
    }

    @Test
    public void paidUserGetsTheStandInsCartoonAndSavesIt() throws Exception {
        String phone = "13900001001";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        waitFor("the paid state", () -> analyse.is_allow == 1);
        tapResultWhenShown(analyse);
        // The analysis screen finishes itself when it hands the result over.
        assertTrue(analyse.isFinishing());

        CartoonResultActivity result = screens.next(CartoonResultActivity.class);
        // The shown bitmap is compared pixel by pixel with the image downloaded from the back
        // end's result URL, which proves the screen shows the computed cartoon and not the picked
        // photo.
        Bitmap shown = ((BitmapDrawable) result.img_result.getDrawable()).getBitmap();
        String resultUrl = ImageUrlModel.getCartoonInfoModel().getResultUrl();
        Bitmap computed;
        try (InputStream in = new URL(base + resultUrl.substring(1)).openStream()) {
            computed = BitmapFactory.decodeStream(in);
        }
        assertTrue(computed.sameAs(shown));
        assertEquals(120, shown.getWidth());
        // The express ad is filled asynchronously; once it arrives, the container holds one
        // TextView reading AD.
        waitFor("the ad", () -> result.mExpressContainer.getChildCount() == 1);
        assertEquals("AD", ((TextView) result.mExpressContainer.getChildAt(0)).getText().toString());

        // lin_draw_again offers the picker for a new photo
        result.findViewById(R.id.lin_draw_again).performClick();
        Screens.waitForSelector();
        // ItemSelectorView is a singleton; it is closed here so the save tap below reaches the
        // result screen.
        ItemSelectorView.getInstance().dismiss();

        // A snapshot taken before saving; removing it from the later listing leaves only the file
        // this save wrote.
        List<File> before = Screens.galleryFiles();
        result.findViewById(R.id.lin_down).performClick();
        // Saving runs off the main thread, and the success dialog is the sign that the write has
        // finished.
        waitFor("the saved dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
        List<File> saved = Screens.galleryFiles();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        Bitmap inGallery = BitmapFactory.decodeFile(saved.get(0).getPath());
        assertEquals(160, inGallery.getHeight());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        Dialog success = ShadowDialog.getLatestDialog();
        LinearLayout successAd = success.findViewById(R.id.express_container);
        waitFor("the dialog's ad", () -> successAd.getChildCount() == 1);
        // Draw again in the success dialog closes it and reopens the picker, so the answer from
        // the result screen starts a new analysis and finishes the result screen.
        success.findViewById(R.id.btn_draw_again).performClick();
        assertFalse(success.isShowing());
        screens.pickFromAlbum(result, photo(true));
        assertTrue(result.isFinishing());
        CartoonAnalyseActivity again = screens.next(CartoonAnalyseActivity.class);
        // The new analysis receives the picked photo as a path ending in .jpg in its file extra.
        assertTrue(again.getIntent().getStringExtra("file").endsWith(".jpg"));
    }

    @Test
    public void unpaidUserGetsThePaySheetAndAWatchedVideoUnlocksResultAndSave() throws Exception {
        StandIns.signUpAndLogIn("13900001002");
        // Without markPaid, is_allow never becomes 1, so the result tap brings up the pay sheet
        // and the analysis screen stays open.
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        tapResultWhenShown(analyse);
        assertTrue(ItemShowPayNewView.isshow());
        assertFalse(analyse.isFinishing());

        // "watch a video" while no video fills: nothing opens
        ItemShowPayNewView.getInstance().findViewById(R.id.rl_cancel).performClick();
        waitFor("the video prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogIn);
        // img_open_ad asks for a reward video; since none fills, no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(BaseApplication.getApp()).peekNextStartedActivity());

        // the test's own call lets the video play; that tap loads it, the next one shows it
        TTAdSdk.setRewardVideoPlaysToEnd(true);
        // Each pass walks the whole path again (result tap, cancel on the sheet, video prompt,
        // open ad), because cancelling closed the sheet; after the second pass the reward hands
        // over to the result screen.
        for (int tap = 0; tap < 2; tap++) {
            analyse.btn_result.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ItemShowPayNewView.getInstance().findViewById(R.id.rl_cancel).performClick();
            waitFor("the video prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogIn);
            ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(analyse.isFinishing());
        CartoonResultActivity result = screens.next(CartoonResultActivity.class);
        assertNotNull(result.img_result.getDrawable());

        // signed out, saving asks for a video or a share first
        LoginManager.getInstance().setAccount(null);
        result.findViewById(R.id.lin_down).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AlertDialogSavePhoto);
        // btn_show_ad takes the video route; setRewardVideoPlaysToEnd is still on from above, so
        // the reward arrives and the save goes ahead.
        ask.findViewById(R.id.btn_show_ad).performClick();
        waitFor("the saved dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
    }

    @Test
    public void aGuestIsSentToLogInAndAPhotoWithoutAFaceClosesTheAnalysis() throws Exception {
        LoginManager.getInstance().setAccount(null);
        CartoonActivity guest = openFromHome();
        guest.findViewById(R.id.img_photo).performClick();
        // A guest's tap on the photo leads to LoginActivity, and the picker never shows.
        screens.next(LoginActivity.class);
        assertFalse(ItemSelectorView.isshow());

        StandIns.signUpAndLogIn("13900001003");
        // photo(false) has no face, so the analysis ends in an AlertDialog rather than a result.
        CartoonAnalyseActivity analyse = drawCartoon(photo(false));
        waitFor("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("未检测到人脸或人脸照片不清晰！请重新选择照片",
                ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        // Confirming the alert closes the analysis; the model staying null and the button staying
        // hidden show that no result was stored or offered.
        alert.findViewById(R.id.btn_right).performClick();
        assertTrue(analyse.isFinishing());
        assertNull(ImageUrlModel.getCartoonInfoModel());
        assertFalse(analyse.btn_result.isShown());
    }

    /** Opens the WeChat entry as WeChat does with its answer to a share. */
    private WXEntryActivity shareAnswered(int errCode) {
        // Builds the answer WeChat sends after a share and delivers it to WXEntryActivity, which
        // finishes after handling it, as the callers assert.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return screens.fromWeChat(WXEntryActivity.class, resp);
    }

    @Test
    public void aGuestSavesAfterAWeChatShareWentThroughButNotAfterACancelledOne() throws Exception {
        CartoonResultActivity result = paidResult("13900001301");
        // The result was reached as a paid user; clearing the account then makes saving require a
        // share or a video.
        LoginManager.getInstance().setAccount(null);

        // A cancelled share must not unlock saving: even after the half-second wait, the save tap
        // still asks with AlertDialogSavePhoto.
        assertTrue(shareAnswered(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // time enough for an event on the bus to reach the screen
        long settled = System.currentTimeMillis() + 500;
        waitFor("half a second", () -> System.currentTimeMillis() > settled);
        result.findViewById(R.id.lin_down).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogSavePhoto);

        assertTrue(shareAnswered(BaseResp.ErrCode.ERR_OK).isFinishing());
        // the event comes through the bus's own thread: tap save until it no longer asks
        assertTrue(StandIns.idleUntil(() -> {
            // The previous dialog is dismissed first, so isShowing reflects only what the new tap
            // opened; once the share is known, the tap saves directly, and the success dialog
            // comes later from the saving thread.
            ShadowDialog.getLatestDialog().dismiss();
            result.findViewById(R.id.lin_down).performClick();
            return !ShadowDialog.getLatestDialog().isShowing();
        }));
        waitFor("the saved dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
    }

    @Test
    public void aSaveTheGalleryCannotTakeShowsNoSuccessAndItsThreadEnds() throws Exception {
        CartoonResultActivity result = paidResult("13900001004");

        // a gallery folder no one can write in, as on a phone whose storage is full or locked
        Path pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath();
        // The folder has to be removed before createSymbolicLink can put a link at the same path,
        // and Files.delete requires the folder to be empty.
        Files.delete(pictures);
        // Files cannot be created in /proc/self, so the save's write fails.
        Files.createSymbolicLink(pictures, Paths.get("/proc/self"));
        result.findViewById(R.id.lin_down).performClick();
        // The save runs on a thread whose class is nested in CartoonResultActivity; the wait ends
        // when no such thread is alive, which shows the failure path finishes rather than hangs.
        waitFor("the saving thread to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getEnclosingClass() == CartoonResultActivity.class));
        // Idling the main looper runs anything the thread posted before it ended, so a missing
        // dialog or toast means none was posted, not that it is late.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
        assertFalse("保存成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUploadTheBackEndRefusesEndsTheAnalysisWithItsReason() throws Exception {
        StandIns.signUpAndLogIn("13900001005");
        // An empty upload is refused by the back end; its message becomes the toast, and the
        // analysis closes without a result.
        CartoonAnalyseActivity analyse = drawCartoon(new byte[0]);
        waitFor("the analysis to close", analyse::isFinishing);
        assertEquals("文件为空", ShadowToast.getTextOfLatestToast());
        assertFalse(analyse.btn_result.isShown());
    }

    @Test
    public void screensRecreatedWhileTheGalleryWasOpenTakeThePickedPhoto() throws Exception {
        StandIns.signUpAndLogIn("13900001006");
        BackendStandIn.markPaid("13900001006");
        CartoonActivity cartoon = openFromHome();
        cartoon.findViewById(R.id.img_photo).performClick();
        // openAlbum leaves the pick pending, and recreate rebuilds the activity as a configuration
        // change would; answerPick then delivers the photo to the new instance, which must still
        // start the analysis.
        Screens.openAlbum(cartoon);
        CartoonActivity recreated = screens.controller(cartoon).recreate().get();
        screens.answerPick(recreated, photo(true));
        CartoonAnalyseActivity analyse = screens.next(CartoonAnalyseActivity.class);

        waitFor("the paid state", () -> analyse.is_allow == 1);
        tapResultWhenShown(analyse);
        CartoonResultActivity result = screens.next(CartoonResultActivity.class);
        result.findViewById(R.id.lin_draw_again).performClick();
        Screens.openAlbum(result);
        // The same holds on the result screen: after draw again, the rebuilt result screen takes
        // the pick, finishes, and hands over to a new analysis.
        CartoonResultActivity turned = screens.controller(result).recreate().get();
        screens.answerPick(turned, photo(true));
        assertTrue(turned.isFinishing());
        screens.next(CartoonAnalyseActivity.class);
    }
}
