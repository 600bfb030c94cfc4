/*
 * Handles the confirm button of a registration dialog by checking the typed code against one
 * derived from the machine code field and a key. A code longer than six characters carries an
 * expiry part after the first six: an expired date shows a message and stops, while a future date
 * is saved and formatted into the success hint. When the first six characters equal
 * DeviceRegistration.getFingerPrint of the machine code and keyCode, two settings are saved, the
 * second being the device's unique id, and a success dialog is shown; otherwise a retry dialog
 * appears. All dialogs are non-cancelable, so the user must press their button.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegistCodeClickListener implements android.content.DialogInterface.OnClickListener {

    // 注册码
    final EditText tvRegistCode;

    final Activity context;

    final EditText tvMachineCode;

    final String keyCode;


    RegistCodeClickListener(EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Leading and trailing spaces are dropped before the code is split.
        String registCode = tvRegistCode.getText().toString().trim();

        int findLen = 6;

        String finalHhint;
        String rightText = StringDecoder.decode("");
        String okText = StringDecoder.decode("");
        String title = StringDecoder.decode("");

        String finalRegistCode = registCode;
        // For a typed code of ten characters, the first six are kept as the code to compare and
        // the last four are passed to getFinalDate as the expiry part.
        if (registCode.length() > findLen) {
            // 超出前 6 位的部分为到期日期
            String finalText = registCode.substring(findLen);
            finalRegistCode = registCode.substring(0, findLen);
            Date finalDate = DeviceRegistration.getFinalDate(finalText);
            Date currDate = new Date();
            // A date equal to or before now counts as expired, and the method returns before the
            // code itself is compared.
            if (finalDate.compareTo(currDate) <= 0) {
                AlertDialog existsDialog = new AlertDialog.Builder(context).create();
                existsDialog.setMessage(rightText);
                existsDialog.setTitle(title);
                existsDialog.setCancelable(false);
                existsDialog.setButton(AlertDialog.BUTTON_NEGATIVE, okText, new DismissClickListener(RegistCodeClickListener.this));
                existsDialog.show();
                return;
            }
            // The expiry date is saved here, before the code check, so it is stored even if the
            // comparison below fails.
            ConfigCache.SetConfig(context, StringDecoder.decode(""), finalDate.toString());
            SimpleDateFormat sfyMd = new SimpleDateFormat(StringDecoder.decode(""));

            String str = sfyMd.format(finalDate);
            finalHhint = new StringBuilder(StringDecoder.decode("")).append(str).append(StringDecoder.decode("")).toString();
        } else {
            // With no expiry part, a fixed hint is shown and nothing about a date is saved.
            finalHhint = StringDecoder.decode("");
        }

        String machineCode = tvMachineCode.getText().toString();

        // The expected code comes from the machine code and keyCode, and it is compared exactly,
        // case included, with the first six typed characters.
        String code =DeviceRegistration.getFingerPrint(machineCode, keyCode);

        if (code.equals(finalRegistCode)) {

            // Both settings are written only on a match, and the second one records this device's
            // unique id.
            ConfigCache.SetConfig(context, StringDecoder.decode(""), StringDecoder.decode(""));

            ConfigCache.SetConfig(context, StringDecoder.decode(""), DeviceRegistration.getUniqueId(context));

            AlertDialog yesDialog = new AlertDialog.Builder(context).create();
            yesDialog.setMessage(finalHhint);
            yesDialog.setTitle(title);
            yesDialog.setCancelable(false);
            yesDialog.setButton(AlertDialog.BUTTON_NEGATIVE, okText, new ActivateClickListener(RegistCodeClickListener.this));
            yesDialog.show();

        } else {
            AlertDialog noDialog = new AlertDialog.Builder(context).create();
            noDialog.setMessage(rightText);
            noDialog.setTitle(title);
            noDialog.setCancelable(false);
            // On a mismatch the retry listener gets this listener, and none of the writes in the
            // match branch happen.
            noDialog.setButton(AlertDialog.BUTTON_NEGATIVE, okText, new RetryClickListener(RegistCodeClickListener.this));
            noDialog.show();
        }
    }
}
