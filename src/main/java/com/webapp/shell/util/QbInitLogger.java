/*
 * Receives QbSdk pre-init callbacks and logs only the view-init result, under tag "app"; core-init
 * completion is ignored.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class QbInitLogger implements QbSdk.PreInitCallback {
    /**x5内核初始化流程的回调
     * @param b x5内核初始化结果标志
     */
    @Override
    public void onViewInitFinished(boolean b) {
        Log.d("app", StringDecoder.decode("") + b);
    }

    @Override
    public void onCoreInitFinished() {
    }
}
