/*
 * Shows a loaded interstitial express ad once it has rendered. NativeExpressLoadListener creates
 * one of these per ad and starts render. On render success this listener shows the ad on the
 * activity held by that load listener. All other events are ignored.
 */
package com.valvavio.adlib;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

//广告互动回调
class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final TTNativeExpressAd ad;

    final NativeExpressLoadListener loadListener;

    ExpressInteractionListener(NativeExpressLoadListener loadListener, TTNativeExpressAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    //渲染成功
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The show is skipped if the activity is finishing, so nothing is put over a screen that
        // is going away.
        if (!loadListener.activity.isFinishing()) {
            ad.showInteractionExpressAd(loadListener.activity);
        }
    }

    @Override
    public void onAdDismiss() {

    }
}
