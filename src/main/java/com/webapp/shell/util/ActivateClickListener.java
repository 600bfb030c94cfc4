/*
 * A dialog button handler tied to a RegistCodeClickListener that only dismisses the dialog and
 * leaves the activity running.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

class ActivateClickListener implements DialogInterface.OnClickListener {
    final RegistCodeClickListener registListener;

    ActivateClickListener(RegistCodeClickListener registListener) {
        this.registListener = registListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
