/*
 * Finishes the main activity when clicked, with no further prompt and no change of state.
 */
package app.webshell.main;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DisagreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.finish();
    }
}
