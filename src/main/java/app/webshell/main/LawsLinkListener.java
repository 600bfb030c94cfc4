/*
 * Shows the terms web view and its close button, then loads the page given by pageUrl().
 * Subclasses override pageUrl to change the page.
 */
package app.webshell.main;

import android.view.View;

class LawsLinkListener implements View.OnClickListener {
    final MainActivity mainActivity;

    LawsLinkListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    String pageUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public void onClick(View view) {
        // Both are made visible before loading, so the page appears as it loads. CloseWebListener
        // hides both.
        mainActivity.mLawWebView.setVisibility(View.VISIBLE);
        mainActivity.findViewById(R.id.btnCloseWeb).setVisibility(View.VISIBLE);
        mainActivity.mLawWebView.loadUrl(pageUrl());
    }
}
