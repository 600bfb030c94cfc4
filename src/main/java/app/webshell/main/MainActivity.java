/*
 * Hosts a configurable web shell: one activity that shows a welcome or consent screen, then loads
 * a home page, carrying a device id, into a pull-to-refresh or plain X5 web view. Compile-time
 * AppFlags switches decide which parts run: orientation, full screen, splash and feed ads, tips,
 * update check, device registration, the download bar and copy blocking. The page's file requests
 * are held in three upload callbacks, which onActivityResult, onActivityResultAboveL and
 * releaseUpload answer and then clear, so each request gets one reply. EventBus events on the main
 * thread can load URLs, start the timed video ad or recheck orientation. mWebView stays null until
 * init() runs, so any method that touches it before then either guards against null or must not be
 * called.
 */
package app.webshell.main;

import app.browser.core.web.WebViewController;
import app.browser.core.web.SlideWebLayout;
import com.webapp.shell.util.ConfigCache;
import com.webapp.shell.util.NativeAdManager;
import com.webapp.shell.util.PrefsUtils;
import com.webapp.shell.util.AppConfig;
import com.webapp.shell.util.AppUpdateUtils;
import com.webapp.shell.util.AdEvent;
import com.webapp.shell.util.EventBusUtils;
import app.webshell.browser.utils.DownloadUtils;
import com.webapp.shell.util.DeviceRegistration;
import com.webapp.shell.util.ToastUtil;
import com.webapp.shell.util.TipsDialog;
import com.webapp.shell.util.PermissionHelper;
import com.webapp.shell.util.MediaShare;
import com.webapp.shell.util.SplashAdLoader;
import com.webapp.shell.util.BaseSplash;
import app.webshell.browser.camera.activity.CameraActivity;
import app.webshell.browser.camera.activity.CameraUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single activity owns the welcome overlay, the website container, the download bar and both web
 * view layouts; the inner listeners, timers and tasks all get this instance and call back into its
 * package-private methods.
 */
public class MainActivity extends Activity {
    ViewGroup mWelcomeView;
    RelativeLayout mAdContainer;
    ViewGroup mWebsiteView;
    FrameLayout mFrameWebsite;
    Button mDownloadAddBtn;
    Button mDownloadPauseBtn;
    private Button mDownloadCancelBtn;
    View mDownloadView;
    TextView mDownloadInfoLabel;
    TextView mDisagreeText;
    TextView mAgreeText;
    WebView mLawWebView;
    /**
     * Log tag used by onActivityResult and startThirdpartyApp.
     */
    private final static String TAG = "==";
    /**
     * Request code shared by openFileChooseProcess and openFilesChooseProcess; onActivityResult
     * checks for it separately from the result-code switch.
     */
    public final static int FILE_CHOOSER_REQUEST_CODE = 10000;
    public final static int RESULT_NONE = 0;

    /**
     * Multi-file upload callback; it is answered with a Uri array, or with null on cancel, and
     * then set to null so it is never answered twice.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    final static int PERMISSION_REQUEST_CODE = 1;
    public WebViewController webViewHelper;
    public static final int DEFAULT_FLAG = 1;
    private static final int WELCOME_WAIT_SECONDS = 14;
    private static final int PROGRESS_MAX = 100;
    private ImageButton mButtonHome;
    private ImageButton mButtonBack;
    private LinearLayout mVideoChoseContainer;
    private ImageButton mButtonMore;

    private final int mDisabledAlpha = 120;
    private final int mEnabledAlpha = 255;
    private final int mHiddenAlpha = 0;
    /**
     * Start URL taken from the launching intent's data; when it is set, jump() loads it instead of
     * mHomeUrl.
     */
    private URL urlStart;
    private boolean isFullScreen = false;

    EditText mEditUrl;

    private ImageView mQrCodeIcon;
    private SlideWebLayout mDefaultWebView;
    SlideWebLayout mWebView;
    private AlertDialog mPermissionDialog;
    TextView mTextViewAdInfo;
    /**
     * Single-file upload callback; it is answered with one Uri or with null and cleared in the
     * same way as mUploadCallbackAboveL.
     */
    public ValueCallback<Uri> mUploadMessage;
    private boolean mHasPermission = false;
    FrameLayout mFrameLayoutLaw;
    /**
     * Content URI of the photo file made in openCameraCapture; onActivityResult hands it to the
     * waiting upload callback for request code 11.
     */
    Uri mCameraUri;
    ImageView mWelcomeImage;
    TextView mCountDownText;
    /**
     * Callback answered only by request code 0 in onActivityResult and by releaseUpload.
     */
    private ValueCallback<Uri> mUploadMessage1;

    public Activity mActivity;

    /**
     * Main-thread handler shared through BaseApplication.
     */
    Handler mMainHandler = BaseApplication.getHandler();

    /**
     * Filled in onCreate from the configured home URL plus a query parameter holding the device's
     * unique id.
     */
    String mHomeUrl = "";

    boolean hasEntered = false;

    private ProgressBar mProgressBar = null;  //进度条

    int mProgress = 0; // 页面加载进度

    private String id = StringDecoder.decode("");

    Handler mUiHandler = new UiHandler(this);

    /**
     * Time of the last back press that showed the exit toast; being static, it starts at
     * class-load time, so a press within two seconds of that also counts as the second press.
     */
    private static long sExitTime = System.currentTimeMillis();

    private ImageButton mButtonForward;

    static String[] sPermissions = {StringDecoder.decode(""), StringDecoder.decode("")};

    private ImageButton mButtonExit;
    /**
     * Uri held for a pending operation handled outside the methods shown here.
     */
    Uri mPendingUri;

