/*
 * The main web view's client. URLs the activity accepts load in place, and any other URL goes to
 * startThirdpartyApp. Page start refreshes progress and the forward button, and page finish
 * refreshes the forward button again.
 */
package app.webshell.main;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final MainActivity mainActivity;

    WebViewClientImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mainActivity.urlCanLoad(url)) {
            // Returning false lets the web view load the URL itself.
            return false;
        }
        mainActivity.startThirdpartyApp(url);
        // Returning true stops the web view from loading this URL, which was handed to
        // startThirdpartyApp instead.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mainActivity.webViewHelper.refreshProgress();
        mainActivity.changeGoForwardButton(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mainActivity.changeGoForwardButton(view);
    }
}
