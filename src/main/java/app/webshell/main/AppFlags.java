/*
 * The app's settings live here as public static strings and booleans, with no logic of their own.
 * Because they are not final, any value can be changed while the app runs, and readers see the new
 * value on their next read. Among the shown readers, SlideWebLayout slides the top bar only while
 * replaceflag_IS_SHOW_TOP_SEARCHBAR is true, and VerticalCheckTimer reads
 * replaceflag_IS_FULLVIDEO_INBROWSER.
 */
package app.webshell.main;

/**
 * The app's settings. Addresses point at this machine; a run may set them to its own server.
 */
public class AppFlags {
    public static String replaceflag_mHomeUrl = "http://localhost:8080/";
    public static String replaceflag_search_engine_baidu = "http://localhost:8080/search?q=";
    public static String replaceflag_CHECKVERSION_URL = "http://localhost:8080/version.txt";
    public static String replaceflag_TIPS_DIALOG_URL = "http://localhost:8080/tips";
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_UserAgent = "";
    public static String replaceflag_STATUSBARCOLOR = "#000000";
    public static String replaceflag_UMENG_APPKEY = "";
    public static String replaceflag_CSJ_APP_KEY = "";
    public static String replaceflag_splashAdId = "";
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";
    public static String replaceflag_rewardsAd = "";
    /**
     * A number held as text, so a reader must parse it before using it.
     */
    public static String replaceflag_POPVEDIOAD_SPAN = "0";
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";
    public static boolean replaceflag_IS_SHOW_REGMACHINE = true;
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static boolean replaceflag_IS_SHOW_COUNTER = true;
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static boolean replaceflag_IS_SHOW_AD = false;
    public static boolean replaceflag_IS_SHOWADTIME = false;
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG = true;
    /**
     * Read by SlideWebLayout.headShows on every layout pass and scroll. Turning it off stops both
     * the offset and the slide.
     */
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
    public static boolean replaceflag_IS_SHOW_DIRECTION = false;
    /**
     * When this is true and a full-screen video is showing, VerticalCheckTimer hides the bars
     * again even while the web view is visible.
     */
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_CAN_COPY = true;
    public static boolean replaceflag_IS_SAVEPIC = true;
}
