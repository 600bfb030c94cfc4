/*
 * Counts down to a full-screen ad. Each tick writes the remaining seconds, formatted by the
 * activity, into the ad label; when the count ends, it hides the label and shows the ad through
 * AdUtils.
 */
package app.webshell.main;

import com.webapp.shell.util.AdUtils;

import android.os.CountDownTimer;
import android.view.View;

class PopAdTimer extends CountDownTimer {
    final MainActivity mainActivity;

    PopAdTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows as 4 seconds.
        mainActivity.mTextViewAdInfo.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mainActivity.mTextViewAdInfo.setVisibility(View.GONE);
        AdUtils.showFullAd(mainActivity);
    }
}
