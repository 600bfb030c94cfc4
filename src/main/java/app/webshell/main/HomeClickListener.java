/*
 * On click, loads the main activity's mHomeUrl into the main web view, adding an entry to that
 * view's history.
 */
package app.webshell.main;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HomeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.mWebView.loadUrl(mainActivity.mHomeUrl);
    }
}