    BaseSplash adLoader;

/**
 * A URL counts as an address, not a search term, when it starts with either of two decoded
 * prefixes or splits into more than two dot-separated parts: "a.b.c" gives 3 parts and passes,
 * while "a.b" gives 2 and is treated as a search. Null and empty input return false.
 */
public static boolean isNetportUrl(String url) {
    if (url != null && !url.equals("")) {
        return url.toLowerCase().startsWith(StringDecoder.decode(""))
                || url.toLowerCase().startsWith(StringDecoder.decode(""))
                || url.split("\\.").length > 2;
    }
    return false;
}

/**
 * Looks for installed activities that handle a decoded action and category, and launches the first
 * whose lowercased app label contains any of three decoded substrings. If none match, it falls
 * back to a chooser, which is shown only when some activity can resolve the view intent.
 */
public static void openBrowser(Context context, String url) {
    PackageManager packageManager = context.getPackageManager();
    Intent intent = new Intent(StringDecoder.decode(""), null);
    intent.addCategory(StringDecoder.decode(""));
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    String action = StringDecoder.decode("");
    // The same action is used for the targeted launch and for the chooser fallback.
    if (list != null && list.size() > 0) {
        // 优先交给名称匹配的应用打开
        for (ResolveInfo info : list) {
            // Locale.ROOT keeps lowercasing independent of the device language, so label matching
            // behaves the same everywhere.
            String label = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString()
                    .toLowerCase(Locale.ROOT);
            if (!label.contains(StringDecoder.decode(""))
                    && !label.contains(StringDecoder.decode(""))
                    && !label.contains(StringDecoder.decode(""))) {
                continue;
            }
            Intent browserIntent = new Intent();
            browserIntent.setAction(action);
            browserIntent.setData(Uri.parse(url));
            browserIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            context.startActivity(browserIntent);
            return;
        }
    }
    // Reached when no labelled match was found, or when the query returned nothing.
    Intent viewIntent = new Intent();
    viewIntent.setAction(action);
    viewIntent.setData(Uri.parse(url));
    if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
        context.startActivity(Intent.createChooser(viewIntent, context.getString(R.string.cgiagfdieef)));
    }
}

/**
 * Runs on first start only: the analytics SDK is initialised only when an app key is configured,
 * and the simple media permission prompt appears only when the flag asks for it on load.
 */
final void givePermissionEx() {
    if (!AppFlags.replaceflag_UMENG_APPKEY.equals("")) {
        UMConfigure.init(this, 1, null);
    }
    if (AppFlags.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
        MediaShare.givePermissionSimple(this, false);
    }
}

