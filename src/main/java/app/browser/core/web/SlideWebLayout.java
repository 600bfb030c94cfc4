/*
 * A web view that shifts down by the top search bar's height while the bar shows. When the page
 * scrolls down, the bar animates away, and it comes back when the page scrolls up. setWebViewPage
 * must be called first: it finds the bar, reads its height and registers the layout listener.
 * Until then headShows() stays false and nothing moves. The layout pass sets the resting offset,
 * while scrolling starts a ValueAnimator whose updates go to SlideAnimListener.
 */
package app.browser.core.web;

import app.webshell.main.AppFlags;
import app.webshell.main.MainActivity;
import app.webshell.main.R;
import com.webapp.shell.util.X5WebView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The page's web view; its head (the top search bar) slides away as the page moves up.
 */
public class SlideWebLayout extends X5WebView implements ViewTreeObserver.OnGlobalLayoutListener {
    View parentLayout;
    /**
     * The bar's height in pixels, taken from top_search_height. It is the full translation while
     * the bar shows.
     */
    float headOffset;
    MainActivity webViewPage;
    /**
     * True once a downward scroll has sent the bar away. It flips only when the scroll direction
     * changes.
     */
    boolean headAway;
    /**
     * Kept so that a change of direction can cancel the running slide before the reverse one
     * starts.
     */
    ValueAnimator slideAnimator;

    public SlideWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideWebLayout(Context context) {
        super(context);
    }

    public void setWebViewPage(MainActivity page) {
        webViewPage = page;
        parentLayout = page.findViewById(R.id.topSearchBar);
        headOffset = page.getResources().getDimensionPixelSize(R.dimen.top_search_height);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private boolean headShows() {
        // All three must hold: the page has been set, the flag is on, and the bar is visible.
        return parentLayout != null && AppFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR && parentLayout.getVisibility() == VISIBLE;
    }

    // the head lies over the page's frame: the page starts below it while it shows, at the top otherwise
    @Override
    public void onGlobalLayout() {
        // While a slide runs, a layout pass must not snap the offset, or it would fight the
        // animation.
        if (slideAnimator == null || !slideAnimator.isRunning()) {
            setTranslationY(headShows() && !headAway ? headOffset : 0);
        }
    }

    // the X5 view hands its page's scrolling here: down slides the head away, up brings it back
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A slide starts only when the direction disagrees with headAway. Scrolling from 0 to 50
        // with the bar shown sends it away; later downward scrolls do nothing until an upward one.
        if (headShows() && t != oldt && (t > oldt) != headAway) {
            headAway = t > oldt;
            if (slideAnimator != null) {
                slideAnimator.cancel();
            }
            // Runs from 0 to 1 to hide the bar and from 1 to 0 to show it. Each fraction goes to
            // SlideAnimListener.
            slideAnimator = headAway ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
            slideAnimator.addUpdateListener(new SlideAnimListener(this));
            slideAnimator.start();
        }
    }
}
