package com.zl.hairstyle.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrimex.BaseApplication;
import com.renrimex.ui.control.AutoSizeListView;
import com.zl.hairstyle.R;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.ViewPagerActivity;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.control.ItemSelectorView;
import com.zl.hairstyle.control.adapter.PhotoInfoModel;
import com.zl.hairstyle.control.list.GpListViewAdapter;
import com.zl.hairstyle.control.list.grid.GpGridViewAdapter;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.ui.FaXinActivity;
import com.zl.hairstyle.module.home.ui.TouTiaoActivity;
import com.zl.hairstyle.module.home.view.ImageItemView;
import com.zl.hairstyle.module.home.view.PicGridItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Headlines, the hair-style gallery and feedback, each from where its screen is opened, against
 * the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListScreensTest {

    @Before
    public void pointAtStandIn() throws Exception {
        StandIns.start();
    }

    /** HomeFragment's ll_tt. */
    private TouTiaoActivity openFromHome() {
        SytActivityManager.startNew(TouTiaoActivity.class);
        return start(TouTiaoActivity.class);
    }

    /** Nothing in the app starts the gallery screen; it is opened from its intent. */
    private FaXinActivity openFromIntent() {
        SytActivityManager.startNew(FaXinActivity.class);
        return start(FaXinActivity.class);
    }

    /** The personal centre's feedback entry. */
    private SuggestActivity openFromPersonalCentre() {
        SytActivityManager.startNew(SuggestActivity.class);
        return start(SuggestActivity.class);
    }

    /** Builds the screen the app has just started, from the intent it started it with. */
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frames();
        return activity;
    }

    /** Runs the main looper with the clock moving, so layout passes and animations happen. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = StandIns.idleUntil(condition);
        frames();
        return met;
    }

    /** A finger tap: down and up on the same spot. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headlinesShowTheArticlesPageAfterPageAndOpenThem() throws Exception {
        TouTiaoActivity activity = openFromHome();
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("news");
        final GpListViewAdapter<?> adapter = news.gp_list.getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() == 20));
        TextView top = news.getView().findViewById(R.id.tv_title_top);
        assertTrue(waitFor(() -> "如何根据脸型选发型".equals(top.getText().toString())));
        assertEquals("染发前后的护理要点", ((NoticeInfoModel) adapter.getItem(0)).getTitle());

        // The pinned article and a tapped one open their pages.
        news.getView().findViewById(R.id.rel_top).performClick();
        frames();
        Intent pinned = nextStarted();
        assertEquals(WebViewActivity.class.getName(), pinned.getComponent().getClassName());
        ListView list = news.gp_list.getListView();
        tap(list.getChildAt(1));
        assertEquals("http://app.example/Article?id=a2", nextStarted().getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pinned).setup().get();
        assertEquals("头条", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.example/Article?id=a1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Reaching the end brings the next page, and the one after it ends the list.
        list.setSelection(adapter.getCount());
        assertTrue(waitFor(() -> adapter.getCount() == 21));
        assertEquals("定型产品怎么选", ((NoticeInfoModel) adapter.getItem(20)).getTitle());
        list.setSelection(adapter.getCount());
        assertTrue(waitFor(() -> list.findViewById(R.id.view_no_more) != null
                && list.findViewById(R.id.view_no_more).getVisibility() == View.VISIBLE));
        assertEquals(21, adapter.getCount());
    }

    @Test
    public void galleryOpensAPictureSetSwapsItsPictureAndSavesIt() throws Exception {
        FaXinActivity activity = openFromIntent();
        Photo1Fragment photos = (Photo1Fragment) activity.getSupportFragmentManager().findFragmentByTag("photo");
        final GpGridViewAdapter<?> adapter = photos.gp_list.getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() == 5));
        TextView top = photos.picHeaderView.findViewById(R.id.tv_banner_title);
        assertTrue(waitFor(() -> "今夏流行短发".equals(top.getText().toString())));

        tap(find(photos.gp_list, PicGridItemView.class).get(0));
        Intent opened = nextStarted();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("清爽寸头", ((PicInfoModel) opened.getSerializableExtra("picInfoModel")).getTitle());
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, opened).setup().get();
        frames();

        List<ImageItemView> thumbnails = find(detail.findViewById(R.id.lv_list), ImageItemView.class);
        assertEquals(2, thumbnails.size());
        thumbnails.get(1).findViewById(R.id.img).performClick();
        frames();

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<String> before = pictures.exists() ? Arrays.asList(pictures.list()) : new ArrayList<String>();
        detail.findViewById(R.id.btn_down).performClick();
        assertTrue(waitFor(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast())));
        List<String> saved = new ArrayList<>(Arrays.asList(pictures.list()));
        saved.removeAll(before);
        assertEquals(1, saved.size());
        // The saved picture is the second one of the set, the one the thumbnail tap made big.
        int savedColour = BitmapFactory.decodeFile(new File(pictures, saved.get(0)).getPath()).getPixel(20, 20);
        int second = PhotoDetailActivity.returnBitMap("http://photos.example/pic/1-2.jpg").getPixel(20, 20);
        int first = PhotoDetailActivity.returnBitMap("http://photos.example/pic/1-1.jpg").getPixel(20, 20);
        assertTrue(distance(savedColour, second) < 12);
        assertTrue(distance(savedColour, first) > 30);
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** Adds a photo as the user does: the add cell, "从相册选择", then the gallery's answer. */
    private static void pickPhoto(SuggestActivity activity, int colour, int id) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.getChildAt(recycler.getChildCount() - 1).performClick();
        frames();
        AutoSizeListView choices = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        frames();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/" + id);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void feedbackNeedsContentAndContactAndSendsTheUploadedPhotos() throws Exception {
        SuggestActivity activity = openFromPersonalCentre();
        View submit = activity.findViewById(R.id.btn_apply);
        submit.performClick();
        frames();
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_content)).setText("希望增加更多男士发型");
        frames();
        submit.performClick();
        frames();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        final RecyclerView recycler = activity.findViewById(R.id.recycler);
        pickPhoto(activity, Color.RED, 1201);
        assertTrue(waitFor(() -> recycler.getAdapter().getItemCount() == 2));
        pickPhoto(activity, Color.BLUE, 1202);
        assertTrue(waitFor(() -> recycler.getAdapter().getItemCount() == 3));

        // A tapped photo opens the photo pages at that photo.
        recycler.getChildAt(1).performClick();
        Intent pages = nextStarted();
        assertEquals(ViewPagerActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(1, pages.getIntExtra(ViewPagerActivity.EXTRA_IMAGE_INDEX, -1));
        List<PhotoInfoModel> shown = (List<PhotoInfoModel>) pages.getSerializableExtra(ViewPagerActivity.EXTRA_DATA);
        String firstUrl = shown.get(0).imgUrl;
        String secondUrl = shown.get(1).imgUrl;
        assertTrue(firstUrl, firstUrl.startsWith("http://files.example/upload/"));

        int sent = BackendStandIn.records("advise").size();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13900001201");
        frames();
        submit.performClick();
        assertTrue(waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.isFinishing());
        List<JsonObject> advice = BackendStandIn.records("advise");
        assertEquals(sent + 1, advice.size());
        JsonObject last = advice.get(sent);
        assertEquals(firstUrl + "," + secondUrl, last.get("imgUrl").getAsString());
        assertEquals("希望增加更多男士发型", last.get("content").getAsString());
        assertEquals("13900001201", last.get("contact").getAsString());
        assertEquals("1", last.get("type").getAsString());
    }
}
