package com.melvilia.kangarooplanet.ui.activity;

import com.tencent.imsdk.v2.V2TIMCallback;

import app.util.Navigator;

/**
 * Both outcomes open the login screen, so a failed IM logout still leaves the user logged out
 * locally.
 */
public final class LogoutCallback implements V2TIMCallback {

    private final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Navigator.launcher.openLogin(activity, true, false);
    }

    @Override
    public void onError(int code, String desc) {
        Navigator.launcher.openLogin(activity, true, false);
    }
}
