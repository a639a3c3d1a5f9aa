/*
 * Runs callbacks on the Android main thread through one Handler bound to the main Looper, calling
 * them directly when already on that thread. The Action, Action1 and Action2 overloads wrap the
 * callback and its arguments, captured at call time, in a Runnable and take the same path; null
 * callbacks are ignored.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrimex.actions.Action;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;

public class ThreadUtil {

    public static void runOnUI(Runnable runnable) {
        if (runnable == null)
            return;
        if (isUIThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runOnUI(Runnable runnable, int delayMillis) {
        if (runnable == null)
            return;
        // Always posts, even from the main thread, so the task never runs before this returns.
        handler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUI(final Action runnable) {
        if (runnable == null)
            return;
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public static <T> void runOnUI(final Action1<T> runnable, final T t) {
        if (runnable == null)
            return;
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run(t);
            }
        });
    }

    public static <T, T1> void runOnUI(final Action2<T, T1> runnable, final T t, final T1 t1) {
        if (runnable == null)
            return;
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run(t, t1);
            }
        });
    }

    public static boolean isUIThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * Bound to the main Looper, so it can be created from whichever thread loads the class.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
}
