/*
 * Dialog button listener that answers a pending geolocation permission request by granting it for
 * the stored origin.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationConfirmListener(BrowserChromeClient chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The second argument allows access, and the third asks the engine to retain the grant for
        // this origin.
        callback.invoke(origin, true, true);
    }
}
