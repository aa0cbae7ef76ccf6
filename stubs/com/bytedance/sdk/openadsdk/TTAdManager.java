// Stands in for the ByteDance (Pangle) ad SDK, com.bytedance.sdk.openadsdk: only what com.valvavio.adlib calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
