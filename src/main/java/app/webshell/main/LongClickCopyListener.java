/*
 * Keeps a reference to the main activity, but its only effect is the value it returns for each
 * long click.
 */
package app.webshell.main;

import android.view.View;

class LongClickCopyListener implements View.OnLongClickListener {
    final MainActivity mainActivity;

    LongClickCopyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // swallows the long click so that the page's text cannot be selected and copied
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
