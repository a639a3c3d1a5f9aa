/*
 * Measures wall-clock time between start and end calls sharing a key and logs it under TIME_RANGE;
 * start records the current millis, end logs the difference and removes the key, and an unknown
 * key is only logged.
 */
package com.renrimex.utils;

import android.util.Log;

import java.util.HashMap;

public class TimeRangeLogger {
    private static HashMap<String, Long> ranges = new HashMap<>();
    private static boolean enabled = true;

    public static synchronized void end(String key) {
        if (!enabled) {
            return;
        }
        if (!ranges.containsKey(key)) {
            Log.d("TIME_RANGE", "not found key:" + key);
            return;
        }
        long now = System.currentTimeMillis();
        Log.d("TIME_RANGE", "key:" + key + "  use time:" + (now - ranges.get(key)));
        ranges.remove(key);
    }

    public static void setEnabled(boolean enabled) {
        TimeRangeLogger.enabled = enabled;
    }

    public static synchronized void start(String key) {
        if (!enabled) {
            return;
        }
        // A repeated start only logs a notice, then overwrites the earlier timestamp.
        if (ranges.containsKey(key)) {
            Log.d("TIME_RANGE", "exists key:" + key);
        }
        ranges.put(key, System.currentTimeMillis());
    }
}