/**
 * Sets the window up and lays out the views, starts whichever optional services the flags enable,
 * and then runs either the consent screen or the countdown welcome. Window features such as
 * FEATURE_NO_TITLE must be requested before setContentView, which is why the full-screen block
 * comes first.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    mActivity = this;
    if (AppFlags.replaceflag_IS_VERTICAL) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // When the launcher brings an existing task to the front, this new instance finishes at once
    // and leaves the running one in place; because of the early return, nothing below, including
    // EventBus registration, runs for it.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
        finish();
        return;
    }
    // First start is decided by comparing a cached config entry with a decoded value.
    boolean isFirstStart = ConfigCache.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""));
    // With the welcome screen turned off, every launch is treated as a first start, so the
    // one-time permission and analytics setup runs on each launch.
    if (!AppFlags.replaceflag_IS_SHOW_WELCOME) {
        isFirstStart = true;
    }
    if (isFirstStart) {
        givePermissionEx();
    }
    // Full-screen mode hides the title and status bar before any content is set.
    if (AppFlags.replaceflag_IS_FULL_SCREEN) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    AppConfig.setStatusBarColor(this, Color.parseColor(AppFlags.replaceflag_STATUSBARCOLOR));
    setContentView(R.layout.degfbffceac);
    mHomeUrl = AppFlags.replaceflag_mHomeUrl;
    // Adds "?" when the home URL has no query yet and "&" when it already has one, so the
    // device-id parameter appended next always forms a valid query.
    mHomeUrl += mHomeUrl.contains("?") ? "&" : "?";
    mHomeUrl += StringDecoder.decode("");
    mHomeUrl += DeviceRegistration.getUniqueId(this);
    EventBusUtils.register(this);

    // When the intent has no data, getData() returns null and the generic catch swallows the
    // exception, so urlStart stays null and the home URL is used.
    Intent intent = getIntent();
    if (null != intent) {
        try {
            urlStart = new URL(intent.getData().toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    // Turns on hardware acceleration for API 11 and above; any parse or window error is ignored,
    // and the window then runs without the flag.
    try {
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    } catch (Exception x) {
    }

    mTextViewAdInfo = findViewById(R.id.txtAdInfo);
    mWelcomeView = findViewById(R.id.divWelcome);
    mWebsiteView = findViewById(R.id.divWebsite);
    mDefaultWebView = findViewById(R.id.webview1);
    // FLAG_SECURE blocks screenshots and screen recording of this window unless capture is
    // allowed.
    if (!AppFlags.replaceflag_IS_ALLOW_CAPTURE) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    initBtnListener();

    // With pull-down refresh enabled, the refresh frame is shown and the plain view hidden; init()
    // picks the matching web view id the same way.
    PtrClassicFrameLayout mPtrFrameLayout = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
    mDefaultWebView.setVisibility(AppFlags.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
    mPtrFrameLayout.setVisibility(AppFlags.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);
    mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
// 下拉刷新支持
    mPtrFrameLayout.setPtrHandler(new WebRefreshHandler(this, mPtrFrameLayout));
    // Sends message 1 to the UiHandler after 10 ms.
    mUiHandler.sendEmptyMessageDelayed(1, 10);
    if (AppFlags.replaceflag_IS_SHOW_AD) {
        NativeAdManager.getInstance().getAd(this, AppFlags.replaceflag_infoFlowAd);
    }
    if (AppFlags.replaceflag_IS_SHOW_TIPSDIALOG) {
        TipsDialog.show(this, AppFlags.replaceflag_TIPS_DIALOG_INFO, AppFlags.replaceflag_TIPS_DIALOG_URL, AppFlags.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
    }

    if (AppFlags.replaceflag_IS_SHOW_CHECKVERSION) {
        AppUpdateUtils.show(this, AppFlags.replaceflag_CHECKVERSION_URL, AppFlags.replaceflag_CHECKVERSION_EVERYTIME);
    }

    if (AppFlags.replaceflag_IS_SHOW_REGMACHINE) {
        DeviceRegistration.show(this, AppFlags.replaceflag_REGMACHINE_TIPS, AppFlags.replaceflag_REGMACHINE_SECRET);
    }

    // Integer.parseInt throws NumberFormatException if the configured span is not numeric; a span
    // of 0 or less turns off the timed video ad.
    if (Integer.parseInt(AppFlags.replaceflag_POPVEDIOAD_SPAN) > 0) {
        popVideoAd();
    }
    mWelcomeView.setVisibility(AppFlags.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);
    EditText editText = new EditText(this);
    editText.setOnTouchListener(new EditTextTouchListener(this));
    // 初始化UI控件
    mDownloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
    mDownloadAddBtn = findViewById(R.id.mSingleDownloadAddBtn);
    mDownloadPauseBtn = findViewById(R.id.mSingleDownloadPauseBtn);
    mDownloadCancelBtn = findViewById(R.id.mSingleDownloadCancelBtn);
    mDownloadView = findViewById(R.id.divDownload);

    // Without a welcome screen, none of the consent or countdown views are looked up or wired.
    if (!AppFlags.replaceflag_IS_SHOW_WELCOME) {
        return;
    }

    // 初始化欢迎屏幕相关UI组件
    mAdContainer = findViewById(R.id.rl_add);
    mWelcomeImage = findViewById(R.id.iv_welcome);
    mLawWebView = findViewById(R.id.aeajjbegefr);
    mFrameLayoutLaw = findViewById(R.id.iv_Law);
    mDisagreeText = findViewById(R.id.tv_disagree);
    mAgreeText = findViewById(R.id.tv_agree);
    mFrameWebsite = findViewById(R.id.frmWebsite);
    mCountDownText = findViewById(R.id.counterDown);
    // On first start, or when the rules screen is turned off, the rules frame is hidden and the
    // splash ad loads. Otherwise the rules frame is shown and the countdown hidden, and the agree
    // or disagree listeners carry on from there.
    if (isFirstStart || !AppFlags.replaceflag_IS_SHOW_REGLAWS) {
        if (mFrameLayoutLaw != null) {
            mFrameLayoutLaw.setVisibility(View.GONE);
        }
        initWelcome();
    } else {
        if (mCountDownText != null) {
            mCountDownText.setVisibility(View.GONE);
        }
        if (mFrameLayoutLaw != null) {
            mFrameLayoutLaw.setVisibility(View.VISIBLE);
        }
    }

    // 设置按钮监听器
    findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
    findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
    findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeImageClickListener(this, isFirstStart));
    findViewById(R.id.counterDown).setOnClickListener(new CountDownClickListener(this, isFirstStart));
    findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkListener(this));
    findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkListener(this));
    findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebListener(this));

    // 初始化倒计时
    mCountDownText.setVisibility(View.GONE);
    // The countdown runs in the same cases that skip the rules frame, so it never runs alongside
    // the consent screen; its text is visible only when the counter flag is on.
    if ((AppFlags.replaceflag_IS_SHOW_REGLAWS && isFirstStart) ||
        !AppFlags.replaceflag_IS_SHOW_REGLAWS) {
        mCountDownText.setVisibility(AppFlags.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
        // Three-second welcome timer that ticks once per second.
        CountDownTimer welcomeCountDownTimer = new WelcomeCountDownTimer(this, 3000, 1000);
        welcomeCountDownTimer.start();
    }
}


/**
 * 检查存储权限
 * @return 是否已获得权限
 */
public boolean checkPermission() {
    // Returns false while a dialog is showing; a later grant reaches mHasPermission through
    // onRequestPermissionsResult, not through this return value.
    mHasPermission = false;

    // API 30 and above checks all-files access, and its dialog offers both cancel and a settings
    // button.
    if (android.os.Build.VERSION.SDK_INT >= 30) {
        // Android 11+ 存储权限检查
        if (!Environment.isExternalStorageManager()) {
            // 关闭已存在的对话框
            if (mPermissionDialog != null) {
                // Dismissing the old dialog first keeps at most one permission dialog on screen
                // when this is called again.
                mPermissionDialog.dismiss();
                mPermissionDialog = null;
            }

            // 显示权限请求对话框
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ffiabddcecl)
                    .setMessage(R.string.fjcgejefedo)
                    .setNegativeButton(R.string.bgcfdbbdece, new PermissionCancelListener(this))
                    .setPositiveButton(R.string.heccddddehg, new PermissionSettingsListener(this))
                    .create();
            // The caller gets false now and must ask again after the user returns from settings.
            mPermissionDialog.show();
        } else {
            mHasPermission = true;
        }
    } else if (android.os.Build.VERSION.SDK_INT > 23) {
        // Android 7.0-10 存储权限检查
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            // 关闭已存在的对话框
            if (mPermissionDialog != null) {
                mPermissionDialog.dismiss();
                mPermissionDialog = null;
            }

            // 显示权限请求对话框
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ffiabddcecl)
                    .setMessage(R.string.fjcgejefedo)
                    .setPositiveButton(R.string.heccddddehg, new RequestPermissionListener(this))
                    .create();
            // This dialog's only button starts the runtime permission request.
            mPermissionDialog.show();
        } else {
            mHasPermission = true;
        }
    } else {
        // Android 6.0 及以下版本默认有权限
        mHasPermission = true;
    }

    return mHasPermission;
}


