/*
 * Covers the page's file input: onShowFileChooser opens a three-item dialog. Picking item 0 or 1
 * starts an activity for result, and the result fed back through the shadow reaches the page's
 * ValueCallback as a Uri array. The cases covered are a single data URI, ClipData with several
 * URIs, a camera capture and cancellation. A last test uses the older single-Uri openFileChooser
 * and cancels the dialog itself.
 */
package app.webshell.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class UploadTest extends ShellTest {
    /**
     * Every array handed to the page callback, in order; a cancelled pick appears as a null entry.
     */
    private final List<Uri[]> answers = new ArrayList<>();

    /** A page's file input: the chooser opens and the given item is picked. */
    private ShadowActivity.IntentForResult choose(int item) {
        launchToSite();
        // the permissions the chooser checks first (their names are hidden) are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ValueCallback<Uri[]> callback = answers::add;
        activity.webViewHelper.mWebChromeClient.onShowFileChooser(activity.mWebView, callback, null);
        idle(10);
        AlertDialog chooser = (AlertDialog) latestDialog();
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        // No item view is passed; position and id are both the index.
        chooser.getListView().performItemClick(null, item, item);
        idle(10);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedFileIsHandedToThePage() {
        ShadowActivity.IntentForResult started = choose(1);
        // The item-1 pick uses the activity's own request code, and a single data URI comes back
        // as a one-element array.
        assertEquals(MainActivity.FILE_CHOOSER_REQUEST_CODE, started.requestCode);
        Uri picked = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    @Test
    public void severalPickedFilesComeAsClipData() {
        ShadowActivity.IntentForResult started = choose(2);
        Intent data = new Intent();
        // The first URI seeds the clip and a second is added, so the page receives both in order.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://files/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://files/2")));
        data.setClipData(clip);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(2, answers.get(0).length);
        assertEquals(Uri.parse("content://files/2"), answers.get(0)[1]);
    }

    @Test
    public void cameraPictureComesAsAFileProviderUri() {
        ShadowActivity.IntentForResult started = choose(0);
        // The camera item uses request code 11 and returns null data. The picture's URI has the
        // package name as its authority.
        assertEquals(11, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("app.webshell.main", answers.get(0)[0].getAuthority());
    }

    @Test
    public void cancelledResultReleasesTheCallback() {
        ShadowActivity.IntentForResult started = choose(1);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(0));
        // The callback is answered with null and the activity then drops its reference.
        assertNull(activity.mUploadCallbackAboveL);
    }

    @Test
    public void cancelledChooserReleasesTheCallback() {
        launchToSite();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        List<Uri> single = new ArrayList<>();
        // The older single-Uri path: cancelling its dialog answers once, with null.
        activity.webViewHelper.mWebChromeClient.openFileChooser(single::add, "image/*", "");
        idle(10);
        latestDialog().cancel();
        idle(10);
        assertEquals(1, single.size());
        assertNull(single.get(0));
    }
}
