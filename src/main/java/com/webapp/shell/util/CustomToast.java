/*
 * Builds a Toast whose view is inflated from toast_layout, with setText writing into that layout's
 * toast_name TextView. Every static showToast overload ignores its duration and force arguments
 * and hands the message to ToastUtil.showLongToast instead.
 */
package com.webapp.shell.util;

import app.webshell.main.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    TextView messageView;
    private static CustomToast sInstance;
    private static CustomToast sLastToast;

    public CustomToast(Context context) {
        super(context);
        // The inflated layout must contain toast_name; setText depends on messageView being found
        // here.
        View view = View.inflate(context, R.layout.toast_layout, null);
        messageView = view.findViewById(R.id.toast_name);
        setView(view);
    }


    // duration 不使用，统一交给 ToastHelper 显示长吐司
    public static void showToast(Context context, String message, int duration) {
        ToastUtil.showLongToast(context, message);
    }

    /**
     * The force flag is ignored as well, so forced and normal calls behave the same.
     */
    public static void showToast(Context context, String message, int duration, boolean force) {
        ToastUtil.showLongToast(context, message);
    }


    public static void showToast(Context context, int message, int duration) {
        ToastUtil.showLongToast(context, message);
    }

    public static void showToast(Context context, int message, int duration, boolean force) {
        ToastUtil.showLongToast(context, message);
    }


    @Override
    public void setText(CharSequence s) {
        // Text goes to the custom TextView, so the message appears in the inflated layout.
        messageView.setText(s);
    }

}
