/*
 * Calls a PromptDialog's negative listener, if one is set, with which equal to 1, and then
 * dismisses the dialog.
 */
package app.webshell.main;

import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {
    final PromptDialog dialog;

    DialogNegativeClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, 1);
        }
        // The dismiss comes after the listener, so the listener runs while the dialog is still
        // open.
        dialog.dismiss();
    }
}
