/*
 * Tracks open activities in one static list and launches new screens with Intent extras built from
 * key/value argument pairs. Activities enter through addActivity and leave through removeActivity.
 * The list keeps insertion order, so its last entry is the most recently added one. startNew and
 * startForResult both turn their varargs into extras. startNew then passes the Intent to the
 * Intent-taking overload, which starts it from that last activity or, when none is registered,
 * from the application context.
 */
package com.zl.hairstyle.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.renrimex.BaseApplication;
import com.renrimex.utils.ClassUtils;
import com.zl.hairstyle.module.login.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SytActivityManager {
    /**
     * Shared by every method. The synchronized methods lock on the class, and insertion order
     * decides what lastOrDefault returns.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * 添加activity
     */
    public synchronized static void addActivity(Activity activity) {
        // An activity already in the list is skipped, so registering it twice still leaves one
        // entry that a single removeActivity clears.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Only an activity whose class is exactly LoginActivity is kept. A subclass of LoginActivity
     * fails the != check and is finished.
     */
    public static void finishAllWithoutLogin() {
        // Iterates a copy, so the loop is not disturbed if the list changes while activities
        // finish.
        List<Activity> snapshot = new ArrayList<>(activities);
        for (Activity activity : snapshot) {
            if (activity.getClass() != LoginActivity.class) {
                activity.finish();
            }
        }
    }

    /**
     * Returns the most recently added activity still registered, or null when the list is empty.
     */
    public synchronized static Activity lastOrDefault() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 删除activity
     */
    public synchronized static void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Starts target from the given activity so that its result comes back to that activity.
     * Returns without launching anything when target is not an Activity subclass.
     */
    public static void startForResult(Activity activity, Class target, int requestCode, Object... args) {
        if (!ClassUtils.isSubClass(target, Activity.class)) {
            return;
        }
        Intent intent = new Intent(BaseApplication.getApp(), target);
        // args are read as key, value pairs, and only when their count is even and non-zero.
        // ("id", 5, "name", "a") adds two extras, while ("id", 5, "name") adds none at all. Every
        // key slot must hold a String or the cast throws.
        if (args != null && args.length > 0 && args.length % 2 == 0) {
            for (int i = 0; i < args.length; i += 2) {
                String key = (String) args[i];
                Object value = args[i + 1];
                // A null value is skipped, so its key is absent from the Intent.
                if (value == null) {
                    continue;
                }
                // The type checks run in order and the first match decides how the value is
                // stored. A value matching none of them is stored as its toString text.
                if (ClassUtils.isSubClass(value.getClass(), Integer.class)) {
                    intent.putExtra(key, (Integer) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Long.class)) {
                    intent.putExtra(key, (Long) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Float.class)) {
                    intent.putExtra(key, (Float) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Double.class)) {
                    intent.putExtra(key, (Double) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Boolean.class)) {
                    intent.putExtra(key, (Boolean) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Serializable.class)) {
                    intent.putExtra(key, (Serializable) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Parcelable.class)) {
                    intent.putExtra(key, (Parcelable) value);
                } else {
                    intent.putExtra(key, value.toString());
                }
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startNew with no extra flags.
     */
    public static void startNew(Class target, Object... args) {
        startNew(target, null, args);
    }

    /**
     * Builds an Intent for target, with optional flags and the same pair-based extras as
     * startForResult, then launches it through startNew(Intent).
     */
    public static void startNew(Class target, Integer flags, Object... args) {
        if (!ClassUtils.isSubClass(target, Activity.class)) {
            return;
        }
        Intent intent = new Intent(BaseApplication.getApp(), target);
        if (flags != null) {
            intent.addFlags(flags);
        }
        if (args != null && args.length > 0 && args.length % 2 == 0) {
            for (int i = 0; i < args.length; i += 2) {
                String key = (String) args[i];
                Object value = args[i + 1];
                if (value == null) {
                    continue;
                }
                if (ClassUtils.isSubClass(value.getClass(), Integer.class)) {
                    intent.putExtra(key, (Integer) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Long.class)) {
                    intent.putExtra(key, (Long) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Float.class)) {
                    intent.putExtra(key, (Float) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Double.class)) {
                    intent.putExtra(key, (Double) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Boolean.class)) {
                    intent.putExtra(key, (Boolean) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Serializable.class)) {
                    intent.putExtra(key, (Serializable) value);
                } else if (ClassUtils.isSubClass(value.getClass(), Parcelable.class)) {
                    intent.putExtra(key, (Parcelable) value);
                } else {
                    intent.putExtra(key, value.toString());
                }
            }
        }
        startNew(intent);
    }

    public static void startNew(Intent intent) {
        Context host;
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, so the flag is added only on the application-context path.
        if (hasActivity()) {
            host = lastOrDefault();
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host = BaseApplication.getApp();
        }
        host.startActivity(intent);
    }

    /**
     * True when at least one activity is registered. startNew uses it to pick the launching
     * context.
     */
    public synchronized static boolean hasActivity() {
        return activities.size() > 0;
    }

    public synchronized static boolean hasHomeActivity() {
        return false;
    }

    public synchronized static boolean hasLoginActivity() {
        return false;
    }
}
