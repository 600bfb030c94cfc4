/*
 * The registration dialog's negative button opens a non-cancelable dialog with only a title, whose
 * single button goes to ExitAppClickListener, so the user cannot back out of it.
 */
package com.webapp.shell.util;

import app.webshell.main.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The registration's negative button: the app is not registered, so it leaves.
 */
class BaseActivity implements DialogInterface.OnClickListener {
    final Activity context;

    BaseActivity(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_message_title)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new ExitAppClickListener(this))
                .show();
    }
}
