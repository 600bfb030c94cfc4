/*
 * When run, passes its url to isDownloadUrl on the listener's main activity, with that activity as
 * the first argument.
 */
package app.webshell.main;

class DownloadTaskRunnable implements Runnable {
    final DownloadStartListener listener;
    final String url;

    DownloadTaskRunnable(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.mainActivity.isDownloadUrl(listener.mainActivity, url);
    }
}
