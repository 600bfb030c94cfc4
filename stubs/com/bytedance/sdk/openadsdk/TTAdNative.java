/* Stand-in for the ad SDK (not served by any registry): only the types and members the app calls.
 * A load answers through its listener at once with a placeholder ad whose view is a blank View,
 * or with no-fill (onError) while TTAdSdk.fill is false. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * The timeout is ignored and onTimeout is never called, whereas the SDK calls it when a load
     * outlasts the timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!TTAdSdk.fill) {
            listener.onError(NO_FILL, "no fill");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!TTAdSdk.fill) {
            listener.onError(NO_FILL, "no fill");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.fill) {
            listener.onError(NO_FILL, "no fill");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(context));
        listener.onRewardVideoCached();
    }
}
