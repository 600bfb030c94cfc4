/*
 * Closes the dialog and shows the registration dialog again for the same context and keyCode, with
 * an empty string as the second argument.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final RegistCodeClickListener registListener;

    RetryClickListener(RegistCodeClickListener registListener) {
        this.registListener = registListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DeviceRegistration.showRegister(registListener.context, "", registListener.keyCode);
    }
}
