/*
 * Handles loading of a full-screen video ad started by AdLoader.loadFullScreenVideoAd. The ad is
 * shown only when the cached callback that carries an ad arrives; onFullScreenVideoAdLoad and the
 * no-argument cached callback do nothing. FullScreenInteractionListener reads the callback field
 * to report the close.
 */
package com.valvavio.adlib;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final Activity activity;
    final AdLoader.FullScreenCallback callback;

    FullScreenLoadListener(AdLoader.FullScreenCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // A load error sends onShow and onComplete together, so the caller moves on without an ad.
        callback.onShow();
        callback.onComplete();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached() {
    }

    //资源缓存完成
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // onShow is sent before the checks below, so a null ad or a finishing activity gives
        // onShow with no onComplete.
        callback.onShow();
        if (ad == null || activity.isFinishing()) {
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }
}
