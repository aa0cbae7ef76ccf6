/*
 * Single entry point for loading ads through TTAdSdk. init configures the SDK, which the load
 * methods then reach through TTAdSdk.getAdManager(). Each load method builds an AdSlot for its
 * format and hands the rest to a listener: NativeExpressLoadListener for interstitials,
 * SplashLoadListener for splash and FullScreenLoadListener for full-screen video. The caller's
 * callback travels inside those listeners and is invoked from there.
 */
package com.valvavio.adlib;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdLoader {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AdLoader instance;

    private AdLoader() {
    }

    /**
     * Checks once without the lock as a fast path and again inside it, so two racing first callers
     * create only one instance.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Context context, @NonNull String appId, @NonNull String appName, @NonNull TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .allowShowNotify(true)
                .build();
        TTAdSdk.init(context, config, callback);
    }

    //加载插屏广告
    public void loadInteractionAd(@NonNull Activity activity, @NonNull String posId) {
        // A new TTAdNative is made per call and one 300 by 300 ad is requested.
        // NativeExpressLoadListener renders and shows it, and the caller gets no callback.
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setDownloadType(1)
                .build(), new NativeExpressLoadListener(activity));
    }

    //*********************加载开屏********************************************
    public void loadSplashAd(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull String posId, @NonNull SplashCallback callback) {
        // The 5000 passed to loadSplashAd below is its timeout argument. On timeout, error or an
        // unshowable ad, SplashLoadListener calls onFinish.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(1080, 1920)
                .setSplashButtonType(2)
                .setDownloadType(1)
                .build();
        //加载开屏广告
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(callback, activity, container), 5000);
    }

    //*********************全屏广告********************************************
    public void loadFullScreenVideoAd(@NonNull Activity activity, @NonNull String posId, @NonNull FullScreenCallback callback) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(1, 1)
                .setOrientation(1)
                .setDownloadType(1)
                .build();
        // onReady is sent before loading starts, not when the video is ready.
        callback.onReady();
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(callback, activity));
    }

    /**
     * A caller sees onReady at once, then onShow, then onComplete when the ad closes or fails to
     * load. onComplete does not come if the cached ad is null or the activity is finishing.
     */
    public interface FullScreenCallback {
        void onShow();

        void onReady();

        void onComplete();
    }

    /**
     * onFinish marks the end of the splash, reached from skip, time-over, error, timeout or an ad
     * that cannot be shown.
     */
    public interface SplashCallback {
        void onFinish();
    }
}
