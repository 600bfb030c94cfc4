package com.webapp.shell.util;

import app.webshell.main.BaseApplication;

import android.util.Log;

/**
 * 日志系统
 * 
 */
public class Logger {
	/**
	 * No log
	 */
	public static final int LEVEL_NONE = 0;
	/**
	 * Verbose log level
	 */
	private static final int LEVEL_VERBOSE = 1;
	/**
	 * Debug log level
	 */
	private static final int LEVEL_DEBUG = 2;
	/**
	 * Info log level
	 */
	private static final int LEVEL_INFO = 3;
	/**
	 * Warning log level
	 */
	private static final int LEVEL_WARN = 4;
	/**
	 * Error log level
	 */
	private static final int LEVEL_ERROR = 5;
	
	/**
	 * Tag
	 */
	private static final String TAG = "spn";

	private static int mDebuggable = (BaseApplication.debugEnabled) ?  LEVEL_ERROR : LEVEL_NONE;

	/**
     * Verbose
     *
     * @param msg
     *            message
     */
	public static void v(String msg) {
		if (mDebuggable >= LEVEL_VERBOSE) {
			Log.v(TAG, msg);
		}
	}
	
	/**
     * Debug
     *
     * @param msg
     *            message
     */
	public static void d(String msg) {
		if (mDebuggable >= LEVEL_DEBUG) {
			Log.d(TAG, msg);
		}
	}

	/**
     * Info
     *
     * @param msg
     *            message
     */
	public static void i(String msg) {
		if (mDebuggable >= LEVEL_INFO) {
			Log.i(TAG, msg);
		}
	}

	/**
     * Warning
     *
     * @param msg
     *            message
     */
	public static void w(String msg) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w(TAG, msg);
		}
	}

	/**
     * Throwable
     * @param t
     */
	public static void w(Throwable t) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w(TAG, "", t);
		}
	}

	/**
     * Throwable
     * @param t
     */
	public static void w(String msg, Throwable t) {
		if (mDebuggable >= LEVEL_WARN && msg != null) {
			Log.w(TAG, msg, t);
		}
	}

	/**
     * Error
     *
     * @param msg
     *            message
     */
	public static void e(String msg) {
		if (mDebuggable >= LEVEL_ERROR) {
			Log.e(TAG, msg);
		}
	}

	/**
     * Throwable Error
     * @param t Throwable
     */
	public static void e(Throwable t) {
		if (mDebuggable >= LEVEL_ERROR) {
			Log.e(TAG, "", t);
		}
	}

	/**
     * Error
     *
     * @param msg
     *            message
     */
	public static void e(String msg, Throwable t) {
		if (mDebuggable >= LEVEL_ERROR && msg != null) {
			Log.e(TAG, msg, t);
		}
	}
}
