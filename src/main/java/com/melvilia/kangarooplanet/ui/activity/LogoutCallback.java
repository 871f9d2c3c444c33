package com.melvilia.kangarooplanet.ui.activity;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.jvm.internal.Intrinsics;

import app.util.Navigator;

/**
 * After the IM logout it always opens the login screen, whether the logout succeeds or fails, so
 * deletion ends there.
 */
public final  class LogoutCallback implements V2TIMCallback {

    public final RemoveAccountActivity activity;

    public LogoutCallback( RemoveAccountActivity removeAccountActivity) {
        this.activity = removeAccountActivity;
    }

    @Override
    public void onError(int i, String desc) {
        Intrinsics.checkNotNullParameter(desc,"desc");
        Navigator.launcher.goToLogin(this.activity, true, false);
    }

    @Override
    public void onSuccess() {
        Navigator.launcher.goToLogin(this.activity, true, false);
    }
}
