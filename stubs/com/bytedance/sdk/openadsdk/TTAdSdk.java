/*
 * Stand-in for TTAdSdk of ByteDance's Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served:
 * it hands out the ad manager, and no ad service is reached. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