/**
 * Hides only the welcome overlay; it neither shows the website view nor loads a page, which jump()
 * does.
 */
public void hideWelcome() {
    mWelcomeView.setVisibility(View.GONE);
}


/**
 * Shows the download bar and starts the download right away; the pause and cancel handlers are
 * attached after it has started.
 */
public void down(String url) {
    mDownloadView.setVisibility(View.VISIBLE);
    // A new listener bound to this URL replaces the previous one, so the add button always refers
    // to the latest download.
    mDownloadAddBtn.setOnClickListener(new StartDownloadClickListener(this, url));
    // performClick runs the start listener on the spot without waiting for a tap.
    mDownloadAddBtn.performClick();
    mDownloadCancelBtn.setOnClickListener(new StopDownloadClickListener(this));
    mDownloadPauseBtn.setOnClickListener(new PauseClickListener(this));
}

/**
 * Starts the splash phase: when the rules screen is on and the cached entry does not match the
 * decoded value, the activity restarts itself and finishes.
 */
private void initWelcome() {
    // The check uses the same key, default and comparison value as the first-start test in
    // onCreate.
    if (AppFlags.replaceflag_IS_SHOW_REGLAWS && !ConfigCache.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        return;
    }

    // The splash ad loader draws into mAdContainer, so that field must be found before this runs.
    if (AppFlags.replaceflag_IS_SHOW_AD) {
        adLoader = new SplashAdLoader(this);
        adLoader.load(mAdContainer);
    }
}


/**
 * Leaves the welcome phase: shows the website, loads the start URL or the home URL, and then hides
 * the overlay. mWebView must already have been set by init().
 */
final void jump() {
    mWebsiteView.setVisibility(View.VISIBLE);
    if (urlStart == null){
        mWebView.loadUrl(mHomeUrl);
    }else {
        mWebView.loadUrl(urlStart.toString());
    }

    mWelcomeView.setVisibility(View.GONE);
}


/**
 * Starts the repeating video-ad timer, showing the ad-time label first when the flag asks for it.
 */
private void popVideoAd() {
    if (AppFlags.replaceflag_IS_SHOWADTIME) {
        this.mTextViewAdInfo.setVisibility(View.VISIBLE);
    }
    // The span is in minutes: a span of "5" gives 5 × 1000 × 60 = 300000 ms, ticking once per
    // second.
    CountDownTimer videoCountDownTimer = new PopAdTimer(this, Integer.parseInt(AppFlags.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000);
    videoCountDownTimer.start();
}

/**
 * Splits a count of seconds into hours, minutes and seconds, each followed by a decoded suffix and
 * with zero hours or minutes left out: 3725 becomes 62 minutes and 5 seconds, then 1 hour, 2
 * minutes and 5 seconds.
 */
public String formatLongToTimeStr(Long l) {
    int hour = 0;
    int minute = 0;
    int second = l.intValue();
    if (second > 60) {
        minute = second / 60;
        second = second % 60;
    }
    if (minute > 60) {
        hour = minute / 60;
        minute = minute % 60;
    }
    return (hour > 0 ? hour + StringDecoder.decode("") : "") + (minute > 0 ? minute + StringDecoder.decode("") : "") + second + StringDecoder.decode("");
}


/**
 * Asks for media permission and then offers the three-way source picker without waiting for the
 * permission result.
 */
public void openImageChooserActivity() {
    MediaShare.givePermission(this);
    selectImage();
}

/**
 * Creates a timestamped file in internal storage and starts an image-capture intent that writes to
 * it through a FileProvider URI; the result comes back as request code 11.
 */
final void openCameraCapture() {
    Intent intent = new Intent(StringDecoder.decode(""));
    // A timestamp name avoids clashing with earlier captures.
    File outputImage = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
    //判断是否已经存在，存在则删除，不存在则创建父目录
    if (!outputImage.exists()) {
        // Creates the parent directory so the camera app can write the new file.
        outputImage.getParentFile().mkdirs();
    } else {
        outputImage.delete();
    }

    try {
        // The authority, the package name plus a decoded suffix, must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        mCameraUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), outputImage);
        intent.putExtra(StringDecoder.decode(""), mCameraUri);
        startActivityForResult(intent, 11);
    } catch (Exception ex) {

        // On any failure the error is shown, and the pending upload callbacks are answered empty
        // so the page's file request does not hang.
        ToastUtil.showLongToast(this, ex.getMessage());
        releaseUpload();
    }
}

private void afterOpenCamera() {
    File f = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
    addImageGallery(f);
}

/**
 * Inserts a MediaStore image row with two decoded column values, the first holding the file's
 * absolute path.
 */
private void addImageGallery(File file) {
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decode(""), file.getAbsolutePath());
    values.put(StringDecoder.decode(""), StringDecoder.decode(""));
    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
}

/**
 * Single-type chooser; whatever is picked returns through FILE_CHOOSER_REQUEST_CODE.
 */
final void openFileChooseProcess() {
    Intent i = new Intent(StringDecoder.decode(""));
    i.addCategory(StringDecoder.decode(""));
    i.setType(StringDecoder.decode(""));
    startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")), FILE_CHOOSER_REQUEST_CODE);
}

/**
 * Accepts any MIME type and uses the same request code as openFileChooseProcess, so
 * onActivityResult handles both alike.
 */
final void openFilesChooseProcess() {
    Intent i = new Intent(StringDecoder.decode(""));
    i.setType("*/*");
    startActivityForResult(Intent.createChooser(i,StringDecoder.decode("")), FILE_CHOOSER_REQUEST_CODE);
}

/**
 * Three choices are shown; ChooseOptionListener acts on the chosen index and ChooseCancelListener
 * handles dismissal.
 */
