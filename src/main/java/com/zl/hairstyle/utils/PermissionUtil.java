/*
 * Checks and requests Android runtime permissions for an Activity. findDeniedPermissions filters a
 * list down to the permissions not yet granted, and requestPermissions uses it so the system
 * prompt covers only those. The isPermissionValid overloads report whether permissions are granted
 * and treat any exception as not granted.
 */
package com.zl.hairstyle.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {

    private static final String PERMISSIONS_PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String PERMISSIONS_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSIONS_AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String PERMISSIONS_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> findDeniedPermissions(Activity activity, List<String> permissions) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // both.
        if (permissions == null || permissions.size() == 0)
            return null;

        List<String> perList = new ArrayList<>();
        for (String perm : permissions) {
            try {
                // A permission whose check throws is logged and left out of the result, so here it
                // is treated as if granted.
                if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    perList.add(perm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return perList;
    }

    public static boolean isPermissionValid(Activity activity, String permission) {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);
            return permissionCheck == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every permission must be granted. For example, CAMERA granted and RECORD_AUDIO denied
     * returns false at the second. An empty argument list returns true. A call with a single
     * String resolves to the fixed-arity overload above.
     */
    public static boolean isPermissionValid(Activity activity, String... permission) {
        try {
            for (int i = 0; i < permission.length; i++) {
                int permissionCheck = ContextCompat.checkSelfPermission(activity, permission[i]);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (permissions == null || permissions.length == 0)
            return;
        List<String> perList = findDeniedPermissions(activity, Arrays.asList(permissions));
        // When everything is already granted, no request is made, so no result callback arrives
        // for requestCode.
        if (perList != null && perList.size() > 0) {
            activity.requestPermissions(perList.toArray(new String[perList.size()]),
                    requestCode);
        }
    }

}
