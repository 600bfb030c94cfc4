/*
 * Robolectric tests of downloads in MainActivity: the start, pause and cancel buttons of the
 * single-download panel, saving base64 data handed to the page's JavaScript bridge, and running a
 * blob download script in the page.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DownloadTest extends ShellTest {
    /**
     * Polls up to 300 times, each time idling 20 and sleeping 10 ms so that background threads get
     * real time; on timeout it returns quietly and leaves the next assertion to fail.
     */
    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadStartsFromThePanelAndReportsItsEndInTheLabel() throws Exception {
        launchToSite();
        activity.down("http://localhost/files/report.txt");
        assertEquals(View.VISIBLE, activity.mDownloadView.getVisibility());
        // While a download runs, start is disabled and pause enabled; the two swap once it ends.
        assertFalse(activity.mDownloadAddBtn.isEnabled());
        assertTrue(activity.mDownloadPauseBtn.isEnabled());
        waitUntil(() -> activity.mDownloadAddBtn.isEnabled());
        // the target folder the code gives is a hidden string, "" here: FileDownloader refuses it
        assertTrue(activity.mDownloadInfoLabel.getText().toString().contains("Create parent directory failed"));
        assertFalse(activity.mDownloadPauseBtn.isEnabled());
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.mDownloadView.getVisibility());
    }

    @Test
    public void pauseEnablesStartAgain() {
        launchToSite();
        activity.down("http://127.0.0.1:9/never");
        // Pausing right after the start turns start back on and pause off.
        activity.findViewById(R.id.mSingleDownloadPauseBtn).performClick();
        assertTrue(activity.mDownloadAddBtn.isEnabled());
        assertFalse(activity.mDownloadPauseBtn.isEnabled());
    }

    @Test
    public void blobDataHandedToTheBridgeIsSavedAsAFile() throws Exception {
        launchToSite();
        // The bridge is looked up by the name it was registered under, and base64ToFile is called
        // by reflection because only its runtime class is known here.
        Object bridge = shadowOf(webView()).getJavascriptInterface("");
        String data = "data:text/plain;base64," + Base64.encodeToString("blob body".getBytes(), Base64.NO_WRAP);
        java.lang.reflect.Method call = bridge.getClass().getMethod("base64ToFile", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, data, "note.txt");
        idle(10);
        // The decoded text is expected in the app's external Downloads folder under the given
        // name.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "note.txt");
        assertEquals("blob body", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void blobDownloadRunsTheInjectedScriptInThePage() {
        launchToSite();
        // Running the task directly shows that its script is handed to the web view as a URL load.
        new BlobDownloadTask(activity, "javascript:void(0)").run();
        assertEquals("javascript:void(0)", loadedUrl());
    }
}
