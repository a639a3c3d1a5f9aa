/*
 * Checks ADActivity's splash ad through the TTAdSdk class: a loaded ad fills splash_container, and
 * the screen moves to HomeActivity and finishes once the ad closes. A failure at load or at render
 * also leads to home, without a wait. The failure point is static state on TTAdSdk, so the @After
 * method clears it to keep later tests on the success path.
 */
package com.zl.hairstyle.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zl.hairstyle.R;
import com.zl.hairstyle.module.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The splash-ad screen, through the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashShowsTheAdAndOpensHomeWhenItCloses() {
        // setup runs create, start and resume, and the ad is requested during that.
        ActivityController<ADActivity> controller = Robolectric.buildActivity(ADActivity.class).setup();
        ADActivity screen = controller.get();
        // Idling delivers the ad's posted callbacks, so the ad view is in the container before the
        // count.
        ShadowLooper.idleMainLooper();
        FrameLayout container = screen.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Three more seconds of clock let the ad close; home must not start before that.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @After
    public void splashShowsAgain() {
        // The failure point is static and would otherwise leak into the next test.
        TTAdSdk.setSplashFailsAt(null);
    }

    @Test
    public void splashThatFailsToLoadOrRenderOpensHome() {
        // The step name is passed as each assertion's message, so a failure shows whether load or
        // render went wrong.
        for (String step : new String[]{"load", "render"}) {
            TTAdSdk.setSplashFailsAt(step);
            ActivityController<ADActivity> controller = Robolectric.buildActivity(ADActivity.class).setup();
            ADActivity screen = controller.get();
            // A plain idle is enough here: the failure leads to home at once, not after the ad's
            // time.
            ShadowLooper.idleMainLooper();
            assertEquals(step, HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(step, screen.isFinishing());
            controller.pause().stop().destroy();
        }
    }
}
