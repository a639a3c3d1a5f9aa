/*
 * Static app helpers. One sizes a ListView to fit all its rows, and two read the version name and
 * code from BuildConfig. getChannel finds the distribution channel from an entry name inside the
 * installed APK and caches it in a static field.
 */
package com.zl.hairstyle.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renrimex.BaseApplication;
import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.BuildConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 描述:应用信息类
 */

public class AppInfo {
    private static String channel;  // 渠道

    /**
     * Sets the list's layout height to the sum of its measured rows plus dividers; a list without
     * an adapter stays as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView,
                                                        BaseAdapter adapter) {
        adapter = (BaseAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Items plus the gaps between them, e.g. 3 items of 100 px and a 2 px divider give 300 +
        // 2×2 = 304; an empty list gets 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // Cached after the first lookup; the APK scan runs only while channel is empty.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String soureDir = BaseApplication.getApp().getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String metaName = "";
        try {
            zipfile = new ZipFile(soureDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name contains syt_channel_ is used.
                if (entryName.contains("syt_channel_")) {
                    metaName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Keeps only the file name after the last slash, e.g. META-INF/syt_channel_abc becomes
        // syt_channel_abc, and substring(12) then drops the 12-character syt_channel_ prefix to
        // give abc.
        int p = metaName.lastIndexOf("/");
        if (p >= 0) {
            metaName = metaName.substring(p + 1);
        }
        if (!StringUtil.isEmpty(metaName)) {
            channel = metaName.substring(12);
        } else {
            // With no matching entry, or if the APK cannot be read, the channel falls back to syt.
            channel = "syt";
        }
        return channel;

    }
}
