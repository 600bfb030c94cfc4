/*
 * Static wrappers over android.util.Log that write only while DEBUG is set. log writes at info
 * level, or at error level when a throwable is given, while the errorLog and e variants write at
 * error level.
 */
package com.webapp.shell.util;

import android.util.Log;

public class DebugLog {
	
	private static boolean DEBUG;

	public static void log(String tag, String msg) {
		log(tag, msg, null);
	}

	public static void log(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			if (tr != null) {
				Log.e(tag, msg, tr);
			}else {
				Log.i(tag, msg);
			}
		}
	}

	public static void errorLog(String tag, String msg) {
		errorLog(tag, msg, null);
	}

	public static void errorLog(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			if (tr != null) {
				Log.e(tag, msg, tr);
			}else {
				Log.e(tag, msg);
			}
		}
	}

	public static void errorLog(String tag, Throwable tr) {
		if (DEBUG) {
			if (tr != null) {
				// The tag doubles as the message text, and a null throwable logs nothing.
				Log.e(tag, tag, tr);
			}
		}
	}
	
	public static void e(String errorMsg) {
		if (DEBUG) {
			Log.e("spn", errorMsg);
		}
	}

	public static void e(Throwable t) {
		if (DEBUG) {
			Log.e("spn", "", t);
		}
	}
}
