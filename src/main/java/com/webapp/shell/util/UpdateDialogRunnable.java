/*
 * Built by AppUpdateTask and run on the UI thread, it shows the download address as the dialog
 * message; its own onClick is the confirm button and opens that address in a browser, while cancel
 * just closes the dialog.
 */
package com.webapp.shell.util;

import app.webshell.main.MainActivity;
import app.webshell.main.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class UpdateDialogRunnable implements Runnable, DialogInterface.OnClickListener {
    final Activity context;
    final String downloadUrl;

    UpdateDialogRunnable(Activity context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_message_title)
                .setMessage(downloadUrl)
                .setPositiveButton(R.string.confirm, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openBrowser(context, downloadUrl);
    }
}
