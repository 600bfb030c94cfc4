/*
 * Web view subclass whose setSetting turns on scripting, storage, geolocation, caches and file
 * access, and chooses the cache mode from network state at call time. The attribute constructor
 * also makes the view clickable and attaches a TouchListener; the plain constructor does neither.
 * Extension-only settings run only when the X5 extension is present.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;
import app.webshell.main.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new TouchListener(this));
    }

    public X5WebView(Context context) {
        super(context);
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        // The user agent is replaced only when AppFlags supplies a nonempty value.
        if (!"".equals(AppFlags.replaceflag_UserAgent)) {
            webSetting.setUserAgentString(AppFlags.replaceflag_UserAgent);
        }
        // The mode is fixed when setSetting runs, so a later change in connectivity does not
        // switch it.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control获取数据。
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则优先从本地缓存获取
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAppCacheEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively unbounded.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Both paths use app-private directories from getDir, with names that come from
        // StringDecoder.
        webSetting
                .setAppCachePath(getContext().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath());
        webSetting.setDatabasePath(getContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath());
        // Mixed content follows the platform compatibility mode, which allows some HTTP
        // subresources on HTTPS pages.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.enableX5FullscreenFunc();
        IX5WebViewExtension x5WebViewExtension = this.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * Sends two boolean flags and one int into a single named misc method on the extension; every
     * key and the method name come from StringDecoder. Nothing happens when the extension is
     * absent.
     */
    private void enableX5FullscreenFunc() {

        if (this.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(
                    StringDecoder.decode(""),
                    true);
            data.putBoolean(
                    StringDecoder.decode(""),
                    false);
            data.putInt(
                    StringDecoder.decode(""),
                    1);
            this.getX5WebViewExtension().invokeMiscMethod(
                    StringDecoder.decode(""), data);
        }
    }

}
