/*
 * Runs the login screen: once the policy and agreement are accepted, the user signs in by WeChat,
 * QQ, phone number with an SMS code, or a test account, and each path builds a WxUserInfo and
 * sends it through performLogin to the backend appLogin call. A good reply either opens a bind
 * dialog (status -1), whose callback classes finish or cancel the login, or is stored in
 * UserSession and passed to loginImSdk. loginImSdk logs into the Tencent IM SDK and then opens the
 * main screen or an identity check. WeChat results arrive through a "WeChatLogin" broadcast and QQ
 * results through the IUiListener methods; both first check whether the third-party bind dialog is
 * showing and, if so, hand the identity to it instead of logging in. onCreate must set context
 * before anything calls getAppContext, and onDestroy releases the receiver, IM listener, countdown
 * timer and dialogs.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.baidu.mobads.action.BaiduAction
import com.bun.miitmdid.core.JLibrary
import com.tencent.connect.UserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.data.bean.WxUserInfo
import com.melvilia.kangarooplanet.ui.dialog.AuthenticationDialog
import com.melvilia.kangarooplanet.ui.dialog.BindMobileDialog
import com.melvilia.kangarooplanet.ui.dialog.BindThirdPartyDialog
import com.melvilia.kangarooplanet.ui.dialog.ForceQuitDialog
import com.melvilia.kangarooplanet.ui.dialog.PolicyDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView

import app.model.LoginType
import app.net.ApiService
import util.CommonUtil
import app.util.ThrottleState
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import app.util.Logger
import crash.CrashHandler
import app.callback.CommonConfigCallback
import app.callback.LoginCallback
import listener.ThirdPartyBindListener
import app.callback.UniversalCallback

import com.google.gson.Gson

import androidx.core.content.ContextCompat

import java.security.MessageDigest
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the click listener for every button, dispatching on view id in onClick, and as the QQ
 * authorization listener passed to tencent.login and Tencent.onActivityResultData.
 */
class LoginActivity : AppCompatActivity(), View.OnClickListener, IUiListener {
    /**
     * Set to this activity at the very start of onCreate; being lateinit, any getAppContext call
     * before setContext throws.
     */
    private lateinit var context: Context

    //注销
    private var forceQuit = false
    /**
     * 1 when the agreement box is ticked, 0 otherwise; only the iv_check click changes it, and the
     * WeChat, get-code, phone-login and show-test-panel actions refuse to run while it is 0.
     */
    private var protocolChecked = 0
    /**
     * Handles the "WeChatLogin" broadcast registered in onCreate, expecting a JSON WxUserInfo
     * under the "data" extra.
     */
    private inner class WechatLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The non-null assertion means a broadcast without any extras throws here.
            val bundle = intent.extras!!
            val loginDataStr: String? = bundle.getString("data")
            // An empty or missing payload is ignored and leaves the screen unchanged.
            if (TextUtils.isEmpty(loginDataStr)) return
            val wxUserInfo: WxUserInfo? = Gson().fromJson(loginDataStr, WxUserInfo::class.java)
            // A payload that parses but has no openid re-shows the WeChat button instead of
            // logging in.
            if (wxUserInfo != null && !TextUtils.isEmpty(wxUserInfo.openid)) {
                // Stored before branching, so the bind-dialog path also leaves this payload in
                // UserSession.
                UserSession.saveLoginData(getAppContext(), loginDataStr)
                //微信回来后检测是否有绑定第三方弹窗
                val bindPhoneDialog = bindThirdPartyDialog
                // While the bind dialog is open, the WeChat identity is handed to it for the
                // current account and no new login starts.
                if (bindPhoneDialog != null && bindPhoneDialog.isShowing) {
                    bindPhoneDialog.setWxOpenId(
                            wxUserInfo.openid,
                            wxUserInfo.nickname,
                            wxUserInfo.headimgurl,
                            wxUserInfo.accessToken
                    )
                    return
                }
                // The loading dialog is shown before performLogin because showLoginError dismisses
                // it with a non-null assertion.
                showLoadingDialog()
                // The payload may carry its own login type; without one it counts as a WeChat
                // login.
                var type = LoginType.WeChat
                if (wxUserInfo.loginType != null) {
                    type = wxUserInfo.loginType
                }
                performLogin(wxUserInfo, type)
            } else {
                rlWx.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The WeChat login button (id tv_contact_way_value); showLoginError and a payload without
     * openid both set it back to VISIBLE.
     */
    private lateinit var rlWx: RelativeLayout
    private val wechatLoginReceiver = WechatLoginReceiver()
    /**
     * Starts at 0, so the first back press always shows the exit toast.
     */
    private var lastBackPressTime: Long = 0            // 上次按下返回键的时间
    /**
     * Public so the bind callbacks can dismiss it; created lazily by showLoadingDialog and then
     * reused.
     */
    var loadingDialog: ProgressDialog? = null
    private var authenticationDialog: AuthenticationDialog? = null
    /**
     * Both fades are built in initAnimations and shared by several views; the listener on
     * fadeOutAnimation is replaced on each phone-login click.
     */
    private var fadeInAnimation: AlphaAnimation? = null
    private var fadeOutAnimation: AlphaAnimation? = null
    /**
     * Created lazily by qqLogin; public so the bind callbacks can log out of QQ when the user
     * cancels.
     */
    var tencent: Tencent? = null
    private var qqUserInfo: UserInfo? = null
    private lateinit var wxApi: IWXAPI
    /**
     * Timer and task of the SMS resend countdown; both are null while no countdown runs, which
     * startCountDown and stopCountDown test.
     */
    private var countDownTimer: Timer? = null
    private var countDownTask: TimerTask? = null
    /**
     * Reset to 60 by startCountDown and decremented once per second on the timer thread.
     */
    private var countDownSeconds = 60

    private lateinit var protocolText: SpannableString

    private lateinit var rlAll: RelativeLayout //登录框下阴影覆盖监听事件
    private lateinit var llLoginType: LinearLayoutCompat
    private lateinit var rlLoginPhone: RelativeLayout  //手机号登录
    private lateinit var backLogin: AppCompatImageView    //登录按钮后退键
    private lateinit var llInputPhone: LinearLayoutCompat
    /**
     * Public because PhoneBindCallback reads the phone number from it when a binding is confirmed.
     */
    lateinit var etPhoneNumber: AppCompatEditText
    private lateinit var etVerificationCode: AppCompatEditText
    private lateinit var ivCheck: AppCompatImageView
    private lateinit var llPhoneNumLayout: LinearLayoutCompat
    private lateinit var rlVerificationCodeLayout: RelativeLayout
    private lateinit var tvGetCode: AppCompatTextView
    private lateinit var tvSendVerificationCodeTip: AppCompatTextView
    /**
     * One instance reused by showBindThirdPartyDialog; whether it is showing decides if WeChat and
     * QQ results bind or log in.
     */
    private  var bindThirdPartyDialog: BindThirdPartyDialog? = null
    /**
     * A new instance is created for each status -1 login that is not a phone login.
     */
    private  var bindMobileDialog: BindMobileDialog? = null
    /**
     * Shown only when the common config returns testAccountFlag 1.
     */
    private lateinit var tvTestAccount: AppCompatTextView

    private lateinit var tvTestAccountLogin: AppCompatTextView //测试账号登录按钮
    private lateinit var tvPhoneLogin: ShapeTextView          //手机号登录按钮
    private lateinit var tvProtocol: AppCompatTextView
    /**
     * Test-account input panel; most click branches hide it before acting.
     */
    private lateinit var llTest: LinearLayoutCompat
    private lateinit var tvTestInputAccount: AppCompatEditText
    private lateinit var tvTestInputPwd: AppCompatEditText
    /**
     * Backend client, fetched in onCreate before any view or network call can use it.
     */
    private lateinit var topArcadeRequest: ApiService

    /**
     * Added to V2TIMManager in initSdks and removed in onDestroy; only a connection failure does
     * more than the base class.
     */
    private val imSdkListener: V2TIMSDKListener = object : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            Logger.log("onConnectFailed")
            // A failed IM connection drops the stored session and relaunches the login screen.
            Toast.makeText(getAppContext(), "连接服务器失败! ", Toast.LENGTH_LONG).show()
            UserSession.clearSession(getAppContext())
            Navigator.launcher.startLoginActivity(getAppContext(), true, false)
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
        }

