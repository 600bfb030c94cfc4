/*
 * Static wrappers over the AndroidX permission calls: the check fails on the first permission that
 * is not granted, and an empty array counts as granted.
 */
package com.webapp.shell.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static boolean isHasPermisssions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermisssions(Activity activity, String[] permissions, int requestCode) {
        // The requestCode comes back with the user's answer in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
