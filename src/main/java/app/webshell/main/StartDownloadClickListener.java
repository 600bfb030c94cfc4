/*
 * Starts a FileDownloader task for the stored URL with progress sent to DownloadProgressListener,
 * then swaps the buttons so that only pause is enabled.
 */
package app.webshell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class StartDownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;

    StartDownloadClickListener(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The true flag makes the path a directory, with the file name taken from the download.
        // Progress callbacks are capped at 300, and speed is updated at most every 400 ms.
        FileDownloader.getImpl().create(this.url)
                .setPath(StringDecoder.decode(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadProgressListener(this))
                .start();
        mainActivity.mDownloadAddBtn.setEnabled(false);
        mainActivity.mDownloadPauseBtn.setEnabled(true);
    }
}
