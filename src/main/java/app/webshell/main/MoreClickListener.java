/*
 * On click, passes the main web view's current URL to MainActivity.openBrowser. getUrl can be null
 * before any page has loaded.
 */
package app.webshell.main;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MoreClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openBrowser(mainActivity, mainActivity.mWebView.getUrl());
    }
}
