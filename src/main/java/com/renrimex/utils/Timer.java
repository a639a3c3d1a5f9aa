/*
 * Schedules a task once or repeatedly on a per-timer cached thread pool, running it there or
 * posting it to the main thread. A scheduler thread sleeps for the delay, then loops: dispatch the
 * task, check stop, sleep for the period, check stop again. Every run goes through a wrapper that
 * holds the Timer's monitor and calls notifyAll when done, which wakes a scheduler waiting on that
 * run when needWait is set, and makes overlapping submitted runs execute one at a time.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Timer {
    public Timer(Runnable runnable, boolean runOnUIThread, boolean needWait) {
        this.runOnUIThread = runOnUIThread;
        this.needWait = needWait;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (Timer.this) {
                    try {
                        runnable.run();
                    } finally {
                        Timer.this.notifyAll();
                    }
                }
            }
        };
        if (runOnUIThread) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static Timer start(int delay, int period, final Runnable runnable, boolean runOnUIThread, boolean needWait) {
        Timer timer = new Timer(runnable, runOnUIThread, needWait);
        timer.start(delay, period);
        return timer;
    }

    /**
     * Shares the monitor with running tasks, so it blocks until a task in progress finishes.
     */
    public synchronized void stop() {
        stop = true;
    }

    private ExecutorService executor = Executors.newCachedThreadPool();

    public static Timer start(int delay, final Runnable runnable, boolean runOnUIThread) {
        Timer timer = new Timer(runnable, runOnUIThread, false);
        timer.start(delay);
        return timer;
    }

    private Runnable runnable;
    private boolean runOnUIThread;
    /**
     * Starts true and is cleared by start; stop only sets it, so a scheduler mid-sleep finishes
     * that sleep before seeing it.
     */
    private volatile boolean stop = true;
    private Handler handler;
    private boolean needWait;

    public void start(long delayMilliseconds) {
        start(delayMilliseconds, -1);
    }

    public synchronized void start(final long delayMilliseconds, final long periodMilliseconds) {
        stop = false;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (delayMilliseconds > 0)
                        Thread.sleep(delayMilliseconds);
                    while (true) {
                        if (runOnUIThread) {
                            synchronized (Timer.this) {
                                // Posting while holding the monitor means the UI-side wrapper
                                // cannot enter it, and so cannot notify, until wait() releases the
                                // lock, so the wakeup is never missed.
                                handler.post(runnable);
                                if (needWait)
                                    Timer.this.wait();
                            }
                        } else {
                            // With needWait the task runs on the scheduler thread itself, so the
                            // period counts from when the task finishes; a task that throws does
                            // not end the loop, as with a submitted one.
                            if (needWait) {
                                try {
                                    runnable.run();
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            } else
                                executor.submit(runnable);
                        }

                        if (stop) {
                            return;
                        }

                        // A negative period, as passed by start(delay), dispatches once; zero
                        // loops with no pause between dispatches.
                        if (periodMilliseconds > 0) {
                            Thread.sleep(periodMilliseconds);
                            if (stop)
                                return;
                        } else if (periodMilliseconds < 0) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
