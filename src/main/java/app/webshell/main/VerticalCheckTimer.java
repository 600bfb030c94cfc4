/*
 * A countdown used only for its ending: ticks do nothing. When it finishes, it rechecks the
 * full-screen video state and asks the activity to hide the bars again.
 */
package app.webshell.main;

import android.os.CountDownTimer;
import android.view.View;

class VerticalCheckTimer extends CountDownTimer {
    final MainActivity mainActivity;

    VerticalCheckTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    // the video may have been shown before the window settled: keep the bars hidden while it still shows
    // (over the hidden page, or in the page when it plays in the browser)
    @Override
    public void onFinish() {
        // BaseApplication.videoFullScreen must be true, and so must either the in-browser flag or
        // a main web view that is not visible. Otherwise nothing changes.
        if (BaseApplication.videoFullScreen
                && (AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER || mainActivity.mWebView.getVisibility() != View.VISIBLE)) {
            mainActivity.showFullScreen(true);
        }
    }
}
