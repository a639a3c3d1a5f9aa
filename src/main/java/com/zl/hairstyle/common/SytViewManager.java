/*
 * Forwards lifecycle events from a host object to every BaseView it holds in a field. Each of
 * onDestroy, onPause and onResume reflects over the fields declared on the host's class and reads
 * those whose declared type is BaseView or a subtype. It then calls the matching method on each
 * non-null value.
 */
package com.zl.hairstyle.common;

import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;

public class SytViewManager {
    //***********************onDestroy***********************//

    public static void onDestroy(Object host) {
        // getDeclaredFields covers only the host's own class, so BaseView fields declared in a
        // superclass are not reached.
        Field[] fields = host.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (!ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                continue;
            }
            // Needed to read private fields. Any failure while reading or calling is printed, and
            // the loop moves on to the next field.
            field.setAccessible(true);
            try {
                BaseView subpage = (BaseView) field.get(host);
                // An unassigned field is skipped.
                if (subpage != null) {
                    subpage.onDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //***********************onPause***********************//

    public static void onPause(Object host) {
        Field[] fields = host.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (!ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                continue;
            }
            field.setAccessible(true);
            try {
                BaseView subpage = (BaseView) field.get(host);
                if (subpage != null) {
                    subpage.onPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //***********************onResume***********************//

    public static void onResume(Object host) {
        Field[] fields = host.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (!ClassUtils.isSubClass(field.getType(), BaseView.class)) {
                continue;
            }
            field.setAccessible(true);
            try {
                BaseView subpage = (BaseView) field.get(host);
                if (subpage != null) {
                    subpage.onResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
