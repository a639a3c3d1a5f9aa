/*
 * A JUnit rule that runs every test after StandIns.start and records each Robolectric activity
 * controller it builds, so that after() can pause, stop and destroy all of them in order. A screen
 * comes either from build with an explicit intent or from next, which consumes the intent the app
 * started last and checks its target class. home reuses an open HomeActivity and otherwise builds
 * one, then waits on StandIns.settle. After each tap or list click the main looper is idled, so
 * posted work runs before the next step. A photo pick is answered by registering bytes under a new
 * content URI and returning that URI as the gallery result.
 */
package com.zl.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zl.hairstyle.control.ItemSelectorView;
import com.zl.hairstyle.module.home.activity.HomeActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the app's screens in a test (a JUnit rule): starts the test on the stand-ins with fresh
 * app singletons (StandIns.start), builds the screens the app starts, taps, picks photos through
 * the picture selector, and destroys every screen it built after the test.
 */
public final class Screens extends ExternalResource {
    /**
     * Every controller built through build, in build order. closeAll walks this list and then
     * empties it, and controller and home search it.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();
    /**
     * Counts answered picks so that each one gets its own URI. The first pick uses media/1 and the
     * second media/2, so two photos in one test never share a registered stream.
     */
    private int picks;

    @Override
    protected void before() throws Exception {
        // Runs before each test body, so every screen the test builds sees the state
        // StandIns.start prepares.
        StandIns.start();
    }

    @Override
    protected void after() {
        closeAll();
    }

    /** Destroys every screen built so far. */
    public void closeAll() {
        for (ActivityController<?> controller : built) {
            // Goes through pause, stop and destroy in lifecycle order, which matches the resumed
            // state that setup leaves each screen in.
            controller.pause().stop().destroy();
        }
        // Emptied so that a later closeAll, or after() following an explicit closeAll, does not
        // destroy the same screens a second time.
        built.clear();
    }

    /** Builds a screen from the intent (null: the bare one), keeps it for cleanup, runs the looper. */
    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the returned
        // screen is already resumed and showing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        // Runs whatever the screen posted while starting before the test touches it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Builds the screen the app started last, which must be of this type. */
    public <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call to next needs its own
        // start. A null result fails the assertion below with the expected type's name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, " + type.getSimpleName() + " expected", intent);
        // Full class names are compared, so a class with the same simple name in another package
        // does not match.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent).get();
    }

    /** The controller of a screen built here, to pause or resume it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> controller : built) {
            // Identity comparison: only the exact instance that was built here matches.
            if (controller.get() == screen) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError(screen + " was not built here");
    }

    /**
     * The home screen the launcher opens (its first tab HomeFragment), once the calls it makes on
     * opening are answered; built once while it stays open.
     */
    public HomeActivity home() throws InterruptedException {
        for (ActivityController<?> controller : built) {
            // A finishing home screen is skipped, so a test that closed home gets a newly built
            // one.
            if (controller.get() instanceof HomeActivity && !controller.get().isFinishing()) {
                return (HomeActivity) controller.get();
            }
        }
        HomeActivity home = build(HomeActivity.class, null).get();
        // Returns only after the calls home makes on opening have been answered, so the tabs hold
        // their loaded data.
        StandIns.settle();
        return home;
    }

    /** Taps a HomeFragment button and builds the screen it starts. */
    public <T extends Activity> T fromHome(int button, Class<T> screen) throws InterruptedException {
        tap(home().findViewById(button));
        return next(screen);
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run after this one. */
    public static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping an inert view
        // fails the test.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view in the screen has that id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the picture selector (ItemSelectorView) has slid in, so that it takes taps. */
    public static void waitForSelector() throws InterruptedException {
        // Both conditions must hold: the shown flag from ItemSelectorView.isshow() and a visible
        // view_container inside the current instance.
        StandIns.waitFor("the picture selector", () -> ItemSelectorView.isshow()
                && ItemSelectorView.getInstance().findViewById(R.id.view_container).getVisibility() == View.VISIBLE);
    }

    /** Picks the photo from the album in the open picture selector, as the user does. */
    public void pickFromAlbum(Activity host, byte[] photo) throws InterruptedException {
        openAlbum(host);
        answerPick(host, photo);
    }

    /** Chooses the album in the open picture selector and waits until the host opens the gallery. */
    public static void openAlbum(Activity host) throws InterruptedException {
        waitForSelector();
        ListView items = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        // Clicks list position 1 with id 1 and no view, which is enough to reach the list's item
        // listener; the selector takes that row as the album choice.
        items.performItemClick(null, 1, 1);
        // peekNextStartedActivity leaves the intent in place, so answerPick can still take it with
        // getNextStartedActivity.
        StandIns.waitFor("the gallery", () -> shadowOf(host).peekNextStartedActivity() != null);
    }

    /** Answers the gallery the host has opened (the selector slides out first) with the photo. */
    public void answerPick(Activity host, byte[] photo) throws InterruptedException {
        // A one-element array, so the lambda can hand out the intent it takes.
        Intent[] pick = new Intent[1];
        // The wait stops at the first non-null intent, so exactly one started intent is consumed
        // here.
        StandIns.waitFor("the gallery", () -> (pick[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picks));
        // The content resolver hands back these bytes when the host opens the URI.
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        // The result is delivered against the consumed intent, so the host receives the request
        // code it used to start the gallery, together with RESULT_OK and the URI as data.
        shadowOf(host).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Opens a WeChat entry screen as WeChat does with its answer (the SDK's token and checksum). */
    public <T extends Activity> T fromWeChat(Class<T> entry, BaseResp answer) {
        Bundle extras = new Bundle();
        // The answer writes its fields into the extras that the entry screen reads back.
        answer.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        String sender = "com.tencent.mm";
        // The value sent under CHECK_SUM is derived from the same content, SDK level and sender
        // that are put into the other extras, so all of them agree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, sender)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, sender));
        return build(entry, intent).get();
    }

    /** The files in the phone's picture gallery folder. */
    public static List<File> galleryFiles() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the folder is missing or cannot be listed; that case yields
        // an empty list. Either way the caller gets a list it can modify.
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }
}
