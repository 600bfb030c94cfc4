/*
 * A handler that calls the main activity's init when a message whose what is 1 arrives and ignores
 * every other message.
 */
package app.webshell.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UiHandler extends Handler {
    final MainActivity mainActivity;

    UiHandler(MainActivity mainActivity) {
        // Bound to the main looper, so init runs on the UI thread whichever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            mainActivity.init();
        }
    }
}
