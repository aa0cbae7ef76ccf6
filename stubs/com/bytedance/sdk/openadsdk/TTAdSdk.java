// Stands in for the ByteDance (Pangle) ad SDK, com.bytedance.sdk.openadsdk: only what com.valvavio.adlib calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The SDK's entry point. init makes the SDK ready and reports success at once; ads asked for before
 * it get an error.
 */
public class TTAdSdk {
    static boolean initialised;

    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initialised = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface InitCallback {
        void success();
    }
}
