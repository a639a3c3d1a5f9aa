/*
 * Checks three flows against the local back-end. The pay sheet keeps its checks: the agreement, a
 * required plan, and cancel or back reporting "-1". The design-fee page checks WeChat and login,
 * then answers WeChat's pay result by opening the success page, whose button copies the WeChat
 * name. The consultation web page has a JavaScript bridge, link rules and file inputs, including
 * the read-permission request. Helpers build the sheet, a file chooser and the permission answer,
 * so each test only lists its own steps.
 */
package com.zl.hairstyle.module.home;

import static com.zl.hairstyle.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.App;
import com.zl.hairstyle.control.ItemShowPayNewView;
import com.zl.hairstyle.module.home.activity.HairActivity;
import com.zl.hairstyle.module.home.activity.PaySuccessActivity;
import com.zl.hairstyle.module.home.activity.ReWebChromeClient;
import com.zl.hairstyle.module.home.activity.TakingActivity;
import com.zl.hairstyle.module.home.model.GoodsInfoModel;
import com.zl.hairstyle.module.login.LoginManager;
import com.zl.hairstyle.module.login.activity.LoginActivity;
import com.zl.hairstyle.utils.JSAndroid;
import com.zl.hairstyle.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The pay sheet's own checks, the design-fee page with WeChat's pay result, and the consultation
 * page, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndConsultTest {
    @Rule
    public final Screens screens = new Screens();

    /** The hair design page, from the home screen's ll_sj. */
    private HairActivity openDesignFromHome() throws InterruptedException {
        return screens.fromHome(R.id.ll_sj, HairActivity.class);
    }

    @Before
    public void guest() {
        // LoginManager keeps its account across tests in this JVM, so each test starts as a guest.
        LoginManager.getInstance().setAccount(null);
    }

    private static void installWeChat(Context context) {
        // A bare package entry with WeChat's package name is enough to make the app treat WeChat
        // as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    /** Lets a sheet slide in, or slide out and report. */
    private static void settle() {
        // One second on the looper clock covers the sheet's slide animation and the report it
        // sends when it closes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** What the sheet reported: art number and channel. */
    private static final class Choice {
        /**
         * Both stay null until the sheet reports; channel is an Integer so that null can mean no
         * report.
         */
        String artNo;
        Integer channel;
    }

    private static Choice showSheet(List<GoodsInfoModel> goods) {
        final Choice choice = new Choice();
        // show is static and the shown sheet is reached through getInstance(), so each call
        // replaces the sheet an earlier call made.
        ItemShowPayNewView.show("发型顾问服务号", goods, (artNo, channel) -> {
            choice.artNo = artNo;
            choice.channel = channel;
        });
        settle();
        return choice;
    }

    @Test
    public void paySheetPricesPlansFromTheGoodsListAndKeepsItsChecks() throws Exception {
        screens.home();
        final List<GoodsInfoModel> goods = new ArrayList<>();
        HomeManager.getInstance().getAll((error, list) -> goods.addAll(list));
        assertTrue(StandIns.idleUntil(() -> !goods.isEmpty()));
        // Without goods 10003, the forever price shows 19.9 (the month's price), while BuyVipTest
        // sees 98.0 with the full list.
        goods.removeIf(g -> "10003".equals(g.getArtNo()));

        Choice choice = showSheet(goods);
        ItemShowPayNewView sheet = ItemShowPayNewView.getInstance();
        assertEquals("19.9", text(sheet, R.id.tv_month_price));
        assertEquals("68.0", text(sheet, R.id.tv_year_price));
        assertEquals("19.9", text(sheet, R.id.tv_forever_price));
        assertEquals("发型顾问服务号", text(sheet, R.id.tv_wechat_id));

        // The agreement starts ticked, so this first tap unticks it; the pay tap is then refused
        // and the sheet stays open.
        sheet.findViewById(R.id.img_hyxy_ok).performClick();
        sheet.findViewById(R.id.lin_pay).performClick();
        settle();
        assertEquals("请先同意会员协议", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.img_hyxy_ok).performClick();
        sheet.findViewById(R.id.lin_payyear).performClick();
        sheet.findViewById(R.id.lin_alipay).performClick();
        sheet.findViewById(R.id.lin_pay).performClick();
        settle();
        assertFalse(sheet.isShowing());
        // Year plan by Alipay reports goods 10001 and channel 1.
        assertEquals("10001", choice.artNo);
        assertEquals(Integer.valueOf(1), choice.channel);

        choice = showSheet(goods);
        sheet = ItemShowPayNewView.getInstance();
        // Cancel reports "-1" in place of a goods number.
        sheet.findViewById(R.id.rl_cancel).performClick();
        settle();
        assertEquals("-1", choice.artNo);
        // Cancelling cleared the plan, so paying on this sheet now asks for one.
        sheet.findViewById(R.id.lin_pay).performClick();
        settle();
        assertEquals("请选择设计方案", ShadowToast.getTextOfLatestToast());

        choice = showSheet(goods);
        // The back key closes the sheet the same way cancel does and reports "-1".
        ItemShowPayNewView.getInstance().onBackPressed();
        settle();
        assertEquals("-1", choice.artNo);
    }

    /** Opens the pay entry as WeChat does with its answer to a pay request. */
    private WXPayEntryActivity payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx0001";
        return screens.fromWeChat(WXPayEntryActivity.class, resp);
    }

    @Test
    public void designFeeShowsItsPriceAndChecksWeChatAndLogin() throws Exception {
        HairActivity host = openDesignFromHome();
        TextView price = host.findViewById(R.id.tv_now_price);
        // The fee is loaded from the back-end, so the wait ends once the text shows it.
        assertTrue(StandIns.idleUntil(() -> "9.9".equals(price.getText().toString())));

        // With no WeChat package installed, the button only toasts and starts nothing.
        host.findViewById(R.id.btn_sheji).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        installWeChat(host);
        // Once WeChat is installed, a guest is sent to login before any order is made.
        host.findViewById(R.id.tv_sheji).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Runs the posted tasks before the next tap, so the double-tap guard from the last click
        // is open again.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.btn_zixun).performClick();
        assertEquals(TakingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidDesignFeeOpensPaySuccessWhoseButtonCopiesTheWeChatName() throws Exception {
        StandIns.signUpAndLogIn("13900001101");
        final String[] name = {null};
        // Waits until the back-end has sent the WeChat name, which the success page shows later.
        HomeManager.getInstance().getWxName((error, wxName) -> name[0] = wxName);
        assertTrue(StandIns.idleUntil(() -> name[0] != null));
        HairActivity host = openDesignFromHome();
        installWeChat(host);
        TextView price = host.findViewById(R.id.tv_now_price);
        assertTrue(StandIns.idleUntil(() -> "9.9".equals(price.getText().toString())));

        // The design-fee order is made and its pay request handed to the WeChat SDK.
        host.findViewById(R.id.btn_sheji).performClick();
        // The design-fee order sets payWhere to 1; the plan purchase in BuyVipTest leaves it at 0.
        assertEquals(1, App.getPayWhere());
        assertTrue(StandIns.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq, req type = " + ConstantsAPI.COMMAND_PAY_BY_WX))));

        // A cancelled payment starts nothing.
        payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(shadowOf(host).getNextStartedActivity());
        // A successful payment with payWhere 0 also starts nothing; only payWhere 1 leads to the
        // success page.
        App.setPayWhere(0);
        payResult(BaseResp.ErrCode.ERR_OK);
        assertNull(shadowOf(host).getNextStartedActivity());
        App.setPayWhere(1);
        WXPayEntryActivity entry = payResult(BaseResp.ErrCode.ERR_OK);
        // The entry activity closes itself after handing the user to the success page.
        assertTrue(entry.isFinishing());
        Intent success = shadowOf(host).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());

        PaySuccessActivity page = screens.build(PaySuccessActivity.class, success).get();
        assertEquals("发型顾问服务号", ((TextView) page.findViewById(R.id.tv_wxid)).getText().toString());
        // The copy button puts the name on the clipboard, shows a toast and opens WeChat by its
        // package.
        page.findViewById(R.id.btn_copy).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("发型顾问服务号", clipboard.getText().toString());
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void consultationPageLoadsWithItsBridgeAndLinkRules() {
        // Built with a null intent, so the page does not depend on extras from the design page.
        TakingActivity page = screens.build(TakingActivity.class, null).get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1?device=android", shadowOf(web).getLastLoadedUrl());

        // The page reaches this object under the name "Android". giveInformation returns what
        // writeData stored, whatever its argument.
        JSAndroid bridge = (JSAndroid) shadowOf(web).getJavascriptInterface("Android");
        bridge.writeData("{\"visitor\":7}");
        assertEquals("{\"visitor\":7}", bridge.giveInformation(""));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // An http link is not overridden, so the web view loads it itself; a tel: link is handed
        // to the system as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://tb.53kf.com/chat"));
        assertEquals("https://tb.53kf.com/chat", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void pageFileInputGetsThePictureChosenFromTheGallery() throws Exception {
        TakingActivity page = screens.build(TakingActivity.class, null).get();
        WebView web = page.findViewById(R.id.web_view);
        // Reading is allowed in advance, so the gallery choice opens the picker with no permission
        // request.
        shadowOf(BaseApplication.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> upload = answers::add;
        WebChromeClient.FileChooserParams params = chooser(WebChromeClient.FileChooserParams.MODE_OPEN);
        assertTrue(shadowOf(web).getWebChromeClient() instanceof ReWebChromeClient);
        // Returning true means the app takes over the callback and will answer it later.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, upload, params));

        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(options);
        // The first option is the gallery, which opens an ACTION_PICK request for a result.
        shadowOf(options).clickOnItem(0);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/11");
        byte[] bytes = {9, 8, 7};
        // The content resolver serves these three bytes for the picked address. The page's answer
        // is a file copy whose bytes must match them.
        shadowOf(page.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, answers.size());
        // The answer is a file address, so its path opens the copy directly.
        File copy = new File(answers.get(0)[0].getPath());
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(copy.toPath())));
    }

    /** A page's file input of this mode (single or multiple files) that takes any file. */
    private static WebChromeClient.FileChooserParams chooser(int mode) {
        // Only the mode varies. No title, hint or intent is given, and capture is off.
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return mode;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /** The consultation page, from the home screen's ll_sj and the design page's btn_zixun. */
    private TakingActivity openConsultFromHome() throws InterruptedException {
        // The design page comes first, as a user reaches the consultation page only through it.
        Screens.tap(openDesignFromHome(), R.id.btn_zixun);
        return screens.next(TakingActivity.class);
    }

    /** The page's file input of this mode; its answers go to the list. */
    private static void chooseFile(TakingActivity page, int mode, List<Uri[]> answers) {
        WebView web = page.findViewById(R.id.web_view);
        // answers::add serves as the page's callback, so every answer, including null, is appended
        // in order.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, chooser(mode)));
    }

    /** The user allows the read permission the page has just asked for, answered as the system answers. */
    private static void allowReading(TakingActivity page) {
        // A runtime permission request shows up as an activity started for a result with the
        // system's request action.
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(names));
        // The permission is granted in the app before the result arrives, so checks made while
        // handling the result already see it.
        shadowOf(BaseApplication.getApp()).grantPermissions(names);
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    /** Answers the file picker the page has opened with the file of this name. */
    private static Uri answerFilePicker(TakingActivity page, String name) {
        Intent files = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        // The file does not need to exist: in multiple mode the page is answered with the picked
        // address as is.
        Uri file = Uri.fromFile(new File(page.getCacheDir(), name));
        shadowOf(page).receiveResult(files, Activity.RESULT_OK, new Intent().setData(file));
        return file;
    }

    @Test
    public void pageFileInputsGetTheChosenFilesBeforeAndAfterReadingIsAllowed() throws Exception {
        TakingActivity page = openConsultFromHome();
        final List<Uri[]> answers = new ArrayList<>();

        // one photo from the album, asked before reading is allowed
        chooseFile(page, WebChromeClient.FileChooserParams.MODE_OPEN, answers);
        // The gallery is chosen before reading is allowed, so a permission request comes first and
        // the picker opens only after it is granted.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        allowReading(page);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/12");
        shadowOf(page.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2}));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, answers.size());
        assertTrue(new File(answers.get(0)[0].getPath()).exists());

        // several files, asked before reading is allowed and again after
        shadowOf(BaseApplication.getApp()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseFile(page, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, answers);
        allowReading(page);
        Uri menu = answerFilePicker(page, "menu.pdf");
        // Reading is allowed now, so this input goes straight to the file picker.
        chooseFile(page, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, answers);
        Uri prices = answerFilePicker(page, "prices.pdf");
        // One answer per input: the photo copy, then menu.pdf, then prices.pdf.
        assertEquals(3, answers.size());
        assertEquals(menu, answers.get(1)[0]);
        assertEquals(prices, answers.get(2)[0]);
    }

    @Test
    public void aPickedPhotoThatIsGoneAnswersThePageWithNothing() throws Exception {
        TakingActivity page = openConsultFromHome();
        shadowOf(BaseApplication.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final List<Uri[]> answers = new ArrayList<>();
        chooseFile(page, WebChromeClient.FileChooserParams.MODE_OPEN, answers);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // This file is never created, so the picked photo cannot be read and the page is answered
        // with null, not an empty array.
        Uri gone = Uri.fromFile(new File(page.getCacheDir(), "deleted.jpg"));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
