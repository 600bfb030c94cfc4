package app.browser.core.web;

import app.webshell.main.MainActivity;
import app.webshell.main.R;
import com.webapp.shell.util.X5WebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page's web view; its head (the top search bar) slides away as the page moves up.
 */
public class SlideWebLayout extends X5WebView {
    View parentLayout;
    float headOffset;
    MainActivity webViewPage;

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
    }
}
