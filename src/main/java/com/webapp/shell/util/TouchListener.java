/*
 * A touch listener for X5WebView that requests focus when the finger lifts.
 */
package com.webapp.shell.util;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final X5WebView webView;

    TouchListener(X5WebView webView) {
        this.webView = webView;
    }

    // a touch gives the page the focus, so that its inputs take the keyboard
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !v.hasFocus()) {
            v.requestFocus();
        }
        // Returning false leaves the event to the view, so scrolls and taps still reach the page.
        return false;
    }
}
