/*
 * Robolectric tests that pin down the helper library's behaviour. They cover delivery, ordering
 * and locking of named event buses, the adapter's empty case, and the object cache surviving a
 * fresh instance. They also cover one singleton per class, a weak set dropping collected elements,
 * density conversion at xhdpi, and date arithmetic. The bus tests wait on latches with time
 * limits, so a broken bus fails the test instead of hanging it.
 */
package com.renrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrimex.collection.WeakSet;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the helper library that the app's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "xhdpi")
public class HelperLibraryTest {

    /**
     * A bare event whose only payload is arg; the sender is null.
     */
    public static class Ping extends EventBus.BaseEvent {
        public Ping(Object arg) {
            super(null, arg);
        }
    }

    static class Listener {
        final List<Object> got = new ArrayList<>();
        /**
         * Counts down once per delivery, so a test can wait for the expected number of events.
         */
        final CountDownLatch latch;

        Listener(int expected) {
            latch = new CountDownLatch(expected);
        }

        /**
         * Off the UI thread, so delivery does not wait for the main looper, which these tests do
         * not run.
         */
        @EventBus.Event(runOnUIThread = false)
        private void onPing(Ping ping) {
            got.add(ping.arg);
            latch.countDown();
        }
    }

    @Test
    public void eventBusDeliversToSubscribersUntilUnsubscribed() throws Exception {
        EventBus bus = EventBus.getSyncEventBus("test-bus");
        Listener listener = new Listener(1);
        bus.addSubscriber(listener);
        bus.post(new Ping("first"));
        assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
        assertEquals(1, listener.got.size());
        assertEquals("first", listener.got.get(0));

        // The witness shows the second post has been delivered, so the unchanged count below is
        // not just a delivery still on its way.
        bus.removeSubscriber(listener);
        Listener witness = new Listener(1);
        bus.addSubscriber(witness);
        bus.post(new Ping("second"));
        assertTrue(witness.latch.await(5, TimeUnit.SECONDS));
        assertEquals(1, listener.got.size());
    }

    static class OnScreen {
        final List<Object> got = new ArrayList<>();

        @EventBus.Event
        private void onPing(Ping ping) {
            got.add(ping.arg);
        }
    }

    @Test
    public void syncBusGoesOnPastASubscriberWithNoHandlerForTheEvent() throws Exception {
        EventBus bus = EventBus.getSyncEventBus("bus-with-idle-subscriber");
        Object idle = new Object();
        Listener listener = new Listener(2);
        // idle has no handler for Ping; added first, it checks that the bus moves on to later
        // subscribers.
        bus.addSubscriber(idle);
        bus.addSubscriber(listener);
        bus.post(new Ping("first"));
        bus.post(new Ping("second"));
        assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
        // Both events arrive, in the order posted.
        assertEquals(Arrays.<Object>asList("first", "second"), listener.got);
        bus.removeSubscriber(idle);
    }

