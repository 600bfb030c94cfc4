/*
 * Gives page script one method, which forwards base64 data and a title, together with the
 * controller's context, to WebViewController.base64ToFile.
 */
package app.browser.core.web;

import android.webkit.JavascriptInterface;

/**
 * The page's script interface: a blob download hands its data here as base64.
 */
class JsBridge {
    final WebViewController controller;

    JsBridge(WebViewController controller) {
        this.controller = controller;
    }

    /**
     * Page script can reach only the methods that carry this annotation.
     */
    @JavascriptInterface
    public void base64ToFile(String base64Data, String title) {
        WebViewController.base64ToFile(controller.context, base64Data, title);
    }
}
