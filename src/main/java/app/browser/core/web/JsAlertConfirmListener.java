/*
 * Dialog button listener that closes a JavaScript alert by confirming its pending result, so the
 * page's script continues.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsAlertConfirmListener(BrowserChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null result is skipped, so the click then only closes the dialog.
        if (result != null) {
            result.confirm();
        }
    }
}
