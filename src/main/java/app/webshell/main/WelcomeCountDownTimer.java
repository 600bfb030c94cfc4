/*
 * Counts down the welcome screen. Each tick writes the whole seconds left into the countdown text,
 * and the finish enters the app by calling jump.
 */
package app.webshell.main;

import android.os.CountDownTimer;

class WelcomeCountDownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    WelcomeCountDownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 2999 ms left shows as 2.
        mainActivity.mCountDownText.setText(millisUntilFinished / 1000 + StringDecoder.decode(""));
    }

    @Override
    public void onFinish() {
        // hasEntered lives on the activity and is set before jump is called, so jump runs at most
        // once, however often this point is reached.
        if (!mainActivity.hasEntered) {
            mainActivity.hasEntered = true;
            mainActivity.jump();
        }
    }
}
