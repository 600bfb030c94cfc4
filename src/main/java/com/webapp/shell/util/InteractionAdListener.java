/*
 * Shows the first loaded express ad as an interstitial over the given activity, after passing it
 * to AdUtils.bindAdListener and starting its render; load errors are only logged.
 */
package com.webapp.shell.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class InteractionAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    InteractionAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.e(message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty load shows nothing.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        AdUtils.bindAdListener(ad);
        ad.render();
        ad.showInteractionExpressAd(activity);
    }
}
