/*
 * Handles the buttons of the bind-mobile dialog that performLogin opens for a non-phone login with
 * status -1. Cancel logs out of QQ when a Tencent instance exists, clears the session and
 * dismisses the loading dialog.
 */
package com.melvilia.kangarooplanet.ui.activity

import com.baidu.mobads.action.BaiduAction
import com.melvilia.kangarooplanet.data.bean.LoginInfo

import com.google.gson.Gson

import listener.InQueueDialogButtonListener
import util.CommonUtil
import app.util.UserSession

class MobileBindCallback(
    private val activity: LoginActivity,
    private val loginData: LoginInfo
) : InQueueDialogButtonListener {
    override fun onNegativeClick() {
        if (activity.tencent != null) activity.tencent?.logout(activity.getAppContext())
        UserSession.clearSession(activity.getAppContext())
        activity.loadingDialog?.dismiss()
    }

    /**
     * Confirm sets status 1, saves uid, token, login info and account, then calls loginImSdk,
     * which reads the saved info back.
     */
    override fun onPositiveClick() {
        loginData.userInfo.status = 1
        UserSession.saveUid(activity.getAppContext(), loginData.userInfo.uid.toString())
        UserSession.saveToken(activity.getAppContext(), loginData.token)
        UserSession.saveLoginInfo(activity.getAppContext(), Gson().toJson(loginData))
        UserSession.saveAccount(activity.getAppContext(), loginData.userInfo.userId)
        activity.loginImSdk(loginData.userInfo.uid.toString(), loginData.clientUserSign)


        // Logged as a registration for the baidu channel.
        if (CommonUtil.getChannel(activity.getAppContext()) == "baidu") {
            BaiduAction.logAction("REGISTER")
        }
    }
}
