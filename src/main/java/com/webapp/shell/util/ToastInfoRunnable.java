/*
 * Runnable that shows the given text as a long system toast over the given activity when it runs.
 */
package com.webapp.shell.util;

import android.app.Activity;
import android.widget.Toast;

class ToastInfoRunnable implements Runnable {
    final Activity activity;
    final String info;

    ToastInfoRunnable(Activity activity, String info) {

        this.activity = activity;

        this.info = info;
    }

    @Override
    public void run() {

        // Posting this to the UI thread lets code on other threads show a toast.
        Toast.makeText(activity, info, Toast.LENGTH_LONG).show();

    }
}
