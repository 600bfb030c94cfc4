/*
 * Dialog button handler that asks AdUtils to add a random ad for MainActivity's activity,
 * whichever button was pressed.
 */
package app.webshell.main;

import com.webapp.shell.util.AdUtils;

import android.content.DialogInterface;

class AddRandomAdListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    AddRandomAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdUtils.addRandomAd(true, mainActivity.mActivity);
    }
}
