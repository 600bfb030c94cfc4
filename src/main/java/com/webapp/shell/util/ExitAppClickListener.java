/*
 * Dialog button listener that ends the process on any click, whatever button or index is passed.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

class ExitAppClickListener implements DialogInterface.OnClickListener {

    final BaseActivity baseActivity;

    ExitAppClickListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not dismissed first; the exit ends the process directly.
        System.exit(0); //正常退出App
    }

}
