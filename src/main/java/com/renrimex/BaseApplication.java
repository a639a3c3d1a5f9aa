/*
 * Keeps the running Application in a static field from onCreate on, so static helpers such as
 * UIUtil and PhoneState reach resources without a Context. isMainProcess finds this process by pid
 * among the running processes and compares its name with the package name.
 */
package com.renrimex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * Keeps the one Application instance for code that has no Context at hand.
 */
public class BaseApplication extends Application {
    private static Application app;

    /**
     * True while the session-expired dialog is up, so it is shown only once.
     */
    public static boolean isBadToken;

    public static Application getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getApp returns null for any call made before the framework runs
        // onCreate.
        app = this;
    }

    /**
     * True when this process carries the package's own name, not a ":name" sub-process.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid)
                    return getPackageName().equals(info.processName);
            }
        }
        // Used when the running-process list is unavailable or lacks this pid: the application's
        // declared process name is compared instead.
        return getPackageName().equals(getApplicationInfo().processName);
    }
}
