/*
 * Maps an animated fraction onto a slide between this layout and its parentLayout.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class SlideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideWebLayout slideLayout;

    SlideAnimListener(SlideWebLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animVal = (float) animation.getAnimatedValue();
        // At 0 the parent stays in place and opaque, with this layout headOffset below. At 1 the
        // parent has moved up by headOffset and turned transparent. With headOffset 200 and
        // animVal 0.5, the parent is at -100 and this layout at 100.
        slideLayout.parentLayout.setTranslationY(-slideLayout.headOffset * animVal);
        slideLayout.parentLayout.setAlpha(1 - animVal);
        slideLayout.setTranslationY(slideLayout.headOffset * (1 - animVal));
    }
}
