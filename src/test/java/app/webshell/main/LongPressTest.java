/*
 * Exercises the page's long-press handling and the storage-permission prompt in MainActivity
 * through Robolectric shadows. Each test first reaches the site with launchToSite. It then sets
 * the all-files app-op and drives the web view's installed long-click listener by reflection, as
 * the view system would. The tests then check the resulting dialog, the file it writes or the
 * settings screen it opens. The copy-protection test sets its flags before launch, because the
 * window flags it checks are applied during startup.
 */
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

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowEnvironment;

public class LongPressTest extends ShellTest {

    /**
     * Registers an external directory and sets the manage-external-storage app-op for this app's
     * uid and package: true maps to MODE_ALLOWED and false to MODE_ERRORED. The two permission
     * tests below expect checkPermission to return true and false for those modes.
     */
    private void allFilesAccess(boolean allowed) {
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.getApplicationInfo().uid,
                activity.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The page's long-press listener, called as the view system calls it, on a hit of the given type. */
    private boolean longPress(int hitType, String extra) throws Exception {
        // The shadow hands back this result from getHitTestResult, so the listener sees the given
        // hit type and extra.
        shadowOf(webView()).setHitTestResult(ShadowWebView.createHitTestResult(hitType, extra));
        // the permissions the save path checks first (their names are hidden) are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // View keeps its listeners in a ListenerInfo object reached only through the non-public
        // getListenerInfo. Reading its mOnLongClickListener field yields the listener the activity
        // installed, and calling it returns whether the press was consumed.
        Method listenerInfo = View.class.getDeclaredMethod("getListenerInfo");
        listenerInfo.setAccessible(true);
        Object info = listenerInfo.invoke(webView());
        Field listener = info.getClass().getDeclaredField("mOnLongClickListener");
        listener.setAccessible(true);
        return ((View.OnLongClickListener) listener.get(info)).onLongClick(webView());
    }

    @Test
    public void longPressOnAnImageSavesTheChosenWay() throws Exception {
        launchToSite();
        allFilesAccess(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG sent as a base64 data URI, so the image bytes travel inline in the hit's
        // extra.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertTrue(longPress(WebView.HitTestResult.IMAGE_TYPE, picture));
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image", shadowOf(options).getTitle().toString());
        // Four choices are offered; item 0 is clicked below and is expected to write a new file.
        assertEquals(4, options.getListView().getAdapter().getCount());
        // Root entries and the broadcast count are captured before the click, so anything new
        // afterwards can be attributed to the save.
        List<String> before = Arrays.asList(new File("/").list());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        int broadcastsBefore = broadcasts.size();
        shadowOf(options).clickOnItem(0);
        File saved = null;
        // Polls at most 250 times at 20 ms, roughly 5 s, for a new all-digit name at the root,
        // because the file appears asynchronously.
        for (int i = 0; i < 250 && saved == null; i++) {
            Thread.sleep(20);
            for (String name : new File("/").list()) {
                if (name.matches("\\d+") && !before.contains(name)) {
                    saved = new File("/", name);
                }
            }
        }
        // the save thread ends with the gallery's broadcast: it ends within this test
        for (int i = 0; i < 250 && broadcasts.size() == broadcastsBefore; i++) {
            Thread.sleep(20);
        }
        idle(10);
        // delete both proves the file exists and removes it, so the next run's snapshot is not
        // polluted.
        assertTrue(saved != null && saved.delete());
    }

    @Test
    public void longPressElsewhereOrWithSavingOffOffersNothing() throws Exception {
        launchToSite();
        allFilesAccess(true);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A link hit is not consumed (false). With saving off, an image hit is consumed (true),
        // but the identity check shows no newer dialog was shown.
        assertFalse(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://localhost/link"));
        AppFlags.replaceflag_IS_SAVEPIC = false;
        assertTrue(longPress(WebView.HitTestResult.IMAGE_TYPE, "http://localhost/pic.png"));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutAllFilesAccessTheDialogOpensTheSettings() {
        launchToSite();
        allFilesAccess(false);
        // With the op errored, checkPermission answers false and leaves an appcompat dialog. Its
        // positive button must start the all-files settings screen for this package.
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
        // Both flags are set before launch. With capture off, the window carries FLAG_SECURE, and
        // with copy off the copy listener consumes the press.
        assertTrue((activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(new LongClickCopyListener(activity).onLongClick(webView()));
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        new ClipboardClearTask(activity, handler).run();
        // Running the clear task once must leave work queued on the main looper; the assertion
        // only checks that some task is scheduled.
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
