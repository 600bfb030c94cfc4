/*
 * Pause button handler: it re-enables the add button, disables the pause button and pauses every
 * running FileDownloader task, not just one of them.
 */
package app.webshell.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.mDownloadAddBtn.setEnabled(true);
        mainActivity.mDownloadPauseBtn.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
