/*
 * Stand-in for TTAdConstant of ByteDance's Pangle ad SDK, which is not served. Only the members the
 * app calls.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    /** Where in the app a reward video is shown. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
