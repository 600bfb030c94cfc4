package app.webshell.main;

import android.content.DialogInterface;

class ExitClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
