// Stands in for the ByteDance (Pangle) ad SDK, com.bytedance.sdk.openadsdk: only what com.valvavio.adlib calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * A splash ad: a placeholder view that reports time over SHOW_MS after it is put in a window.
 */
public class TTSplashAd {
    static final long SHOW_MS = 3000;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, "Splash ad");
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        // A view's posts wait until it is attached.
        view.postDelayed(() -> listener.onAdTimeOver(), SHOW_MS);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
