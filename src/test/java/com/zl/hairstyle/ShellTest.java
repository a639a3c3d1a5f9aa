/*
 * Robolectric tests, run under BaseApplication with the Screens rule, of the app's shared screen
 * code. They cover WebViewActivity, the alert and edit dialogs, SytActivityManager.startNew,
 * ViewPagerActivity, PictureManager's gallery copy and watermark, WaitingView, BridgeActivity,
 * TimeSelector and the custom controls. Most tests first open a page with openPage, so there is a
 * live top screen for dialogs, starts and views to attach to. They then drive the code and compare
 * the recorded callbacks, extras or view state. Screens destroys every page after each test, so no
 * test sees another test's screens.
 */
package com.zl.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.renrimex.utils.DateUtil;
import com.zl.hairstyle.common.PictureManager;
import com.zl.hairstyle.common.SytActivityManager;
import com.zl.hairstyle.common.ViewPagerActivity;
import com.zl.hairstyle.common.WebViewActivity;
import com.zl.hairstyle.control.*;
import com.zl.hairstyle.control.adapter.AddAndListPhotoAdapter;
import com.zl.hairstyle.control.adapter.PhotoInfoModel;
import com.zl.hairstyle.control.list.GpListFooterView;
import com.zl.hairstyle.control.list.GpListView;
import com.zl.hairstyle.control.list.GpListViewAdapter;
import com.zl.hairstyle.control.list.grid.EmptyGridView;
import com.zl.hairstyle.control.list.grid.GoToTopGridView;
import com.zl.hairstyle.control.list.grid.GpGridView;
import com.zl.hairstyle.control.list.grid.GpGridViewAdapter;
import com.zl.hairstyle.module.home.view.LikeListItemView;
import com.zl.hairstyle.module.home.view.PicGridItemView;
import com.zl.hairstyle.utils.DialogUtil;
import com.zl.hairstyle.utils.ImageViewUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screens' shell: the base activity, its dialogs, starting screens and picking a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShellTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Builds a WebViewActivity with the title and url extras it reads, resumed and recorded by
     * Screens for cleanup.
     */
    private WebViewActivity openPage(String title, String url) {
        Intent intent = new Intent(BaseApplication.getApp(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return screens.build(WebViewActivity.class, intent).get();
    }

    @Test
    public void pageShowsItsTitleAndLoadsItsAddress() {
        WebViewActivity page = openPage("帮助", "file:///android_asset/help.html");
        assertEquals("帮助", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the page makes it the screen that SytActivityManager.lastOrDefault returns.
        assertEquals(page, SytActivityManager.lastOrDefault());
    }

    @Test
    public void alertReportsThePressedButtonAndClosesOnlyWhenTheListenerSaysSo() {
        openPage("帮助", "about:blank");
        final List<Integer> pressed = new ArrayList<>();
        // A one-element array, so the listener reads a value the test changes between clicks.
        final boolean[] close = {false};
        AlertDialogBase.DialogListener listener = new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int action) {
                pressed.add(action);
                // The returned value decides whether the dialog closes: false keeps it showing.
                return close[0];
            }

            @Override
            public void onDialogCancel() {
                pressed.add(-1);
            }
        };
        AlertDialog twoButtons = DialogUtil.alert("删除这张照片？", "取消", "删除", listener);
        assertEquals("删除这张照片？", ((TextView) twoButtons.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("删除", ((TextView) twoButtons.findViewById(R.id.btn_right)).getText().toString());
        // Left press while close is false: the press is recorded and the dialog stays open.
        twoButtons.findViewById(R.id.btn_left).performClick();
        assertTrue(twoButtons.isShowing());
        close[0] = true;
        // close is now true, so the right press is recorded and the dialog dismisses.
        twoButtons.findViewById(R.id.btn_right).performClick();
        assertFalse(twoButtons.isShowing());

        // The one-message overload reports its single button as DIALOG_BUTTON_BOTTOM, although
        // that view's id is btn_right.
        AlertDialog oneButton = DialogUtil.alert("已保存", listener);
        oneButton.findViewById(R.id.btn_right).performClick();
        AlertDialog cancelled = DialogUtil.alert("已保存", listener);
        // Cancelling, instead of pressing a button, reaches onDialogCancel, which the listener
        // records as -1.
        cancelled.cancel();
        // Dialog.cancel posts its cancel message through a handler, so the main looper is idled
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(AlertDialogBase.DIALOG_BUTTON_LEFT, AlertDialogBase.DIALOG_BUTTON_RIGHT,
                AlertDialogBase.DIALOG_BUTTON_BOTTOM, -1), pressed);
    }

    @Test
    public void startNewPassesExtrasFromTheTopPageOrAsANewTask() {
        WebViewActivity page = openPage("帮助", "about:blank");
        PhotoInfoModel photo = new PhotoInfoModel();
        photo.imgUrl = "a.jpg";
        ArrayList<PhotoInfoModel> photos = new ArrayList<>(Arrays.asList(photo));
        // An object whose toString is "note", used to show that a value that is not a string is
        // passed as its text.
        Object note = new Object() {
            @Override
            public String toString() {
                return "note";
            }
        };
        // The arguments after the class are key, value pairs: a Serializable list, an int, the
        // object above and a null.
        SytActivityManager.startNew(ViewPagerActivity.class, ViewPagerActivity.EXTRA_DATA, photos,
                ViewPagerActivity.EXTRA_IMAGE_INDEX, 3, "note", note, "none", null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.jpg", ((List<PhotoInfoModel>) intent.getSerializableExtra(ViewPagerActivity.EXTRA_DATA)).get(0).imgUrl);
        assertEquals(3, intent.getIntExtra(ViewPagerActivity.EXTRA_IMAGE_INDEX, 0));
        assertEquals("note", intent.getStringExtra("note"));
        // A pair whose value is null puts nothing under its key.
        assertFalse(intent.hasExtra("none"));
        // While a screen is open the start goes from that screen, so no new-task flag is added.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // With every screen destroyed, startNew has no screen and starts from the application.
        screens.closeAll();
        // A single key with no value after it adds no extra.
        SytActivityManager.startNew(ViewPagerActivity.class, "odd");
        intent = shadowOf(BaseApplication.getApp()).getNextStartedActivity();
        // A start from the application context carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(intent.getExtras());
    }

    @Test
    public void photoPagesLeaveOutTheAddPlaceholder() throws Exception {
        PhotoInfoModel first = new PhotoInfoModel();
        first.imgUrl = "a.jpg";
        PhotoInfoModel add = new PhotoInfoModel();
        // The imgUrl "bitmap" marks the add placeholder, which the pager leaves out.
        add.imgUrl = "bitmap";
        PhotoInfoModel second = new PhotoInfoModel();
        second.imgUrl = "b.jpg";
        Intent intent = new Intent(BaseApplication.getApp(), ViewPagerActivity.class)
                .putExtra(ViewPagerActivity.EXTRA_DATA, new ArrayList<>(Arrays.asList(first, add, second)))
                .putExtra(ViewPagerActivity.EXTRA_IMAGE_INDEX, 1);
        ViewPager pager = screens.build(ViewPagerActivity.class, intent).get().findViewById(R.id.view_pager);
        // Three models minus the placeholder leave two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // The requested index 1 stays the current item; of the two pages left, that is the second
        // one, b.jpg.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void galleryPickIsCopiedIntoTheCacheFolder() throws Exception {
        WebViewActivity page = openPage("帮助", "about:blank");
        final List<String> picked = new ArrayList<>();
        final List<Exception> errors = new ArrayList<>();
        PictureManager manager = new PictureManager(page, new PictureManager.PictureSelectListner() {
            @Override
            public void onPictureSelect(String imagePath) {
                picked.add(imagePath);
            }

            @Override
            public void throwError(Exception e) {
                errors.add(e);
            }
        });
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4};
        // The content resolver hands back these four bytes when PictureManager opens the URI.
        shadowOf(page.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));

        // A cancelled pick is ignored even when it carries data.
        manager.onActivityResult(PictureManager.CHOOSE_PHOTO_CODE, Activity.RESULT_CANCELED, new Intent().setData(photo));
        // RESULT_OK with no data intent is also ignored, and no error is reported for either case.
        manager.onActivityResult(PictureManager.CHOOSE_PHOTO_CODE, Activity.RESULT_OK, null);
        assertTrue(picked.isEmpty());

        manager.onActivityResult(PictureManager.CHOOSE_PHOTO_CODE, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, picked.size());
        File copy = new File(picked.get(0));
        // The copy is written under cacheDir/picked, not left at the content URI.
        assertEquals(new File(page.getCacheDir(), "picked"), copy.getParentFile());
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(copy.toPath())));
        assertTrue(errors.isEmpty());
    }

    /**
     * True if any pixel in columns fromX up to, but not including, toX, over the full height, is
     * not pure white. It tells which half of the bitmap received ink.
     */
    private static boolean inked(Bitmap bitmap, int fromX, int toX) {
        for (int x = fromX; x < toX; x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) != Color.WHITE)
                    return true;
        return false;
    }

    /**
     * Runs with NATIVE graphics so the text is rasterized into real pixels that getPixel can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watermarkIsDrawnOnlyInTheCornerAsked() {
        // A 400 by 100 white bitmap: columns 0 to 199 form the left half and 200 to 399 the right
        // half.
        Bitmap photo = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The first boolean after the two offsets of 10 picks the left corner when true and the
        // right corner when false, as the four checks show.
        Bitmap left = PictureManager.addTextWatermark(photo, "测发型", 30, Color.BLACK, 10, 10, true, false);
        assertTrue(inked(left, 0, 200));
        assertFalse(inked(left, 200, 400));
        Bitmap right = PictureManager.addTextWatermark(photo, "测发型", 30, Color.BLACK, 10, 10, false, false);
        assertFalse(inked(right, 0, 200));
        assertTrue(inked(right, 200, 400));
    }

    @Test
    public void aCallbackQueuedUntilLoadMayQueueAnother() {
        WebViewActivity page = openPage("帮助", "about:blank");
        // The view is not attached yet, so runWithLoaded has to hold its callback until it loads.
        final WaitingView view = new WaitingView(page, null);
        final List<String> ran = new ArrayList<>();
        view.runWithLoaded(new Runnable() {
            @Override
            public void run() {
                ran.add("first");
                // Queued from inside the first callback, while the held callbacks are being run;
                // it must still run and not be lost.
                view.runWithLoaded(new Runnable() {
                    @Override
                    public void run() {
                        ran.add("second");
                    }
                });
            }
        });
        // Attaching the view is the step that lets the held callbacks run.
        page.addContentView(view, new android.view.ViewGroup.LayoutParams(100, 100));
        // After the posted work runs, both callbacks have run in the order they were queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void imageLoadsLeaveAMissingViewAlone() {
        // The test passes if no exception escapes for a null view and a null source.
        ImageViewUtil.setCircularGlideRound(null, null, 4);
    }

    @Test
    public void everyControlAndDialogInflatesItsLayout() {
        WebViewActivity page = openPage("帮助", "about:blank");
        // An empty attribute set, so each control starts from its layout's own defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        List<Class<?>> classes = Arrays.<Class<?>>asList(
                AlertDialog.class, AlertDialogIn.class, AlertDialogSavePhoto.class, AlertDialogSaveSuccess.class,
                EditDialog.class, EditTextDialog.class, ImageViewer.class, ItemSelectorView.class,
                ItemSelectorListView.class, ItemShowPayNewView.class, ItemShowPayView.class,
                ItemShowPayStatusView.class, ItemShowShareView.class,
                DropDownView.class, EmptyView.class, GoodsImageView.class, GoToTopView.class, PickerView.class,
                SearchTextView.class, SliderSelectorView.class, SortItemView.class, SortView.class,
                SwitAccountView.class, SwitcherView.class, SwitchersView.class, SytEditText.class,
                TemplateClickableItem.class, TemplateEditItem.class, TemplateEmptyItem.class, TemplateImage.class,
                TemplateImgItem.class, TemplateListView.class, TemplateRadioFourSelectorItem.class,
                TemplateRadioTwoSelectorItem.class, TimeRangeView.class, UserHeaderView.class, WaitingView.class,
                HorizontalSelectedView.class, GpListFooterView.class, GpListView.class, GpGridView.class,
                GoToTopGridView.class, EmptyGridView.class);
        List<String> failed = new ArrayList<>();
        // Prefers the (Context, AttributeSet) constructor and falls back to (Context) only when
        // the class lacks the first one.
        for (Class<?> type : classes) {
            try {
                try {
                    Constructor<?> withAttrs = type.getConstructor(Context.class, AttributeSet.class);
                    withAttrs.newInstance(page, attrs);
                } catch (NoSuchMethodException e) {
                    type.getConstructor(Context.class).newInstance(page);
                }
            } catch (Exception e) {
                // newInstance wraps a constructor's exception in InvocationTargetException, so the
                // cause is reported when one is present.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        try {
            // TimeSelector takes a mode instead of either constructor shape above, so it is built
            // on its own.
            new TimeSelector(page, TimeSelector.MODE_YMDHM);
        } catch (Exception e) {
            failed.add("TimeSelector: " + e);
        }
        // Comparing with an empty list makes a failure print every class that did not build, not
        // only the first.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void bridgeRecreatedWhileItsScreenIsOpenStillDeliversTheResult() {
        WebViewActivity page = openPage("帮助", "about:blank");
        final List<Activity> opened = new ArrayList<>();
        final List<Intent> results = new ArrayList<>();
        // The two callbacks receive the screen that was opened and each result intent; start
        // launches the bridge from the top page.
        BridgeActivity.start(opened::add, results::add);
        // The bridge was started from the open page, so its intent is read from that page's
        // shadow.
        ActivityController<BridgeActivity> bridge = screens.build(BridgeActivity.class, shadowOf(page).getNextStartedActivity());
        // Recreating destroys and rebuilds the bridge, yet the opened callback has fired only
        // once.
        bridge.recreate();
        assertEquals(1, opened.size());

        Intent answer = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // Request code 1 with RESULT_OK still reaches the result callback after the recreation.
        shadowOf(bridge.get()).callOnActivityResult(1, Activity.RESULT_OK, answer);
        assertEquals(Arrays.asList(answer), results);
        // The bridge finishes itself once it has delivered the result.
        assertTrue(bridge.get().isFinishing());
    }

    @Test
    public void timePickerWhoseOkOpensAnotherAnswersFromBoth() {
        openPage("帮助", "about:blank");
        final Date start = DateUtil.parse("2021-03-15 00:00:00");
        final Date end = DateUtil.parse("2021-04-20 00:00:00");
        final List<Date> picked = new ArrayList<>();
        // The first picker's OK handler opens a second picker while the first is still closing.
        TimeSelector.show(TimeSelector.MODE_YMD, start, date -> {
            picked.add(date);
            TimeSelector.show(TimeSelector.MODE_YMD, end, picked::add);
        });
        Dialog first = ShadowDialog.getLatestDialog();
        // Pressing OK without scrolling answers with the date the picker was shown with, here
        // start.
        Screens.tap(first.findViewById(R.id.btn_ok));
        Dialog second = ShadowDialog.getLatestDialog();
        // The second picker is a new dialog, not the first one reused.
        assertNotSame(first, second);
        Screens.tap(second.findViewById(R.id.btn_ok));
        // Each picker answered with its own initial date, in the order they were shown.
        assertEquals(Arrays.asList(start, end), picked);
    }

    @Test
    public void selectorsReportOnlyTheItemPicked() {
        WebViewActivity page = openPage("帮助", "about:blank");
        PickerView picker = new PickerView(page);
        picker.setData(Arrays.<Object>asList("一月", "二月"));
        // With no scrolling, the first item is the selected one.
        assertEquals("一月", picker.getSelectedValue());

        TemplateRadioFourSelectorItem four = new TemplateRadioFourSelectorItem(page, Robolectric.buildAttributeSet().build());
        final List<Object> chosen = new ArrayList<>();
        four.setData(new ArrayList<Object>(Arrays.asList("男", "女")));
        four.setListener(chosen::add);
        four.setValue("女");
        // The count is taken after a valid value; a value not in the data must add nothing to it.
        int reported = chosen.size();
        four.setValue("未知");
        assertEquals(reported, chosen.size());
        // The unknown value leaves the previous value, 女, in place.
        assertEquals("女", four.getValue());
        // With only two items in the data, the fourth button stays unchecked.
        assertFalse(((RadioButton) four.findViewById(R.id.rb4)).isChecked());

        HorizontalSelectedView horizontal = new HorizontalSelectedView(page);
        final List<String> selected = new ArrayList<>();
        horizontal.setOnSelectListener((value, index) -> selected.add(value));
        // Empty data with a default still reports once, with a null value and not the default
        // text.
        horizontal.setData(new ArrayList<String>(), "照片");
        assertEquals(Arrays.asList((String) null), selected);

        final List<String> targets = new ArrayList<>();
        // Each share button is tapped in its own show-and-close cycle.
        for (int target : new int[]{R.id.img_wechat, R.id.img_pyq, R.id.img_qq}) {
            ItemShowShareView.show("", targets::add);
            // Advances the main looper by one second, so posted and delayed work runs before the
            // tap; the second advance lets the view close before the next show.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Screens.tap(ItemShowShareView.getInstance().findViewById(target));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The three buttons report these names, in the order they were tapped.
        assertEquals(Arrays.asList("WeChat", "pyq", "qq"), targets);
    }

    @Test
    public void textControlsKeepTheirTextAndItsLimit() {
        WebViewActivity page = openPage("帮助", "about:blank");
        ShangshabanChangeTextSpaceView spaced = new ShangshabanChangeTextSpaceView(page,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "发型").build());
        // After spacing, getText still returns the two characters that were set, while length()
        // counts the view's own content, 3 here.
        spaced.setSpacing(9);
        assertEquals("发型", spaced.getText().toString());
        assertEquals(3, spaced.length());

        EditDialog dialog = new EditDialog(page);
        dialog.setContent("昵称", null, "", "请输入昵称", InputType.TYPE_CLASS_TEXT, null);
        EditText field = dialog.findViewById(R.id.edit_contant);
        // Eighteen characters are typed and the field keeps only the first 15.
        field.setText("一二三四五六七八九十一二三四五六七八");
        assertEquals(15, field.length());
    }

    @Test
    public void listsAndPhotoControlsKeepTheirItemsAndHandlers() {
        final WebViewActivity page = openPage("帮助", "about:blank");
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        AddAndListPhotoAdapter photos = new AddAndListPhotoAdapter(page);
        // initAddPhoto adds the add placeholder; passing the adapter's own images back through
        // setData leaves exactly one item.
        photos.initAddPhoto();
        photos.setData(photos.getAllImage());
        assertEquals(1, photos.getItemCount());

        // The list's or grid's end reached while a pulled refresh still loads page 1 asks for no
        // old page.
        GpListView list = new GpListView(page, attrs);
        final List<Integer> asked = new ArrayList<>();
        GpListViewAdapter<String> adapter = new GpListViewAdapter<String>() {
            @Override
            protected void loadData(int pageIndex) {
                asked.add(pageIndex);
            }

            @Override
            protected View createView(String item) {
                return new View(page);
            }

            @Override
            protected void bindView(String item, View view, int position) {
            }
        };
        list.setAdapter(adapter);
        // refresh asks for page 1, and loadData here never answers, so that load stays pending.
        list.refresh();
        // Reaching the end during that load asks for no page, so asked holds only the refresh's 1.
        adapter.loadMore();
        GpGridView grid = new GpGridView(page, attrs);
        GpGridViewAdapter<String> cells = new GpGridViewAdapter<String>() {
            @Override
            protected void loadData(int pageIndex) {
                asked.add(pageIndex);
            }

            @Override
            protected View createView(String item) {
                return new View(page);
            }

            @Override
            protected void bindView(String item, View view, int position) {
            }
        };
        grid.setAdapter(cells);
        grid.refresh();
        cells.loadMore();
        // One page-1 request from each refresh, and none from either loadMore.
        assertEquals(Arrays.asList(1, 1), asked);

        GoodsImageView image = new GoodsImageView(page, attrs);
        final List<View> pressed = new ArrayList<>();
        image.setOnLongClickListener(pressed::add);
        // List.add returns true, so the listener reports the long press as handled and
        // performLongClick returns true.
        assertTrue(image.performLongClick());
        assertEquals(Arrays.<View>asList(image), pressed);

        SwitcherView switcher = new SwitcherView(page, attrs);
        switcher.setSelectedIndex(1);
        // Setting index 1 on a switcher with no items leaves the selection at 0.
        assertEquals(0, switcher.getSelectedIndex());

        LikeListItemView row = new LikeListItemView(page, null);
        // One edit button labelled 删除 at index 0, given the same way to the row and the cell.
        row.setEditButtons(new String[]{"删除"}, 0);
        PicGridItemView cell = new PicGridItemView(page, null);
        cell.setEditButtons(new String[]{"删除"}, 0);
        for (View item : Arrays.<View>asList(row, cell)) {
            ViewGroup buttons = item.findViewById(R.id.cmd_button_container);
            // 0xFFFF0000 is opaque red in ARGB, and the first edit button in both item views gets
            // that background.
            assertEquals(0xFFFF0000, ((ColorDrawable) buttons.getChildAt(0).getBackground()).getColor());
        }
    }
}
