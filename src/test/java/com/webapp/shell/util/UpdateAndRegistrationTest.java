/*
 * Covers the update check and the registration dialogs. versionServer serves a version document
 * from a local server; AppUpdateUtils.show and AppUpdateTask read it and offer a dialog when the
 * version is newer. launchToSite leaves the registration dialog showing, and its buttons and
 * listeners lead to further non-cancelable dialogs or finish the activity. New dialogs are found
 * by comparing ShadowAlertDialog's latest dialog with the one seen before the action.
 */
package com.webapp.shell.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.webshell.main.ShellTest;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateAndRegistrationTest extends ShellTest {

    /**
     * The document's first line is the version and its second the APK address, which the offer
     * dialog shows as its message.
     */
    private String versionServer(String document) throws Exception {
        // getStringContent drops the document's first character, the byte-order mark an editor writes
        return serve(Map.of("/version.txt", ("\uFEFF" + document).getBytes("UTF-8")), Map.of()) + "/version.txt";
    }

    @Test
    public void newerVersionIsOfferedOnceUnlessAskedEveryTime() throws Exception {
        launchToSite();
        // the permissions the check asks first (their names are hidden) are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        String url = versionServer("2\nhttp://localhost/app-2.apk\n");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // show answers asynchronously, so the test polls for the dialog instead of idling once.
        AppUpdateUtils.show(activity, url, false);
        AlertDialog offer = waitForNewDialog(before);
        assertEquals("http://localhost/app-2.apk", shadowOf(offer).getMessage().toString());
        // With false, a version already offered is not offered again, and the latest dialog stays
        // the same.
        new AppUpdateTask(false, activity, url).run();
        idle(10);
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
        // With true the same version is offered again, as a new dialog.
        new AppUpdateTask(true, activity, url).run();
        idle(10);
        assertNotSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static AlertDialog waitForNewDialog(AlertDialog before) throws InterruptedException {
        // Up to 200 rounds, each sleeping 20 ms and idling 10 ms, so at least 4 s of waiting. Each
        // round runs the main looper so that a posted dialog can show.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void sameVersionOrUnreachableOffersNothing() throws Exception {
        launchToSite();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Version 1 offers nothing. A stopped server then makes the fetch fail, which must also
        // end quietly without a dialog.
        new AppUpdateTask(true, activity, versionServer("1\nhttp://localhost/app-1.apk")).run();
        server.stop(0);
        new AppUpdateTask(true, activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt").run();
        idle(10);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // The server is cleared once its port has been used, since it is already stopped.
        server = null;
    }

    @Test
    public void registrationShowsTheMachineCodeAndCannotBeDismissed() {
        launchToSite();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Registration cannot be cancelled, so back and outside taps leave it open.
        assertFalse(shadowOf(dialog).isCancelable());
        // Index 2 of the dialog's view must be the machine code field, so reordering that layout
        // breaks this line.
        EditText machineCode = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(2);
        assertEquals(DeviceRegistration.getUniqueId(activity), machineCode.getText().toString());
        // Returning true consumes the search key, so it cannot close the dialog.
        assertTrue(new SearchKeyBlocker().onKey(dialog, KeyEvent.KEYCODE_SEARCH, null));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void negativeButtonAsksToLeaveTheApp() {
        launchToSite();
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button opens a second, also non-cancelable dialog that asks to leave.
        registration.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(registration, leave);
        assertFalse(shadowOf(leave).isCancelable());
    }

    @Test
    public void savedExpiryInThePastBlocksAndReopensRegistration() {
        // new Date(0) is 1970, always in the past. It is put into the cache before launch so that
        // startup finds an expired registration.
        ConfigCache.cacheConfig.put("", new Date(0).toString());
        launchToSite();
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(expired).isCancelable());
        // With the positive button hidden, the only way on is the negative one, which opens
        // another non-cancelable dialog.
        assertEquals(View.GONE, expired.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertNotSame(expired, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void refusedCodeRetryReopensRegistrationAndExpiredCodeLeaves() {
        launchToSite();
        EditText code = new EditText(activity);
        // One EditText serves as both arguments, since only its presence matters here.
        RegistCodeClickListener listener = new RegistCodeClickListener(code, activity, code, "");
        AlertDialog answer = new AlertDialog.Builder(activity).show();
        // Retry must close the answer dialog and show registration again as a new dialog.
        new RetryClickListener(listener).onClick(answer, 0);
        idle(10);
        assertFalse(answer.isShowing());
        assertNotSame(answer, ShadowAlertDialog.getLatestAlertDialog());
        // The dismiss listener finishes the activity.
        new DismissClickListener(listener).onClick(ShadowAlertDialog.getLatestAlertDialog(), 0);
        assertTrue(activity.isFinishing());
    }
}
