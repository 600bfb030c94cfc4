/*
 * View click handler that closes the given AdDialog when the view it is attached to is tapped.
 */
package app.webshell.main;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AdDialog adDialog;

    DismissClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View view) {
        adDialog.dismiss();
    }
}
