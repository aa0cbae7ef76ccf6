package com.valvavio.adlib;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

//广告互动回调
class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenLoadListener loadListener;

    FullScreenInteractionListener(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    //广告跳过方法
    @Override
    public void onSkippedVideo() {
    }

    //视频播放完成
    @Override
    public void onVideoComplete() {
        // Only natural completion reports onComplete. Skipping or closing reports nothing to the
        // caller.
        loadListener.callback.onComplete();
    }
}
