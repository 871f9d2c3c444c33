/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served in a form a JVM can load:
 * a plain in-process replacement with only the members the app calls.
 */
package com.tencent.imsdk.v2;

/**
 * A message; the app reads only custom messages.
 */
public class V2TIMMessage {
    private final V2TIMCustomElem customElem;

    public V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
