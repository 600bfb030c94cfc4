/*
 * Holds one shared manager that requests template native ads for a given slot id and wires click
 * views to a loaded ad. getAd does nothing when the app's ad flag is off; otherwise it creates the
 * ad client on first use, marks the slot as refreshing and starts a load whose results go to an
 * AdLoadListener given this manager. The short bind overload builds the creative and click view
 * lists from single views and passes them to the full overload with an AdInteractionListener.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdManager {

    private TTAdNative mTTAdNative;
    Context context;
    TTNativeExpressAd loadedAd;
    /**
     * Maps a slot id to a list of loaded ads; nothing in this class fills it.
     */
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * Per slot id, whether a load has been started; getAd sets it to true.
     */
    HashMap<String, Boolean> refreshMap = new HashMap<>();
    private static NativeAdManager sInstance = null;

    private NativeAdManager() {
    }

    /**
     * 单例模式获取,NativeAdManager
     *
     */
    public static NativeAdManager getInstance() {
        // The instance is created lazily on the first call and reused afterwards.
        if (sInstance == null) {
            synchronized (NativeAdManager.class) {
                sInstance = new NativeAdManager();
            }
        }
        return sInstance;
    }

    private void setRefreshing(String code, boolean flag) {
        refreshMap.put(code, flag);
    }

    public TTNativeExpressAd getAd(Context context, String codeId) {

        // With ads switched off no client is created and no request is sent.
        if (!AppFlags.replaceflag_IS_SHOW_AD) {
            return null;
        }

        // The ad client is built once from the first caller's context and reused for later slots.
        if (mTTAdNative == null) {
            mTTAdNative = AdUtils.get().createAdNative(context);
        }
        setRefreshing(codeId, true);

        //创建native广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 320) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(400, 320)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
        //调用loadNativeExpressAd方法加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, new AdLoadListener(this,context));

        // This method never assigns loadedAd, so it returns whatever the field already holds,
        // which is null until other code stores an ad.
        return loadedAd;
    }

    /**
     * 绑定事件
     */
    public void bind(String turl, Activity activity, TTNativeExpressAd data, ViewGroup adContainer, View btnView, View all) {


        // The button view is the only creative view.
        List<View> cts = new ArrayList<>();
        cts.add(btnView);

        List<View> clickViews = new ArrayList<>();
        // When no whole-card view is given, the button view also serves as the click area.
        if (all != null) {
            clickViews.add(all);
        } else {//默认点击卡片任意位置
            clickViews.add(btnView);
        }

        bind(turl, activity, data, adContainer, cts, clickViews, new AdInteractionListener(this));
    }

    public void bind(String turl, Activity activity, TTNativeExpressAd data, ViewGroup adContainer, List<View> cts, List<View> clickViews,
                     TTNativeAd.AdInteractionListener adInteractionListener) {


    }


}
