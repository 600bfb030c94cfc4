/*
 * Checks how the web view helper's chrome client handles full-screen video. showVideo launches to
 * the site, then passes a bare View and a counting callback to onShowCustomView, as a page's
 * player would when it asks for full screen. Each test then reads what the activity did: the
 * window's decor children, the visibility of the page and the bars, the requested orientation, and
 * how often the view was handed back. Timed behaviour is reached by idling the main looper past
 * its delays.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Test;

public class VideoTest extends ShellTest {
    /**
     * Counts calls of the callback below, so 1 means the app handed the video view back exactly
     * once.
     */
    private int hidden;
    /**
     * The lambda implements the callback's only method by raising hidden.
     */
    private final IX5WebChromeClient.CustomViewCallback callback = () -> hidden++;

    private View showVideo() {
        // The launch must come first so that activity and its webViewHelper exist before the
        // client is used.
        launchToSite();
        View video = new View(activity);
        activity.webViewHelper.mWebChromeClient.onShowCustomView(video, callback);
        return video;
    }

    private ViewGroup decor() {
        // The video and the direction button are added straight to the decor view, so the tests
        // look for them among its children.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void videoGoesFullScreenOverThePageAndBackComesBack() {
        View video = showVideo();
        assertTrue(BaseApplication.videoFullScreen);
        assertEquals(decor(), video.getParent());
        assertEquals(View.GONE, activity.mWebView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());
        // Unlike the top bar, the bottom bar is only hidden by the delayed check, so the clock
        // runs 1.6 s, just past it, before the assertion.
        idle(1600);
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        // A back key press while in full screen must leave it, show the top bar again and put the
        // screen back to portrait.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(BaseApplication.videoFullScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void hideCustomViewUndoesIt() {
        View video = showVideo();
        activity.webViewHelper.hideCustomView();
        assertNull(video.getParent());
        assertEquals(1, hidden);
        assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
        assertFalse(activity.webViewHelper.inCustomView());
        // closed before the 1.5 s check: the check leaves the bars shown
        idle(1600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void inBrowserSettingHandsTheViewBack() {
        // With this flag set, full screen is refused: the callback fires at once and the view is
        // never attached.
        AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER = true;
        View video = showVideo();
        assertEquals(1, hidden);
        assertNull(video.getParent());
    }

    @Test
    public void directionButtonTurnsTheScreenAndGoesAfterAMinute() {
        AppFlags.replaceflag_IS_SHOW_DIRECTION = true;
        showVideo();
        Button direction = null;
        // If the decor held several Buttons the last one would be taken, so this relies on the
        // direction button being the only one.
        for (int i = 0; i < decor().getChildCount(); i++) {
            if (decor().getChildAt(i) instanceof Button) {
                direction = (Button) decor().getChildAt(i);
            }
        }
        assertNotNull(direction);
        direction.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Just over a minute of idling, after which the button must have been removed from the
        // decor.
        idle(61000);
        assertNull(direction.getParent());
    }

    @Test
    public void loadingViewIsInflatedOnce() {
        launchToSite();
        WebChromeClient client = activity.webViewHelper.mWebChromeClient;
        View progress = client.getVideoLoadingProgressView();
        assertNotNull(progress);
        // A second call gives the same instance, so the loading view is created once and then
        // reused.
        assertEquals(progress, client.getVideoLoadingProgressView());
    }
}
