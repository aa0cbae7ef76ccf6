package com.valvavio.adlib;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

//广告互动回调
class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenLoadListener loadListener;

    FullScreenInteractionListener(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Every ad ends here, whether its video played through, was skipped or was closed early, so
     * the caller always goes on, once.
     */
    @Override
    public void onAdClose() {
        loadListener.callback.onComplete();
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
    }
}
