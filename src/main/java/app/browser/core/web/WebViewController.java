/*
 * Sets up and drives one web view. Construction applies settings, registers the JavaScript bridge
 * and installs the page and chrome clients. Both clients receive this controller and reach back
 * into fields such as progressBar, context and the custom-view state. Loading is shown by a
 * progress bar that anim() animates, and its update listener keeps mCurProgress equal to the bar.
 * Text zoom and network image blocking come from stored preferences and static config. loadUrl
 * records each requested address in an in-memory list, and the lifecycle methods forward pause and
 * resume to the view.
 */
package app.browser.core.web;

import app.webshell.main.BaseApplication;
import app.webshell.main.MainActivity;
import app.webshell.main.R;
import app.webshell.main.StringDecoder;
import app.browser.core.config.PrefKeys;
import app.browser.core.model.ForbidRule;
import com.webapp.shell.util.AppConfig;
import com.webapp.shell.util.NetworkState;
import com.webapp.shell.util.PrefsUtils;
import com.webapp.shell.util.X5WebView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewController {

    public SlideWebLayout mWebView;
    public MainActivity webViewPage;
    public int mCurProgress = 0;// 当前网页进度
    View myNormalView;
    View xCustomView;
    View xProgressVideo;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    WebCallback callback;
    ProgressBar progressBar;
    String currTitle;
    ValueAnimator progressAnimator;
    Context context;
    private int topSearchHeight;
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private boolean isNoHistory = false;
    private WebSettings settings;
    private ValueCallback<Uri[]> mFilePathCallback;
    private List<String> mForbidList;
    private List<ForbidRule> mForbidRules;
    /**
     * Field initialisers run before the constructor body, so both clients exist when init()
     * installs them, but they receive this controller before its other fields are assigned.
     */
    public WebViewClient mWebViewClient = new BrowserWebViewClient(this);
    public WebChromeClient mWebChromeClient = new BrowserChromeClient(this);
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;

    public WebViewController(MainActivity webViewPage, SlideWebLayout mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;
        // init() must run last because it reads mWebView, progressBar and context.
        init();
    }

    // 获取指定长度的随机字符串
    static String getRandomString(int length) {
        // Each of the length characters comes from a random index 0 to 35 into a decoded
        // 36-character table, and the result is placed after a decoded prefix. Length 8 gives the
        // prefix followed by 8 random characters.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; ++i) {
            int number = random.nextInt(36);// 获取0-35之间的随机数
            sb.append(StringDecoder.decode("").charAt(number));
        }
        return new StringBuilder(StringDecoder.decode("")).append(sb.toString()).toString();
    }

    public static void base64ToFile(Context context, String base64Data, String title) {
        MainActivity activity = (MainActivity) context;
        // The save work is posted to the UI thread, so callers on other threads can use this
        // method. The context must be a MainActivity or the cast throws.
        activity.runOnUiThread(new ImageSaveTask(context, title, base64Data));
    }

    public void setTextSize(int size) {
        // Text zoom is a percentage of the default size, so 100 leaves text unchanged.
        settings.setTextZoom(size);
    }

    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));// 背景色
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        topSearchHeight = context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(final X5WebView webView) {
        settings = webView.getSettings();
        // The bridge is added before any page loads, so scripts can see it from their first run.
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
        loadImage();
        //文字默认大小
        AppConfig.TEXTSIZE = PrefsUtils.getInt(BaseApplication.getContext(), PrefKeys.TEXT_SIZE, AppConfig.TEXTSIZE);
        if (AppConfig.TEXTSIZE < 50) {
            AppConfig.TEXTSIZE = AppConfig.NORMAL;
            PrefsUtils.putInt(BaseApplication.getContext(), PrefKeys.TEXT_SIZE, AppConfig.TEXTSIZE);
        }
        setTextSize(AppConfig.TEXTSIZE);
        webView.setSetting();
    }

    public void initNoHistory() {
        // isNoHistory stays false until an owner calls this to read the preference.
        isNoHistory = PrefsUtils.getBoolean(BaseApplication.getContext(), PrefKeys.NO_HISTORY, false);
    }

    private void loadImage() {
        // Mode 0 always loads images, mode 1 loads them only while Wi-Fi is available, and any
        // other value blocks network images. The Wi-Fi state is read only when this runs, so a
        // later network change does not update the setting.
        if (PrefKeys.NETWORK_IMAGE_MODE == 0
                || (PrefKeys.NETWORK_IMAGE_MODE == 1 && NetworkState.isWifiAvailable)) {
            settings.setBlockNetworkImage(false);
        } else {
            settings.setBlockNetworkImage(true);
        }
    }

    public void setForbidList(List<String> mForbidList) {
        this.mForbidList = mForbidList;
    }

    public void setForbidRules(List<ForbidRule> mForbidRules) {
        this.mForbidRules = mForbidRules;
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        // Hiding goes through the chrome client, so the same teardown runs as when the engine ends
        // the custom view itself.
        mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        // Progress resets to 0 first so the previous page's value is not shown. The animation then
        // eases to 95 over 400 ms, stopping short of 100.
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    final void anim(int from, int to, int duration) {
        // A running animator loses its update listeners before it is cancelled, so stray updates
        // cannot overwrite the bar once the new animation starts.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressAnimListener(this));
        progressAnimator.addListener(new AnimStateListener(this));
        progressAnimator.setDuration(duration);
        // The decelerate curve moves the bar quickly at first and slowly near the target.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // Only loads started through this method are recorded, and each URL is added at the
            // moment of the request.
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers restarts JavaScript timers for all web views, while onPause above
            // leaves the timers untouched.
            mWebView.resumeTimers();
        }
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
        this.uploadFile = uploadMsg;
    }

    final void addHistory(WebView view, String url) {
    }
}
