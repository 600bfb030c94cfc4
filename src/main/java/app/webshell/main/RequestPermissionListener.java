/*
 * Dialog button handler that first closes the dialog and then requests the whole
 * MainActivity.sPermissions array in one call. The answer arrives in the activity's permission
 * result callback under PERMISSION_REQUEST_CODE.
 */
package app.webshell.main;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class RequestPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    RequestPermissionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(mainActivity, MainActivity.sPermissions, MainActivity.PERMISSION_REQUEST_CODE);
    }
}
