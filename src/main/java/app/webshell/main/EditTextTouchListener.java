/*
 * Gives the touched view focus on every touch, then returns false so the view still handles the
 * touch itself.
 */
package app.webshell.main;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    EditTextTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        return false;
    }
}
