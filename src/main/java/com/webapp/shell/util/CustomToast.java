package com.webapp.shell.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    TextView messageView;
    private static CustomToast sInstance;
    private static CustomToast sLastToast;

    public CustomToast(Context context) {
        super(context);
    }


    // duration 不使用，统一交给 ToastHelper 显示长吐司
    public static void showToast(Context context, String message, int duration) {
        ToastHelper.showLongToast(context, message);
    }

    public static void showToast(Context context, String message, int duration, boolean force) {
        ToastHelper.showLongToast(context, message);
    }


    public static void showToast(Context context, int message, int duration) {
        ToastHelper.showLongToast(context, message);
    }

    public static void showToast(Context context, int message, int duration, boolean force) {
        ToastHelper.showLongToast(context, message);
    }


    @Override
    public void setText(CharSequence s) {
        messageView.setText(s);
    }

}
