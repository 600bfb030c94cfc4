/*
 * When the address bar gains focus, fills it with the current page URL and selects all of it.
 * Losing focus, or having no web view or no URL, leaves the text as it was.
 */
package app.webshell.main;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    SearchFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // while the bar has the focus it holds the page's address, ready to be edited
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mainActivity.mWebView != null && mainActivity.mWebView.getUrl() != null) {
            mainActivity.mEditUrl.setText(mainActivity.mWebView.getUrl());
            // With all the text selected, the first keystroke replaces the whole address.
            mainActivity.mEditUrl.selectAll();
        }
    }
}
