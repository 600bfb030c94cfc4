/*
 * On a click, copies the EditText's current text to the system clipboard, then shows a short
 * toast; the service name and the toast text both come from StringDecoder.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CopyCodeClickListener implements View.OnClickListener {
    final Activity context;
    final EditText tvMachineCode;

    CopyCodeClickListener(Activity context, EditText tvMachineCode) {
        this.context = context;
        this.tvMachineCode = tvMachineCode;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(StringDecoder.decode(""));
        // The same text is used as both the clip label and the clip content.
        ClipData clip = ClipData.newPlainText(this.tvMachineCode.getText(), this.tvMachineCode.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.context, StringDecoder.decode(""), 0).show();
    }
}
