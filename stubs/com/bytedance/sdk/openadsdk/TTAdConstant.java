/* Stand-in for the ad SDK (not served by any registry): only the types and members the app calls.
 * A load answers through its listener at once with a placeholder ad whose view is a blank View,
 * or with no-fill (onError) while TTAdSdk.fill is false. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int VERTICAL = 1;
}
