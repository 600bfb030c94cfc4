/*
 * Wraps an ad SDK so that screens can show reward-video and popup interaction ads. init builds a
 * config and starts the SDK once, setting sInit, and get hands out the SDK's ad manager only after
 * that, so init must run before any show method. showFullAd and addPopupAd each build an AdSlot
 * and pass loading to a listener object, while the two addRandomAd overloads pick one of them by a
 * call counter or a coin flip. Every show method returns at once when the show-ad flag is off, and
 * the load flag and counter are static, shared by all callers.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;
import app.webshell.main.BaseApplication;
import app.webshell.main.R;
import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Hashtable;

public class AdUtils {
    private static  Hashtable<String, String> hsAdLoadStatus =new Hashtable<>();
    private static  boolean isLoaded =false;
    /**
     * Counts addRandomAd(Activity) calls after the first one and is never reset.
     */
    private static int clickCount =0;
    static  TTNativeExpressAd mTTAd;

    public static TTAdManager get() {

        // Calling get before init throws a RuntimeException, and every show method goes through
        // get.
        if (!sInit) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();

    }

    public static void init(Context ctx) {
        doInit(ctx);}


    /**
     * Init the Toutiao SDK once.
     */
    private static void doInit(Context context) {
        // Repeat init calls do nothing; the flag is set only after TTAdSdk.init returns, so if
        // that throws the next call tries again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context),null);
            sInit = true;
        }
    }

    /**
     * App id comes from AppFlags and app name from resources; direct downloads are limited to
     * Wi-Fi and the SDK runs single-process.
     */
    private static TTAdConfig buildConfig(Context context){
        return new TTAdConfig.Builder()
                 .appId(AppFlags.replaceflag_CSJ_APP_KEY)
                .useTextureView(true) //Use TextureView to play video.
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                .supportMultiProcess(false)
                .build();
    }

    public static void showFullAd(final Activity activity){

        if(!AppFlags.replaceflag_IS_SHOW_AD)return;

        // Reward-video slot: 500x500 express size, 1080x1920 image size, vertical orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppFlags.replaceflag_rewardsAd)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)

                .build();

        get().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardAdListener(activity));
    }

    static void showRepeatAd() {
        // parseInt throws NumberFormatException if the span flag is not an integer; only a
        // positive span posts the event carrying popVideoAdCode.
        if (Integer.parseInt(AppFlags.replaceflag_POPVEDIOAD_SPAN)>0) {
            EventBusUtils.sendEvent(new AdEvent<>(BaseApplication.popVideoAdCode));
        }


    }

    public static void addRandomAd(final Activity activity){

        if(!AppFlags.replaceflag_IS_SHOW_AD)return;
        // The first call only arms the flag and shows nothing.
        if(!isLoaded) {
            isLoaded = true;
            return;
        }
        clickCount++;
        // The %7 test runs first, so counts 4 and 8 show a full ad, 7 and 14 a popup, and 28 a
        // popup rather than a full ad.
        if(clickCount %7 ==0)
            AdUtils.addPopupAd(activity);
        else if(clickCount %4==0) {
            showFullAd(activity);
        }

    }

    public static void addRandomAd(boolean isButton,final Activity activity){

        if(!AppFlags.replaceflag_IS_SHOW_AD)return;
        // n1 falls in 1..10000 and its parity picks the ad, about half each; isButton plays no
        // part in the choice.
        int n1 = (int)(Math.random() * 10000 + 1);
        int n = n1%2;

        if (n==0) {
            AdUtils.addPopupAd(activity);
        } else if (n==1) {
            showFullAd(activity);
        }

    }

    public static void addPopupAd(final Activity activity){
        if(!AppFlags.replaceflag_IS_SHOW_AD)return;
        // Popup is two thirds of screen width wide and one screen width tall, e.g. 1080 gives
        // 720x1080; ScreenUtil.screenWidth must be set before this call.
        int centerpopwidth = ScreenUtil.screenWidth * 2 /3 ;
        int centerpopheight = ScreenUtil.screenWidth;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppFlags.replaceflag_popAd)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(centerpopwidth, centerpopheight)
                .setImageAcceptedSize(2, 3)
                .build();
        get().createAdNative(activity).loadInteractionExpressAd(adSlot, new InteractionAdListener(activity));
    }
   static void bindAdListener(TTNativeExpressAd ad) {
      ad.getInteractionType();
    }

    /**
     * Static default false; doInit sets it and get reads it.
     */
    private static boolean sInit;
}
