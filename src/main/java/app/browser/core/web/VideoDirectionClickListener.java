/*
 * Toggles the orientation of the chrome client's activity on each click: landscape becomes
 * portrait, and any other orientation becomes landscape.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class VideoDirectionClickListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    VideoDirectionClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View view) {
        // The controller's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) chromeClient.controller.context;
        // The current configuration is read, so an undefined orientation counts as not landscape
        // and switches to landscape.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
