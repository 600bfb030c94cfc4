/*
 * Application entry point that sets up process-wide state when the process is created. It starts
 * FileDownloader and pre-initialises Umeng analytics if an app key is configured. It then stores
 * itself, the main thread id, a main-thread Handler and the screen density in static fields before
 * handing off to AppInitializer. Other code reads these through the static getters, so they hold
 * values only after onCreate has run.
 */
package app.webshell.main;

import app.webshell.main.util.AppInitializer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {


    private static Handler mHandler;
    private static int mainThreadId;

    public static int videoShownCode = 332341;
    public static int popVideoAdCode = 33231;
    public static int loadUrlCode = 33221;
    private static BaseApplication instance;


    public static Handler getHandler() {
        return mHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException instead of returning null if called before onCreate stores the
     * instance; getContext behaves the same way.
     */
    public static BaseApplication getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException();
        }
    }
    public static boolean analyticsEnabled = true;



    public static boolean debugEnabled = false;
    public static float density;
    public static boolean videoFullScreen = false;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load on platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.init(getApplicationContext());
        if (!AppFlags.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppFlags.replaceflag_UMENG_APPKEY , getString(R.string.umeng_channel));
        }
        instance = this;
        mainThreadId = android.os.Process.myTid();
        mHandler = new Handler();
        density = getResources().getDisplayMetrics().density;
        AppInitializer.initApp(this);
    }
}
