/*
 * Result callback that shows a toast in the controller's context when the reported outcome is
 * false, and stays silent on true.
 */
package app.browser.core.web;

import app.webshell.main.StringDecoder;
import app.browser.core.util.ResultCallback;
import com.webapp.shell.util.ToastUtil;

class ToastOnFailureCallback implements ResultCallback {
    final BrowserChromeClient chromeClient;

    ToastOnFailureCallback(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object obj) {
        // The object is unboxed as a Boolean, so a null or non-Boolean value throws instead of
        // counting as failure.
        if (!(boolean) obj) {
            ToastUtil.showToast(chromeClient.controller.context, StringDecoder.decode(""));
        }
    }
}
