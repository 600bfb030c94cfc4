/*
 * Drives a countdown on the chrome client's directionButton. Each tick relabels the button by the
 * activity's current orientation and raises it above its sibling views. The finish callback
 * detaches it from the window's decor view. Both callbacks read the shared field on the chrome
 * client and check it for null, so they do nothing once the button is gone.
 */
package app.browser.core.web;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class CountdownOverlayTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    CountdownOverlayTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (chromeClient.directionButton != null) {
            // Orientation is read on every tick, so a rotation during the countdown changes the
            // label at the next tick.
            String label = ((Activity) chromeClient.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode("");
            chromeClient.directionButton.setText(label);
            chromeClient.directionButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.directionButton != null) {
            ((ViewGroup) ((Activity) chromeClient.controller.context).getWindow().getDecorView()).removeView(chromeClient.directionButton);
            // Clearing the shared field makes the null checks above treat the button as already
            // removed.
            chromeClient.directionButton = null;
        }
    }
}
