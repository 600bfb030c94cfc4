/*
 * Finishes the main activity when any exit-dialog button it is set on is pressed, whatever the
 * value of which.
 */
package app.webshell.main;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
