/*
 * Puts a loaded splash ad into the caller's container, or calls onFinish when there is nothing to
 * show. Error, timeout, a null ad, a null view or a finishing activity each end in onFinish.
 * Otherwise the view is shown, and onFinish comes later from SplashInteractionListener on skip or
 * time-over.
 */
package com.valvavio.adlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告加载回调  Splash request network callback interface.
 */
class SplashLoadListener implements TTAdNative.SplashAdListener {
    final Activity activity;
    final AdLoader.SplashCallback callback;
    final ViewGroup container;

    SplashLoadListener(AdLoader.SplashCallback callback, Activity activity, ViewGroup container) {
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFinish();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad ends the splash at once, before any listener is attached.
        if (ad == null) {
            callback.onFinish();
            return;
        }
        //设置广告互动监听回调
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
        //获取SplashView
        View view = ad.getSplashView();
        if (view != null && !activity.isFinishing()) {
            // Existing children are cleared so the splash view is the container's only content.
            container.removeAllViews();
            //广告放到对应的容器中
            container.addView(view);
        } else {
            // This covers both a null view and a finishing activity, even though the interaction
            // listener was already set above.
            callback.onFinish();
        }
    }

    @Override
    public void onTimeout() {
        callback.onFinish();
    }
}
