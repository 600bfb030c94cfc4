package app.webshell.main;

import android.content.DialogInterface;

class ExitAdListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
