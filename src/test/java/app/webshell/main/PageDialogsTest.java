/*
 * Checks that the web chrome client's callbacks become in-app dialogs and that tapping them
 * answers the page. JS alert, confirm and geolocation prompts appear as PromptDialog, and its sure
 * and cancel views call back into the supplied result objects. Page permission requests and
 * PermissionHelper are checked against Robolectric's granted permissions. Every test launches to
 * the site first, so the chrome client is already wired to the activity.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.TextView;

import app.browser.core.util.ResultCallback;
import com.webapp.shell.util.PermissionHelper;
import com.webapp.shell.util.PermissionUtil;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PageDialogsTest extends ShellTest {

    /**
     * Appends each call to answer, so a double answer would show as "confirmconfirm" and fail the
     * equality checks.
     */
    static class Result implements JsResult {
        String answer = "";

        @Override
        public void cancel() {
            answer += "cancel";
        }

        @Override
        public void confirm() {
            answer += "confirm";
        }
    }

    /**
     * Casts the newest dialog to PromptDialog, which throws if a different dialog was shown last,
     * and checks its content_text before returning it for clicks.
     */
    private PromptDialog prompt(String expectedMessage) {
        PromptDialog dialog = (PromptDialog) latestDialog();
        assertEquals(expectedMessage, ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        return dialog;
    }

    @Test
    public void jsAlertShowsTheMessageAndOkConfirms() {
        launchToSite();
        Result result = new Result();
        activity.webViewHelper.mWebChromeClient.onJsAlert(activity.mWebView, "http://localhost/", "Hello", result);
        PromptDialog dialog = prompt("Hello");
        // The title view tv_tips reads "Prompt" for alerts.
        assertEquals("Prompt", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("confirm", result.answer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jsConfirmCancelCancels() {
        launchToSite();
        Result result = new Result();
        activity.webViewHelper.mWebChromeClient.onJsConfirm(activity.mWebView, "http://localhost/", "Sure?", result);
        prompt("Sure?").findViewById(R.id.cancel).performClick();
        assertEquals("cancel", result.answer);
    }

    @Test
    public void geolocationPromptNamesTheHostAndAllowInvokesTheCallback() {
        launchToSite();
        List<String> granted = new ArrayList<>();
        GeolocationPermissionsCallback callback = (origin, allow, retain) -> granted.add(origin + allow);
        activity.webViewHelper.mWebChromeClient.onGeolocationPermissionsShowPrompt("http://localhost", callback);
        PromptDialog dialog = prompt("localhost");
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("http://localhosttrue", granted.get(0));
    }

    @Test
    public void pagePermissionRequestIsHandedOnAndGranted() {
        launchToSite();
        List<String> grants = new ArrayList<>();
        PermissionRequest request = new PermissionRequest() {
            // Only getResources and grant feed the assertion; deny records "deny", so a refusal
            // would fail the equality check.
            public android.net.Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{"android.webkit.resource.VIDEO_CAPTURE"}; }
            public void grant(String[] resources) { grants.add(resources[0]); }
            public void deny() { grants.add("deny"); }
        };
        activity.webViewHelper.mWebChromeClient.onPermissionRequest(request);
        // Lets posted work run before checking that the requested resource was granted.
        idle(10);
        assertEquals("android.webkit.resource.VIDEO_CAPTURE", grants.get(0));
    }

    @Test
    public void permissionHelperAnswersWhetherAllAreGranted() {
        launchToSite();
        List<Object> answers = new ArrayList<>();
        ResultCallback callback = answers::add;
        // Without the camera grant, the callback receives false at once and the request is
        // recorded on the activity. After granting through the shadow, the same call answers true,
        // as the second entry of answers.
        PermissionHelper.requestPermissions(activity, callback, Manifest.permission.CAMERA);
        assertEquals(false, answers.get(0));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestPermissions(activity, callback, Manifest.permission.CAMERA);
        assertEquals(true, answers.get(1));
        assertTrue(PermissionUtil.isHasPermisssions(activity, new String[]{Manifest.permission.CAMERA}));
    }

    @Test
    public void commonMessageOkDismisses() {
        launchToSite();
        PromptDialog.ShowCommonMessage(activity, "Note");
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal runs through the main looper, so it is idled before checking
        // isShowing.
        idle(10);
        assertFalse(dialog.isShowing());
    }
}
