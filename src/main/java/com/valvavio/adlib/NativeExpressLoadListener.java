/*
 * Receives the interstitial load result. It takes the first ad, attaches an
 * ExpressInteractionListener and starts rendering. The ad is shown later by that listener on
 * render success.
 */
package com.valvavio.adlib;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

//加载插屏广告
class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    NativeExpressLoadListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Load errors are dropped, and nothing reaches the caller.
     */
    @Override
    public void onError(int code, String message) {
    }

    //loading ads
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list ends the flow silently.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is used, matching the ad count of 1 set in AdLoader.
        TTNativeExpressAd ttNativeExpressAd = ads.get(0);
        ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, ttNativeExpressAd));
        if (!activity.isFinishing()) {
            ttNativeExpressAd.render();
        }
    }
}
