package app.webshell.main;

import app.webshell.main.util.AdHelper;

import android.content.DialogInterface;

class AdClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    AdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, mainActivity.activity);
    }
}
