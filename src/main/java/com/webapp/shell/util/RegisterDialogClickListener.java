/*
 * Dialog button listener that opens the registration view by passing its stored activity, tips and
 * key code to DeviceRegistration.showRegister, whichever button was pressed.
 */
package com.webapp.shell.util;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String tips;
    final String keyCode;

    RegisterDialogClickListener(Activity context, String tips, String keyCode) {
        this.context = context;
        this.tips = tips;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceRegistration.showRegister(this.context, this.tips, this.keyCode);
    }
}
