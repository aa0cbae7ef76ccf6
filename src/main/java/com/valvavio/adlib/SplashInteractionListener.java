/*
 * Ends the splash for the caller. Skip and time-over both call onFinish through the
 * SplashLoadListener that created this listener, while clicks and shows are ignored.
 */
package com.valvavio.adlib;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/*
 * 开屏广告的点击回调接口 Splash can be clicked interaction interface.
 */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener loadListener;

    SplashInteractionListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        loadListener.callback.onFinish();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.callback.onFinish();
    }
}
