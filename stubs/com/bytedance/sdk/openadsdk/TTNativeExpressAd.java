/* Stand-in for the ad SDK (not served by any registry): only the types and members the app calls.
 * A load answers through its listener at once with a placeholder ad whose view is a blank View,
 * or with no-fill (onError) while TTAdSdk.fill is false. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    private final View adView;

    TTNativeExpressAd(Context context) {
        adView = new View(context);
    }

    /**
     * Always reports the browser type, whereas the SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public View getExpressAdView() {
        return adView;
    }

    public void render() {
        adView.setMinimumHeight(1);
    }

    /** Shows the ad's view in a dialog over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView);
        dialog.show();
    }
}
