/*
 * Checks whether a camera can be used by opening the default camera and releasing it at once. A
 * null result or a RuntimeException counts as unavailable.
 */
package app.webshell.browser.camera.activity;

import android.hardware.Camera;

public class CameraUtil {
    /**
     * Whether a camera can be opened now.
     */
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Released straight away so the check does not keep the device from CameraActivity or
            // other users.
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
