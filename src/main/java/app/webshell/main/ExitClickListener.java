/*
 * Click handler that closes MainActivity with finish, so tapping the attached view leaves that
 * screen.
 */
package app.webshell.main;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.finish();
    }
}
