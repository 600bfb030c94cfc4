/*
 * Compares the version document with the installed version code and, when the document is newer,
 * hands an UpdateDialogRunnable to the UI thread, so run may be called from a worker thread.
 */
package com.webapp.shell.util;

import android.app.Activity;

/**
 * Reads the version document (a byte-order mark, which getStringContent drops; then the newest version code
 * on the first line and where to download it on the second)
 * and offers the update when it is newer than this app.
 */
class AppUpdateTask implements Runnable {
    static final String ASKED_VERSION_KEY = "update_asked_version";
    final boolean askEveryTime;
    final Activity context;
    final String notifyURL;

    AppUpdateTask(boolean askEveryTime, Activity context, String notifyURL) {
        this.askEveryTime = askEveryTime;
        this.context = context;
        this.notifyURL = notifyURL;
    }

    @Override
    public void run() {
        // The separator takes in the whitespace on both sides of a newline, so "42 \n\n url" gives
        // ["42", "url"].
        String[] lines = AppUpdateUtils.getStringContent(notifyURL).trim().split("\\s*\n\\s*");
        if (lines.length < 2) {
            return;
        }
        long newest;
        try {
            newest = Long.parseLong(lines[0]);
        } catch (NumberFormatException e) {
            return;
        }
        if (newest <= AppUpdateUtils.getAppVersionCode(context)) {
            return;
        }
        // Unless askEveryTime is set, a version that was already offered is not offered again; the
        // version is stored before the dialog shows, so declining it still counts as asked.
        if (!askEveryTime && ConfigCache.GetConfig(context, ASKED_VERSION_KEY, 0L) == newest) {
            return;
        }
        ConfigCache.SetConfig(context, ASKED_VERSION_KEY, newest);
        context.runOnUiThread(new UpdateDialogRunnable(context, lines[1]));
    }
}
