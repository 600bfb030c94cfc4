/*
 * On a first start, a tap on the welcome image calls the activity's jump exactly once.
 */
package app.webshell.main;

import android.view.View;

class WelcomeImageClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean isFirstStart;

    WelcomeImageClickListener(MainActivity mainActivity, boolean isFirstStart) {
        this.mainActivity = mainActivity;
        this.isFirstStart = isFirstStart;
    }

    @Override
    public void onClick(View view) {
        if (isFirstStart && !mainActivity.hasEntered) {
            // The flag is set before jump, so a second tap, or any path that already marked the
            // activity as entered, does nothing.
            mainActivity.hasEntered = true;
            mainActivity.jump();
        }
    }
}
