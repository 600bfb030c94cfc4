/*
 * When run, hands its stored script string to the main web view's loadUrl. Being a Runnable, it
 * can be posted to run later or on another thread.
 */
package app.webshell.main;

class BlobDownloadTask implements Runnable {
    final MainActivity mainActivity;
    final String script;

    BlobDownloadTask(MainActivity mainActivity, String script) {
        this.mainActivity = mainActivity;
        this.script = script;
    }

    @Override
    public void run() {
        mainActivity.mWebView.loadUrl(script);
    }
}
