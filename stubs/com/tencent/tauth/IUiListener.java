/*
 * Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth), which is not served: only the
 * members the app calls.
 */
package com.tencent.tauth;

/** The result of a QQ sign-in or user-info request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