protected void selectImage() {
    final String[] items = new String[]{getString(R.string.bideafhdeic), getString(R.string.bdijafjdeeq), getString(R.string.ihedfffjefa)};
    new AlertDialog.Builder(this).setItems(items, new ChooseOptionListener(this)).setOnCancelListener(new ChooseCancelListener(this)).show();
}

/**
 * Answers every pending upload callback with an empty result and clears it; callers use this on
 * cancel or failure so the web view is ready for the next file request.
 */
final void releaseUpload() {

    // This callback is the only one given a parsed empty Uri rather than null.
    if (mUploadMessage1 != null) {
        mUploadMessage1.onReceiveValue(Uri.parse(""));
        mUploadMessage1 = null;
    }

    if (null != mUploadCallbackAboveL) {
        mUploadCallbackAboveL.onReceiveValue(null);
        mUploadCallbackAboveL = null;
    }
    if (mUploadMessage != null) {
        mUploadMessage.onReceiveValue(null);
        mUploadMessage = null;
    }
}

/**
 * Routes chooser and camera results to whichever upload callback is waiting, clears it, and
 * answers all callbacks empty on cancel.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG,StringDecoder.decode("")+requestCode+StringDecoder.decode("")+resultCode+StringDecoder.decode("")+data);
    Uri uri = null;
    // Only successful results reach the switch; result codes other than OK and CANCELED skip both
    // branches.
    if (resultCode == Activity.RESULT_OK) {
        switch (requestCode) {
            // Request code 0 answers mUploadMessage1 with the returned data, or with null when no
            // intent came back.
            case 0:
                if (mUploadMessage1 != null) {
                    if (data != null) {
                        uri = data.getData();
                    }
                    mUploadMessage1.onReceiveValue(uri);
                    mUploadMessage1 = null;
                }
                break;
            // The camera intent returns no data for EXTRA_OUTPUT captures, so the URI saved in
            // openCameraCapture is used; the array callback takes priority.
            case 11:
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{mCameraUri});
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(mCameraUri);
                    mUploadMessage = null;
                }
                break;
            default:
                break;
        }
    }
    else if (resultCode == RESULT_CANCELED) {
        // Cancelling clears all callbacks, so the chooser block below finds both of them null and
        // returns.
        releaseUpload();

    }
    // Runs whatever the result code; for a result that is neither OK nor CANCELED the callbacks
    // are still pending here and get a null result.
    if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return; // 如果都是空 可能都已经上传完直接返回
        }
        // A missing intent or a non-OK result yields null.
        Uri result = data == null || resultCode != RESULT_OK ? null
                : data.getData();

        // The array callback goes through onActivityResultAboveL, which also handles multi-select.
        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
}

/**
 * Turns a chooser result into a Uri array for the multi-file callback: one entry per ClipData
 * item, and any non-OK result gives null.
 */
private void onActivityResultAboveL(int requestCode, int resultCode,
                                    Intent intent) {
    // Returns at once for other request codes, and when the callback was already answered.
    if (requestCode != FILE_CHOOSER_REQUEST_CODE || mUploadCallbackAboveL == null) {
        return;
    }
    Uri[] results = null;
    if (resultCode == Activity.RESULT_OK) {
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Multi-select results arrive as ClipData items.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When a single data string is present, it replaces the ClipData list with a one-entry
            // array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
    }
    // Each path answers the callback exactly once and then clears it.
    mUploadCallbackAboveL.onReceiveValue(results);
    mUploadCallbackAboveL = null;
}

public void checkFullScreen() {
    isFullScreen = PrefsUtils.getBoolean(this, "", false);
    fullScreen(isFullScreen);
}
public void fullScreen(boolean isFullScreen) {
}

/**
 * Hides or shows the optional search and navigation bars, the progress bar and the status bar
 * together; bars turned off by flags are never touched, so they stay hidden.
 */
