/*
 * Takes a permission result as a boxed Boolean and shows a toast only when that result is false.
 */
package app.webshell.main;

import app.browser.core.util.ResultCallback;
import com.webapp.shell.util.ToastUtil;

class PermissionResultListener implements ResultCallback {
    final MainActivity mainActivity;

    PermissionResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void CallBack(Object obj) {
        // A null or non-Boolean obj throws on the cast or the unboxing.
        if (!(boolean) obj) {
            ToastUtil.showToast(mainActivity, StringDecoder.decode(""));
        }
    }
}
