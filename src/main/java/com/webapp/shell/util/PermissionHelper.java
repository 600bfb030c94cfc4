/*
 * Checks runtime permissions through PermissionUtil, requests them when the context is an
 * Activity, and passes the result to a ResultCallback.
 */
package com.webapp.shell.util;

import app.browser.core.util.ResultCallback;

import android.app.Activity;
import android.content.Context;

public class PermissionHelper {
    /**
     * Asks for the permissions that are missing and answers whether all of them are granted.
     */
    public static void requestPermissions(Context context, ResultCallback callback, String... permissions) {
        boolean granted = PermissionUtil.isHasPermisssions(context, permissions);
        if (!granted && context instanceof Activity) {
            PermissionUtil.requestPermisssions((Activity) context, permissions, 1);
            // ActivityCompat.requestPermissions returns before the user answers, so this re-check
            // sees the state at the moment of the call.
            granted = PermissionUtil.isHasPermisssions(context, permissions);
        }
        callback.CallBack(granted);
    }
}
