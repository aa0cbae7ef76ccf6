// Stands in for the ByteDance (Pangle) ad SDK, com.bytedance.sdk.openadsdk: only what com.valvavio.adlib calls.
package com.bytedance.sdk.openadsdk.common;

/**
 * The error half that every load listener shares.
 */
public interface CommonListener {
    void onError(int code, String message);
}
