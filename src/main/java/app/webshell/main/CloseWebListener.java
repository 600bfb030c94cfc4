/*
 * Hides the terms web view and the clicked close button itself. LawsLinkListener shows both again.
 */
package app.webshell.main;

import android.view.View;

class CloseWebListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CloseWebListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.mLawWebView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
