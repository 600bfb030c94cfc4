/*
 * Hides the controller's progress bar when an animation ends, but only after the tracked progress
 * has reached 100.
 */
package app.browser.core.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimStateListener extends AnimatorListenerAdapter {
    final WebViewController controller;

    AnimStateListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Below 100 the page is still loading, so the bar stays visible for the next animation.
        if (controller.mCurProgress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}
