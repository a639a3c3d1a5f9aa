package com.zl.hairstyle.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.SytActivityManager;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The cartoon face job: CartoonActivity picks a photo, CartoonAnalyseActivity has the back-end
 * stand-in draw it as a cartoon and holds the result behind the pay gate, CartoonResultActivity
 * shows and saves it; a guest saves after a reward video or a WeChat share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CartoonJobTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private String base;
    private int picks;

    @Before
    public void pointAtStandIns() throws Exception {
        base = StandIns.start();
        BaseApplication.isBadToken = false;
        ImageUrlModel.setCartoonInfoModel(null);
    }

    @After
    public void closeScreens() {
        TTAdSdk.setRewardVideoPlaysToEnd(false);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** HomeFragment's ll_fx hands over here. */
    private CartoonActivity openFromHome() {
        SytActivityManager.startNew(CartoonActivity.class);
        return launchNext(CartoonActivity.class);
    }

    private <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = shadowOf(BaseApplication.getApp()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper, clock included, until the condition holds (10 s of real time). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A JPEG of a skin-coloured oval on a white ground, or of white alone. */
    private static byte[] photo(boolean withFace) {
        int[] pixels = new int[120 * 160];
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                double dx = (x - 60) / 35.0;
                double dy = (y - 80) / 55.0;
                pixels[y * 120 + x] = withFace && dx * dx + dy * dy < 1 ? Color.rgb(200, 140, 110) : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 120, 160, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    private static List<String> names(File folder) {
        String[] names = folder.list();
        return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
    }

    /** Whether the sheet's panel has slid in, so that it takes taps. */
    private static boolean shown(Dialog sheet) {
        return sheet.findViewById(R.id.view_container).getVisibility() == View.VISIBLE;
    }

    /** Picks the photo from the album in the open picture selector, as the user does. */
    private void pickFromAlbum(Activity host, byte[] photo) throws InterruptedException {
        waitFor(() -> ItemSelectorView.isshow() && shown(ItemSelectorView.getInstance()));
        ListView items = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        items.performItemClick(null, 1, 1);
        Intent[] pick = new Intent[1];
        waitFor(() -> (pick[0] = shadowOf(BaseApplication.getApp()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picks));
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(host).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** From the home button to the analysis screen with the picked photo, its cartoon drawn. */
    private CartoonAnalyseActivity drawCartoon(byte[] photo) throws InterruptedException {
        CartoonActivity cartoon = openFromHome();
        cartoon.findViewById(R.id.img_photo).performClick();
        pickFromAlbum(cartoon, photo);
        return launchNext(CartoonAnalyseActivity.class);
    }

    private static void tapResultWhenShown(CartoonAnalyseActivity analyse) throws InterruptedException {
        waitFor(() -> analyse.btn_result.isShown());
        analyse.btn_result.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void paidUserGetsTheStandInsCartoonAndSavesIt() throws Exception {
        String phone = "13900001001";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        waitFor(() -> analyse.is_allow == 1);
        tapResultWhenShown(analyse);
        assertTrue(analyse.isFinishing());

        CartoonResultActivity result = launchNext(CartoonResultActivity.class);
        Bitmap shown = ((BitmapDrawable) result.img_result.getDrawable()).getBitmap();
        String resultUrl = ImageUrlModel.getCartoonInfoModel().getResultUrl();
        Bitmap computed;
        try (InputStream in = new URL(base + resultUrl.substring(1)).openStream()) {
            computed = BitmapFactory.decodeStream(in);
        }
        assertTrue(computed.sameAs(shown));
        assertEquals(120, shown.getWidth());
        waitFor(() -> result.mExpressContainer.getChildCount() == 1);
        assertEquals("AD", ((TextView) result.mExpressContainer.getChildAt(0)).getText().toString());

        // lin_draw_again offers the picker for a new photo
        result.findViewById(R.id.lin_draw_again).performClick();
        waitFor(() -> ItemSelectorView.isshow() && shown(ItemSelectorView.getInstance()));
        ItemSelectorView.getInstance().dismiss();

        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<String> before = names(gallery);
        result.findViewById(R.id.lin_down).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
        List<String> saved = names(gallery);
        saved.removeAll(before);
        assertEquals(1, saved.size());
        Bitmap inGallery = BitmapFactory.decodeFile(new File(gallery, saved.get(0)).getPath());
        assertEquals(160, inGallery.getHeight());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        Dialog success = ShadowDialog.getLatestDialog();
        LinearLayout successAd = success.findViewById(R.id.express_container);
        waitFor(() -> successAd.getChildCount() == 1);
        success.findViewById(R.id.btn_draw_again).performClick();
        assertFalse(success.isShowing());
        pickFromAlbum(result, photo(true));
        assertTrue(result.isFinishing());
        CartoonAnalyseActivity again = launchNext(CartoonAnalyseActivity.class);
        assertTrue(again.getIntent().getStringExtra("file").endsWith(".jpg"));
    }

    @Test
    public void unpaidUserGetsThePaySheetAndAWatchedVideoUnlocksResultAndSave() throws Exception {
        StandIns.signUpAndLogIn("13900001002");
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        tapResultWhenShown(analyse);
        assertTrue(ItemShowPayNewView.isshow());
        assertFalse(analyse.isFinishing());

        // "watch a video" while no video fills: nothing opens
        ItemShowPayNewView.getInstance().findViewById(R.id.rl_cancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogIn);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(BaseApplication.getApp()).peekNextStartedActivity());

        // the test's own call lets the video play; that tap loads it, the next one shows it
        TTAdSdk.setRewardVideoPlaysToEnd(true);
        for (int tap = 0; tap < 2; tap++) {
            analyse.btn_result.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ItemShowPayNewView.getInstance().findViewById(R.id.rl_cancel).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogIn);
            ShadowDialog.getLatestDialog().findViewById(R.id.img_open_ad).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(analyse.isFinishing());
        CartoonResultActivity result = launchNext(CartoonResultActivity.class);
        assertNotNull(result.img_result.getDrawable());

        // signed out, saving asks for a video or a share first
        LoginManager.getInstance().setAccount(null);
        result.findViewById(R.id.lin_down).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AlertDialogSavePhoto);
        ask.findViewById(R.id.btn_show_ad).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
    }

    @Test
    public void aGuestIsSentToLogInAndAPhotoWithoutAFaceClosesTheAnalysis() throws Exception {
        LoginManager.getInstance().setAccount(null);
        CartoonActivity guest = openFromHome();
        guest.findViewById(R.id.img_photo).performClick();
        launchNext(LoginActivity.class);
        assertFalse(ItemSelectorView.isshow());

        StandIns.signUpAndLogIn("13900001003");
        CartoonAnalyseActivity analyse = drawCartoon(photo(false));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("未检测到人脸或人脸照片不清晰！请重新选择照片",
                ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        alert.findViewById(R.id.btn_right).performClick();
        assertTrue(analyse.isFinishing());
        assertNull(ImageUrlModel.getCartoonInfoModel());
        assertFalse(analyse.btn_result.isShown());
    }

    /** Opens the WeChat entry as WeChat does with its answer to a share (the SDK's token and checksum). */
    private WXEntryActivity shareAnswered(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(BaseApplication.getApp(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void aGuestSavesAfterAWeChatShareWentThroughButNotAfterACancelledOne() throws Exception {
        String phone = "13900001301";
        StandIns.signUpAndLogIn(phone);
        BackendStandIn.markPaid(phone);
        CartoonAnalyseActivity analyse = drawCartoon(photo(true));
        waitFor(() -> analyse.is_allow == 1);
        tapResultWhenShown(analyse);
        CartoonResultActivity result = launchNext(CartoonResultActivity.class);
        LoginManager.getInstance().setAccount(null);

        assertTrue(shareAnswered(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // time enough for an event on the bus to reach the screen
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        result.findViewById(R.id.lin_down).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogSavePhoto);

        assertTrue(shareAnswered(BaseResp.ErrCode.ERR_OK).isFinishing());
        // the event comes through the bus's own thread: tap save until it no longer asks
        assertTrue(StandIns.idleUntil(() -> {
            ShadowDialog.getLatestDialog().dismiss();
            result.findViewById(R.id.lin_down).performClick();
            return !ShadowDialog.getLatestDialog().isShowing();
        }));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogSaveSuccess);
    }
}
