/*
 * A dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.webshell.main;

import android.content.DialogInterface;

class DefaultClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
