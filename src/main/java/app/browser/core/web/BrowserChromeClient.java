/*
 * Routes the X5 web view's chrome events for one WebViewController into the hosting activity.
 * JavaScript alert and confirm calls and geolocation prompts become PromptDialog popups,
 * permission requests are handed to the UI thread, and file-chooser requests are stored on
 * MainActivity before its image chooser opens. For fullscreen video, the view is either handed
 * straight back to the page or swapped in over the decor view in place of the web view. In the
 * swap case, controller.xCustomView and xCustomViewCallback hold the view until onHideCustomView
 * undoes the swap. Load progress, titles and the video loading view update fields on the shared
 * controller.
 */
package app.browser.core.web;

import app.webshell.main.BaseApplication;
import app.webshell.main.AppFlags;
import app.webshell.main.MainActivity;
import app.webshell.main.PromptDialog;
import app.webshell.main.R;
import app.webshell.main.StringDecoder;
import com.webbrowser.app.util.DisplayUtil;
import com.webapp.shell.util.AdEvent;
import com.webapp.shell.util.EventBusUtils;
import com.webapp.shell.util.PermissionHelper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Most state it reads and writes lives on the controller passed in; its own fields only track the
 * orientation button and its countdown.
 */
class BrowserChromeClient extends WebChromeClient {

  /**
   * Its context is cast to Activity, and in several callbacks to MainActivity, so most callbacks
   * here depend on that context being an activity.
   */
  final WebViewController controller;

  BrowserChromeClient(WebViewController controller) {
    this.controller = controller;
  }

  /**
   * Hands the request, together with this client, to PermissionGrantTask and runs that task on the
   * activity's UI thread.
   */
  @Override
  public void onPermissionRequest(final PermissionRequest xPermissionRequest) {
    ((Activity) this.controller.context).runOnUiThread(new PermissionGrantTask(this, xPermissionRequest));
  }

  /**
   * Maps the requested items to a single runtime permission by checking each item against two
   * pairs of markers. A later match overwrites an earlier one, so the last matching item decides
   * what is requested.
   */
  final void requestPermissions(String[] permissionList) {

    // Stays empty when no item matches, and in that case no permission request is made.
    String permission = "";
    for (String permissionItem : permissionList) {
      if (permissionItem.contains(StringDecoder.decode(""))
      || permissionItem.contains(StringDecoder.decode(""))) {
          permission = StringDecoder.decode("");
      }
      if (permissionItem.contains(StringDecoder.decode(""))
      || permissionItem.contains(StringDecoder.decode(""))) {
          permission = StringDecoder.decode("");
      }
    }

    if(! "".equals(permission)) {
        PermissionHelper.requestPermissions(this.controller.context, new ToastOnFailureCallback(this), permission);
    }
  }

  List<Pair<Integer, Integer>> pairList = new ArrayList<>();

