package com.melvilia.kangarooplanet.ui.activity;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.jvm.internal.Intrinsics;

import app.util.Navigator;

/**
 * After the IM logout (log-out in the settings, or account deletion) it always opens the login
 * screen, whether the logout succeeds or fails, so a failed IM logout still leaves the user logged
 * out locally and deletion ends there.
 */
public final  class LogoutCallback implements V2TIMCallback {

    public final Activity activity;

    public LogoutCallback( Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String desc) {
        Intrinsics.checkNotNullParameter(desc,"desc");
        Navigator.launcher.startLoginActivity(this.activity, true, false);
    }

    @Override
    public void onSuccess() {
        Navigator.launcher.startLoginActivity(this.activity, true, false);
    }
}
