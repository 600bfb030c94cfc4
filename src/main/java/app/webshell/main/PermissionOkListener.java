/*
 * On the dialog's confirm button, opens the camera through the main activity reached via the
 * OpenCameraClickListener.
 */
package app.webshell.main;

import android.content.DialogInterface;

class PermissionOkListener implements DialogInterface.OnClickListener {
    final OpenCameraClickListener cameraClickListener;

    PermissionOkListener(OpenCameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cameraClickListener.mainActivity.openCamera();
    }
}
