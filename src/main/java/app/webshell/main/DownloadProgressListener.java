/*
 * Mirrors a download task's states into the main activity's download label and buttons. Pending
 * shows the file name, progress and paused show bytes so far over the total, completed shows the
 * saved path, and error shows the message. Completion and error both re-enable the add button and
 * disable pause, so a new download can be started.
 */
package app.webshell.main;

import com.webapp.shell.util.FileUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class DownloadProgressListener extends FileDownloadListener {
    final StartDownloadClickListener clickListener;

    DownloadProgressListener(StartDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void show(String text) {
        clickListener.mainActivity.mDownloadInfoLabel.setText(text);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task.getFilename() + StringDecoder.decode(""));
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Both counts pass through FileUtils.formatFileSize, giving the file name, a space, then
        // so-far/total.
        show(task.getFilename() + " " + FileUtils.formatFileSize(soFarBytes) + "/" + FileUtils.formatFileSize(totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        show(task.getTargetFilePath());
        // The button states here match those set by error, so either ending leaves the same
        // controls available.
        clickListener.mainActivity.mDownloadAddBtn.setEnabled(true);
        clickListener.mainActivity.mDownloadPauseBtn.setEnabled(false);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task.getFilename() + " " + FileUtils.formatFileSize(soFarBytes) + "/" + FileUtils.formatFileSize(totalBytes));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // String.valueOf keeps a null message from throwing; it shows as "null".
        show(String.valueOf(e.getMessage()));
        clickListener.mainActivity.mDownloadAddBtn.setEnabled(true);
        clickListener.mainActivity.mDownloadPauseBtn.setEnabled(false);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
