/*
 * Steps the main web view forward when it can, then updates the forward button whether or not a
 * step was taken.
 */
package app.webshell.main;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ForwardClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mWebView.canGoForward()) {
            mainActivity.mWebView.goForward();
        }
        mainActivity.changeGoForwardButton(mainActivity.mWebView);
    }
}