    @Test
    public void subscribingWhileASyncPostWaitsForItsScreenHandlerDoesNotBlock() throws Exception {
        final EventBus bus = EventBus.getSyncEventBus("bus-with-screen-handler");
        OnScreen screen = new OnScreen();
        bus.addSubscriber(screen);
        bus.post(new Ping("shown"));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits up to 5 seconds for the bus's delivery thread to queue the handler on the main
        // looper.
        for (int i = 0; i < 250 && main.isIdle(); i++)
            Thread.sleep(20);
        // The post now waits for the handler it queued on the main looper.
        final Listener late = new Listener(1);
        final CountDownLatch added = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                bus.addSubscriber(late);
                added.countDown();
            }
        }).start();
        // The subscription must finish within 2 seconds while the delivery is still waiting, so
        // adding a subscriber cannot wait on a delivery in progress.
        boolean addedAtOnce = added.await(2, TimeUnit.SECONDS);
        // Running the queued handler frees the waiting delivery; this comes before the asserts so
        // that a failure does not leave it waiting.
        main.idle();
        assertTrue(addedAtOnce);
        assertEquals(Arrays.<Object>asList("shown"), screen.got);
    }

    @Test
    public void listAdapterShowsNoRowsOnceItsListIsCleared() {
        AutoSizeListViewAdapter<String> adapter = new AutoSizeListViewAdapter<String>() {
            @Override
            protected View createView(String data) {
                return new TextView(BaseApplication.getApp());
            }

            @Override
            protected void bindView(View convertView, String data) {
                ((TextView) convertView).setText(data);
            }
        };
        adapter.setData(Arrays.asList("a", "b"));
        assertEquals(2, adapter.getCount());
        // A null list counts as empty rather than throwing.
        adapter.setData(null);
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void objectCacheReadsBackAValueAlsoThroughANewInstance() {
        ObjectCache cache = ObjectCache.getInstance("test");
        cache.setObject("user", new ArrayList<>(java.util.Arrays.asList("a", "b")));
        assertEquals(2, cache.getObject("user", ArrayList.class).size());

        // Dropping the memory copy makes the next instance read what was stored, which is the JSON
        // text of the list.
        ObjectCache.releaseMemoryCache("test");
        ObjectCache fresh = ObjectCache.getInstance("test");
        assertTrue(fresh != cache);
        assertEquals("[\"a\",\"b\"]", fresh.getIndentity("user"));
        fresh.setObject("user", null);
        // Storing null reads back as null.
        assertNull(ObjectCache.getInstance("test").getObject("user", ArrayList.class));
    }

    /**
     * Public and static, with the implicit no-argument constructor, so the manager can create it
     * without an outer instance.
     */
    public static class Service {
    }

    @Test
    public void singletonManagerGivesOneInstancePerClassAndNullForAnAbstractOne() {
        Object first = SingletonManager.getInstance(Service.class);
        assertSame(first, SingletonManager.getInstance(Service.class));
        assertTrue(first instanceof Service);
        // An abstract class cannot be created, and that gives null instead of an exception.
        assertNull(SingletonManager.getInstance(java.util.AbstractList.class));
    }

    @Test
    public void weakSetDropsACollectedElement() throws Exception {
        WeakSet<Object> set = new WeakSet<>();
        Object kept = new Object();
        set.add(kept);
        // Only the set refers to this object, so the collector may clear it.
        set.add(new Object());
        assertEquals(2, set.size());
        for (int i = 0; i < 20 && set.size() > 1; i++) {
            System.gc();
            Thread.sleep(20);
            // Each round requests collection and re-adds kept, leaving time for the cleared entry
            // to leave the count; at most 20 rounds.
            set.add(kept);
        }
        assertEquals(1, set.size());
        assertTrue(set.contains(kept));
        // kept is already present, so adding it reports false.
        assertFalse(set.add(kept));
    }

    @Test
    public void uiUtilConvertsAtTheScreenDensity() {
        // xhdpi is density 2
        assertEquals(80, UIUtil.dp2px(40));
        assertEquals(240f, UIUtil.px2dp(480), 0.001f);
        android.view.View view = new android.view.View(BaseApplication.getApp());
        // The int overload takes pixels as given and creates layout params for a view that has
        // none. The float overload below takes dp, so 30f becomes 60.
        UIUtil.setLayoutHeight(view, 30);
        assertEquals(30, view.getLayoutParams().height);
        UIUtil.setLayoutHeight(view, 30f);
        assertEquals(60, view.getLayoutParams().height);
    }

    @Test
    public void dateUtilChecks() {
        // the free period ended on 2024-02-25 12:00
        assertFalse(DateUtil.cehckDates());
        // The 31st plus one month is clamped to the last day of the next, shorter month, the 28th
        // here.
        Date jan31 = DateUtil.stringToDate("2023-01-31 10:00", "yyyy-MM-dd HH:mm");
        assertEquals("2023-02-28", DateUtil.toString(DateUtil.addMonth(jan31, 1), "yyyy-MM-dd"));
        // 47 hours apart counts as one day, not rounded up to two.
        assertEquals(1, DateUtil.dateDiff("2023-01-01 00:00", "2023-01-02 23:00", "yyyy-MM-dd HH:mm"));
    }
}
