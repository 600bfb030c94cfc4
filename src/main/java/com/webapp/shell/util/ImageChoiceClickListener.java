/*
 * Handles the choice made in the menu for a long-pressed web image by passing the image's hit-test
 * extra and the chosen index to MediaShare.saveBitmap.
 */
package com.webapp.shell.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class ImageChoiceClickListener implements DialogInterface.OnClickListener {
    final WebImageLongClickListener longClickListener;
    final WebView.HitTestResult result;

    ImageChoiceClickListener(WebImageLongClickListener longClickListener, WebView.HitTestResult result) {
        this.longClickListener = longClickListener;
        this.result = result;
    }

    // ways 0, 1 and 2 save the picture, then add it to the gallery or share it; the last item only closes
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before saving, so the menu is gone whatever saveBitmap does.
        dialog.dismiss();
        if (which < 3) {
            MediaShare.saveBitmap(longClickListener.context, result.getExtra(), which);
        }
    }
}
