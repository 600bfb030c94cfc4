/*
 * Maps the index of the item picked in a chooser dialog to a MainActivity action: 0 calls
 * openCameraCapture, 1 calls openFileChooseProcess and 2 calls openFilesChooseProcess. Any other
 * index is ignored.
 */
package app.webshell.main;

import android.content.DialogInterface;

class ChooseOptionListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ChooseOptionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                mainActivity.openCameraCapture();
                break;
            case 1:
                mainActivity.openFileChooseProcess();
                break;
            case 2:
                mainActivity.openFilesChooseProcess();
                break;
        }
    }
}
