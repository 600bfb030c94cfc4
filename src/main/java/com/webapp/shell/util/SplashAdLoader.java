/*
 * Loads a splash ad into a given container and races it against a fallback timer. load posts a
 * delayed MSG_JUMP on a WeakHandler, then requests the ad with the same timeout. SplashAdCallback
 * marks adResponded and calls jump itself. When the message fires, handleMsg jumps only if no
 * response came. load must run before destroy, because destroy clears the container that load
 * stores.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdLoader extends BaseSplash implements MessageHandler {
    private static final int MSG_JUMP = 1;
    // fallback timeout in milliseconds
    public int timeoutMillis = 5000;
    RelativeLayout splashContainer;
    boolean adResponded;
    private TTAdNative ttAdNative;
    final WeakHandler timeoutHandler;

    public SplashAdLoader(Activity activity) {
        super(activity);
        timeoutHandler = new WeakHandler(this);
    }

    @Override
    public void load(RelativeLayout splashContainer){
        this.splashContainer=splashContainer;
        ttAdNative = AdUtils.get().createAdNative(activity);
        // The timer is posted before the request, so the app still moves on after timeoutMillis if
        // the SDK never calls back.
        timeoutHandler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppFlags.replaceflag_splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.screenWidth, ScreenUtil.screenHeight)
                .build();

        ttAdNative.loadSplashAd(adSlot,new SplashAdCallback(this),timeoutMillis);
    }

    @Override
    protected void jump() {
        super.jump();
    }

    @Override
    public void destroy() {
        splashContainer.removeAllViews();
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_JUMP){
            if (adResponded)
                return;
            jump();
        }
    }
}
