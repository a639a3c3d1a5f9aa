/*
 * Walks the headlines list, the hair-style gallery and the feedback form as a user reaches them,
 * checking what each screen shows and what it sends to BackendStandIn. Every screen comes from the
 * Screens rule and passes through started, which runs half a second of main-looper time so first
 * layout and animations are done before any view is read. Data arrives on other threads, so each
 * wait is followed by frames to let the views redraw. Taps use either performClick or synthetic
 * touch events from touch, and started activities are read back through nextStarted.
 */
package com.zl.hairstyle.module.home.activity;

import static com.zl.hairstyle.StandIns.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrimex.BaseApplication;
import com.zl.hairstyle.R;
import com.zl.hairstyle.Screens;
import com.zl.hairstyle.StandIns;
import com.zl.hairstyle.common.ViewPagerActivity;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.control.adapter.PhotoInfoModel;
import com.zl.hairstyle.control.list.GpListViewAdapter;
import com.zl.hairstyle.control.list.grid.GpGridViewAdapter;
import com.zl.hairstyle.module.home.model.NoticeInfoModel;
import com.zl.hairstyle.module.home.model.PicInfoModel;
import com.zl.hairstyle.module.home.ui.FaXinActivity;
import com.zl.hairstyle.module.home.ui.PersonActivity;
import com.zl.hairstyle.module.home.ui.TouTiaoActivity;
import com.zl.hairstyle.module.home.view.ImageItemView;
import com.zl.hairstyle.module.home.view.PicGridItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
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
    @Rule
    public final Screens screens = new Screens();

    /** The home screen's headlines button, HomeFragment's ll_tt. */
    private TouTiaoActivity openFromHome() throws InterruptedException {
        return started(screens.fromHome(R.id.ll_tt, TouTiaoActivity.class));
    }

    /** The home screen's gallery button, HomeFragment's ll_tk. */
    private FaXinActivity openGalleryFromHome() throws InterruptedException {
        return started(screens.fromHome(R.id.ll_tk, FaXinActivity.class));
    }

    /** The personal centre's feedback entry: the home screen's iv_user, then MyFragment's tv_suggest. */
    private SuggestActivity openFromPersonalCentre() throws InterruptedException {
        // tv_suggest is tapped inside PersonActivity, and SuggestActivity is then the next screen
        // Screens has picked up.
        Screens.tap(screens.fromHome(R.id.iv_user, PersonActivity.class), R.id.tv_suggest);
        return started(screens.next(SuggestActivity.class));
    }

    /** A screen just built, once its first frames have run. */
    private static <T extends Activity> T started(T screen) {
        frames();
        return screen;
    }

    /** Runs the main looper with the clock moving, so layout passes and animations happen. */
    private static void frames() {
        // idleFor moves the looper's clock forward 500 ms and runs every message due within that
        // span, including delayed layout and animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the condition, then lets the screen lay itself out. */
    private static void waitThenDraw(String what, BooleanSupplier condition) throws InterruptedException {
        // Data can land before views have laid out; the frames afterwards make child views and
        // positions match it.
        StandIns.waitFor(what, condition);
        frames();
    }

    /** A finger tap: down and up on the same spot. */
    private static void touch(View view) {
        // The point (5, 5) falls inside any view at least six pixels across, near its top-left
        // corner.
        touch(view, 5, 5);
    }

    private static void touch(View view, float x, float y) {
        // Down and up share one point and are 50 ms apart, well short of the long-press timeout,
        // so the view treats the pair as a click; dispatching through the list or grid lets it
        // route the tap to the child under that point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Collects depth first, in child order, every view of the given type in root's tree, root
     * included; a root that is not a ViewGroup yields at most itself.
     */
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
        // getNextStartedActivity removes the intent it returns, so each call gives the next start,
        // or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headlinesShowTheArticlesPageAfterPageAndOpenThem() throws Exception {
        TouTiaoActivity activity = openFromHome();
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("news");
        final GpListViewAdapter<?> adapter = news.gp_list.getAdapter();
        // The first page holds 20 articles; the pinned article is shown in the header and is not
        // one of the adapter's items.
        waitThenDraw("the first page", () -> adapter.getCount() == 20);
        TextView top = news.getView().findViewById(R.id.tv_title_top);
        waitThenDraw("the pinned article", () -> "如何根据脸型选发型".equals(top.getText().toString()));
        assertEquals("染发前后的护理要点", ((NoticeInfoModel) adapter.getItem(0)).getTitle());

        // The pinned article and a tapped one open their pages.
        news.getView().findViewById(R.id.rel_top).performClick();
        frames();
        // The pinned article's intent is kept to build its WebViewActivity below.
        Intent pinned = nextStarted();
        assertEquals(WebViewActivity.class.getName(), pinned.getComponent().getClassName());
        ListView list = news.gp_list.getListView();
        // touch, not performClick, is used so that the ListView's own item-click handling decides
        // which article opens.
        touch(list.getChildAt(1));
        assertEquals("http://app.example/Article?id=a2", nextStarted().getStringExtra("url"));
        // Building the page from the pinned intent checks that it sets its title and loads the
        // article's address in its WebView.
        WebViewActivity page = screens.build(WebViewActivity.class, pinned).get();
        assertEquals("头条", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.example/Article?id=a1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Reaching the end brings the next page, and the one after it ends the list.
        list.setSelection(adapter.getCount());
        waitThenDraw("the second page", () -> adapter.getCount() == 21);
        assertEquals("定型产品怎么选", ((NoticeInfoModel) adapter.getItem(20)).getTitle());
        // A second scroll finds no further page; the no-more footer shows and the count stays 21.
        list.setSelection(adapter.getCount());
        waitThenDraw("the end of the list", () -> list.findViewById(R.id.view_no_more) != null
                && list.findViewById(R.id.view_no_more).getVisibility() == View.VISIBLE);
        assertEquals(21, adapter.getCount());
    }

    @Test
    public void galleryOpensAPictureSetSwapsItsPictureAndSavesIt() throws Exception {
        FaXinActivity activity = openGalleryFromHome();
        Photo1Fragment photos = (Photo1Fragment) activity.getSupportFragmentManager().findFragmentByTag("photo");
        final GpGridViewAdapter<?> adapter = photos.gp_list.getAdapter();
        // Five picture sets fill the grid, and the banner set sits in the header view apart from
        // them.
        waitThenDraw("the picture sets", () -> adapter.getCount() == 5);
        TextView top = photos.picHeaderView.findViewById(R.id.tv_banner_title);
        waitThenDraw("the banner", () -> "今夏流行短发".equals(top.getText().toString()));
        ImageView picture = photos.picHeaderView.findViewById(R.id.img_banner);
        waitThenDraw("the banner's picture", () -> picture.getDrawable() != null);

        // The banner stays the grid's first row on screen, and a tap on it opens its picture set.
        assertTrue(photos.picHeaderView.isShown());
        View grid = photos.gp_list.getListView();
        // The tap lands three quarters across and halfway down the header row, so it hits the
        // banner rather than a grid cell.
        touch(grid, grid.getWidth() * 3 / 4f, photos.picHeaderView.getHeight() / 2f);
        frames();
        Intent banner = nextStarted();
        assertEquals(PhotoDetailActivity.class.getName(), banner.getComponent().getClassName());
        // The banner's set travels as a serialised PicInfoModel extra that carries its title and
        // its two pictures.
        PicInfoModel bannerSet = (PicInfoModel) banner.getSerializableExtra("picInfoModel");
        assertEquals("今夏流行短发", bannerSet.getTitle());
        assertEquals(2, bannerSet.getImgs().size());

        touch(find(photos.gp_list, PicGridItemView.class).get(0));
        Intent opened = nextStarted();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("清爽寸头", ((PicInfoModel) opened.getSerializableExtra("picInfoModel")).getTitle());
        PhotoDetailActivity detail = screens.build(PhotoDetailActivity.class, opened).get();
        frames();

        List<ImageItemView> thumbnails = find(detail.findViewById(R.id.lv_list), ImageItemView.class);
        assertEquals(2, thumbnails.size());
        // Tapping the second thumbnail makes it the large picture, which the save below must
        // write.
        thumbnails.get(1).findViewById(R.id.img).performClick();
        frames();

        // A snapshot taken before saving; removing it later leaves only the file this save wrote.
        List<File> before = Screens.galleryFiles();
        detail.findViewById(R.id.btn_down).performClick();
        StandIns.waitForToast("图片保存成功,请到相册查找");
        List<File> saved = Screens.galleryFiles();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        // The saved picture is the second one of the set, the one the thumbnail tap made big.
        int savedColour = BitmapFactory.decodeFile(saved.get(0).getPath()).getPixel(20, 20);
        int second = PhotoDetailActivity.returnBitMap("http://photos.example/pic/1-2.jpg").getPixel(20, 20);
        int first = PhotoDetailActivity.returnBitMap("http://photos.example/pic/1-1.jpg").getPixel(20, 20);
        assertTrue(distance(savedColour, second) < 12);
        assertTrue(distance(savedColour, first) > 30);

        // Once closed, the gallery screen is no longer held.
        screens.closeAll();
        assertNull(FaXinActivity.getInstance());
    }

    /**
     * The sum of the absolute red, green and blue differences; for example, (10,20,30) against
     * (12,18,30) gives 2+2+0 = 4.
     */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** Adds a photo as the user does: the add cell, "从相册选择", then the gallery's answer. */
    private void pickPhoto(SuggestActivity activity, byte[] photo) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The last child is taken because picked photos are placed before the add cell, which
        // always stays at the end.
        recycler.getChildAt(recycler.getChildCount() - 1).performClick();
        screens.pickFromAlbum(activity, photo);
    }

    @Test
    public void feedbackNeedsContentAndContactAndSendsTheUploadedPhotos() throws Exception {
        SuggestActivity activity = openFromPersonalCentre();
        View submit = activity.findViewById(R.id.btn_apply);
        // Submit checks the content first and the contact second, and each failure only shows a
        // toast.
        submit.performClick();
        frames();
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_content)).setText("希望增加更多男士发型");
        frames();
        submit.performClick();
        frames();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        final RecyclerView recycler = activity.findViewById(R.id.recycler);
        pickPhoto(activity, photo(true));
        // The item count includes the add cell, so 2 means one photo has been uploaded and shown,
        // and 3 means two.
        waitThenDraw("the first photo", () -> recycler.getAdapter().getItemCount() == 2);
        pickPhoto(activity, photo(false));
        waitThenDraw("the second photo", () -> recycler.getAdapter().getItemCount() == 3);

        // A tapped photo opens the photo pages at that photo.
        recycler.getChildAt(1).performClick();
        Intent pages = nextStarted();
        assertEquals(ViewPagerActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(1, pages.getIntExtra(ViewPagerActivity.EXTRA_IMAGE_INDEX, -1));
        List<PhotoInfoModel> shown = (List<PhotoInfoModel>) pages.getSerializableExtra(ViewPagerActivity.EXTRA_DATA);
        String firstUrl = shown.get(0).imgUrl;
        String secondUrl = shown.get(1).imgUrl;
        assertTrue(firstUrl, firstUrl.startsWith("http://files.example/upload/"));

        // Counting advise records before the submit lets the test pick out its own record even
        // when earlier tests have sent some.
        int sent = BackendStandIn.records("advise").size();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13900001201");
        frames();
        submit.performClick();
        StandIns.waitForToast("提交成功！");
        assertTrue(activity.isFinishing());
        List<JsonObject> advice = BackendStandIn.records("advise");
        assertEquals(sent + 1, advice.size());
        JsonObject last = advice.get(sent);
        // The uploaded addresses are joined in the order picked, with a comma and no spaces; type
        // is sent as the string 1.
        assertEquals(firstUrl + "," + secondUrl, last.get("imgUrl").getAsString());
        assertEquals("希望增加更多男士发型", last.get("content").getAsString());
        assertEquals("13900001201", last.get("contact").getAsString());
        assertEquals("1", last.get("type").getAsString());
    }

    @Test
    public void feedbackRecreatedWhileTheGalleryWasOpenAddsThePickedPhoto() throws Exception {
        SuggestActivity activity = openFromPersonalCentre();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.getChildAt(recycler.getChildCount() - 1).performClick();
        Screens.openAlbum(activity);
        // The activity is rebuilt while the album is open; the new instance must take the pick,
        // and a count of 2 means the add cell plus the photo.
        SuggestActivity recreated = screens.controller(activity).recreate().get();
        frames();
        screens.answerPick(recreated, photo(true));
        RecyclerView shown = recreated.findViewById(R.id.recycler);
        waitThenDraw("the photo", () -> shown.getAdapter().getItemCount() == 2);
    }
}
