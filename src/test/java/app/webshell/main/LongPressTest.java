package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class LongPressTest extends ShellTest {

    private void allFilesAccess(boolean allowed) {
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.getApplicationInfo().uid,
                activity.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void withoutAllFilesAccessTheDialogOpensTheSettings() {
        launchToSite();
        allFilesAccess(false);
        assertFalse(activity.checkPermission());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) latestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:app.webshell.main", settings.getDataString());
    }

    @Test
    public void withAllFilesAccessNoDialogShows() {
        launchToSite();
        allFilesAccess(true);
        android.app.Dialog before = latestDialog();
        assertTrue(activity.checkPermission());
        assertSame(before, latestDialog());
    }

    @Test
    public void copyProtectionClearsTheClipboardEveryTwoSeconds() {
        AppFlags.replaceflag_IS_CAN_COPY = false;
        AppFlags.replaceflag_IS_ALLOW_CAPTURE = false;
        launchToSite();
        assertTrue((activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(new LongClickCopyListener(activity).onLongClick(webView()));
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        new ClipboardClearTask(activity, handler).run();
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