        override fun onConnecting() {
            super.onConnecting()
        }

        override fun onKickedOffline() {
            super.onKickedOffline()
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            super.onSelfInfoUpdated(info)
        }

        override fun onUserSigExpired() {
            super.onUserSigExpired()
        }

        override fun onUserStatusChanged(userStatusList: List<V2TIMUserStatus?>?) {
            super.onUserStatusChanged(userStatusList)
        }
    }
    /**
     * Both fades last 500 ms; onCreate builds them before any click can reach onClick, which
     * starts them on views.
     */
    private fun initAnimations() {
        fadeInAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 500
        }

        fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
        }
    }
    /**
     * Returns the 32-character uppercase hex MD5 of the UTF-8 bytes; the test login sends it in
     * place of the password as unionId.
     */
    private fun md5Hex(str: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        val bytes = str.toByteArray(Charsets.UTF_8)
        val digest = md5.digest(bytes)
        val hexString = StringBuilder(digest.size * 2)
        for (byte in digest) {
            // toHexString works on the sign-extended int, so a negative byte yields eight digits
            // and a small one yields one; prefixing 0 and keeping the last two gives exactly two.
            // Example: 0x0A gives "a", then "0a"; -1 gives "ffffffff", then "0ffffffff", kept as
            // "ff".
            var hex = java.lang.Integer.toHexString(byte.toInt())
            if (byte < 0x10) {
                hex = "0$hex"
            }
            hexString.append(hex.substring(hex.length - 2))
        }
        return hexString.toString().uppercase(Locale.getDefault())
    }
    /**
     * Starts QQ authorization with this activity as listener, so the result comes back in
     * onComplete; if the existing session is still valid, nothing happens and no login follows.
     */
    private fun qqLogin() {
        if (tencent == null) {
            //设置授权账号应用号APPID和上下文
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.applicationContext)
        }
        // 如果session无效，开始授权登录
        if (tencent?.isSessionValid == false) {
            // all表示获取所有权限
            tencent?.login(this, "all", this)
        }
    }
    /**
     * Returns the context set in onCreate, which is this activity; the bind callback classes use
     * it for UserSession and dialogs.
     */
    fun getAppContext(): Context {
        return this.context
    }
    /**
     * Sends one WxUserInfo to appLogin and routes the reply: a missing field shows an error,
     * userInfo.status -1 opens a bind dialog, and any other status stores the session and logs
     * into IM. Callers show the loading dialog first.
     */
    private fun performLogin(wxUserInfo: WxUserInfo?, loginType: LoginType) {
        if (wxUserInfo == null ) {
            showLoginError("微信授权失败，请重试", 4)
            return
        }
        // The verification code is read from the phone screen's field for every login type, not
        // only for phone logins.
        topArcadeRequest.appLogin(
                wxUserInfo.nickname, wxUserInfo.openid, wxUserInfo.headimgurl, wxUserInfo.phone,
                etVerificationCode.text.toString(), wxUserInfo.unionId, loginType.code,wxUserInfo.accessToken,
                object : LoginCallback {
                    override fun onSuccess(loginData: LoginInfo?) {
                        // Token, clientUserSign, userInfo and userId must all be present; any gap
                        // is treated as a failure with code 5.
                        if (loginData == null || TextUtils.isEmpty(loginData.token) || TextUtils.isEmpty(loginData.clientUserSign)
                            || loginData.userInfo == null || TextUtils.isEmpty(loginData.userInfo.userId)) {
                            showLoginError("获取用户信息失败，请重试", 5)
                            return
                        }
                        // Status -1 leads to a bind dialog: a phone login is offered WeChat or QQ
                        // binding, any other login a mobile binding, and the dialog's callback
                        // then finishes or cancels the login.
                        when (loginData.userInfo.status) {
                            -1 -> {
                                when (loginType) {
                                    LoginType.Mobile -> {
                                        // The loading dialog stays up here; PhoneBindCallback
                                        // dismisses it on cancel.
                                        val dialog = showBindThirdPartyDialog(loginData.userInfo.userId)
                                        dialog.setInQueueDialogButtonListener(PhoneBindCallback(this@LoginActivity, loginData, loginType))
                                        dialog.show()
                                    }
                                    else -> {
                                        bindMobileDialog = BindMobileDialog(getAppContext(),loginData.userInfo.userId)
                                        // Unlike PhoneBindCallback, MobileBindCallback also saves
                                        // the token when the user confirms.
                                        bindMobileDialog?.setInQueueDialogButtonListener (MobileBindCallback(this@LoginActivity, loginData))
                                        bindMobileDialog?.show()
                                    }
                                }


                            }
                            else -> {
                                when (loginType) {
                                    // Test accounts store the request WxUserInfo as login data but
                                    // no token.
                                    LoginType.Tour -> {
                                        //测试账号
                                        UserSession.saveLoginData(getAppContext(), Gson().toJson(wxUserInfo))
                                        UserSession.saveUid(getAppContext(), loginData.userInfo.uid.toString())
                                        UserSession.saveLoginInfo(getAppContext(), Gson().toJson(loginData))
                                        UserSession.saveAccount(getAppContext(), loginData.userInfo.userId)
                                        // loginImSdk reads the login info back from UserSession,
                                        // so saveLoginInfo must run before it in every branch.
                                        loginImSdk(loginData.userInfo.uid.toString(), loginData.clientUserSign)
                                    }
                                    LoginType.Mobile -> {
                                        val newLoginData = WxUserInfo()
                                        newLoginData.loginType = loginType
                                        // Phone logins rebuild the login data from the field, with
                                        // the number as openid and phone and the backend username
                                        // as unionId; no token is saved.
                                        newLoginData.openid = etPhoneNumber.text.toString()
                                        newLoginData.phone = etPhoneNumber.text.toString()
                                        newLoginData.unionId = loginData.userInfo.username
                                        UserSession.saveLoginData(getAppContext(), Gson().toJson(newLoginData))
                                        //普通登录
                                        UserSession.saveUid(getAppContext(), loginData.userInfo.uid.toString())
                                        UserSession.saveLoginInfo(getAppContext(), Gson().toJson(loginData))
                                        UserSession.saveAccount(getAppContext(), loginData.userInfo.userId)
                                        loginImSdk(loginData.userInfo.uid.toString(), loginData.clientUserSign)
                                    }
                                    else -> {
                                        //普通登录
                                        UserSession.saveUid(getAppContext(), loginData.userInfo.uid.toString())
                                        // This branch is the only one in performLogin that saves
                                        // the token.
                                        UserSession.saveToken(getAppContext(), loginData.token)
                                        UserSession.saveLoginInfo(getAppContext(), Gson().toJson(loginData))
                                        UserSession.saveAccount(getAppContext(), loginData.userInfo.userId)
                                        loginImSdk(loginData.userInfo.uid.toString(), loginData.clientUserSign)
                                    }
                                }

                                // Reported only for the "baidu" channel, after the IM login has
                                // been started but before it completes.
                                if (CommonUtil.getChannel(getAppContext()) == "baidu") {
                                    BaiduAction.logAction("LOGIN")
                                }
                            }
                        }
                    }

                    // A null or empty message becomes the generic failure text inside
                    // showLoginError.
                    override fun onError(code: Int, msg: String?) {
                        showLoginError(if (TextUtils.isEmpty(msg)) "" else msg!!, code)
                    }
                })

    }
    /**
     * Public so the bind callbacks can finish a login; the uid and clientUserSign serve as IM user
     * id and signature.
     */
    fun loginImSdk(uid: String, clientUserSign: String) {
        V2TIMManager.getInstance().login(uid, clientUserSign, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("imsdk login success")
                // Reads the stored login info, so every caller must have saved it first.
                val userInfo = UserSession.getLoginInfo(getAppContext()).userInfo
                //未通过实名认证的先认证，通过后再进入主页
                if (userInfo.authStatus != 1) {
                    loadingDialog?.dismiss()
                    authenticationDialog = AuthenticationDialog(getAppContext(), userInfo.mobile ?: "", userInfo.userId)
                    authenticationDialog?.setAuthResult { Navigator.launcher.startMain(getAppContext(), true) }
                    authenticationDialog?.show()
                    return
                }
                // The loading dialog is not dismissed on this path; onDestroy dismisses it if it
                // is still showing.
                Navigator.launcher.startMain(getAppContext(),true)
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("login imsdk failure, code:$code, desc:$desc")
                Logger.log("onlogin onError")
                if (loadingDialog != null && loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
                Toast.makeText(getAppContext(), "连接服务器失败! ", Toast.LENGTH_LONG).show()
                // A failed IM login clears the session so the next attempt starts from nothing
                // stored.
                UserSession.clearSession(getAppContext())
            }
        })
    }
    private fun setContext(context: Context) {
        this.context = context
    }

    private fun setWxApi(wxApi: IWXAPI) {
        this.wxApi = wxApi
    }

    /**
     * Builds the agreement line with two clickable names that open protocol pages XY0021 and
     * XY0020, drawn in purple without underline.
     */
    private fun setupProtocolText() {
        val protocolString = "已阅读并同意《" + getString(R.string.protocol_user) + "》、《" + getString(R.string.protocol_privacy) + "》"
        protocolText = SpannableString(protocolString)

        val userProtocolClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                Navigator.launcher.startProtocol(getAppContext(),"XY0021")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getAppContext().resources.getColor(R.color.main_purple)

                ds.isUnderlineText = false
            }
        }
        // The offsets are fixed: the prefix fills indices 0–5, so with four-character names 《 is
        // at 6, the name at 7–10, 》 at 11, 、 at 12, 《 at 13, the name at 14–17 and 》 at 18, and
        // spans 6–12 and 13–19 cover each bracketed name; these spans line up only for that name
        // length.
        protocolText.setSpan(userProtocolClick, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyProtocolClick = object : ClickableSpan() {
            override fun onClick(view: View) {
               Navigator.launcher.startProtocol(getAppContext(),"XY0020")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getAppContext().resources.getColor(R.color.main_purple)
                ds.isUnderlineText = false
            }
        }
        protocolText.setSpan(privacyProtocolClick, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what makes the ClickableSpans react to taps; the transparent
        // highlight hides the tap background.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = protocolText
        tvProtocol.highlightColor = Color.TRANSPARENT
    }

    private fun setRlWx(rlWx: RelativeLayout) {
        this.rlWx = rlWx
    }

    /**
     * Lets content draw behind a transparent status bar while keeping a stable layout.
     */
    private fun setupWindow() {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            statusBarColor = Color.TRANSPARENT //设置为透明
        }
    }

    /**
     * Resets the screen after a login failure: dismisses the loading dialog, re-shows the WeChat
     * button and clears the session. Requires that showLoadingDialog has run, since loadingDialog
     * is asserted non-null.
     */
    private fun showLoginError(msg: String?, code: Int) {
        loadingDialog!!.dismiss()
        rlWx.visibility = View.VISIBLE
        UserSession.clearSession(this)
        ToastUtils.show(this, if (TextUtils.isEmpty(msg)) "登录失败，请重试" else msg)
    }

    /**
     * Plays the shake animation on the view the user has to fix.
     */
    private fun shake(view: View) {
        val animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.translate_checkbox_shake)
        view.startAnimation(animation)
    }

    /**
     * Every listener registered in initViews ends up here; the action buttons first pass
     * ThrottleState.isFastClick, and most branches hide the test panel.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            // Returns from the phone form to the choice of login types.
            R.id.back_login -> {
                llLoginType.startAnimation(fadeInAnimation)
                llLoginType.visibility = View.VISIBLE
                llInputPhone.visibility = View.GONE
                backLogin.visibility = View.GONE
            }
            R.id.iv_check ->
                if (protocolChecked == 1) {
                    ivCheck.background = ContextCompat.getDrawable(
                            getAppContext(),
                            R.mipmap.unselected_bg
                    )
                    protocolChecked = 0
                } else {
                    ivCheck.background = ContextCompat.getDrawable(
                            getAppContext(),
                            R.mipmap.selected_bg
                    )
                    protocolChecked = 1
                }

            R.id.rl_login_phone -> {
                // Fades out the choice of login types; the listener swaps in the phone form and
                // back button once the fade ends.
                llLoginType.startAnimation(fadeOutAnimation)
                fadeOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(p0: Animation?) {
                        llLoginType.visibility = View.GONE
                        // 第一个动画结束后，淡入第二个动画
                        llInputPhone.startAnimation(fadeInAnimation)
                        backLogin.startAnimation(fadeInAnimation)
                        llInputPhone.visibility = View.VISIBLE
                        backLogin.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }
                })


            }
            // WeChat login requires the agreement tick; sendWxAuthRequest does nothing when WeChat
            // is not installed.
            R.id.tv_contact_way_value -> {
                //确认微信登录按钮
                if (ThrottleState.isFastClick()) return
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                if (protocolChecked == 0) {
                    shake(ivCheck)
                    ToastUtils.show(
                            getAppContext(),
                            "请先勾选阅读并同意用户协议、隐私政策"
                    )
                    return
                }
                sendWxAuthRequest()
            }
            R.id.tv_get_code -> {
                //验证手机号发送验证码
                if (ThrottleState.isFastClick()) return
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                //手机号是否以1开头且是11位
                if (!TextUtils.isEmpty(
                                etPhoneNumber.text.toString()
                        ) && etPhoneNumber.text.toString().startsWith("1") && etPhoneNumber.text.toString().length == 11
                ) {
                    // Example: "13800138000" passes the phone check and reaches this tick check,
                    // while "23800138000" fails and shakes the phone field.
                    if (protocolChecked == 0) {
                        shake(ivCheck)
                        ToastUtils.show(
                                getAppContext(),
                                "请先勾选阅读并同意用户协议、隐私政策"
                        )
                        return
                    }
                    // The get-code button is only disabled once the backend confirms the SMS was
                    // sent.
                    requestVerificationCode()
                } else {
                    shake(llPhoneNumLayout)
                    ToastUtils.show(getAppContext(), "请检查手机号")
                }

            }
            R.id.tv_phone_login -> {
                //手机号登录按钮
                if (ThrottleState.isFastClick()) return
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                //手机号是否以1开头且是11位
                if (!TextUtils.isEmpty(
                                etPhoneNumber.text.toString()
                        ) && etPhoneNumber.text.toString().startsWith("1") && etPhoneNumber.text.toString().length == 11
                ) {
                    //是否输入验证码和是否为6位数
                    if (!TextUtils.isEmpty(etVerificationCode.text.toString()) && etVerificationCode.text.toString().length == 6) {
                        // The tick is checked only after both the phone number and the six-digit
                        // code are valid.
                        if (protocolChecked == 0) {
                            shake(ivCheck)
                            ToastUtils.show(getAppContext(), "请先勾选阅读并同意用户协议、隐私政策")
                            return
                        }
                        Logger.log("login 开始登录1")
                        // Phone logins carry the number as both openid and phone, with no unionId.
                        val loginData = WxUserInfo()
                        loginData.loginType = LoginType.Mobile
                        Logger.log("login 开始登录2")
                        loginData.openid = "${etPhoneNumber.text.toString()}"
                        loginData.phone = "${etPhoneNumber.text.toString()}"
                        showLoadingDialog() //登录框
                        Logger.log("login 开始登录3")
                        performLogin(loginData, LoginType.Mobile)
                    } else {
                        ToastUtils.show(getAppContext(), "请检查验证码")
                    }
                } else {
                    ToastUtils.show(getAppContext(), "请检查手机号")
                }

            }
            R.id.tv_test_account -> {
                //获取测试账号
                if (ThrottleState.isFastClick()) return
                // Toggling the test panel needs the tick; the test-login button below does not
                // check it again.
                if (protocolChecked == 0) {
                    shake(ivCheck)
                    ToastUtils.show(
                            getAppContext(),
                            "请先勾选阅读并同意用户协议、隐私政策"
                    )
                    return
                }
                // 如果当前是隐藏状态则显示它；否则隐藏它。
                if (llTest.visibility == View.GONE) {
                    llTest.visibility = View.VISIBLE
                } else {
                    llTest.visibility = View.GONE
                }
            }
            R.id.tv_test_account_login -> {
                //测试账号登录
                if (ThrottleState.isFastClick()) return
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                if (TextUtils.isEmpty(tvTestInputAccount.text.toString())) {
                    ToastUtils.show(getAppContext(), "请输入账号")
                    return
                }
                if (TextUtils.isEmpty(tvTestInputPwd.text.toString())) {
                    ToastUtils.show(getAppContext(), "请输入密码")
                    return
                }
                // Test logins send the trimmed account as openid and the MD5 of the trimmed
                // password as unionId; for example, account " test " is sent as "test".
                val loginData = WxUserInfo()
                loginData.headimgurl = testAccountAvatarUrl
                loginData.openid = tvTestInputAccount.text.toString().trim()
                loginData.unionId = md5Hex(tvTestInputPwd.text.toString().trim())
                loginData.loginType = LoginType.Tour
                showLoadingDialog()
                // Saved before the request; the test-account success branch in performLogin saves
                // the same data again.
                UserSession.saveLoginData(getAppContext(), Gson().toJson(loginData))
                performLogin(loginData, LoginType.Tour)

            }
            else ->
                if (ThrottleState.isFastClick()) return
                else {
                    // Any other registered view, such as the rl_all backdrop, only closes the test
                    // panel.
                    if (llTest.visibility == View.VISIBLE) {
                        llTest.visibility = View.GONE
                    }
                }

        }
    }


    /**
     * One dialog is created and reused, and each call reapplies its settings and shows it. Back
     * presses and outside taps cannot cancel it, so each failure path has to dismiss it.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            // The theme wrapper gives the progress dialog the Material Light style whatever the
            // activity theme is.
            loadingDialog = ProgressDialog(ContextThemeWrapper(this, android.R.style.Theme_Material_Light_DarkActionBar))
        }
        loadingDialog?.apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTitle("提示")
            setMessage("登录中，请稍后")
            show()
        }
    }

    /**
     * Reuses one dialog, setting the user id and a fresh bind listener on each call; the caller
     * attaches the button listener and shows it.
     */
    private fun showBindThirdPartyDialog(uid: String): BindThirdPartyDialog {
        if (bindThirdPartyDialog == null) {
            bindThirdPartyDialog = BindThirdPartyDialog(getAppContext())
        }
        bindThirdPartyDialog?.setUserId(uid)
        bindThirdPartyDialog?.setBindThirdPartyListener(object : ThirdPartyBindListener {
            // Bind results come back through the WeChat receiver and onComplete, which find the
            // dialog showing and hand it the identity.
            override fun onWechatBind() {
                sendWxAuthRequest()
            }

            override fun onQqBind() {
                qqLogin()
            }
        })
        return bindThirdPartyDialog as BindThirdPartyDialog
    }
    /**
     * Requests an SMS code for the typed number; only success disables the button and starts the
     * 60-second countdown.
     */
    private fun requestVerificationCode() {
        topArcadeRequest.sendSmsCode(etPhoneNumber.text.toString(),object : UniversalCallback {
            override fun onSuccess(loginData: UniversalBean?) {
                tvGetCode.isClickable = false
                tvSendVerificationCodeTip.visibility = View.VISIBLE
                startCountDown()
            }

            // A failure appends the numeric code to the message; an error with an empty message
            // falls back to the generic text.
            override fun onFailure(code: Int) {
                ToastUtils.show(getAppContext(), "发送验证码失败，请重新获取验证码$code")
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils.show(getAppContext(), if (TextUtils.isEmpty(msg)) "发送验证码失败，请重新获取验证码" else msg)
            }
        })
    }
    /**
     * QQ authorization result: stores the openid and token on the Tencent instance, then asks for
     * the QQ profile to get nickname and avatar before either binding or logging in.
     */
    override fun onComplete(response: Any?) {
        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
        Logger.log("response received")
        val jsonResponse = response as JSONObject
        // The try covers reading the authorization fields and sending the profile request; the
        // nested callback runs later, outside it.
        try {
            val openId: String = jsonResponse.getString("openid")
            val accessToken: String = jsonResponse.getString("access_token")
            val expires: String = jsonResponse.getString("expires_in")
            tencent!!.setOpenId(openId)
            tencent!!.setAccessToken(accessToken, expires)
            qqUserInfo = UserInfo(this.applicationContext, tencent!!.qqToken)
            qqUserInfo?.getUserInfo(object : IUiListener {
                override fun onCancel() {
                    Logger.log("登录取消")
                }

                override fun onComplete(response: Any) {
                    Logger.log("登录成功$response")
                    val jsonObject = response as JSONObject
                    val headImgUrl: String = jsonObject.getString("figureurl_qq_2")
                    val nickname: String = jsonObject.getString("nickname")
                    val qqBindDialog = bindThirdPartyDialog
                    // While the bind dialog is open, the QQ identity goes to it and no login
                    // starts.
                    if (qqBindDialog != null && qqBindDialog.isShowing) {
                        qqBindDialog.setQQOpenId(openId, nickname, headImgUrl, accessToken)
                        return
                    }
                    // QQ logins send openid, nickname, avatar and access token, with no unionId or
                    // phone.
                    val loginData = WxUserInfo()
                    loginData.headimgurl = headImgUrl
                    loginData.openid = openId
                    loginData.nickname = nickname
                    loginData.loginType = LoginType.QQ
                    loginData.accessToken = accessToken
                    showLoadingDialog()

                    UserSession.saveLoginData(getAppContext(), Gson().toJson(loginData))

                    performLogin(loginData, LoginType.QQ)
                }

                override fun onError(uiError: UiError) {
                    Logger.log("登录失败$uiError")
                }

                override fun onWarning(code: Int) {

                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Errors and warnings from QQ authorization are only logged, and a cancel does nothing, so the
     * screen stays as it was.
     */
    override fun onError(uiError: UiError?) {
        Logger.log(uiError)
    }

    override fun onCancel() {


    }

    override fun onWarning(code: Int) {
        Logger.log(code)
    }

    /**
     * Asks WeChat for snsapi_userinfo authorization; with WeChat missing, the click has no visible
     * effect.
     */
    private fun sendWxAuthRequest() {
        if (wxApi!!.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi.sendReq(req)
        }
    }

    /**
     * Order matters: context comes first since nearly every helper calls getAppContext, ApiService
     * before the views, views before initSdks because setupProtocolText writes into tvProtocol,
     * and addActivity before finishOtherActivities so this screen is in the list it walks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(this)
        topArcadeRequest = ApiService.getInstance(getAppContext())
        supportActionBar?.hide()
        setContentView(R.layout.activity_login)
        setupWindow()
        val extras = intent.extras
        if (extras != null) {
            // A missing key reads as false.
            forceQuit = extras.getBoolean("isForceQuit")
        }
        initViews()
        initSdks()
        setupCrashHandler()
        initAnimations()
        MyApplication2.getInstance().addActivity(this)
        finishOtherActivities()
        showPolicyDialog()
        loadDefaultConfig()
        // Registered last and unregistered in onDestroy; unregistering a receiver that was never
        // registered throws.
        val filter = IntentFilter("WeChatLogin")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(wechatLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wechatLoginReceiver, filter)
        }
    }
    //首次启动须先同意用户协议与隐私政策，不同意则退出
    private fun showPolicyDialog() {
        if (UserSession.isPolicyAgreed(getAppContext())) return
        val policyDialog = PolicyDialog(getAppContext())
        policyDialog.setClickListener { v ->
            policyDialog.dismiss()
            // Only tv_confirm counts as agreement; every other view id exits through
            // MyApplication2.
            if (v.id == R.id.tv_confirm) UserSession.savePolicyAgreed(getAppContext()) else MyApplication2.getInstance().exit()
        }
        policyDialog.show()
    }
    /**
     * Replaces the process-wide default handler each time this activity is created.
     */
    private fun setupCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(getAppContext()))
    }
    /**
     * Saves the fetched config as JSON and shows the test-account entry only for testAccountFlag
     * 1; on error the entry is hidden.
     */
    private fun loadDefaultConfig() {
        topArcadeRequest.fetchCommonConfig(object : CommonConfigCallback {
            override fun onSuccess(config: DefaultConfigData) {
                UserSession.saveDefaultConfig(getAppContext(), Gson().toJson(config))
                //testAccountFlag 1 状态显示
                if (config.testAccountFlag == 1) {
                    tvTestAccount.visibility = View.VISIBLE
                } else {
                    tvTestAccount.visibility = View.GONE
                }
            }

            override fun onError(code: Int, msg: String?) {
                tvTestAccount.visibility = View.GONE
            }
        })
    }
    /**
     * Re-enables the get-code button even when no countdown is running, then cancels and drops
     * both handles so startCountDown can tell none is active.
     */
    private fun stopCountDown() {
        tvGetCode.isClickable = true
        if (countDownTimer == null && countDownTask == null) {
            Logger.log("cancelCountDown fail cause its null")
            return
        }
        Logger.log("cancelCountDown success")
        countDownTimer?.let {
            it.cancel()
            it.purge()
            countDownTimer = null
        }
        countDownTask?.let {
            it.cancel()
            countDownTask = null
        }
    }

    /**
     * A running countdown is stopped first so only one timer ticks. The task runs at once and then
     * every second on the timer thread, posting text changes to the UI thread. Example: the first
     * tick turns 60 into 59 and shows "59s后重新获取"; the sixtieth reaches 0, shows 0s, then restores
     * the text, hides the tip and stops the timer.
     */
    private fun startCountDown() {
        Logger.log("startCountDown()")
        if (countDownTimer != null || countDownTask != null) {
            stopCountDown()
        }
        countDownSeconds = 60
        countDownTimer = Timer()
        countDownTask = object : TimerTask() {

            private fun updateCountDownText() {
                tvGetCode.text = "${countDownSeconds}s后重新获取"
            }

            private fun resetCountDownText() {
                // stopCountDown also makes the get-code button clickable again.
                stopCountDown()
                tvGetCode.text = "获取验证码"
                tvSendVerificationCodeTip.visibility = View.INVISIBLE
            }

            override fun run() {
                countDownSeconds--
                runOnUiThread { updateCountDownText() }
                if (countDownSeconds <= 0) {
                    runOnUiThread { resetCountDownText() }
                }
            }
        }
        countDownTimer?.schedule(countDownTask, 0, 1000)
    }
    /**
     * Looks up every view, gives the buttons and input rows rounded purple-outlined or filled
     * backgrounds, and makes this activity the click listener for each button.
     */
    private fun initViews() {
        setRlWx(findViewById(R.id.tv_contact_way_value))
        rlLoginPhone = findViewById(R.id.rl_login_phone)
        backLogin = findViewById(R.id.back_login)
        llLoginType = findViewById(R.id.ll_login_type)
        tvProtocol = findViewById(R.id.tv_protocol)
        tvGetCode = findViewById(R.id.tv_get_code)
        tvTestAccount = findViewById(R.id.tv_test_account)
        llTest = findViewById(R.id.ll_test)
        rlAll = findViewById(R.id.rl_all)
        tvTestInputPwd = findViewById(R.id.tv_test_input_pwd)
        tvTestInputAccount = findViewById(R.id.tv_test_input_account)
        tvTestAccountLogin = findViewById(R.id.tv_test_account_login)
        tvPhoneLogin = findViewById(R.id.tv_phone_login)
        etPhoneNumber = findViewById(R.id.et_phone_number)
        etVerificationCode = findViewById(R.id.et_verification_code)
        llPhoneNumLayout = findViewById(R.id.ll_phone_num_layout)
        llInputPhone = findViewById(R.id.ll_input_phone)
        rlVerificationCodeLayout = findViewById(R.id.rl_verification_code_layout)
        tvSendVerificationCodeTip = findViewById(R.id.tv_send_verification_code_tip)
        ivCheck = findViewById(R.id.iv_check)
        rlWx.background = ShapeDrawables.createStrokeDrawable(intArrayOf(
                ContextCompat.getColor(getAppContext(), R.color.white),
                ContextCompat.getColor(getAppContext(), R.color.white)),
                100f, 3,
                ContextCompat.getColor(getAppContext(), R.color.main_purple))
        rlLoginPhone.background = ShapeDrawables.createStrokeDrawable(intArrayOf(
                ContextCompat.getColor(getAppContext(), R.color.white),
                ContextCompat.getColor(getAppContext(), R.color.white)),
                100f, 3,
                ContextCompat.getColor(getAppContext(), R.color.main_purple))
        llPhoneNumLayout.background = ShapeDrawables.createStrokeDrawable(intArrayOf(
                ContextCompat.getColor(getAppContext(), R.color.white),
                ContextCompat.getColor(getAppContext(), R.color.white)),
                100f, 3,
                ContextCompat.getColor(getAppContext(), R.color.main_purple))

        rlVerificationCodeLayout.background = ShapeDrawables.createStrokeDrawable(intArrayOf(
                ContextCompat.getColor(getAppContext(), R.color.white),
                ContextCompat.getColor(getAppContext(), R.color.white)),
                100f, 3,
                ContextCompat.getColor(getAppContext(), R.color.main_purple))
        tvPhoneLogin.background = ShapeDrawables.gradient(
                intArrayOf(
                        ContextCompat.getColor(this, R.color.main_purple),
                        ContextCompat.getColor(this, R.color.main_purple)
                ), 100f
        )
        llTest.background = ShapeDrawables.solid(ContextCompat.getColor(getAppContext(), R.color.green_d1), 50f)
        tvTestAccountLogin.background = ShapeDrawables.solid(ContextCompat.getColor(getAppContext(), R.color.main_purple), 30f)
        rlWx.setOnClickListener(this)
        rlLoginPhone.setOnClickListener(this)
        backLogin.setOnClickListener(this)
        tvPhoneLogin.setOnClickListener(this)
        tvTestAccount.setOnClickListener(this)
        tvTestAccountLogin.setOnClickListener(this)
        rlAll.setOnClickListener(this)
        tvGetCode.setOnClickListener(this)
        ivCheck.setOnClickListener(this)
        // firstTime turns false when the number reaches 11 characters and back to true when it
        // leaves 11; each change reapplies the purple login-button gradient.
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            private var firstTime: Boolean = true  // 用于标记是否为第一次改变背景

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                val length = editable.length
                if (length == 11) {
                    if (firstTime) {
                        tvPhoneLogin.background = ShapeDrawables.gradient(
                                intArrayOf(
                                        ContextCompat.getColor(getAppContext(), R.color.main_purple),
                                        ContextCompat.getColor(getAppContext(), R.color.main_purple)
                                ), 100f
                        )
                        firstTime = false  // 将标记设置为false，以便下次不再改变背景
                    }
                } else {
                    if (!firstTime) { // 当长度不是11时，判断标记状态
                    tvPhoneLogin.background = ShapeDrawables.gradient(
                            intArrayOf(
                                    ContextCompat.getColor(getAppContext(), R.color.main_purple),
                                    ContextCompat.getColor(getAppContext(), R.color.main_purple)
                            ), 100f
                    )
                        firstTime = true  // 重置标记
                    }
                }
            }


        })
    }

    /**
     * Registers the WeChat app id, builds the agreement text, and initialises the IM SDK with the
     * listener already attached.
     */
    private fun initSdks() {
        setWxApi(WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true))
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        setupProtocolText()
        // 创建IM SDK配置对象
        val sdkConfig = V2TIMSDKConfig()
        sdkConfig.logLevel = 4
        // 添加IM SDK监听器
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener)
        // 初始化IM SDK（第二个参数为 SDKAppID）
        V2TIMManager.getInstance().initSDK(JLibrary.context, 0, sdkConfig)
    }

    /**
     * localClassName is the class name without the app package, so "ui.activity.LoginActivity"
     * matches this screen and every other tracked activity is finished.
     */
    private fun finishOtherActivities() {
        MyApplication2.getInstance().activity.forEach { activity ->
            if (!TextUtils.equals(activity.localClassName, "ui.activity.LoginActivity")) {
                activity.finish()
            }
        }
        // A forced logout clears the session and is explained with ForceQuitDialog.
        if (forceQuit) {
            UserSession.clearSession(this)
            ForceQuitDialog(getAppContext()).show()
        }
    }

    /**
     * Example: the first press always shows the toast because lastBackPressTime starts at 0; a
     * second press within 2000 ms exits the app, while one after 2.5 s shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
                return true
            } else {
                MyApplication2.getInstance().exit()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is forwarded to the Tencent SDK, with this activity as listener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        }
        super.onActivityResult(requestCode, resultCode, data)


    }

    /**
     * Releases what onCreate and the login paths set up; unregisterReceiver has to stay matched
     * with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // 移除IM SDK监听器
        V2TIMManager.getInstance().removeIMSDKListener(imSdkListener)
        MyApplication2.getInstance().removeActivity(this)
        // Stops the timer so its task no longer posts text updates for a destroyed activity.
        stopCountDown()
        //弹窗销毁
        authenticationDialog?.let { if (it.isShowing) it.dismiss() }
        bindThirdPartyDialog?.let { if (it.isShowing) it.dismiss() }
        bindMobileDialog?.let { if (it.isShowing) it.dismiss() }
        unregisterReceiver(wechatLoginReceiver)

    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Forwards the result to BaiduAction once, when READ_PHONE_STATE is among the requested
     * permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (permission in permissions) {
            if (permission == Manifest.permission.READ_PHONE_STATE) {
                BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults)
                break
            }
        }
    }

    companion object {
        /** The avatar address a test-account log-in sends; a run or a test sets its own. */
        @JvmField
        var testAccountAvatarUrl = "http://203.0.113.10:9070/fileServer/basicConfig/dbb24754e2704ad3a4a6219c4bb776c0.png"
    }
}
