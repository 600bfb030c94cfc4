/*
 * Defers a call to the main activity's down with its url, so the call runs wherever the task is
 * posted.
 */
package app.webshell.main;

import android.content.Context;

class DownloadStartRunnable implements Runnable {
    final MainActivity mainActivity;
    final Context context;
    final String url;

    DownloadStartRunnable(MainActivity mainActivity, Context context, String url) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        mainActivity.down(url);
    }
}
