/*
 * Handles the buttons of the third-party bind dialog that performLogin opens when a phone login
 * returns status -1. Cancel undoes the attempt as MobileBindCallback does, and confirm stores the
 * session like a normal phone login and starts the IM login.
 */
package com.melvilia.kangarooplanet.ui.activity

import com.baidu.mobads.action.BaiduAction
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.WxUserInfo

import com.google.gson.Gson

import app.model.LoginType
import listener.InQueueDialogButtonListener
import util.CommonUtil
import app.util.UserSession

class PhoneBindCallback(
    private val activity: LoginActivity,
    private val loginData: LoginInfo,
    private val loginType: LoginType
) :
    InQueueDialogButtonListener {
    override fun onNegativeClick() {
        if (activity.tencent != null) activity.tencent?.logout(activity.getAppContext())
        UserSession.clearSession(activity.getAppContext())
        activity.loadingDialog?.dismiss()
    }

    /**
     * Status is set to 1 before saving, so the stored login info no longer reads -1; no token is
     * saved on this path.
     */
    override fun onPositiveClick() {
        val newLoginData = WxUserInfo()
        loginData.userInfo.status = 1
        newLoginData.loginType = loginType
        // The number is read from the activity's field when the button is clicked and used as both
        // openid and phone; the backend username becomes unionId.
        newLoginData.openid = activity.etPhoneNumber.text.toString()
        newLoginData.phone = activity.etPhoneNumber.text.toString()
        newLoginData.unionId = loginData.userInfo.username
        UserSession.saveLoginData(activity.getAppContext(), Gson().toJson(newLoginData))
        //普通登录
        UserSession.saveUid(activity.getAppContext(), loginData.userInfo.uid.toString())
        UserSession.saveLoginInfo(activity.getAppContext(), Gson().toJson(loginData))
        UserSession.saveAccount(activity.getAppContext(), loginData.userInfo.userId)
        activity.loginImSdk(loginData.userInfo.uid.toString(), loginData.clientUserSign)


        if (CommonUtil.getChannel(activity.getAppContext()) == "baidu") {
            BaiduAction.logAction("REGISTER")
        }

    }
}
