/*
 * Base for the shell tests, run under RobolectricTestRunner. Before each test it resets the static
 * AppFlags, ad-SDK and config-cache values, because a value set by one test would otherwise carry
 * into the next. After each test it unregisters the activity from EventBus, stops any server made
 * by serve and ends the X5 handler thread. The helpers launch MainActivity, advance the paused
 * main looper, and read the web view, its last URL and the newest dialog.
 */
package app.webshell.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.TbsDownloader;
import com.webapp.shell.util.ConfigCache;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity as Android does, with the settings reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTest {
    /**
     * Set by launch and read by every helper; release unregisters it from the process-wide
     * EventBus.
     */
    protected MainActivity activity;
    /**
     * Only set by serve; null otherwise, which release checks before stopping.
     */
    protected HttpServer server;

    @Before
    public void resetSettings() {
        AppFlags.replaceflag_mHomeUrl = "http://localhost/home";
        AppFlags.replaceflag_IS_SHOW_WELCOME = true;
        AppFlags.replaceflag_IS_SHOW_REGLAWS = true;
        AppFlags.replaceflag_IS_SHOW_AD = false;
        AppFlags.replaceflag_IS_SHOW_EXITDIALOG = true;
        AppFlags.replaceflag_IS_WEB_DOWNPULL = false;
        AppFlags.replaceflag_IS_CAN_COPY = true;
        AppFlags.replaceflag_IS_SAVEPIC = true;
        AppFlags.replaceflag_IS_ALLOW_CAPTURE = true;
        AppFlags.replaceflag_IS_ALLOW_DOWNLOAD = true;
        AppFlags.replaceflag_IS_SHOW_TIPSDIALOG = false;
        AppFlags.replaceflag_IS_SHOW_CHECKVERSION = false;
        AppFlags.replaceflag_IS_SHOW_DIRECTION = false;
        AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER = false;
        AppFlags.replaceflag_POPVEDIOAD_SPAN = "0";
        AppFlags.replaceflag_UMENG_APPKEY = "";
        BaseApplication.videoFullScreen = false;
        com.bytedance.sdk.openadsdk.TTAdSdk.fill = true;
        // Empties the in-memory config map, so no entry from an earlier test is read.
        ConfigCache.cacheConfig.clear();
    }

    @After
    public void release() throws InterruptedException {
        if (activity != null) {
            EventBus.getDefault().unregister(activity);
        }
        if (server != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
        // the X5 SDK's thread saves its settings in the background: stopped here, it has no save left waiting
        // when Robolectric clears the pending work between tests, which would block the next test's X5 init
        HandlerThread x5Thread = TbsDownloader.getsTbsHandlerThread();
        if (x5Thread != null) {
            // quitSafely lets messages already due run before the loop ends; join waits up to 5 s
            // for the thread to finish.
            x5Thread.quitSafely();
            x5Thread.join(5000);
        }
    }

    protected MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected MainActivity launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup drives the activity through create, start, resume and visible; the 20 ms idle then
        // runs what those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(20);
        return activity;
    }

    /** Starts past the welcome countdown, with the page shown. */
    protected MainActivity launchToSite() {
        launch();
        // Adds 4000 ms on top of launch's 20 ms of looper time.
        idle(4000);
        return activity;
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected WebView webView() {
        // The shell's web view wrapper returns an android.webkit.WebView here, so Robolectric's
        // ShadowWebView can be used on it.
        return (WebView) activity.mWebView.getView();
    }

    protected String loadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A server on this machine's loopback answering each path with its bytes and headers. */
    protected String serve(Map<String, byte[]> pages, Map<String, String> headers) throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Pages are keyed by path only, so a query string is ignored. The same headers go on
            // every reply, including 404s, where -1 sends no body.
            byte[] body = pages.get(exchange.getRequestURI().getPath());
            headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
