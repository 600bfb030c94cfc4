/*
 * Dialog key listener that returns true for KEYCODE_SEARCH, so the dialog does not handle that
 * key; every other key returns false and gets default handling.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {
    SearchKeyBlocker() {
    }

    // consumes the search key
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