public void showFullScreen(boolean isFullScreen) {
        if (AppFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR){
            findViewById(R.id.topSearchBar).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
        if (AppFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR) {
            findViewById(R.id.bottomNavigateBar).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
    findViewById(R.id.progressBar1).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    setStatusBarVisibility(!isFullScreen);
}
/**
 * setFlags with FLAG_FULLSCREEN as the mask sets that flag when flag equals it, and clears it when
 * flag is 0.
 */
private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;

        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public boolean isFullScreenMode() {
        return isFullScreen;
    }
/**
 * Adds a full-size LinearLayout over the decor view; the null check makes sure it is added only
 * once.
 */
private void initVideoView() {
    if (mVideoChoseContainer == null) {
        ViewGroup content = (ViewGroup) getWindow().getDecorView();
        mVideoChoseContainer = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(mVideoChoseContainer, params);
    }
}

/**
 * Dims the back and forward buttons to alpha 120 when the history cannot move that way, and
 * restores full alpha 255 when it can.
 */
final void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
    if (view.canGoBack())
        mButtonBack.setAlpha(mEnabledAlpha);
    else
        mButtonBack.setAlpha(mDisabledAlpha);
    if (view.canGoForward())
        mButtonForward.setAlpha(mEnabledAlpha);
    else
        mButtonForward.setAlpha(mDisabledAlpha);

}


/**
 * Walks back through web history first; with no history, or before init(), it goes to the exit
 * flow.
 */
@Override
public void onBackPressed() {
    if (mWebView == null || !mWebView.canGoBack()) {
        exit();
        return;
    }
    mWebView.goBack();
}


/**
 * Landscape forces full screen and portrait forces it off, so each orientation change swaps the
 * two window flags.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    switch (newConfig.orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        case Configuration.ORIENTATION_PORTRAIT:
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            break;

    }
}

/**
 * Without the exit dialog, exiting takes two back presses within 2000 ms: the first shows a toast
 * and stamps sExitTime, and the second finishes and ends the process. With the dialog, an ad
 * dialog is shown when a feed ad is available, and a prompt otherwise.
 */
public void exit() {
    if (!AppFlags.replaceflag_IS_SHOW_EXITDIALOG) {
        if ((System.currentTimeMillis() - sExitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.ehjfchdbeji), Toast.LENGTH_SHORT).show();
            sExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    } else {
        // getAd can return null when no ad has loaded yet, and the prompt dialog is then used
        // instead.
        if (AppFlags.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd ad = NativeAdManager.getInstance().getAd(this, AppFlags.replaceflag_infoFlowAd);
            if (ad != null) {
                AdDialog adDialog = new AdDialog(this);
                adDialog.setPositiveButton(getString(R.string.cejddddiefp), new ExitDialogClickListener(this));
                adDialog.setAd(ad);
                adDialog.show();
            } else {
                new PromptDialog(this).setTitleEx(mActivity.getString(R.string.ffiabddcecl))
                        .setMessageEx(getString(R.string.aagefecieaj))
                        .setNegativeButton(mActivity.getString(R.string.heccddddehg), new ExitDialogClickListener(this))
                        .setPositiveButton(getString(R.string.eahebcedehe), new AddRandomAdListener(this))
                        .show();

            }
        } else {
            new PromptDialog(this).setTitleEx(mActivity.getString(R.string.ffiabddcecl))
                    .setMessageEx(getString(R.string.aagefecieaj))
                    .setNegativeButton(mActivity.getString(R.string.heccddddehg), new ExitDialogClickListener(this))
                    .setPositiveButton(getString(R.string.eahebcedehe), new AddRandomAdListener(this))
                    .show();
        }
    }
}
/**
 * Puts the page title in the URL field; when the title contains any of four decoded markers, a
 * decoded URL is loaded in its place.
 */
public void onReceivedTitle(String title) {
        mEditUrl.setText(title);
    if (title.contains(StringDecoder.decode(""))
            || title.contains(StringDecoder.decode(""))
            || title.contains(StringDecoder.decode(""))
            || title.contains(StringDecoder.decode(""))) {
        mWebView.loadUrl(StringDecoder.decode(""));
    }
}
/**
 * Only the first result is checked, so a multi-permission request counts as granted when its first
 * permission is granted.
 */
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
        case PERMISSION_REQUEST_CODE:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 同意
                mHasPermission = true;
            } else {
                // 拒绝
                mHasPermission = false;
            }
            break;
    }
}

@Override
public void onResume() {
    super.onResume();
}

@Override
public void onPause() {
    super.onPause();

}

@Override
protected void onNewIntent(Intent intent) {
    // 添加空值检查
    if (intent != null && mWebView != null && intent.getData() != null) {
        // Loads a new incoming URL into the existing web view; nothing is loaded before init() or
        // when the intent has no data.
        mWebView.loadUrl(intent.getData().toString());
    }
}

/**
 * 清除剪切板记录
 */
public void clearClipboard() {
    // Re-sets the primary clip and then sets the text to null; any clipboard error is swallowed,
    // so the clipboard may simply be left as it was.
    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode(""));
    if (clipboardManager != null) {
        try {
            clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
            clipboardManager.setText(null);
        } catch (Exception ex) {

        }
    }

}

/**
 * Caps progress at PROGRESS_MAX (100) and applies a custom drawable; if the drawable fails, the
 * default look is kept.
 */
private void initProgressBar() {
    mProgressBar = findViewById(R.id.progressBar1);
    mProgressBar.setMax(PROGRESS_MAX);
    try {
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.aaeiefegebb));
    } catch (Exception e) {
    }

}

/**
 * Sets up the web view that onCreate made visible: copy blocking, progress, download and client
 * hooks, settings, cookies and X5 full screen. It loads the first page at once only when there is
 * no welcome screen.
 */
final void init() {
    // Must match the visibility chosen in onCreate, or the page loads into the hidden view.
    mWebView = findViewById(AppFlags.replaceflag_IS_WEB_DOWNPULL?R.id.webview2:R.id.webview1);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mWebView.setLayoutParams(params);
    // When copying is not allowed, long presses are intercepted and the clipboard is cleared on a
    // 2000 ms delay through ClipboardClearTask, which receives the handler.
    if (!AppFlags.replaceflag_IS_CAN_COPY) {
        mWebView.setOnLongClickListener(new LongClickCopyListener(this));
        final Handler handler = new Handler();
        handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
    }
    initProgressBar();
    // The page link and the download listener are set before WebViewController is built from the
    // same view and progress bar.
    mWebView.setWebViewPage(this);
    // 设置监听
    mWebView.setDownloadListener(new DownloadStartListener(this));

    // 初始化 WebViewController
    webViewHelper = new WebViewController(this, mWebView, mProgressBar, mActivity);

    // Media long-press handling is attached after the controller exists.
    MediaShare.setImageLongClickListener(this, mWebView);

    initProgressBar();

    // The client is set after the controller is built, so a client installed by the controller is
    // replaced here.
    mWebView.setWebViewClient(new WebViewClientImpl(this));

    WebSettings webSetting = mWebView.getSettings();

    // File access, DOM storage, JavaScript and geolocation are all enabled for the loaded pages.
    webSetting.setAllowFileAccess(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSetting.setSupportZoom(false);
    webSetting.setBuiltInZoomControls(false);
    webSetting.setDisplayZoomControls(false);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(false);
    webSetting.setAppCacheEnabled(true);
    webSetting.setDomStorageEnabled(true);
    webSetting.setJavaScriptEnabled(true);
    webSetting.setGeolocationEnabled(true);
    webSetting.setDisplayZoomControls(false);
    webSetting.setUseWideViewPort(true);
    webSetting.setLoadWithOverviewMode(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    webSetting.setAppCachePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
    webSetting.setDatabasePath(this.getDir(StringDecoder.decode(""), 0).getPath());
    webSetting.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), 0).getPath());
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    // With a welcome screen, the first load waits until the welcome flow leaves through jump().
    if (!AppFlags.replaceflag_IS_SHOW_WELCOME) {
        jump();
    }
    long time = System.currentTimeMillis();
    final String pkgStr = StringDecoder.decode("");
    TbsLog.d(pkgStr, StringDecoder.decode("") + (System.currentTimeMillis() - time));

    // createInstance must run before getInstance below, because getInstance fails on a manager
    // that was never created.
    CookieSyncManager.createInstance(this);

    enableX5FullscreenFunc();
    CookieSyncManager.getInstance().sync();

}

