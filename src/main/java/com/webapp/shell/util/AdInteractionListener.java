/*
 * Receives the ad SDK's click, creative-click and show callbacks for a native ad and only writes a
 * debug log line for each, without changing any NativeAdManager state.
 */
package com.webapp.shell.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class AdInteractionListener implements TTNativeAd.AdInteractionListener {
    final NativeAdManager manager;

    AdInteractionListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Logger.d("ad clicked");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Logger.d("ad creative clicked");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Logger.d("ad shown");
    }
}
