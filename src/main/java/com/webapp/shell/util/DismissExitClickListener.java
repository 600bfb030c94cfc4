/*
 * Dialog button listener that always dismisses the dialog and then ends the whole process unless
 * it was built with cancel set to true.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

class DismissExitClickListener implements DialogInterface.OnClickListener {

    final boolean cancel;

    DismissExitClickListener(boolean cancel) {
        this.cancel = cancel;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        // With cancel true only the dismiss happens and the app keeps running.
        if (!cancel) {
            System.exit(0); //正常退出App
        }
    }


}