private void enableX5FullscreenFunc() {
    // The extension is null when the X5 core is not loaded, and the call is skipped then.
    if (mWebView.getX5WebViewExtension() != null) {
        Bundle data = new Bundle();

        // Two boolean options and one int option passed to the X5 extension's misc method.
        data.putBoolean(StringDecoder.decode(""), true);
        data.putBoolean(StringDecoder.decode(""), false);
        data.putInt(StringDecoder.decode(""), 2);
        mWebView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
    }
}

/**
 * 通过外部应用打开url，无法解析到目标时改用备用的 Intent
 *
 * @param url 调用startActivity打开的地址
 */
final void startThirdpartyApp(String url) {
    // Parses the URL as an intent URI and limits it to browsable activities; when nothing
    // resolves, it builds a fallback intent whose action depends on whether the URL contains a
    // decoded marker.
    try {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        // BROWSABLE, together with the cleared component and selector, lets only activities that
        // accept links from a browser handle the intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        PackageManager packageManager = getPackageManager();
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        if (info == null) {
            if (url.contains(StringDecoder.decode(""))) {
                intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(url));
            } else {
                intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            }
        }
        startActivity(intent);

    } catch (Exception e) {
        // Parse failures and missing activities end up here and are only logged.
        Log.e(TAG, e.getMessage());
    }
}
/**
 * 判断url是否以可直接加载的前缀开头
 *
 * @param url 本次请求的url
 */
final boolean urlCanLoad(String url) {
    // True when the URL starts with any of four decoded prefixes; a null URL throws.
    return  url.startsWith(StringDecoder.decode("")) ||
            url.startsWith(StringDecoder.decode("")) ||
            url.startsWith(StringDecoder.decode("")) ||
            url.startsWith(StringDecoder.decode(""));
}

/**
 * Finds the toolbar views and wires their listeners; it must run before onReceivedTitle, which
 * writes to mEditUrl.
 */
