/*
 * Lazily created singleton that reads and writes strings in the app's default SharedPreferences,
 * using the application context of the first caller.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 描述:配置文件拿到以及修改信息
 */
public class ConfigManager {
    private static Context mContext;
    private static ConfigManager configManger = null;

    private ConfigManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context only matters on the first call; later calls return the same instance and ignore
     * it.
     */
    public static ConfigManager getInstance(Context context) {
        if (configManger == null) {
            configManger = new ConfigManager(context);
        }
        return configManger;
    }

    private SharedPreferences getMySharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getString(String key) {
        SharedPreferences sp = getMySharedPreferences();
        // Missing keys read as an empty string.
        return sp.getString(key, "");
    }

    public boolean setString(String key, String value) {
        SharedPreferences sp = getMySharedPreferences();
        // commit writes synchronously and returns whether the write succeeded.
        return sp.edit().putString(key, value).commit();
    }
}
