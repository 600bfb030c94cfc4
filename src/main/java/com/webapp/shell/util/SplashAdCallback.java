/*
 * Receives the splash-ad result for a SplashAdLoader and writes into the loader's shared state. An
 * error, a timeout, a null ad or ads disabled by AppFlags each call jump at once. Otherwise the
 * ad's view replaces the container's contents, and a SplashInteractionHandler handles the ad's
 * interactions.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdCallback implements TTAdNative.SplashAdListener {
    final SplashAdLoader loader;

    SplashAdCallback(SplashAdLoader loader) {
        this.loader = loader;
    }

    public void onError(int code, String message) {
        // Setting this flag makes the loader's pending fallback message return without calling
        // jump again.
        this.loader.adResponded = true;
        this.loader.jump();
    }

    public void onTimeout() {
        this.loader.adResponded = true;
        this.loader.jump();
    }

    public void onSplashAdLoad(TTSplashAd ad) {
        this.loader.adResponded = true;
        // A result has arrived, so the queued fallback message is cancelled here.
        this.loader.timeoutHandler.removeCallbacksAndMessages(null);
        if (ad == null) {
            this.loader.jump();
            return;
        }

        if (!AppFlags.replaceflag_IS_SHOW_AD) {
            this.loader.jump();
            return;

        }

        View splashView = ad.getSplashView();
        this.loader.splashContainer.removeAllViews();
        this.loader.splashContainer.addView(splashView);
        ad.setSplashInteractionListener(new SplashInteractionHandler(this));
    }
}
