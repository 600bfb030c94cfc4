/*
 * Holds static app settings and UI helpers: TEXTSIZE starts at NORMAL, and runInMainThread lets
 * any thread hand work to the main thread.
 */
package com.webapp.shell.util;

import app.webshell.main.BaseApplication;

import android.app.Activity;
import android.view.WindowManager;

public class AppConfig {
    public static final int NORMAL = 100;
    public static int TEXTSIZE = NORMAL;

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; on any other thread it is posted and runs
        // later.
        if (android.os.Process.myTid() == BaseApplication.getMainThreadId()) {
            runnable.run();
        } else {
            BaseApplication.getHandler().post(runnable);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
