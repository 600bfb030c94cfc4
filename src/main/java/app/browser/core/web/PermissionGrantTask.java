/*
 * Handles a page's permission request in two steps: the chrome client first requests the same
 * resources, then the page is granted all of them.
 */
package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantTask(BrowserChromeClient chromeClient, PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        chromeClient.requestPermissions(request.getResources());
        // The grant uses the same resource array the page asked for.
        request.grant(request.getResources());
    }
}
