/*
 * Shows the signed-in user's phone, WeChat and QQ bindings and lets the user link a missing WeChat
 * or QQ account. Tapping an empty row starts that platform's flow. WeChat authorisation comes back
 * as a "WeChatLogin" broadcast carrying user JSON. QQ login comes back through this activity's
 * IUiListener callbacks, then a QQ profile request. Both end in the API's bindAccount call; on
 * success the activity writes the new openId into the stored session and rebuilds the rows from
 * that session.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AccountAdapter
import app.model.LoginType
import app.model.SharePlatform
import app.util.Logger
import app.util.ToastUtils
import app.util.UserSession
import com.google.gson.Gson
import com.tencent.connect.auth.QQToken
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.AccountAdapterItem
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.data.bean.WxUserInfo
import org.json.JSONException
import org.json.JSONObject
import app.listener.OnItemClickListener
import app.callback.UniversalCallback

class AccountActivity : BaseActivity(), IUiListener {

    private lateinit var context: Context
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: AccountAdapter
    private lateinit var userInfo: UserInfo
    /**
     * The SDK handles start as null and are created on first use by startWeChatLogin and loginQq,
     * so opening the screen does not touch either SDK.
     */
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null
    private var qqUserInfo: com.tencent.connect.UserInfo? = null
    /**
     * The click listener indexes this same list by adapter position, so the adapter must always be
     * given this list and not a copy.
     */
    private var accountItems: MutableList<AccountAdapterItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication2.getInstance().addActivity(this)
        context = this

        setContentLayout(R.layout.activity_account)

        setTitleText("账户与安全")

        setTitleBarStyle(1)
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3))


        // initViews has to run before loadAccountItems, because loading hands the rows to the
        // lateinit adapter that initViews creates.
        initViews()
        loadAccountItems()

        // The receiver stays registered for the activity's whole life so it can get the WeChat
        // result after the WeChat app returns; onDestroy unregisters it.
        val filter = IntentFilter("WeChatLogin")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(wechatReceiver, filter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(wechatReceiver, filter)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Unregistering here pairs with the registration in onCreate; dropping it would leak the
        // receiver past the activity.
        unregisterReceiver(wechatReceiver)

        MyApplication2.getInstance().removeActivity(this)

        if (tencent != null) {
            tencent = null
        }
    }

    /**
     * The sender is expected to put WxUserInfo JSON under the "data" extra; a null or empty value
     * is ignored, so no bind request goes out.
     */
    private var wechatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.extras!!.getString("data")
            if (TextUtils.isEmpty(data)) {
                return
            }
            val wxUserInfo = Gson().fromJson(data, WxUserInfo::class.java)
            bindWeChat(wxUserInfo.openid, wxUserInfo.nickname, wxUserInfo.headimgurl, wxUserInfo.accessToken)
        }
    }

    /**
     * The session is read again on every call, so after a bind has saved the new openId the rows
     * show it as bound. Rows are always Mobile, WeChat, QQ in that order, and an empty value marks
     * an unbound account.
     */
    private fun loadAccountItems() {
        userInfo = UserSession.getLoginInfo(this).userInfo
        val item1 = AccountAdapterItem().apply {
            title = "手机账号"
            value = userInfo.mobile
            code = SharePlatform.Mobile.code
        }
        val item2 = AccountAdapterItem().apply {
            title = "微信账号"
            value = userInfo.wechatOpenId
            code = SharePlatform.WeChat.code
        }

        val item3 = AccountAdapterItem().apply {
            title = "QQ账号"
            value = userInfo.qqOpenId
            code = SharePlatform.QQ.code
        }
        // Clearing first keeps repeated reloads after each bind from stacking extra copies of the
        // three rows.
        accountItems.clear()
        accountItems.add(item1)
        accountItems.add(item2)
        accountItems.add(item3)
        adapter.setAccountItems(accountItems)
    }

    private fun initViews() {
        recycler = findViewById(R.id.recycler)

        adapter = AccountAdapter()
        // Scrolling is turned off because the list holds only the three fixed rows.
        recycler.layoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recycler.adapter = adapter

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val item = accountItems[position]
                // Only unbound accounts start a binding flow
                if (TextUtils.isEmpty(item.value)) {
                    val code = item.code
                    if (code == SharePlatform.Mobile.code) {

                        bindMobile()
                    } else if (code == SharePlatform.WeChat.code) {

                        startWeChatLogin()
                    } else if (code == SharePlatform.QQ.code) {

                        loginQq()
                    }
                }
            }

        })
    }

    /**
     * The API object is created and registered once and then reused. If WeChat is not installed,
     * the request is not sent and nothing is shown. No result is returned here; it arrives later
     * through wechatReceiver.
     */
    private fun startWeChatLogin() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }

        if (wxApi != null) {
            if (wxApi!!.isWXAppInstalled) {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                wxApi!!.sendReq(req)
            }
        }
    }

    /**
     * Sends bindAccount with account type 4 for the current userId; headUrl is accepted but not
     * passed on. Only onSuccess changes local state; onError shows the server message.
     */
    fun bindWeChat(openId: String, nickName: String, headUrl: String, accessToken: String) {
        getApiService().bindAccount(
            userInfo.userId,
            // account type 4: WeChat
            4,
            openId,
            nickName,
            null,
            accessToken,
            object : UniversalCallback {
                override fun onSuccess(result: UniversalBean?) {
                    ToastUtils.show(context, "绑定成功")

                    // loginInfo.userInfo and userInfo are the same object, so setting wechatOpenId
                    // after the assignment still puts the new openId into the saved JSON.
                    val loginInfo: LoginInfo = UserSession.getLoginInfo(context)
                    loginInfo.userInfo = userInfo
                    userInfo.wechatOpenId = openId
                    UserSession.saveLoginInfo(context, Gson().toJson(loginInfo))

                    loadAccountItems()
                }

                override fun onFailure(code: Int) {
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(context, message)
                }
            })
    }

    /**
     * Only a Tour login gets a response here: a toast saying this account type cannot bind a phone
     * number.
     */
    private fun bindMobile() {
        val currentLogin = UserSession.getCurrentLogin(context)
        if (currentLogin.loginType == LoginType.Tour) {
            ToastUtils.show(context, "此账号类型暂不支持绑定手机号")
        }
    }

    /**
     * A Tencent instance is made once. Login runs only when there is no valid session; its result
     * reaches onComplete, onError or onCancel below through this activity as listener.
     */
    private fun loginQq() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
        }

        if (!tencent!!.isSessionValid) {
            tencent!!.login(this, "all", this)
        }
    }

    /**
     * Request code 11101 is routed to Tencent.onActivityResultData, which passes the QQ login
     * result to this activity's IUiListener methods.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 11101: QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCancel() {
        Logger.log("onCancel()")
    }

    /**
     * The login response must be a JSONObject with openid, access_token and expires_in. They are
     * stored on the Tencent instance first so that qqToken carries them into the profile request.
     * A missing key throws JSONException, which is caught and printed, so no bind happens.
     */
    override fun onComplete(response: Any?) {
        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
        Logger.log("response received")

        val jso = response as JSONObject

        try {
            val openId = jso.getString("openid")
            val accessToken = jso.getString("access_token")
            val expires = jso.getString("expires_in")
            tencent!!.openId = openId
            tencent!!.setAccessToken(accessToken, expires)

            val qqToken: QQToken = tencent!!.qqToken
            qqUserInfo = com.tencent.connect.UserInfo(applicationContext, qqToken)
            // The profile callback supplies the QQ nickname and avatar URL. Only its success path
            // goes on to bindQq; errors, cancels and warnings are just logged.
            qqUserInfo!!.getUserInfo(object : IUiListener {
                override fun onComplete(response: Any) {
                    Logger.log("绑定请求登录成功$response")
                    val info = response as JSONObject
                    val headUrl = info.getString("figureurl_qq_2")
                    val nickName = info.getString("nickname")

                    bindQq(openId, nickName, headUrl, accessToken)
                }

                override fun onError(uiError: UiError) {
                    Logger.log("登录失败$uiError")
                }

                override fun onCancel() {
                    Logger.log("登录取消")
                }

                override fun onWarning(i: Int) {
                    Logger.log("登录取消 $i")
                }
            })


        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError(error: UiError?) {
        Logger.log("onError() $error")
    }

    override fun onWarning(i: Int) {
        Logger.log("onWarning() $i")
    }


    /**
     * Works like bindWeChat but uses account type 2 and records qqOpenId.
     */
    fun bindQq(openId: String, nickName: String, headUrl: String, accessToken: String) {
        getApiService().bindAccount(
            userInfo.userId,
            // account type 2: QQ
            2,
            openId,
            nickName,
            null,
            accessToken,
            object : UniversalCallback {
                override fun onSuccess(result: UniversalBean?) {
                    ToastUtils.show(context, "绑定成功")

                    // Same shared-reference order as the WeChat path: qqOpenId is set on the
                    // object already assigned to the session, so the saved JSON and the reloaded
                    // rows both show the QQ binding.
                    val userInfo_: LoginInfo = UserSession.getLoginInfo(context)
                    userInfo_.userInfo = userInfo
                    userInfo.qqOpenId = openId
                    UserSession.saveLoginInfo(context, Gson().toJson(userInfo_))
                    loadAccountItems()
                }

                override fun onFailure(code: Int) {
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(context, message)
                }
            })
    }

}
