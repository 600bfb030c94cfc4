/*
 * Builds a dialog from the tips_dialog layout with the info text and a tappable link that opens
 * the url through MainActivity.openBrowser; canCancel decides whether back or an outside tap
 * closes it and is also passed to the confirm button's DismissExitClickListener.
 */
package com.webapp.shell.util;

import app.webshell.main.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class TipsDialog {
    public static void show(Activity activity, String info, String url, boolean canCancel) {
        View view = View.inflate(activity, R.layout.tips_dialog, null);
        ((TextView) view.findViewById(R.id.tips_info)).setText(info);
        TextView link = view.findViewById(R.id.tips_link);
        link.setText(url);
        link.setOnClickListener(new TipsLinkClickListener(activity, url));
        new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(canCancel)
                .setPositiveButton(R.string.confirm, new DismissExitClickListener(canCancel))
                .show();
    }
}
