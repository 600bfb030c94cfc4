/*
 * Opens the url through MainActivity.openBrowser when the tips dialog's link text is tapped, using
 * the activity the dialog was shown in.
 */
package com.webapp.shell.util;

import app.webshell.main.MainActivity;

import android.app.Activity;
import android.view.View;

class TipsLinkClickListener implements View.OnClickListener {
    final Activity activity;
    final String url;

    TipsLinkClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openBrowser(activity, url);
    }
}
