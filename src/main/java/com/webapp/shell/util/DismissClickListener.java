/*
 * Dismisses the dialog and then finishes the activity held by the RegistCodeClickListener, so the
 * dialog is closed before its activity ends.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

/**
 * Closes the answer to an expired registration code, and the app with it.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final RegistCodeClickListener registListener;

    DismissClickListener(RegistCodeClickListener registListener) {
        this.registListener = registListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        registListener.context.finish();
    }
}
