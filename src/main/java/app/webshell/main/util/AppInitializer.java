/*
 * Sets up the app once from an Application: it starts the X5 web environment with a logging
 * callback, reads all config through ConfigCache, calls AdUtils.init, then copies the display's
 * pixel size into ScreenUtil's static fields.
 */
package app.webshell.main.util;

import com.webapp.shell.util.AdUtils;
import com.webapp.shell.util.ConfigCache;
import com.webapp.shell.util.QbInitLogger;
import com.webapp.shell.util.ScreenUtil;

import android.app.Application;
import android.util.DisplayMetrics;

import com.tencent.smtt.sdk.QbSdk;

public class AppInitializer {
    public static void initApp(Application app) {
        QbSdk.initX5Environment(app, new QbInitLogger());
        ConfigCache.GetAllConfig(app);
        AdUtils.init(app);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        ScreenUtil.screenWidth = metrics.widthPixels;
        ScreenUtil.screenHeight = metrics.heightPixels;
    }
}
