/*
 * Clears the clipboard through the main activity, then reposts itself on the same handler every
 * 2000 ms. It keeps repeating until it is removed from that handler.
 */
package app.webshell.main;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearTask(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        // Reposting itself is what makes the task repeat.
        handler.postDelayed(this, 2000);
    }
}
