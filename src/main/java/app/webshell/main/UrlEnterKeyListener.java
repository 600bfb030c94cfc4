/*
 * Loads whatever is typed in the URL box when Enter is pressed. Only the key-down event acts, so
 * one press loads the page once.
 */
package app.webshell.main;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    UrlEnterKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            String url = mainActivity.mEditUrl.getText().toString();
            mainActivity.loadUrl(url);
        }
        // Returning false leaves the key unconsumed, so the EditText still handles Enter itself.
        return false;
    }
}
