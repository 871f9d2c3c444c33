/*
 * Shows the noble-membership purchase screen: the user's avatar, name, VIP level and expiry, a
 * non-looping banner of recharge packages loaded from the server, and a four-column grid with the
 * privileges of the package on display. selectedPosition links the banner to the grid:
 * showPrivilegesAt sets it and refills the grid adapter, and the commit button opens
 * RechargePayDialog for the package at that index. Payment results come back two ways: through
 * onWxPayResult once the pay entry activity has this screen registered, and as handler messages
 * with what == 1. On success, both routes close the dialog. An IM listener, added in onStart and
 * removed in onDestroy, reacts to one custom message by refreshing the user info and showing
 * NobleOpenedDialog.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.NobleBannerAdapter
import adapter.NoblePrivilegeAdapter

import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.NobleOpenedInfo
import com.melvilia.kangarooplanet.data.bean.NoblePrivilege
import com.melvilia.kangarooplanet.data.bean.NobleRechargeInfo
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.dialog.NobleOpenedDialog
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.VipFontTextView
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity
import com.zhpan.bannerview.BannerViewPager

import com.google.gson.Gson

import kotlin.text.Charsets

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.bumptech.glide.request.RequestOptions

import app.model.PayResult2
import app.model.UserTag

import app.net.ApiService

import app.callback.NobleRechargeCallback
import app.callback.UserInfoCallback
import callback.WxPayResultListener

import util.KeyboardUtils
import app.util.Navigator
import app.util.ThrottleState
import app.util.TimeFormatter
import app.util.ToastUtils
import app.util.UserSession
import app.util.ViewBinder

import androidx.core.content.ContextCompat

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Handles taps for the back and commit buttons itself, and gets payment codes through
 * WxPayResultListener after registering in onStart.
 */
class NobleActivity : BaseRootActivity(), View.OnClickListener , WxPayResultListener {
    private lateinit var tvCommit: TextView
    private lateinit var tvProtocol: TextView
    private lateinit var ivBack: ImageView
    private lateinit var mContext: Context
    private lateinit var rlTop: RelativeLayout
    private lateinit var ivUser: ImageView
    private lateinit var ivNoble: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvVip: VipFontTextView
    private lateinit var ivNobleMedal: ImageView
    private lateinit var tvExpireDate: TextView
    private lateinit var recyclerviewPrivilege: RecyclerView
    /**
     * Starts empty, then holds the privileges of whichever package was last shown;
     * handleNobleMessage falls back to it while no package is selected.
     */
    private var noblePrivileges: List<NoblePrivilege> = mutableListOf()
    /**
     * Created once in bindUserInfo on the main looper and handed to RechargePayDialog, so payment
     * results posted by the dialog are handled on the UI thread.
     */
    private var handler: Handler? = null
    private lateinit var bannerViewNoble: BannerViewPager<NobleRechargeInfo>
    private var nobleBannerAdapter: NobleBannerAdapter? = null
    private lateinit var userInfo: UserInfo
    private var rechargePayDialog: RechargePayDialog? = null
    private lateinit var llBottom: LinearLayoutCompat
    /**
     * Stays -1 until the package list arrives, then indexes mNobleRechargeInfos. Every read of
     * that list either checks for -1 first or runs only after the list has loaded.
     */
    private var selectedPosition = -1
    private lateinit var spannableString: SpannableString
    /**
     * Assigned only in the success callback of requestNobleList.
     */
    private lateinit var mNobleRechargeInfos: List<NobleRechargeInfo>
    private lateinit var mNoblePrivilegeAdapter: NoblePrivilegeAdapter

    /**
     * Created in onCreate before requestNobleList and refreshUserInfo use it.
     */
    private lateinit var mTopArcadeRequest: ApiService

    // 消息监听器
    val messageListener = object : V2TIMAdvancedMsgListener() {
        // Ignores messages without a custom element, description or extension. The extension bytes
        // are decoded as UTF-8 text.
        override fun onRecvNewMessage(message: V2TIMMessage?) {
            super.onRecvNewMessage(message)
            val customElem = message?.customElem ?: return
            val desc = customElem.description ?: return
            val extensionBytes = customElem.extension ?: return
            // 解析业务数据
            val extension = String(extensionBytes, Charsets.UTF_8)
            // The extension text is passed as the message type and the description as the JSON
            // payload, matching the parameter order of handleNobleMessage.
            handleNobleMessage(extension, desc)
        }
    }

