/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served in a form a JVM can load:
 * a plain in-process replacement with only the members the app calls.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
