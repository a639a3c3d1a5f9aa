/*
 * Starts the app under Robolectric the way a phone launcher does and saves a PNG of each screen it
 * reaches. The test resolves the launcher activity from the manifest, builds it, and agrees to the
 * first dialog it shows. It then builds the activity the app asked to start next and waits for a
 * background answer before drawing the home screen. Robolectric only records started activities,
 * so each next screen is built by the test itself.
 */
package com.zl.hairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zl.hairstyle.common.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app on its host here, Robolectric, as a phone starts it: the back-end stand-in on
 * 127.0.0.1, the launcher activity from the manifest, the first-run dialog agreed to, then the
 * home screen. Each screen it reaches is drawn to target/screens/. Run it with
 * {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so the test follows whatever activity the manifest marks as
        // the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launch = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shot(launch.getWindow().getDecorView(), "1-launch");
        // The dialog the launch activity opened while it was being set up.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        shot(consent.getWindow().getDecorView(), "2-privacy-dialog");

        consent.findViewById(R.id.btn_right).performClick();
        // Moves the looper clock one second, so work the dialog's button posted with a delay runs
        // and asks for the next activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric records the start request without opening the activity, so the recorded
        // intent is built by hand below.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The home screen's background calls: the WeChat account name is one of them.
        StandIns.idleUntil(() -> !App.getWxName().isEmpty());
        shot(home.getWindow().getDecorView(), "3-home");
    }

    private static void shot(View view, String name) throws Exception {
        // Size comes from the layout under the configured qualifiers: 360 by 640 dp at xhdpi (2
        // pixels per dp) is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value is ignored; it is false when the folder already exists, and writing
        // still works.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
    }
}
