/*
 * Handles a tap that should open the camera. On API 23 and above it first requests a permission if
 * it is not yet granted. It then shows a confirm/cancel prompt when ads are enabled, and otherwise
 * opens the camera directly.
 */
package app.webshell.main;

import com.webapp.shell.util.PermissionUtil;

import android.os.Build;
import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OpenCameraClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        String[] permission = {
                StringDecoder.decode("")
        };
        // Runtime permission requests exist only from API 23. The request is asynchronous with
        // request code 100, so the code below runs before the user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!(PermissionUtil.isHasPermisssions(mainActivity, permission))) {
                PermissionUtil.requestPermisssions(mainActivity, permission, 100);
            }
        }

        if (AppFlags.replaceflag_IS_SHOW_AD) {
            new PromptDialog(mainActivity)
                    .setTitleEx(mainActivity.mActivity.getString(R.string.camera_tip_title))
                    .setMessageEx(mainActivity.getString(R.string.camera_tip_message))
                    .setPositiveButton(mainActivity.mActivity.getString(R.string.confirm), new PermissionOkListener(this))
                    .setNegativeButton(mainActivity.mActivity.getString(R.string.cancel), new PermissionCancelListener(this))
                    .show();
        } else {
            mainActivity.openCamera();
        }
    }
}
