/*
 * Text watcher on the URL box that reads the box's text again after each edit; the before and
 * during callbacks do nothing.
 */
package app.webshell.main;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    UrlTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field's current text rather than the Editable passed in. If getText returns
        // null, urlStr is null and the check below is skipped.
        String urlStr = mainActivity.mEditUrl.getText() != null ? mainActivity.mEditUrl.getText().toString() : null;
        if (urlStr != null) {
            if (!urlStr.equalsIgnoreCase("")) {
                //有字符输入
            }
        }
    }
}
