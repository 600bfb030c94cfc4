/*
 * When a chooser dialog is cancelled, calls the main activity's releaseUpload.
 */
package app.webshell.main;

import android.content.DialogInterface;

class ChooseCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    ChooseCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.releaseUpload();
    }
}
