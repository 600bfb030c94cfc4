/*
 * Copies each animated integer from the page-load progress animator into the controller's progress
 * bar and its mCurProgress field, which keeps the two equal while the animation runs.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewController controller;

    ProgressAnimListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because anim() builds the animator with ValueAnimator.ofInt.
        int progress = (int) animation.getAnimatedValue();
        controller.progressBar.setProgress(progress);
        controller.mCurProgress = progress;
    }
}
