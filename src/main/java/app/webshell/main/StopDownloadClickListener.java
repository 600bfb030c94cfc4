/*
 * Stop handler: it resets the add and pause buttons the same way pause does, pauses every
 * FileDownloader task and hides the download panel.
 */
package app.webshell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class StopDownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    StopDownloadClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.mDownloadAddBtn.setEnabled(true);
        mainActivity.mDownloadPauseBtn.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
        mainActivity.mDownloadView.setVisibility(View.GONE);
    }
}
