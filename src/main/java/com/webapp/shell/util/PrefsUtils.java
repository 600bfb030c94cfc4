/*
 * Reads and writes values in one shared preferences file named spn, opened lazily by whichever
 * method runs first and cached in a static field for all later calls. putInt uses commit, so the
 * write finishes before it returns.
 */
package com.webapp.shell.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	private static SharedPreferences prefs;

/**
 * The context is used only while the cache is empty; later calls ignore it.
 */
public static boolean getBoolean(Context context, String key, Boolean defValue) {
	if (prefs == null)
		prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
	return prefs.getBoolean(key, defValue);
}

public static String getString(Context context, String key, String defValue) {
	if (prefs == null)
		prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
	return prefs.getString(key, defValue);
}
public static void putInt(Context context, String key, int value)
	{
		if (prefs == null)
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		prefs.edit().putInt(key, value).commit();

	}
public static int getInt(Context context, String key, int defValue)
	{
		if (prefs == null)
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		return prefs.getInt(key,defValue);

	}
public static long getLong(Context context, String key, long defValue) {
	if (prefs == null)
		prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
	return prefs.getLong(key, defValue);

}}
