/*
 * Starts an activity by its class from the given activity, with no extras or flags.
 */
package com.webapp.shell.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {
    public static void goActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
