/*
 * Stand-in loader of ByteDance's Pangle ad SDK, which is not served: every reward-video load answers
 * its listener, on the main thread, that no ad is available.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class NoAdNative implements TTAdNative {
    /** The SDK's error code for "no ad to fill the slot". */
    static final int ERROR_NO_AD = 20001;

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad available"));
    }
}
