/*
 * Key/value store per category name, with an in-memory Hashtable in front of a private
 * SharedPreferences file. Setters commit to preferences first and then update memory; getters
 * check memory first and fall back to the stored string, parsing JSON with one shared Gson.
 * Instances live in a static table keyed by category, and releaseMemoryCache drops one so the next
 * getInstance starts with empty memory. The static helpers convert to and from JSON, mapping null
 * to "" and empty text to null.
 */
package com.renrimex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrimex.BaseApplication;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

public class ObjectCache {
    private String categoryName;

    /**
     * Holds the very objects passed to the setters, so getters return that reference rather than a
     * fresh parse; values read from preferences are never added here.
     */
    private Hashtable<String, Object> objects = new Hashtable<String, Object>();
    /**
     * Created on the first getInstance call.
     */
    private static Hashtable<String, ObjectCache> instances;
    private SharedPreferences spf;
    private SharedPreferences.Editor editor;
    private static Gson gson = new Gson();

    private ObjectCache(String categoryName) {
        this.categoryName = categoryName;
        init();
    }

    /**
     * Null or empty input gives null without calling Gson; pairs with serialization, which writes
     * "" for null.
     */
    public static <T> T deserialization(String strJson, Class<T> c) {
        return TextUtils.isEmpty(strJson) ? null : gson.fromJson(strJson, c);
    }

    public static <T> T deserialization(String strJson, Type type) {
        return TextUtils.isEmpty(strJson) ? null : gson.fromJson(strJson, type);
    }

    /**
     * The same category name yields the same instance until releaseMemoryCache removes it.
     */
    public static synchronized ObjectCache getInstance(String categoryName) {
        if (instances == null)
            instances = new Hashtable<String, ObjectCache>();
        if (!instances.containsKey(categoryName)) {
            ObjectCache instance = new ObjectCache(categoryName);
            instances.put(categoryName, instance);
        }
        return instances.get(categoryName);
    }

    private void init() {
        // Each category gets its own private preferences file, "obj_cache_" plus the name.
        spf = BaseApplication.getApp().getSharedPreferences("obj_cache_" + categoryName, Context.MODE_PRIVATE);
        editor = spf.edit();
    }

    /**
     * Drops only the in-memory instance and its object map; the preferences file remains, so a new
     * instance reads values back as JSON.
     */
    public static synchronized void releaseMemoryCache(String categoryName) {
        if (instances.containsKey(categoryName))
            instances.remove(categoryName);
    }

    public static <T> String serialization(T obj) {
        return obj == null ? "" : gson.toJson(obj);
    }

    public static <T> String serialization(T obj, Type type) {
        return obj == null ? "" : gson.toJson(obj, type);
    }

    /**
     * Clears the preferences file only; the objects map keeps earlier values, which getters still
     * return from this instance.
     */
    public void clear() {
        editor.clear().commit();
    }

    public Map<String, ?> getAllMetaData() {
        synchronized (this) {
            return spf.getAll();
        }
    }

    /**
     * On a memory miss the stored string itself is returned, unparsed; the cast to T is unchecked,
     * so a wrong T fails at the caller's assignment, not in this catch.
     */
    public <T> T getIndentity(String key) {
        synchronized (this) {
            try {
                if (objects.containsKey(key))
                    return (T) objects.get(key);
                String json = spf.getString(key, "");
                if (TextUtils.isEmpty(json))
                    return null;
                return (T) json;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * A memory hit is returned without checking c; otherwise the stored JSON is parsed, a parse
     * failure gives null, and the result is not cached, so each miss parses again.
     */
    public <T> T getObject(String key, Class<T> c) {
        synchronized (this) {
            try {
                if (objects.containsKey(key))
                    return (T) objects.get(key);
                String json = spf.getString(key, "");
                if (TextUtils.isEmpty(json))
                    return null;
                return gson.fromJson(json, c);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Passing null removes the key from both levels; the map is updated even if the commit threw.
     */
    public <T> void setIdentity(String key, String info) {
        synchronized (this) {
            try {
                if (info == null)
                    editor.remove(key);
                else
                    editor.putString(key, info);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info == null)
                objects.remove(key);
            else
                objects.put(key, info);
        }
    }

    public <T> void setObject(String key, T obj) {
        synchronized (this) {
            try {
                if (obj == null)
                    editor.remove(key);
                else
                    editor.putString(key, gson.toJson(obj));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj == null)
                objects.remove(key);
            else
                objects.put(key, obj);
        }
    }

    /**
     * Takes a Type, such as one from a TypeToken, for generic values like List<Foo> that a Class
     * cannot describe.
     */
    public <T> T getObject(String key, Type type) {
        synchronized (this) {
            try {
                if (objects.containsKey(key))
                    return (T) objects.get(key);
                String json = spf.getString(key, "");
                if (TextUtils.isEmpty(json))
                    return null;
                return gson.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public <T> void setObject(String key, T obj, Type type) {
        synchronized (this) {
            try {
                if (obj == null)
                    editor.remove(key);
                else
                    editor.putString(key, gson.toJson(obj, type));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj == null)
                objects.remove(key);
            else
                objects.put(key, obj);
        }
    }
}
