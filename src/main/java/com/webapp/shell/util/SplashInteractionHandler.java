/*
 * Listens to the splash ad for the SplashAdCallback it belongs to and calls its loader's jump on
 * both skip and time-out, while clicks and impressions are ignored.
 */
package com.webapp.shell.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * The splash ad's skip or end hides the welcome screen.
 */
class SplashInteractionHandler implements TTSplashAd.AdInteractionListener {
    final SplashAdCallback callback;

    SplashInteractionHandler(SplashAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        callback.loader.jump();
    }

    @Override
    public void onAdTimeOver() {
        callback.loader.jump();
    }
}
