/*
 * Robolectric tests of browsing in MainActivity: the address bar, the title, the progress and
 * history buttons, the sliding top bar, home, back and exit, pull-to-refresh, intent links, new
 * intents and the text-size reset. Web view callbacks are driven directly through the shadow web
 * view, not through real page loads.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.browser.core.config.PrefKeys;
import com.webapp.shell.util.AppConfig;
import com.webapp.shell.util.PrefsUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowsingTest extends ShellTest {

    @org.junit.Before
    public void homeOnThisMachine() throws Exception {
        // Runs before each test, so replaceflag_mHomeUrl already points at the served /home page
        // when the activity launches.
        AppFlags.replaceflag_mHomeUrl = serve(java.util.Map.of("/home", "<title>Home</title>".getBytes()), java.util.Map.of()) + "/home";
    }

    @Test
    public void addressBarLoadsWhatIsTypedOnEnter() {
        launchToSite();
        activity.mEditUrl.setText("http://localhost/typed");
        activity.mEditUrl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://localhost/typed", loadedUrl());
    }

    @Test
    public void pageTitleLandsInTheAddressBar() {
        launchToSite();
        // onReceivedTitle is called directly on the registered chrome client, so no page has to
        // load for the title to reach the address bar.
        shadowOf(webView()).getWebChromeClient().onReceivedTitle(webView(), "A page");
        assertEquals("A page", activity.mEditUrl.getText().toString());
    }

    @Test
    public void pageStartShowsProgressAndButtonsShowHistory() {
        launchToSite();
        shadowOf(webView()).setCanGoBack(true);
        shadowOf(webView()).getWebViewClient().onPageStarted(webView(), "http://localhost/next", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
        // With back history and no forward history, the back button shows full alpha 255 and the
        // forward button the dimmed 120.
        assertEquals(255, ((ImageButton) activity.findViewById(R.id.btnBack1)).getImageAlpha());
        assertEquals(120, ((ImageButton) activity.findViewById(R.id.btnForward1)).getImageAlpha());
        activity.findViewById(R.id.btnBack1).performClick();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        // Returning false lets the web view itself load ordinary http links.
        assertFalse(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), "http://localhost/x"));
    }

    @Test
    public void headSlidesAwayAsThePageScrollsDownAndComesBackAsItScrollsUp() {
        launchToSite();
        View head = activity.findViewById(R.id.topSearchBar);
        float offset = activity.getResources().getDimensionPixelSize(R.dimen.top_search_height);
        // Scrolling from 300 to 900 goes downward; after idling, the bar sits up by its full
        // height and is fully transparent, and the web view has no offset.
        webView().scrollTo(0, 300);
        webView().scrollTo(0, 900);
        idle(1000);
        assertEquals(-offset, head.getTranslationY(), 0);
        assertEquals(0, head.getAlpha(), 0);
        assertEquals(0, activity.mWebView.getTranslationY(), 0);
        // Back at the top, the bar returns and the web view is pushed down by the bar's height, so
        // the page starts below it.
        webView().scrollTo(0, 0);
        idle(1000);
        assertEquals(0, head.getTranslationY(), 0);
        assertEquals(1, head.getAlpha(), 0);
        assertEquals(offset, activity.mWebView.getTranslationY(), 0);
    }

    @Test
    public void homeButtonLoadsHomeAndExitButtonFinishes() {
        launchToSite();
        activity.mWebView.loadUrl("http://localhost/elsewhere");
        activity.findViewById(R.id.btnHome1).performClick();
        assertEquals(activity.mHomeUrl, loadedUrl());
        activity.findViewById(R.id.btnExit1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInHistory() {
        launchToSite();
        shadowOf(webView()).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
    }

    @Test
    public void backKeyWithoutHistoryShowsTheExitDialogWhoseLeaveFinishes() {
        launchToSite();
        // Without history the exit dialog appears, and its cancel button is the one that finishes
        // the activity.
        activity.onBackPressed();
        PromptDialog dialog = (PromptDialog) latestDialog();
        assertEquals("ffiabddcecl", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWithoutExitDialogToastsFirst() {
        // With the exit dialog off and 2500 idled after launch, the first back press only shows a
        // toast and the activity keeps running.
        AppFlags.replaceflag_IS_SHOW_EXITDIALOG = false;
        launchToSite();
        idle(2500);
        activity.onBackPressed();
        assertEquals("ehjfchdbeji", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndCompletes() {
        AppFlags.replaceflag_IS_WEB_DOWNPULL = true;
        launchToSite();
        // With pull-down on, the activity's web view is the one with id webview2.
        assertEquals(R.id.webview2, activity.mWebView.getId());
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        activity.mWebView.loadUrl("http://localhost/other");
        // onRefreshBegin is called directly; even after another page has loaded, the refresh loads
        // the home URL, and the frame stops refreshing once 1100 has been idled.
        new WebRefreshHandler(activity, frame).onRefreshBegin(frame);
        assertEquals(activity.mHomeUrl, loadedUrl());
        idle(1100);
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void pullToRefreshBeforeAnyPageLoadsHome() {
        // Even with launch instead of launchToSite, a refresh loads the home URL.
        launch();
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        new WebRefreshHandler(activity, frame).onRefreshBegin(frame);
        assertEquals(activity.mHomeUrl, loadedUrl());
    }

    @Test
    public void intentLinkStartsNoComponentItNames() {
        launch();
        // The intent: link names MainActivity as its component, yet the intent that gets started
        // carries no component.
        activity.startThirdpartyApp("intent:#Intent;component=app.webshell.main/.MainActivity;end");
        assertEquals(null, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void newIntentLoadsItsUrl() {
        launchToSite();
        // A VIEW intent delivered to the running activity loads its data URL.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/new")));
        assertEquals("http://localhost/new", loadedUrl());
    }

    @Test
    public void textSizeBelowFiftyIsResetToNormal() {
        // A stored size of 10 is below 50, so launch writes NORMAL back to the preferences and
        // applies it as the web view's text zoom.
        PrefsUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), PrefKeys.TEXT_SIZE, 10);
        launchToSite();
        assertEquals(AppConfig.NORMAL, PrefsUtils.getInt(activity, PrefKeys.TEXT_SIZE, 0));
        assertEquals(AppConfig.NORMAL, webView().getSettings().getTextZoom());
        assertNotNull(webView().getSettings());
    }
}
