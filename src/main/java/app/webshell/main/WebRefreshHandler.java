/*
 * Pull-to-refresh handler for the web view. A pull is allowed only when the content is scrolled to
 * the top. Each refresh either reloads the page or goes to the home URL, and the refresh indicator
 * is ended one second later.
 */
package app.webshell.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class WebRefreshHandler extends PtrDefaultHandler {
    final MainActivity mainActivity;
    final PtrClassicFrameLayout refreshLayout;

    WebRefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout refreshLayout) {
        this.mainActivity = mainActivity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (null != mainActivity.mWebView) {
            // A page with no URL yet, or one whose URL ends with the decoded suffix, is replaced
            // by the home URL instead of being reloaded.
            if (mainActivity.mWebView.getUrl() == null || mainActivity.mWebView.getUrl().endsWith(StringDecoder.decode(""))) {
                mainActivity.mWebView.loadUrl(mainActivity.mHomeUrl);
            } else {
                mainActivity.mWebView.reload();
            }
        }
        frame.postDelayed(new RefreshCompleteRunnable(this), 1000L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is true while the view can still scroll up, so a refresh can
        // start only at the top.
        return !content.canScrollVertically(-1);
    }
}
