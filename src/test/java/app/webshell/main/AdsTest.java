/*
 * Robolectric tests of the ad flows with AppFlags switching ads on. They cover the exit dialog
 * with a native ad, the popup and full-screen ads, the periodic video countdown, the time
 * formatter, and the rule that AdUtils.get throws before init. Flags are static, so each test sets
 * the ones it needs itself.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.webapp.shell.util.AdUtils;
import com.webapp.shell.util.NativeAdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends ShellTest {

    @Test
    public void exitWithANativeAdShowsTheAdDialogWhoseButtonLeaves() {
        // Ads must be switched on before launch; the dialog's container then holds exactly one
        // child.
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launchToSite();
        activity.exit();
        AdDialog dialog = (AdDialog) latestDialog();
        FrameLayout container = dialog.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        dialog.findViewById(R.id.ad_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adDialogCloseButtonOnlyDismisses() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launchToSite();
        activity.exit();
        Dialog dialog = latestDialog();
        // The close button dismisses the dialog without finishing, unlike ad_positive in the test
        // above.
        dialog.findViewById(R.id.ad_close).performClick();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());
    }

    @Test
    public void withoutAdsNoAdIsLoaded() {
        // With the flag left off, getAd returns null and neither ad call shows a dialog, judged by
        // the count of shown dialogs before and after.
        launchToSite();
        assertNull(NativeAdManager.getInstance().getAd(activity, ""));
        int shown = ShadowDialog.getShownDialogs().size();
        AdUtils.addPopupAd(activity);
        AdUtils.showFullAd(activity);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void popupAdShowsTheAdInADialog() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launchToSite();
        AdUtils.addPopupAd(activity);
        assertNotNull(latestDialog());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void rewardVideoClosingRearmsThePeriodicAd() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launchToSite();
        // The span and timer flags are set after launch; the label is GONE while the video shows
        // and VISIBLE again once the video is dismissed and the loop idles.
        AppFlags.replaceflag_POPVEDIOAD_SPAN = "1";
        AppFlags.replaceflag_IS_SHOWADTIME = true;
        AdUtils.showFullAd(activity);
        Dialog video = latestDialog();
        assertEquals(View.GONE, activity.mTextViewAdInfo.getVisibility());
        video.dismiss();
        idle(10);
        assertEquals(View.VISIBLE, activity.mTextViewAdInfo.getVisibility());
    }

    @Test
    public void periodicAdCountsDownThenShowsTheVideo() {
        AppFlags.replaceflag_IS_SHOW_AD = true;
        AppFlags.replaceflag_POPVEDIOAD_SPAN = "2";
        AppFlags.replaceflag_IS_SHOWADTIME = true;
        launch();
        assertEquals(View.VISIBLE, activity.mTextViewAdInfo.getVisibility());
        idle(30000);
        assertEquals("1" + "" + "29" + "", activity.mTextViewAdInfo.getText().toString());
        int shown = ShadowDialog.getShownDialogs().size();
        // With 30000 and then 91000 passed to idle the countdown has ended, so the label hides and
        // exactly one more dialog has been shown.
        idle(91000);
        assertEquals(View.GONE, activity.mTextViewAdInfo.getVisibility());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void timeFormatSplitsMinutes() {
        launchToSite();
        // Covers values below, at and above 60 for formatLongToTimeStr.
        assertEquals("5", activity.formatLongToTimeStr(5L));
        assertEquals("11", activity.formatLongToTimeStr(61L));
        assertEquals("60", activity.formatLongToTimeStr(60L));
    }

    @Test(expected = RuntimeException.class)
    public void adSdkBeforeInitThrows() throws Exception {
        // sInit is cleared by reflection so that get sees an SDK that was never initialized, and
        // it is restored in finally so that later tests in the same JVM still find it set.
        java.lang.reflect.Field init = AdUtils.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.set(null, false);
        try {
            AdUtils.get();
        } finally {
            init.set(null, true);
        }
    }
}
