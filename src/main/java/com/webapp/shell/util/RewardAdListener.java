/*
 * Acts as both the load listener and the playback listener: when the video loads it registers
 * itself for the video's events and shows it over the activity, errors are only logged, and only
 * closing the video calls AdUtils.showRepeatAd.
 */
package com.webapp.shell.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Shows the reward video when it has loaded; when it closes, the periodic ad is armed again.
 */
class RewardAdListener implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    final Activity activity;

    RewardAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.e(message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(activity);
    }

    /**
     * Caching and showing need no action here, because the video is already shown on load.
     */
    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
        AdUtils.showRepeatAd();
    }
}
