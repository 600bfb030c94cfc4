/*
 * A web view client that lets the default start handling run for each page, then asks the
 * controller to refresh its progress display.
 */
package app.browser.core.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final WebViewController controller;

    BrowserWebViewClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This runs after the super call, so the refresh sees the state after the default
        // handling.
        controller.refreshProgress();
    }
}
