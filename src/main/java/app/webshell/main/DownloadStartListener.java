/*
 * Receives download requests from the web view and runs a DownloadTaskRunnable for each URL on the
 * shared thread pool. The user agent, disposition, MIME type and length are ignored.
 */
package app.webshell.main;

import com.webapp.shell.util.ThreadPoolHolder;

import com.tencent.smtt.sdk.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final MainActivity mainActivity;

    DownloadStartListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadPoolHolder.getThreadProxyPool().execute(new DownloadTaskRunnable(this, url));
    }
}
