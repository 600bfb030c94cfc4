/*
 * Dialog button listener whose click does nothing and leaves any handling to the dialog itself. It
 * holds the chrome client but never reads it.
 */
package app.browser.core.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;

    NoOpClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不处理
    }
}
