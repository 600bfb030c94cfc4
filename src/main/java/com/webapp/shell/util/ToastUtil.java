/*
 * Toast helpers whose overloads funnel into showToast(context, duration, message, gravity), which
 * ignores duration and gravity and calls show. show reuses one static Toast, replacing its text on
 * later calls. Only the five-argument overload builds its own toast, with the toast_layout view
 * and the given gravity and y offset.
 */
package com.webapp.shell.util;

import app.webshell.main.BaseApplication;
import app.webshell.main.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Created on the first show call with that caller's context and reused afterwards, so later
	 * contexts are not used for it.
	 */
	static Toast toast;

	public static void showToast(Context context, int argResId) {
		showToast(context, Toast.LENGTH_SHORT, argResId);
	}

	 public static void showToast(Context con, String str) {
		 showToast(con, Toast.LENGTH_LONG, str, Gravity.CENTER);
	 }

	public static void showLongToast(Context context, int argResId) {
		showToast(context, Toast.LENGTH_LONG, argResId);
	}

	 public static void showLongToast(Context con, String str) {
		 showToast(con, Toast.LENGTH_LONG, str, Gravity.CENTER);
	 }
	public static void showLongToast(Context con, String str, int gravity) {
		showToast(con, Toast.LENGTH_LONG, str, gravity);
	}

	public static void showToast(Context context, int duration, int argResId) {
		 showToast(context, duration, context.getString(argResId), Gravity.BOTTOM);
	}

	public static void showToastMsg(Context con, int argResId, String str) {
		 showToast(con, argResId, str, Gravity.BOTTOM);
	}
	public static void showToast(Context context, int duration, String message, int gravity, int yOffset) {
		// Builds a fresh toast on each call instead of using the shared one, swaps in the inflated
		// layout, and sets the text on that layout's TextView.
		Toast toast = Toast.makeText(context,message, duration);
		View view = RelativeLayout.inflate(context, R.layout.toast_layout, null);
		TextView text = view.findViewById(R.id.toast_name);
		toast.setView(view);
		text.setText(message);
		toast.setGravity(gravity, 0, yOffset);
		toast.show();
	}

	public static void show(Context context, String msg) {
		try {
			if (toast != null)
				toast.setText(msg);
			else
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			// If creating or showing fails, for example on a thread without a Looper, a new short
			// toast is posted to the application handler instead.
			BaseApplication.getHandler().post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
		}
	}

	/**
	 * Duration and gravity are accepted but unused; every message goes through show, whose toast
	 * has a short duration.
	 */
	public static void showToast(Context context, int duration, String message, int gravity) {
		show(context, message);
	}
}
