/*
 * Builds a page container from a layout. It inflates the root frame, inserts a new SlideWebLayout
 * beneath the children already in the web view root, wires click handlers on the search bar and
 * mic icon, and registers that root for context menus. The web view's top margin follows the host
 * page's full-screen mode. The touch handler lets a view with frame layout params be dragged by
 * the finger. getView tags the root with this object so code that holds only the view can reach
 * its container.
 */
package app.browser.core.web;

import app.webshell.main.MainActivity;
import app.webshell.main.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebViewContainer extends Activity implements View.OnTouchListener {
    public String url;
    public FrameLayout rootView;
    public Activity activity;
    public MainActivity webViewPage;
    SlideWebLayout webView;
    boolean dragging;
    private int dragOffsetX;
    private int dragOffsetY;
    private int downX;
    private int downY;
    private ProgressBar loadingBar;
    private View searchBar;// 搜索输入框部分
    private RelativeLayout webViewRoot;
    private ImageView micIcon;

    /**
     * All inflation happens here, so rootView and webView are ready once the constructor returns.
     * webViewPage stays null when the context is not the main activity, which turns the margin
     * adjustment into a no-op.
     */
    public WebViewContainer(Context context) {
        activity = (Activity) context;
        if (context instanceof MainActivity) {
            webViewPage = (MainActivity) context;
        }
        initView();
    }

    public View getView() {
        // Tagging on each call lets code that holds only the view get back to this container
        // through getTag().
        rootView.setTag(this);
        return rootView;
    }

    public View initView() {
        rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.web_view_container, null);
        micIcon = rootView.findViewById(R.id.mike_icon);
        searchBar = rootView.findViewById(R.id.rl_searchbg);
        loadingBar = rootView.findViewById(R.id.progressbar);
        loadingBar.setVisibility(View.VISIBLE);
        webViewRoot = rootView.findViewById(R.id.rl_webview_root);
        webView = new SlideWebLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Index 0 places the web view behind whatever children webViewRoot already has, so they
        // draw on top of it.
        webViewRoot.addView(webView, 0);
        // Runs after the view is added, replacing its MATCH_PARENT params with ones that carry the
        // margin for the current mode.
        setFullScreenWebViewLayoutParam();
        searchBar.setOnClickListener(new SearchClickListener(this));
        micIcon.setOnClickListener(new MicClickListener(this));
        activity.registerForContextMenu(webViewRoot);
        return rootView;
    }

    /**
     * 全屏和非全屏状态，处理网页和顶部栏的layout问题。
     */
    public void setFullScreenWebViewLayoutParam() {
        // If the dimension resolves to 144 px, normal mode pushes the web view down 144 px below
        // the top bar, and full-screen mode uses a margin of 0.
        int assumedHeight = activity.getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        // Without a main activity host, the params set in initView are kept unchanged.
        if (webViewPage == null) {
            return;
        } else if (webViewPage.isFullScreenMode()) {
            RelativeLayout.LayoutParams mWebViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mWebViewLayoutParams.topMargin = 0;
            webView.setLayoutParams(mWebViewLayoutParams);
        } else {
            RelativeLayout.LayoutParams mWebViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mWebViewLayoutParams.topMargin = assumedHeight;
            webView.setLayoutParams(mWebViewLayoutParams);
        }
    }

    // 拖动移动视图
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used so the reading stays steady while the view moves under
        // the finger.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // The offsets record where inside the view the finger landed, so each move keeps
                // that point under the finger. A down at x 300 on a view with left margin 100
                // gives offset 200, and a move to 350 sets the margin to 150.
                dragOffsetX = x - lParams.leftMargin;
                dragOffsetY = y - lParams.topMargin;
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                layoutParams.leftMargin = x - dragOffsetX;
                layoutParams.topMargin = y - dragOffsetY;
                // The negative right and bottom margins let the view extend past the right and
                // bottom edges of its parent as it is dragged there.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);

                // Movement of more than 10 pixels from the down point on either axis counts as a
                // drag. Smaller jitter leaves dragging false, so the gesture can still count as a
                // click.
                if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) {
                    dragging = true;
                }
                rootView.invalidate();
                break;
        }
        // ACTION_DOWN always returns false, so the view's own click handling still gets the
        // gesture. On ACTION_UP the flag from the last move decides whether the event is consumed
        // and the click suppressed.
        return dragging;
    }

    final void showSearch(String query) {
    }

    public SlideWebLayout getWebView() {
        return webView;
    }
}
