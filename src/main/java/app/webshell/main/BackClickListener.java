/*
 * Steps the main web view back when it has history, then updates the forward button.
 */
package app.webshell.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mWebView.canGoBack()) {
            mainActivity.mWebView.goBack();
        }
        // This runs even when no step was taken, so the button always matches the current history.
        mainActivity.changeGoForwardButton(mainActivity.mWebView);
    }
}
