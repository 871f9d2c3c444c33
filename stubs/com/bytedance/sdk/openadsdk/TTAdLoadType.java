/*
 * Stand-in for TTAdLoadType of ByteDance's Pangle ad SDK, which is not served: whether an ad is
 * loaded to show now or ahead of time.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD, UNKNOWN
}
