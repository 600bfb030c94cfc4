/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whichever button that
 * was.
 */
package app.webshell.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DialogHost owner;

    DialogDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
