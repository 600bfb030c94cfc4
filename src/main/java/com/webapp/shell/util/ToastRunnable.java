/*
 * Runnable that shows the given message as a long system toast from any context when it runs.
 */
package com.webapp.shell.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;

        this.message = message;
    }

    @Override
    public void run() {

        // Posting this to the UI thread lets code on other threads show a toast.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }

}
