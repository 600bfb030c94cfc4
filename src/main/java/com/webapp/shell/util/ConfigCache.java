/*
 * Keeps app settings in a static in-memory table backed by one private SharedPreferences file
 * whose name comes from StringDecoder. GetAllConfig copies every stored entry into the table, and
 * the GetConfig readers consult only that table, so values saved in earlier runs are visible only
 * after GetAllConfig has run. The SetConfig and ClearConfig writers change the table first and
 * then commit the same change to the preferences file.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * 缓存配置
 */
public class ConfigCache {

    /**
     * 缓存配置
     */
    public static Hashtable<String, Object> cacheConfig=new Hashtable<String, Object>();

    /**
     * 获取全部配置
     * @param context
     */
    public static void GetAllConfig(Context context) {
        // Every stored entry is copied as is, so a key saved with putLong comes back as a boxed
        // Long and a string key as a String.
        String prefsName = StringDecoder.decode("");
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, ?> all = preferences.getAll();
        Set<? extends Map.Entry<String, ?>> set = all.entrySet();
        for (Map.Entry<String, ?> entry : set) {
            String key = entry.getKey();
            Object value = entry.getValue();
            cacheConfig.put(key, value);
        }
    }

    /**
     * 设置配置
     *
     * @param context
     * @param key     键
     * @param value   配置
     */
    public static void SetConfig(Context context, String key, String value) {
        // The cache is updated before the disk write, so readers see the new value even while
        // commit is still writing; commit's boolean result is not checked.
        cacheConfig.put(key,value);
        String prefsName = StringDecoder.decode("");
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 获取配置
     *
     * @param context
     * @param key     键
     * @return
     */
    public static String GetConfig(Context context, String key) {
        // A missing key or a null key yields the empty string.
        return GetConfig(context, key, "");
    }

    /**
     * 获取配置
     *
     * @param context
     * @param key     键
     * @param def     为空返回值
     * @return
     */
    public static String GetConfig(Context context, String key, String def) {
        String value;
        // The stored value is cast to String, so a key last saved with the long overload throws
        // ClassCastException here rather than returning def.
        if (key!=null && cacheConfig.containsKey(key)){
            value= (String) cacheConfig.get(key);
        }else {
            value = def;
        }
        return value;
    }


    /**
     * 设置配置
     *
     * @param context
     * @param key     键
     * @param value   配置
     */
    public static void SetConfig(Context context, String key, long value) {
        // The long is boxed into a Long in the cache, which is what the long reader below unboxes.
        cacheConfig.put(key,value);
        String prefsName = StringDecoder.decode("");
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * 获取配置
     *
     * @param context
     * @param key     键
     * @return
     */
    public static long GetConfig(Context context, String key, long def) {
        long value;
        if (key!=null && cacheConfig.containsKey(key)){
            // The cast unboxes a Long; a key holding a String throws ClassCastException, and a
            // null key or absent key returns def.
            value= (long) cacheConfig.get(key);
        }else {
            value = def;
        }
        return value;
    }


    /**
     * Removes the key from both the cache and the preferences file, so it stays gone after the
     * next GetAllConfig.
     */
    public static void ClearConfig(Context context, String key) {
        cacheConfig.remove(key);
        String prefsName = StringDecoder.decode("");
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.commit();
    }
}
