/*
 * Delivers event objects to subscriber objects by reflection: a method annotated with Event whose
 * single parameter type is exactly the event's runtime class is invoked with the event. Buses are
 * kept per tag in a static map, and the first request for a tag fixes whether that bus is sync or
 * async. post hands the event to the bus's executor, which runs sendEvent: handlers marked
 * runOnUIThread are posted to the main looper, and the others run inline on the executor thread.
 * On a sync bus the executor thread then blocks until every matched handler has counted itself
 * finished.
 */
package com.renrimex.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renrimex.collection.WeakSet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventBus {
    /**
     * Bound to the main looper, so every runOnUIThread handler runs on the UI thread whichever
     * thread posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WeakSet<Object> subscribers = new WeakSet<>();

    /**
     * One bus per tag for the whole process; the mode passed first wins, so getSyncEventBus("a")
     * after getAsyncEventBus("a") returns the async bus.
     */
    private static HashMap<String, EventBus> eventBuses = new HashMap<>();

    private ExecutorService executor;
    private boolean isAsync;

    /**
     * A sync bus gets one worker thread, so its posts are handled in submission order and its
     * blocking wait never stalls the caller of post.
     */
    private EventBus(boolean isAsync) {
        this.isAsync = isAsync;
        if (isAsync)
            executor = Executors.newCachedThreadPool();
        else
            executor = Executors.newSingleThreadExecutor();
    }

    private static synchronized EventBus get(String tag, boolean isAsync) {
        if (!eventBuses.containsKey(tag))
            eventBuses.put(tag, new EventBus(isAsync));
        return eventBuses.get(tag);
    }

    private synchronized void sendEvent(final BaseEvent event) {
        // Target is the handler count, complete before begin lets a UI handler run; each finished
        // handler adds one, and the poster waits until they match.
        final Counter counter = new Counter(0);
        // Snapshot under the set's lock lets handlers add or remove subscribers during delivery
        // without changing what this loop iterates.
        final Object[] list;
        synchronized (subscribers) {
            list = subscribers.toArray();
        }
        for (final Object subscriber : list) {
            if (subscriber == null)
                continue;
            // getDeclaredMethods sees only methods declared on the subscriber's own class, so
            // handlers inherited from a superclass are not found.
            for (final Method method : subscriber.getClass().getDeclaredMethods()) {
                final Event anno = method.getAnnotation(Event.class);
                if (anno == null)
                    continue;
                Class<?>[] pts = method.getParameterTypes();
                // The match is exact: a handler taking BaseEvent is skipped when a subclass of
                // BaseEvent is posted.
                if (pts.length != 1 || pts[0] != event.getClass())
                    continue;
                counter.total++;
                EventRunnable runner = new EventRunnable() {
                    @Override
                    public void run() {
                        // Only UI runners wait for begin; inline runners run on the poster's own
                        // thread before begin is set, so waiting there would never end.
                        if (!isAsync && needNotify) synchronized (counter) {
                            try {
                                if (!counter.begin.get()) {
                                    Log.d("EVENT", "counter wait");
                                    counter.wait();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        method.setAccessible(true);
                        // A throwing handler is only logged; the counting after it still runs, so
                        // the poster is not left waiting for it.
                        try {
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isAsync) {
                            counter.add();
                            // Only UI runners signal; inline ones finish before the poster checks
                            // isCompleted.
                            if (needNotify) synchronized (counter) {
                                if (counter.isCompleted()) {
                                    Log.d("EVENT", "notify");
                                    synchronized (event) {
                                        event.notify();
                                    }
                                }
                            }
                        }
                    }
                };
                if (anno.runOnUIThread()) {
                    runner.needNotify = true;
                    handler.post(runner);
                } else {
                    runner.run();
                }
            }
        }
        // The event lock is held while begin is set and until event.wait releases it, and a
        // finishing UI runner needs that lock to notify, so the last notify cannot come before the
        // wait. Example: one inline and two UI handlers give total 3; the inline one counts 1, the
        // poster waits, and the second UI runner reaches 3 and wakes it.
        if (!isAsync) try {
            Log.d("EVENT", "wait");
            synchronized (event) {
                synchronized (counter) {
                    Log.d("EVENT", "counter notify");
                    counter.begin.set(true);
                    counter.notify();
                }
                // If all handlers ran inline, or the UI ones already finished, count equals total
                // and no wait happens.
                if (!counter.isCompleted())
                    event.wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the subscriber set, not the bus, so a sync post waiting for UI handlers does not block
     * the main thread here.
     */
    public void addSubscriber(Object subscriber) {
        synchronized (subscribers) {
            if (!subscribers.contains(subscriber))
                subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(Object subscriber) {
        synchronized (subscribers) {
            if (subscribers.contains(subscriber))
                subscribers.remove(subscriber);
        }
    }

    public static synchronized EventBus getAsyncEventBus(String tag) {
        return get(tag, true);
    }

    public static synchronized EventBus getSyncEventBus(String tag) {
        return get(tag, false);
    }

    /**
     * Returns at once; a null event is dropped, and any waiting for UI handlers happens on the
     * executor thread.
     */
    public void post(final BaseEvent event) {
        if (event == null)
            return;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(event);
            }
        });
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Event {
        /**
         * Defaults to true, so a handler runs on the main thread unless it sets this to false.
         */
        boolean runOnUIThread() default true;
    }

    public static class BaseEvent {
        public Object sender;
        public Object arg;

        public BaseEvent(Object sender, Object arg) {
            this.sender = sender;
            this.arg = arg;
        }
    }

    /**
     * Per-post tally shared by the poster and its handlers; begin records that the poster has
     * reached its wait block.
     */
    private class Counter {
        private int count;
        private int total;
        private AtomicBoolean begin;

        Counter(int total) {
            begin = new AtomicBoolean(false);
            this.total = total;
        }

        void add() {
            count++;
            Log.d("EVENT", "counter add count:" + count);
        }

        boolean isCompleted() {
            return total == count;
        }
    }

    /**
     * needNotify is set only for runners posted to the UI thread, telling them to synchronize with
     * the waiting poster.
     */
    private class EventRunnable implements Runnable {
        public boolean needNotify;

        @Override
        public void run() {
        }
    }

}
