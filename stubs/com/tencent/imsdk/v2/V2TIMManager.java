/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served in a form a JVM can load:
 * a plain in-process replacement with only the members the app calls, plus kickOffline and
 * expireUserSig, which hand the SDK listeners the events the IM server would send.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Init, log-in and log-out succeed at once (results on the main thread, as the SDK delivers them);
 * log-in before init fails with the SDK's "not initialised" code. The SDK listeners are kept, and
 * kickOffline and expireUserSig deliver those events to them.
 */
public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        for (V2TIMSDKListener listener : new ArrayList<>(sdkListeners)) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        main.post(() -> {
            if (!initialized) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
                return;
            }
            callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        main.post(callback::onSuccess);
    }

    /** Tells every SDK listener that this account logged in elsewhere (the SDK does this when the server kicks it). */
    public void kickOffline() {
        for (V2TIMSDKListener listener : new ArrayList<>(sdkListeners)) {
            listener.onKickedOffline();
        }
    }

    /** Tells every SDK listener that the log-in's user signature expired (the SDK does this when the server says so). */
    public void expireUserSig() {
        for (V2TIMSDKListener listener : new ArrayList<>(sdkListeners)) {
            listener.onUserSigExpired();
        }
    }
}