  @Override
  public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, final JsResult jsResult) {
    // Returning true tells the engine this client handles the alert, so the JsResult must be
    // settled by one of the dialog listeners or by the catch below.
    try {
        new PromptDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.prompt_title)).setMessageEx(message)
            .setPositiveButton(this.controller.context.getString(R.string.dialog_ok), new JsAlertConfirmListener(this, jsResult))
            .setNegativeButton(this.controller.context.getString(R.string.dialog_cancel), new JsCancelListener(this, jsResult))
            .show();
    } catch (Exception e) {
        // If the dialog cannot be built or shown, the result is cancelled so the page's script is
        // not left waiting.
        jsResult.cancel();
    }
    return true;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {

    String lbl = StringDecoder.decode("");
    try
    {
        // The message uses the host of the web view's current URL, not the origin argument. If
        // that URL does not parse, the catch swallows the exception and no dialog appears.
        new PromptDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.prompt_title))
            .setMessageEx(lbl + new URL(this.controller.mWebView.getUrl()).getHost() + StringDecoder.decode(""))
            .setPositiveButton(StringDecoder.decode(""), new GeolocationConfirmListener(this, callback, origin))
            .setNegativeButton(StringDecoder.decode(""), new NoOpClickListener(this))
            .show();
    } catch (Exception e) {
    }
    // The base handler is called whether or not the dialog was shown.
    super.onGeolocationPermissionsShowPrompt(origin, callback);

  }

  @Override
  public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, final JsResult jsResult) {
    // Works like onJsAlert: JsConfirmListener confirms the result on OK, and JsCancelListener
    // cancels it on Cancel.
    new PromptDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.confirm_title))
        .setMessageEx(message)
        .setTitleIcon(R.drawable.icon_question)
        .setPositiveButton(this.controller.context.getString(R.string.dialog_ok), new JsConfirmListener(this, jsResult))
        .setNegativeButton(this.controller.context.getString(R.string.dialog_cancel), new JsCancelListener(this, jsResult))
        .show();
    return true;
  }

  //    video play code
  @Override
  public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

    // Other components are told through the event bus that a video went fullscreen before the view
    // is handled.
    EventBusUtils.sendEvent(new AdEvent<>(BaseApplication.videoShownCode));

    showVideoFullScreen(view, callback);

    super.onShowCustomView(view, callback);
  }

  private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
    BaseApplication.videoFullScreen = true;
    ((Activity) this.controller.context).setRequestedOrientation(AppFlags.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    if (this.controller.context instanceof MainActivity) {
      ((MainActivity) this.controller.context).showFullScreen(true);
    }

    // With this flag on, the engine is told at once that the custom view is hidden, so playback
    // stays inside the page and no views are swapped.
    if(AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER){
        xCustomViewCallback.onCustomViewHidden();
    }else {
        this.controller.mWebView.setVisibility(View.GONE);

        // A second custom view arriving while one is already shown is declined. The method returns
        // before the direction button is added.
        if (this.controller.xCustomView != null) {
            xCustomViewCallback.onCustomViewHidden();
            return;
        }

        // The view has to be detached from any current parent before the decor view can take it.
        if (xCustomView.getParent() != null) {
            ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
        }
        LinearLayout.LayoutParams rootLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Kept on the controller so onHideCustomView can later remove the view and call the
        // callback.
        this.controller.xCustomView = xCustomView;
        ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).addView(this.controller.xCustomView, rootLinearParams);
        this.controller.xCustomViewCallback = xCustomViewCallback;
    }

      if (AppFlags.replaceflag_IS_SHOW_DIRECTION) {
          directionButton = new Button(this.controller.context);
          // The button is 105 by 35 dp, placed 35 dp below the top and aligned to the right edge.
          ViewGroup.MarginLayoutParams directionButtonParams = new ViewGroup.MarginLayoutParams(DisplayUtil.dp2px(this.controller.context, 105), DisplayUtil.dp2px(this.controller.context, 35));
          directionButtonParams.setMargins(0, DisplayUtil.dp2px(this.controller.context, 35), 0, 0);
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(directionButtonParams);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          directionButton.setText(StringDecoder.decode(""));
          directionButton.setLayoutParams(layoutParams);
          ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).addView(directionButton);
          directionButton.setOnClickListener(new VideoDirectionClickListener(this));
          // Replaces the text set above with a label chosen by the current orientation.
          directionButton.setText(((Activity) this.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
          directionButton.setVisibility(View.VISIBLE);
          directionButton.bringToFront();
          // Runs for 60 seconds (60 * 1000 ms) with a tick every 1000 ms; CountdownOverlayTimer
          // decides what happens on each tick and at the end.
          directionTimer = new CountdownOverlayTimer(this, 60 * 1000L, 1000L).start();
      }
  }

  /**
   * Both stay null until a fullscreen video is shown with the direction flag on; onHideCustomView
   * cancels the timer and drops the button.
   */
  Button directionButton;
  CountDownTimer directionTimer;

  @Override
  public void onHideCustomView() {
      if(! AppFlags.replaceflag_IS_FULLVIDEO_INBROWSER){
          // Nothing to undo if no view was swapped in.
          if (this.controller.xCustomView == null)
              return;

          ((Activity) this.controller.context).setRequestedOrientation(AppFlags.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          this.controller.xCustomView.setVisibility(View.GONE);
          ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).removeView(this.controller.xCustomView);
          // Cleared so the next onShowCustomView is accepted instead of being declined by its busy
          // check.
          this.controller.xCustomView = null;
          this.controller.xCustomViewCallback.onCustomViewHidden();
          this.controller.mWebView.setVisibility(View.VISIBLE);
          if (this.controller.context instanceof MainActivity) {
              ((MainActivity) this.controller.context).showFullScreen(false);
          }
      }

      // Runs in both modes, because the button is added whether or not the in-browser flag is set.
      if(directionButton!=null) {
          directionTimer.cancel();
          ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).removeView(directionButton);
          directionButton = null;
      }
  }


  @Override
  public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
    // Once the animated bar already stands at 95 or more, it is finished to 100. For example,
    // mCurProgress 96 and i 50 animates 96 to 100 and hides the progress bar, but the web view
    // stays hidden until i reaches 60.
    if (controller.mCurProgress >= 95 && i >= 40) {
      controller.anim(controller.mCurProgress, 100, 100);
    }
    if (i >= 40 && controller.progressBar.getVisibility() == View.VISIBLE) {
      controller.progressBar.setVisibility(View.GONE);
    }
    if (i >= 60 && controller.mWebView.getVisibility() != View.VISIBLE) {
      controller.mWebView.setVisibility(View.VISIBLE);
    }
    super.onProgressChanged(webView, i);
  }

  /**
   * Each file-chooser entry point stores its callback on MainActivity and opens the same image
   * chooser. These overloads fill mUploadMessage, while onShowFileChooser fills
   * mUploadCallbackAboveL.
   */
  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    ((MainActivity) this.controller.context).mUploadMessage = uploadMsg;
    ((MainActivity) this.controller.context).openImageChooserActivity();
  }

  public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    ((MainActivity) this.controller.context).mUploadMessage = uploadMsg;
    ((MainActivity) this.controller.context).openImageChooserActivity();
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    ((MainActivity) this.controller.context).mUploadMessage = uploadMsg;
    ((MainActivity) this.controller.context).openImageChooserActivity();
  }

  /**
   * Returning true signals that filePathCallback will be answered through MainActivity rather than
   * by the engine.
   */
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    ((MainActivity) this.controller.context).mUploadCallbackAboveL = filePathCallback;
    ((MainActivity) this.controller.context).openImageChooserActivity();
    return true;
  }

  @Override
  public View getVideoLoadingProgressView() {

    // Inflated once and cached on the controller, so later calls return the same view.
    if (this.controller.xProgressVideo == null) {
      LayoutInflater inflater = LayoutInflater.from(this.controller.context);
      this.controller.xProgressVideo = inflater.inflate(R.layout.video_loading_progress, null);
    }

    return this.controller.xProgressVideo;
  }

  @Override
  public void onReceivedTitle(WebView webView, String sTitle) {
    super.onReceivedTitle(webView, sTitle);
    // Each title received adds a history entry through the controller before currTitle is updated.
    controller.addHistory(webView,sTitle);
    controller.currTitle = sTitle;
    // webViewPage is optional; when it is set, it is passed the new title.
    if (controller.webViewPage != null) {
      controller.webViewPage.onReceivedTitle(controller.currTitle);
    }
  }

  /**
   * These last overrides only pass through, so window creation, icons and touch icons keep the
   * engine's default handling.
   */
  @Override
  public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
  }

  @Override
  public void onReceivedIcon(WebView webView, Bitmap bitmap) {
    super.onReceivedIcon(webView, bitmap);
  }

  @Override
  public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
    super.onReceivedTouchIconUrl(webView, s, b);
  }

}
