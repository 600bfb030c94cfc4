/*
 * Confirm-button handler for PromptDialog that passes the click to the dialog's positive listener,
 * if one is set, with which 0. It ignores any exception from that listener and always dismisses
 * the dialog afterwards.
 */
package app.webshell.main;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final PromptDialog dialog;

    DialogPositiveClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try{
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        }catch (Exception e){
        }
        dialog.dismiss();
    }
}
