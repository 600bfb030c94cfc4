/* Stand-in for the ad SDK (not served by any registry): only the types and members the app calls.
 * A load answers through its listener at once with a placeholder ad whose view is a blank View,
 * or with no-fill (onError) while TTAdSdk.fill is false. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** false: every load answers no-fill. */
    public static boolean fill = true;
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Always calls success at once; the SDK may answer with fail instead.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager(config);
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