    /**
     * Order matters: views are found in initViews before bindUserInfo writes to them, and
     * bindUserInfo creates the handler before any dialog can need it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication2.getInstance().addActivity(this)
        mContext = this
        setTransparentStatusBar()
        mTopArcadeRequest = ApiService.getInstance(this)
        setContentView(R.layout.activity_noble)
        initViews()
        bindUserInfo()
        requestNobleList()
    }

    private fun requestNobleList() {

        // Sends the session token. The callback fills the package list and the banner.
        mTopArcadeRequest.queryNobleRecharge(UserSession.getToken(mContext), object : NobleRechargeCallback {
            override fun onSuccess(nobleRechargeInfos: List<NobleRechargeInfo>?) {
                mNobleRechargeInfos = nobleRechargeInfos!!
                // Seeds the privileges from the first package, because the banner opens on page 0.
                noblePrivileges = nobleRechargeInfos[0].noblePrivileges
                showRechargeBanner(nobleRechargeInfos)
            }

            override fun onFailure(errorCode: Int) {
                // After a failure selectedPosition stays -1, so commit asks the user to pick a
                // package instead of opening the pay dialog.
                ToastUtils.show(mContext, "数据请求失败，请重试")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
        // Pairs with the listener added in onStart, so messages stop reaching this screen once it
        // is destroyed.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }


    override fun onStart() {
        super.onStart()
        // Registers this activity so the pay entry activity can call onWxPayResult.
        WXPayEntryActivity.register(this)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

    override fun onWxPayResult(code: Int) {
        // Success shows a toast and closes the pay dialog if it is showing. Error only shows a
        // toast. Cancel and any other code do nothing.
        when (code) {
            PayResult2.Success.code -> {
                //支付成功
                ToastUtils.show(mContext, "支付成功")
                rechargePayDialog?.let {
                    if (it.isShowing)
                        it.dismiss()
                }
            }

            PayResult2.Error.code -> {
                //支付失败
                ToastUtils.show(mContext, "支付失败")
            }

            PayResult2.Cancel.code -> {
                //支付取消
            }
        }
    }

    private fun setupProtocolText() {
        spannableString = SpannableString("开通前阅读《贵族服务协议》")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Navigator.launcher.startProtocol(mContext, "XY0003")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.yellow_ef8)
                ds.isUnderlineText = false
            }
        }

        // The prefix 开通前阅读 is 5 characters, so the span runs from index 5 to the end and covers
        // the whole bracketed title 《贵族服务协议》.
        spannableString.setSpan(clickableSpan, 5, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        tvProtocol.text = spannableString
        // A transparent highlight hides the colored block that would otherwise flash when the link
        // is pressed.
        tvProtocol.highlightColor = Color.TRANSPARENT
    }

    private fun showRechargeBanner(rechargeModes: List<NobleRechargeInfo>) {
        // The adapter must be set before create() hands the package list to the banner.
        bannerViewNoble.setAdapter(nobleBannerAdapter).create(rechargeModes)
        showPrivilegesAt(0)
        selectedPosition = 0
    }

    private fun showPrivilegesAt(position: Int) {
        // Updates the fallback list, the grid contents and the selection together, so all three
        // always refer to the same package.
        noblePrivileges = mNobleRechargeInfos[position].noblePrivileges
        mNoblePrivilegeAdapter.setData(mNobleRechargeInfos[position].noblePrivileges)
        selectedPosition = position
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_commit -> {
                // Drops repeated taps that come too quickly, so two pay dialogs are not stacked.
                if (ThrottleState.isFastClick()) return
                if (-1 == selectedPosition) {
                    ToastUtils.show(mContext, "请先选择要开通的贵族套餐")
                    return
                }

                val rechargeInfo = mNobleRechargeInfos[selectedPosition]
                // Only the price and id of the chosen package are passed to the dialog.
                val rechargeDetail = RechargeDetail()
                rechargeDetail.consumeMoney = rechargeInfo.consumeMoney
                rechargeDetail.id = rechargeInfo.id
                rechargePayDialog = RechargePayDialog(this, UserTag.Noble, rechargeDetail, handler!!)
                rechargePayDialog!!.show()
            }
        }

    }

    private fun getStatusBarHeight(): Int {
        // Looks up the system dimension by name and returns 0 when the platform does not define
        // it.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun setTransparentStatusBar() {
        val window = window
        // Clears the translucent flags and sets the layout flags so content is drawn under the
        // status and navigation bars, which are then painted transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    private fun bindUserInfo() {
        // Reads the stored login info. Because refreshUserInfo saves new data before calling here
        // again, each call shows the latest saved user.
        userInfo = UserSession.getLoginInfo(this).userInfo
        tvName.text = userInfo.nickname
        ivUser.background = null
        Glide.with(this).load(userInfo.avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivUser)
        // A vipFlag of 1 shows the opened state; any other value shows the not-opened state.
        updateVipState(1 == userInfo.vipFlag)
        ViewBinder.INSTANCE.bindVipText(userInfo.vipLevel.toString(), tvVip)
        // The null check keeps a rebind from replacing the handler that an open pay dialog already
        // holds.
        if (handler == null) {
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == 1) {
                        // Messages with what == 1 carry a result map. Only the status string
                        // "9000" counts as success; any other status is ignored without a toast.
                        val payMap = msg.obj as Map<String?, String?>
                        val payResult = PayResult(payMap)
                        val result = payResult.getResult()
                        val resultStatus = payResult.getResultStatus()
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.show(mContext, "支付成功")
                            rechargePayDialog?.let {
                                if (it.isShowing)
                                    it.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        rlTop = findViewById(R.id.rl_top)
        var param = rlTop.layoutParams as LinearLayoutCompat.LayoutParams
        // The top bar is made three quarters as tall as the status bar; for example, 96 px becomes
        // 72 px, truncated to an Int.
        param.height = (getStatusBarHeight() * 0.75).toInt()
        rlTop.layoutParams = param

        tvProtocol = findViewById(R.id.tv_protocol)
        ivBack = findViewById(R.id.iv_back)
        ivNoble = findViewById(R.id.iv_noble)
        tvName = findViewById(R.id.tv_name)
        tvVip = findViewById(R.id.tv_vip)
        ivUser = findViewById(R.id.iv_user)
        tvExpireDate = findViewById(R.id.tv_expire_date)
        tvCommit = findViewById(R.id.tv_commit)
        ivNobleMedal = findViewById(R.id.iv_noble_medal)
        recyclerviewPrivilege = findViewById(R.id.recyclerView_privilege)
        bannerViewNoble = findViewById(R.id.banner_view_noble) // 获取 BannerViewPager
        llBottom = findViewById(R.id.ll_bottom)

        var gradient = ShapeDrawables.gradient(
            intArrayOf(
                ContextCompat.getColor(this, R.color.yellow_f8d),
                ContextCompat.getColor(this, R.color.yellow_e7c)
            ), 100f
        )
        tvCommit.background = gradient
        // Saves the original padding before the listener can change it.
        val padding = intArrayOf(llBottom.paddingLeft, llBottom.paddingTop, llBottom.paddingRight, llBottom.paddingBottom)
        KeyboardUtils.setKeyboardListener(this) { visible, height ->
            if (visible) {
                // While the keyboard is open, the left, top and right padding drop to 0 and the
                // bottom padding equals the keyboard height.
                llBottom.setPadding(0, 0, 0, height)
            } else {
                // The layout's padding comes back once the keyboard hides.
                llBottom.setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        }
        setupProtocolText()

        recyclerviewPrivilege.layoutManager = GridLayoutManager(mContext, 4)
        mNoblePrivilegeAdapter = NoblePrivilegeAdapter()
        recyclerviewPrivilege.adapter = mNoblePrivilegeAdapter

        tvCommit.setOnClickListener(this)
        ivBack.setOnClickListener(this)

        nobleBannerAdapter = NobleBannerAdapter(mContext)
        // Sets up the banner without looping, so positions match the list indexes directly. Page
        // taps go through selectBannerItem.
        bannerViewNoble.setIndicatorVisibility(8)
            .setRevealWidth(resources.getDimensionPixelOffset(R.dimen.dp_80))
            .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_0))
            .setPageStyle(4)
            .setOnPageClickListener { _, position -> selectBannerItem(position) }
            .setLifecycleRegistry(lifecycle)
            .setCanLoop(false)
        // Reads the banner's current item rather than the reported position, so the grid follows
        // the page that is actually shown.
        nobleBannerAdapter!!.setOnItemSelectedListener(object : NobleBannerAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                showPrivilegesAt(bannerViewNoble.currentItem)
            }
        })

        nobleBannerAdapter!!.notifyDataSetChanged()
    }

    private fun updateVipState(isVip: Boolean) {
        when {
            isVip -> showOpened() // 已开通
            else -> showNotOpened() // 未开通
        }
    }

    private fun showNotOpened() {
        tvExpireDate.text = "您尚未开通贵族会员业务"
        ivNoble.visibility = View.GONE
        ivNobleMedal.visibility = View.GONE
        tvCommit.text = "立即开通"
    }

    private fun showOpened() {
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // Expects expireTime in the form yyyy-MM-dd HH:mm:ss; text in another form makes parse
        // throw.
        val expireTime = sdf.parse(userInfo.expireTime)
        // A negative delta means the expiry time has already passed.
        val delta = expireTime.time - System.currentTimeMillis()
        val residueDate = TimeFormatter.INSTANCE.formatDuration(delta)
        setExpireDate(userInfo.effectiveDateyMd, residueDate)
        setMedalBackground(userInfo.rechargeMode)
        ivNoble.visibility = View.VISIBLE
        ivNobleMedal.visibility = View.VISIBLE
        tvCommit.text = "续费"
    }

    private fun setExpireDate(date: String, days: String) {
        tvExpireDate.text = "有效期至：$date"
    }

    private fun setMedalBackground(value: String) {
        // Picks the medal background from rechargeMode: "0", "1" and "2" map to the weekly,
        // monthly and season images. Any other value leaves the background unchanged.
        when (value) {
            "0" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_weekly_logo_bg)
            "1" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_monthly_logo_bg)
            "2" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_season_logo_bg)
        }
    }

    private fun handleNobleMessage(type: String, value: String) {
        // Acts only when the type is exactly MSG_WHETHER_NOBLE_PLAYER and the payload is
        // non-empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value) && type == "MSG_WHETHER_NOBLE_PLAYER") {
            // With no package list yet, the current privilege list is used for the dialog.
            val privileges = if (-1 == selectedPosition) noblePrivileges else mNobleRechargeInfos[selectedPosition].noblePrivileges
            val gson = Gson()
            // Parses the payload as JSON. Only a parsed, non-null object leads to any further
            // work.
            val noble: NobleOpenedInfo? = gson.fromJson<NobleOpenedInfo?>(value, NobleOpenedInfo::class.java)
            noble?.let {
                // The refresh runs asynchronously, so the vipFlag check below reads the session as
                // it was stored before this refresh returns.
                refreshUserInfo()
                // The dialog opens only when whetherNoblePlayer is 1. It uses mode 0 if the stored
                // user is already a VIP and mode 1 otherwise.
                if (1 == it.whetherNoblePlayer) {
                    if (1 == UserSession.getLoginInfo(mContext).getUserInfo().getVipFlag()) {
                        NobleOpenedDialog(this, 0, privileges).show()
                    } else {
                        NobleOpenedDialog(this, 1, privileges).show()
                    }
                }
            }
        }
    }

    private fun refreshUserInfo() {
        // On success, replaces the user inside the stored login info, saves it as JSON and rebinds
        // the header. Failures are ignored, so the current display stays.
        mTopArcadeRequest.queryUserInfo(UserSession.getToken(mContext), object : UserInfoCallback {
            override fun onSuccess(user: UserInfo?) {
                val loginInfo = UserSession.getLoginInfo(mContext)
                loginInfo.userInfo = user
                UserSession.saveLoginInfo(mContext, Gson().toJson(loginInfo))
                bindUserInfo()
            }

            override fun onFailure(errorCode: Int) {
            }
        })
    }

    fun selectBannerItem(position: Int) {
        // A tap on the page already shown does nothing. Otherwise the banner scrolls there with
        // animation and the grid switches to that package.
        if (position != bannerViewNoble.currentItem) {
            bannerViewNoble.setCurrentItem(position, true)
            showPrivilegesAt(position)
        }
    }
}
