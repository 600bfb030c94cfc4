/*
 * Completes an express ad load for NativeAdManager: refreshMap flags the code ids that are waiting
 * for ads, and both outcomes clear those flags, so no id stays marked as refreshing after a failed
 * load.
 */
package com.webapp.shell.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

/**
 * Keeps the loaded native ads under the code id that was being refreshed, and one at hand to hand out.
 */
class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdManager manager;
    final Context context;

    AdLoadListener(NativeAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        manager.refreshMap.replaceAll((codeId, refreshing) -> false);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        for (Map.Entry<String, Boolean> entry : manager.refreshMap.entrySet()) {
            if (entry.getValue()) {
                // Every flagged id gets the same list, so with two ids flagged, both map to this
                // one load's ads.
                manager.map.put(entry.getKey(), ads);
                entry.setValue(false);
            }
        }
        // A null or empty list still clears the flags above, but it leaves loadedAd unchanged.
        if (ads != null && !ads.isEmpty()) {
            ads.get(0).render();
            manager.loadedAd = ads.get(0);
        }
    }
}
