/*
 * Dismisses the dialog on any button. It can be built for the main activity or for the camera
 * click listener, and it stores either one as owner.
 */
package app.webshell.main;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnClickListener {
    final Object owner;

    PermissionCancelListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    PermissionCancelListener(OpenCameraClickListener cameraClickListener) {
        this.owner = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
