/*
 * Stand-in for TTAdManager of ByteDance's Pangle ad SDK, which is not served: the ad loaders it creates
 * reach no ad service. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }
}
