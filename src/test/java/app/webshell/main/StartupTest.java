/*
 * Covers startup from application init to the first page. This includes the welcome countdown and
 * its skip, a VIEW intent overriding home, the splash ad's success, failure and skip, and the
 * terms panel's agree and disagree paths. It also covers the tips dialog link and the window flags
 * taken from AppFlags. Each test changes the static flags before launching, because they are read
 * during startup, and ShellTest resets them between tests.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;
import com.webapp.shell.util.AdUtils;
import com.webapp.shell.util.ConfigCache;
import com.webapp.shell.util.ScreenUtil;
import com.webapp.shell.util.SplashAdLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends ShellTest {

    @Test
    public void applicationInitLoadsSavedConfigAndStartsSdks() {
        // Clearing the map after saving means the read below cannot rely on an entry left from
        // before onCreate runs again.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ConfigCache.SetConfig(app, "saved", "yes");
        ConfigCache.cacheConfig.clear();
        AppFlags.replaceflag_UMENG_APPKEY = "key";
        // onCreate is called a second time on the already created application, with the Umeng key
        // now set.
        app.onCreate();
        assertEquals("yes", ConfigCache.GetConfig(app, "saved", ""));
        assertEquals("key", UMConfigure.appKey);
        assertEquals("default", UMConfigure.channel);
        assertNotNull(AdUtils.get());
        assertTrue(ScreenUtil.screenWidth > 0 && ScreenUtil.screenHeight > 0);
        assertTrue(BaseApplication.density > 0);
        // Robolectric runs the test on the main thread, so the recorded main thread id must equal
        // the caller's own thread id.
        assertEquals(android.os.Process.myTid(), BaseApplication.getMainThreadId());
    }

    @Test
    public void welcomeCountsDownAndAClickSkipsToTheSite() {
        launch();
        assertEquals(View.VISIBLE, activity.mWelcomeView.getVisibility());
        // After 1000 ms of looper time the countdown text reads "1"; clicking iv_welcome skips the
        // remainder.
        idle(1000);
        assertEquals("1", activity.mCountDownText.getText().toString());
        activity.findViewById(R.id.iv_welcome).performClick();
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
        assertEquals(View.VISIBLE, activity.mWebsiteView.getVisibility());
        assertTrue(loadedUrl().startsWith("http://localhost/home?"));
    }

    @Test
    public void withoutWelcomeTheSiteOpensAtOnceAndViewIntentUrlWins() {
        AppFlags.replaceflag_IS_SHOW_WELCOME = false;
        // The VIEW intent's address is loaded exactly as given, without the id query the home URL
        // gets.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/shared")));
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
        assertEquals("http://localhost/shared", loadedUrl());
    }

    @Test
    public void splashAdShowsAndItsSkipHidesTheWelcome() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launch();
        ViewGroup adContainer = activity.findViewById(R.id.rl_add);
        // The splash ad adds one child view to rl_add, and clicking it acts as the ad's skip.
        assertEquals(1, adContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.mWelcomeView.getVisibility());
        adContainer.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
    }

    @Test
    public void splashAdErrorHidesTheWelcome() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        // With fill off the splash load fails, and the welcome is already hidden after launch's 20
        // ms idle.
        TTAdSdk.fill = false;
        launch();
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
    }

    @Test
    public void splashAdLoadedWhileAdsAreOffHidesTheWelcome() {
        launch();
        // Ads are off from the reset, yet loading a splash ad directly still hides the welcome.
        new SplashAdLoader(activity).load(activity.findViewById(R.id.rl_add));
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
    }

    @Test
    public void termsAgreementShowsOnLaterStartAndAgreeSavesAndJumps() {
        // An entry cached before launch makes the terms panel show instead of going straight to
        // the site.
        ConfigCache.cacheConfig.put("", new java.util.Date(4102444800000L).toString());
        launch();
        assertEquals(View.VISIBLE, activity.mFrameLayoutLaw.getVisibility());
        activity.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, activity.mLawWebView.getVisibility());
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, activity.mLawWebView.getVisibility());
        activity.findViewById(R.id.tv_agree).performClick();
        assertEquals(View.GONE, activity.mFrameLayoutLaw.getVisibility());
        // After agreeing, the stored value replaces the earlier entry, so the default "x" must not
        // come back.
        assertEquals("", ConfigCache.GetConfig(activity, "", "x"));
        assertTrue(loadedUrl().startsWith("http://localhost/home?"));
    }

    @Test
    public void disagreeLeavesTheApp() {
        ConfigCache.cacheConfig.put("", new java.util.Date(4102444800000L).toString());
        launch();
        activity.findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsDialogShowsInfoAndItsLinkOpensTheUrlOutside() {
        AppFlags.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppFlags.replaceflag_TIPS_DIALOG_INFO = "Read this";
        AppFlags.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        // A resolver for the tips URL is registered so the link's intent finds an activity. The
        // click starts a chooser whose EXTRA_INTENT carries that URL.
        Intent view = new Intent("", Uri.parse(AppFlags.replaceflag_TIPS_DIALOG_URL));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        launch();
        AlertDialog tips = findTips();
        assertEquals("Read this", ((TextView) tips.findViewById(R.id.tips_info)).getText().toString());
        tips.findViewById(R.id.tips_link).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent opened = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppFlags.replaceflag_TIPS_DIALOG_URL, opened.getDataString());
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(!tips.isShowing());
    }

    /**
     * Searches every shown dialog rather than the newest, because another dialog can open after
     * the tips. The tips dialog is recognised by its tips_info view, and an AssertionError is
     * thrown if none has one.
     */
    private static AlertDialog findTips() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.findViewById(R.id.tips_info) != null) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no tips dialog");
    }

    @Test
    public void windowFlagsFollowTheSettings() {
        AppFlags.replaceflag_IS_ALLOW_CAPTURE = false;
        AppFlags.replaceflag_UMENG_APPKEY = "key";
        // Reset to false, so the final assertion shows that this launch did the initialisation.
        UMConfigure.initialized = false;
        launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // 0xFF000000 is opaque black in ARGB.
        assertEquals(0xFF000000, activity.getWindow().getStatusBarColor());
        assertTrue(UMConfigure.initialized);
    }
}