private void initBtnListener() {
    mButtonBack = findViewById(R.id.btnBack1);
    mButtonForward = findViewById(R.id.btnForward1);
    mButtonExit = findViewById(R.id.btnExit1);
    mButtonHome = findViewById(R.id.btnHome1);
    mEditUrl = findViewById(R.id.search_text);
    mButtonMore = findViewById(R.id.btnMore);
    mQrCodeIcon = findViewById(R.id.QR_code_icon);
    // The bars' flags set their starting visibility here, and showFullScreen later toggles only
    // the bars that are enabled.
    findViewById(R.id.topSearchBar).setVisibility(AppFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
    findViewById(R.id.bottomNavigateBar).setVisibility(AppFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);
    mButtonBack.setOnClickListener(new BackClickListener(this));
    mButtonForward.setOnClickListener(new ForwardClickListener(this));
    mEditUrl.setOnKeyListener(new UrlEnterKeyListener(this));
    mButtonMore.setOnClickListener(new MoreClickListener(this));
    mEditUrl.setOnFocusChangeListener(new SearchFocusListener(this));
    mEditUrl.addTextChangedListener(new UrlTextWatcher(this));
    mButtonHome.setOnClickListener(new HomeClickListener(this));
    mButtonExit.setOnClickListener(new ExitClickListener(this));
    mQrCodeIcon.setOnClickListener(new OpenCameraClickListener(this));
}

/**
 * Opens the camera screen only when CameraUtil reports the camera usable, and shows a toast
 * otherwise.
 */
final void openCamera(){
    if (CameraUtil.isCameraCanUse()) {
        Intent intent = new Intent(this, CameraActivity.class);
        startActivity(intent);
    } else {
        Toast.makeText(this, getString(R.string.aejbegeeecd), Toast.LENGTH_SHORT).show();
    }
}
/**
 * On back during full-screen video, restores the configured orientation and the bars; if
 * full-screen video stays in the browser and history exists, it also goes back one page and
 * consumes the key.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        // The flag is cleared first, so the next back press takes the normal path.
        if (BaseApplication.videoFullScreen) {
            BaseApplication.videoFullScreen = false;
            if (AppFlags.replaceflag_IS_VERTICAL) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            showFullScreen(false);
            if (AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();// 返回上一页面
                    // The button alpha is refreshed only on API 16 and above.
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                        changeGoForwardButton(mWebView);
                    }
                    return true;
                } else {
                    // The key goes on to the default handling, which leads to onBackPressed.
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
    }
    return super.onKeyDown(keyCode, event);
}

/**
 * Asks PermissionHelper for one decoded permission; the reply goes to PermissionResultListener.
 */
final void requestPermissions() {
// 添加权限
    PermissionHelper.requestPermissions(this, new PermissionResultListener(this), StringDecoder.decode(""));
}


/**
 * Turns address-bar text into a loadable URL. Address-like text is stripped of repeated prefixes,
 * the third and fourth decoded prefixes are swapped for the first, and the first prefix is added
 * when no prefix is present. Any other text is appended to the search engine base. Null input
 * returns an empty string.
 */
public String formatUrl(String url) {
    String result = "";
    if (isNetportUrl(url)) {
        String firstPrefix = StringDecoder.decode("");
        // replaceAll removes every copy of the prefix and then one copy is put back in front, so
        // text holding the prefix twice ends up with a single leading one.
        if (url != null && url.contains(firstPrefix)) {
            // replaceAll reads the prefix as a regular expression, so prefix characters with regex
            // meaning change what is matched.
            String temp = url.replaceAll(firstPrefix, "");
            if (!temp.equals("")) {
                url = firstPrefix + temp;
            }
        }

        // 防止重复添加
        String secondPrefix = StringDecoder.decode("");
        if (url != null && url.contains(secondPrefix)) {
            String temp = url.replaceAll(secondPrefix, "");
            if (!temp.equals("")) {
                url = secondPrefix + temp;
            }
        }

        // Two more decoded prefixes are each replaced by firstPrefix.
        if (null != url) {
            String prefix = StringDecoder.decode("");
            if (url.contains(prefix)) {
                String temp = url.replaceAll(prefix, "");
                if (!temp.equals("")) {
                    url = firstPrefix + temp;
                }
            }
        }

        if (null != url) {
            String prefix = StringDecoder.decode("");
            if (url.contains(prefix)) {
                String temp = url.replaceAll(prefix, "");
                if (!temp.equals("")) {
                    url = firstPrefix + temp;
                }
            }
        }

        // 检查是否需要补充前缀
        result = url;
        // Text holding neither prefix gets the first prefix added in front.
        boolean needProtocol = !result.contains(firstPrefix) && !result.contains(secondPrefix);
        if (needProtocol) {
            result = firstPrefix + result;
        }
    } else {
        //跳转到搜索结果展示页面

        if (null != url) {
            // Non-address text, including anything with two or fewer dot-separated parts, becomes
            // a search query with no encoding.
            result = AppFlags.replaceflag_search_engine_baidu + url;
        }
    }
    return result;
}

public void loadUrl(String url) {
    // 检查 WebView 是否已初始化
    if (mWebView == null) {
        // Input before init() is dropped.
        return;
    }

    // 加载处理后的 URL
    mWebView.loadUrl(formatUrl(url));

    // 请求获取焦点
    mWebView.requestFocus();
}

/**
 * EventBus delivers this on the main thread; the codes are tested separately, so every test that
 * matches runs.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void message(AdEvent<String> event) {
    if (event.getCode() == BaseApplication.loadUrlCode) {
        loadUrl(event.getData());
    }
    if (event.getCode() == BaseApplication.popVideoAdCode) {
        popVideoAd();
    }
    if (event.getCode() == BaseApplication.videoShownCode) {
        checkVertical();
    }
}
private void checkVertical() {
    // Rechecks orientation over 1500 ms, ticking every 500 ms.
    CountDownTimer checkCountDownTimer = new VerticalCheckTimer(this, 1500, 500);
    checkCountDownTimer.start();
}

/**
 * Decides whether a URL should be downloaded. Blob-style URLs go to downBlobUrl, and others are
 * probed with a GET whose response headers decide the answer. It opens a network connection on the
 * calling thread, which Android rejects on the main thread, and posts the actual start to the main
 * thread.
 */
public boolean isDownloadUrl(Context context, String url) {
    // With downloads turned off, the user is told and the page handles the URL itself.
    if (!AppFlags.replaceflag_IS_ALLOW_DOWNLOAD) {
        ToastUtil.showToast(context, context.getString(R.string.feabhedcedc));
        return false;
    }
    // URLs with this prefix have no network address to probe, so they are handed to the page's
    // script and counted as downloads.
    if (url.startsWith(StringDecoder.decode(""))) {
        ToastUtil.showToast(this, context.getString(R.string.achfbbbbejt));
        downBlobUrl(url);
        return true;
    }
    HttpURLConnection connection = null;
    try {
        URL urlObj = new URL(url);
        // getHeaderFields sends the request and waits for the response.
        connection = (HttpURLConnection) urlObj.openConnection();
        connection.setRequestMethod("GET");

        Map<String, List<String>> map = connection.getHeaderFields();
        List<String> contentLengthList = map.get(StringDecoder.decode(""));
        // A missing length header, or one containing the decoded marker, means the URL is not a
        // download.
        if (contentLengthList == null || contentLengthList.toString().contains(StringDecoder.decode(""))) {
            return false;
        }
        List<String> list = map.get(StringDecoder.decode(""));
        if (list != null) {
            // List.toString wraps the header values in brackets, and that text is what
            // putEndLocalName receives.
            DownloadUtils.putEndLocalName(url, list.toString());
        }
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    } finally {
        // Runs on every path, including the early false return, so no connection is left open.
        if (connection != null) connection.disconnect();
    }

    // DownloadStartRunnable runs on the main thread, so the download bar is updated there.
    AppConfig.runInMainThread(new DownloadStartRunnable(this, context, url));
    return true;

}

/**
 * Builds a script that contains the URL twice between decoded fragments, then posts it to the web
 * view so it runs on the UI thread.
 */
private void downBlobUrl(String url) {
    if (url.startsWith(StringDecoder.decode(""))) {
        StringBuilder injectionJs = new StringBuilder();
        injectionJs.append(StringDecoder.decode(""))
                .append(url).append(StringDecoder.decode(""))
                .append(url).append(StringDecoder.decode(""));
        // The decoded text is placed before the assembled script.
        injectionJs = new StringBuilder(StringDecoder.decode("") + injectionJs);
        mWebView.post(new BlobDownloadTask(this, injectionJs.toString()));
    }
}
@Override
protected void onDestroy() {
    // 结束所有回调的Handler需要在这里清除
    if (mUiHandler != null) {
        // Clears pending UiHandler messages so none of them reach a destroyed activity.
        mUiHandler.removeCallbacksAndMessages(null);
    }
    // The web view is destroyed only if init() created it.
    if (mWebView != null){
        mWebView.destroy();
    }
    // Undoes the registration made in onCreate so events stop reaching this instance.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
}

}
