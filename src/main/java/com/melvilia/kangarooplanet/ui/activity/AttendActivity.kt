/*
 * Runs the daily check-in screen. It fetches the sign-in reward configuration, then fills a grid,
 * a progress bar and a rules web page from it. One button acts as either a sign-in request or a
 * rewarded-video launcher, depending on the configuration type. The coin balance is read from
 * UserSession on start, and again whenever an IM custom message announces a new balance. Closing
 * an ad and a successful sign-in both trigger a fresh configuration fetch, so counts and progress
 * are redrawn; onCreate fixes the setup order because each step uses views, the adapter or user
 * data filled by an earlier step.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.AttendInfo
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.dialog.AttendSuccessDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables

import app.adapter.AttendAdapter
import ad.AdManagerHolder
import app.callback.SignConfigCallback
import app.callback.UniversalCallback
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import app.model.ProductType
import app.net.ApiService
import app.util.Logger
import app.util.Navigator
import app.util.ParamHelper
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession

/**
 * Implements OnClickListener itself, so the back icon, the record link and the attend button all
 * route through onClick.
 */
class AttendActivity : BaseRootActivity(), View.OnClickListener {
    private lateinit var mContext: Context
    private lateinit var mTTAdNative: TTAdNative
    private var adCached = false //广告是否加载到本地
    /**
     * True from the start of loadRewardVideo until the ad is cached or the load fails; onClick
     * will not start a second load while it is set.
     */
    private var adLoading = false
    private var rewardVideoAd: TTRewardVideoAd? = null //激励广告
    /**
     * Filled by refreshCoin from the stored login info; initAdSlot reads its userId, so it must be
     * non-null by then.
     */
    private var userInfo: UserInfo? = null
    /**
     * Holds an empty default until the first successful fetch replaces it; onClick reads type and
     * counts from it, so taps before then see the defaults.
     */
    private var attendInfo = AttendInfo()

    //top
    private lateinit var ivBack: ImageView
    private lateinit var tvRecord: AppCompatTextView

    private lateinit var webView: WebView
    private lateinit var rlTop: RelativeLayout

    //mid
    private lateinit var llMid: LinearLayoutCompat
    private lateinit var tvCoin: AppCompatTextView


    private lateinit var recyclerView: RecyclerView
    private lateinit var mAttendAdapter: AttendAdapter

    //bottom
    private lateinit var tvAttendHint: AppCompatTextView
    private lateinit var tvAttend: AppCompatTextView
    private lateinit var rlAttend: RelativeLayout
    private lateinit var seekBar: AppCompatSeekBar
    private lateinit var tvWatchLeftNum: TextView

    /**
     * The single ApiService used for both the reward configuration fetch and the sign-in request.
     */
    private lateinit var mTopArcadeRequest: ApiService


    /**
     * Built once in initAdSlot and reused for every reward video load.
     */
    private lateinit var mAdSlot: AdSlot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before the layout is inflated, so the content is drawn behind the
        // transparent system bars.
        setupWindow()
        setContentView(R.layout.activity_attend)
        mContext = this
        mTopArcadeRequest = ApiService.getInstance(mContext)
        // Registered with the application's activity list here and removed again in onDestroy.
        MyApplication2.getInstance().addActivity(this)
        // The same listener instance is removed in onDestroy; without that it would stay
        // registered with the global message manager.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        // Order matters here. initViews binds the views every later step writes to, and
        // initRecyclerView creates the adapter that loadAttendInfo fills. refreshCoin sets the
        // userInfo that initAdSlot dereferences.
        initViews()
        initRecyclerView()
        refreshCoin()
        initWebView()
        loadAttendInfo()
        initAdSlot()

        // The resolver ignores its raw parameter and returns an empty string for every input.
        val resolver: ParamHelper.ParamResolver = object : ParamHelper.ParamResolver {
            override fun resolve(rawParam: String?): String? {
                return ""
            }
        }
        ParamHelper.setResolver(this, resolver)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        // Drops any ad that was loaded but not yet shown.
        rewardVideoAd = null
    }

    /**
     * Fetches the reward configuration and redraws the grid, progress, rules page and button from
     * it. It is also called after sign-in and after an ad closes, so it is the single refresh
     * path.
     */
    private fun loadAttendInfo() {
        mTopArcadeRequest.fetchSignRewardConfig(UserSession.getToken(this),
            object : SignConfigCallback {
                override fun onFailure(code: Int) {
                    ToastUtils.show(this@AttendActivity, "请求签到数据失败，请重试")
                }

                override fun onSuccess(attendInfo: AttendInfo?) {
                    // An empty day list is handled as a failure with code -1, which shows the
                    // retry toast and leaves the previous state in place.
                    if (attendInfo!!.days.size == 0) {
                        onFailure(-1)
                        return
                    }
                    this@AttendActivity.attendInfo = attendInfo
                    mAttendAdapter.setData(attendInfo)
                    updateProgress(this@AttendActivity.attendInfo.progress)
                    webView.loadUrl(this@AttendActivity.attendInfo.ruleUrl)
                    // Type 1 is the watch-video mode; any other type shows a plain sign-in button.
                    if (this@AttendActivity.attendInfo.type == 1) {
                        tvAttend.text =
                            "观看视频领取" + this@AttendActivity.attendInfo.videoReward + getString(R.string.game_recharge_reward_name)
                        tvAttend.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            resources.getDrawable(R.mipmap.attend_watch_bg),
                            null,
                            null,
                            null
                        )
                        // Remaining watches are max minus watched; for example 5 and 3 give 2,
                        // which is shown as a count. At 0 or below the count is hidden and the
                        // button background switches to a flat text_colora gradient, with both
                        // stops the same color.
                        if (this@AttendActivity.attendInfo.maxWatchCount - this@AttendActivity.attendInfo.watchedCount > 0) {
                            tvWatchLeftNum.text =
                                "今日观看次数剩余" + (this@AttendActivity.attendInfo.maxWatchCount - this@AttendActivity.attendInfo.watchedCount) + "次"
                            tvWatchLeftNum.visibility = View.VISIBLE
                        } else {
                            tvWatchLeftNum.visibility = View.GONE
                            rlAttend.background =
                                ShapeDrawables
                                    .gradient(
                                        intArrayOf(
                                            ContextCompat.getColor(
                                                this@AttendActivity,
                                                R.color.text_colora
                                            ),
                                            ContextCompat.getColor(
                                                this@AttendActivity,
                                                R.color.text_colora
                                            )
                                        ), 100f
                                    )
                        }
                    } else {
                        // Clears the video icon that an earlier type 1 fetch may have set on the
                        // same view.
                        tvAttend.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        tvWatchLeftNum.visibility = View.GONE
                        tvAttend.text = "立即签到"
                    }
                }
            }
        )
    }


    /**
     * A property, so the same instance is passed to both add and remove; a new object would not
     * unregister the listener.
     */
    val messageListener: V2TIMAdvancedMsgListener =
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: com.tencent.imsdk.v2.V2TIMMessage?) {
                super.onRecvNewMessage(msg)
                if (msg == null) {
                    return
                }
                // Messages without a custom element, description or extension are ignored.
                val elem: com.tencent.imsdk.v2.V2TIMCustomElem = msg.customElem ?: return
                val desc = elem.description ?: return
                val ext = elem.extension ?: return
                // The extension bytes are decoded with the platform default charset and compared
                // as a command name. The description carries the new balance and must parse as a
                // decimal Int.
                val state = String(ext)
                if (state == "MSG_BALANCE_GOLD") {
                    val loginInfo: LoginInfo =
                        UserSession.getLoginInfo(mContext)
                    loginInfo.userInfo.coin = desc.toInt()
                    // The stored login info is rewritten first, because refreshCoin reads the
                    // balance back from UserSession rather than from the message.
                    UserSession.saveLoginInfo(mContext, Gson().toJson(loginInfo))
                    refreshCoin()
                }
            }
        }

    override fun onClick(v: View) {
        // Taps that ThrottleState reports as too fast are dropped before any branch runs.
        if (ThrottleState.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            // Opens the bill record screen for the Attend product type code.
            R.id.tv_record -> {
                Navigator.launcher
                    .startBillRecord(
                        mContext,
                        ProductType.Attend.code
                    )
            }

            R.id.rl_attend -> {
                if (attendInfo.type == 1) {
                    // Watch mode acts only while watches remain. The check uses the counts from
                    // the last fetch, which onAdClose refreshes.
                    if (attendInfo.maxWatchCount - attendInfo.watchedCount > 0) {
                        // A ready ad is shown and its reference is cleared, so the next tap loads
                        // a new one. With no ad ready and no load pending, the tap starts a load,
                        // and onRewardVideoCached plays the ad once it is cached.
                        if (rewardVideoAd != null) {
                            rewardVideoAd!!.showRewardVideoAd(
                                this@AttendActivity,
                                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                                "scenes_test"
                            )
                            rewardVideoAd = null
                        } else if (!adLoading) {
                            loadRewardVideo()
                        }
                    } else {
                        ToastUtils.show(this, "今日观看视频次数已用完")
                    }
                } else {
                    // Sign-in mode sends the request with the stored token; errors and failures
                    // are ignored without feedback.
                    mTopArcadeRequest.userSignIn(
                        UserSession.getToken(this),
                        object : UniversalCallback {
                            override fun onError(code: Int, message: String?) {
                            }

                            override fun onFailure(code: Int) {
                            }

                            override fun onSuccess(payload: UniversalBean?) {
                                // progress is the index of today's slot. With progress 3 the
                                // reward shown comes from days[3], progress becomes 4, and days[4]
                                // supplies the next-day hint. After the seventh sign-in progress
                                // reaches 7 and the hint is -1, so the lookup never goes past a
                                // seven-day list.
                                val attendDaysInfo: AttendInfo.AttendDaysInfo =
                                    attendInfo.days[attendInfo.progress]
                                attendInfo.progress++
                                val nextString: String =
                                    if (attendInfo.progress == 7) "-1" else attendInfo.days[attendInfo.progress].coinCount.toString()
                                val dialog = AttendSuccessDialog(this@AttendActivity)
                                dialog.setObtainCoinText(attendDaysInfo.coinCount.toString())
                                    .setHintCoinText(nextString)
                                // The dialog is skipped if the activity is finishing, but the
                                // refresh below still runs.
                                if (!isFinishing) {
                                    dialog.show()
                                }
                                // Refetches so the progress and button reflect the server's state
                                // rather than only the local increment.
                                loadAttendInfo()
                            }
                        }
                    )
                }
            }
        }
    }


    /**
     * Clears the translucent flags and lays the content out full screen behind transparent status
     * and navigation bars; initViews then sizes rlTop from the status bar height.
     */
    private fun setupWindow() {
        val window = window
        val translucentFlags =
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        window.clearFlags(translucentFlags)
        val layoutFlags =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = layoutFlags
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when the resource is
     * not found.
     */
    private val statusBarHeight: Int
        get() {
            val statusBarHeightId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (statusBarHeightId > 0) {
                resources.getDimensionPixelSize(statusBarHeightId)
            } else 0
        }


    /**
     * Needs userInfo from refreshCoin, because the slot carries the user id. The slot requests
     * vertical orientation and a 500 by 500 express size.
     */
    private fun initAdSlot() {
        mTTAdNative = AdManagerHolder.get().createAdNative(applicationContext)
        mAdSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
            .setUserID(userInfo!!.userId)
            .setMediaExtra("android")
            .setOrientation(TTAdConstant.VERTICAL)
            .setExpressViewAcceptedSize(500f, 500f)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
    }

    /**
     * Reads the balance from the stored login info each time, so it shows whatever was last saved,
     * including updates written by messageListener.
     */
    private fun refreshCoin() {
        userInfo = UserSession.getLoginInfo(this).userInfo
        tvCoin.text = "：" + userInfo!!.coin
    }

    private fun initRecyclerView() {
        val gridLayoutManager: GridLayoutManager =
            object : GridLayoutManager(this@AttendActivity, 8) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Gives position 6 a width of two spans.
        val attendSpanSizeLookup = AttendSpanSizeLookup()
        gridLayoutManager.spanSizeLookup = attendSpanSizeLookup
        recyclerView.layoutManager = gridLayoutManager
        mAttendAdapter = AttendAdapter()
        recyclerView.adapter = mAttendAdapter
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvRecord = findViewById(R.id.tv_record)
        webView = findViewById(R.id.tv_rule)

        rlTop = findViewById(R.id.rl_top)
        val params = rlTop.layoutParams as LinearLayoutCompat.LayoutParams
        // The top spacer takes three quarters of the status bar height; for example 96 px gives 72
        // px.
        params.height = (statusBarHeight * 0.75).toInt()
        rlTop.layoutParams = params

        llMid = findViewById(R.id.ll_mid)
        recyclerView = findViewById(R.id.recyclerView1)
        tvAttend = findViewById(R.id.tv_attend)
        tvAttendHint = findViewById(R.id.tv_attend_hint)
        tvCoin = findViewById(R.id.tv_coin)
        rlAttend = findViewById(R.id.rl_attend)
        tvWatchLeftNum = findViewById(R.id.tv_watch_left_num)
        seekBar = findViewById(R.id.seekBar)

        // The seek bar only displays progress; disabling it stops the user from dragging it.
        seekBar.isEnabled = false
        llMid.background =
            ShapeDrawables.solid(ContextCompat.getColor(this@AttendActivity, R.color.white), 50f)
        rlAttend.background =
            ShapeDrawables
                .gradient(
                    intArrayOf(
                        ContextCompat.getColor(
                            this@AttendActivity,
                            R.color.yellow_ffb
                        ),
                        ContextCompat.getColor(this@AttendActivity, R.color.yellow_ffb)
                    ), 100f
                )


        rlAttend.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvRecord.setOnClickListener(this)
    }

    private fun initWebView() {
        // This plain client is replaced by AttendWebViewClient at the end of the method, and that
        // replacement is the one in effect.
        webView.webViewClient = WebViewClient()
        val webSettings = webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = false
        webSettings.blockNetworkImage = false
        webSettings.textZoom = 100
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //支持自动加载图片
        webSettings.loadsImagesAutomatically = true
        //开启DOM缓存。
        webSettings.domStorageEnabled = true
        webSettings.supportMultipleWindows()
        webSettings.allowContentAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Wide viewport and overview mode lay the page out at its declared width and zoom out to
        // fit the view.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        //允许缓存密码确认。
        webSettings.savePassword = true
        //允许缓存表单数据，用于自动补全。
        webSettings.saveFormData = true
        webView.webChromeClient = WebChromeClient()
        webSettings.setSupportZoom(true)
        webView.setInitialScale(70) // 70 is a percentage value to which the page is scaled.

        webView.webViewClient = AttendWebViewClient()
    }

    /**
     * The same value drives the hint text and the seek bar, so both match the last fetched
     * progress.
     */
    private fun updateProgress(progress: Int) {
        tvAttendHint.text = progress.toString()
        seekBar.progress = progress
    }

    /**
     * 加载激励视频
     */
    private fun loadRewardVideo() {
        // Set before the request, so a second tap during loading does not start another load; it
        // is cleared on error or when caching completes.
        adLoading = true
        mTTAdNative.loadRewardVideoAd(mAdSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                Logger.log("Callback --> onError: $code, $message")
                adLoading = false
                ToastUtils.show(this@AttendActivity, "视频加载失败，请稍后再试，重复点击会导致一直加载视频失败")
            }

            // A loaded ad is stored with its listeners but not shown here; it is shown either by
            // the next tap or by onRewardVideoCached below.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                Logger.log("Callback --> onRewardVideoAdLoad rewardVideoAd loaded 广告类型：" + describeAdType(ad.rewardVideoAdType))
                adCached = false
                rewardVideoAd = ad
                rewardVideoAd!!.setRewardAdInteractionListener(
                    RewardAdInteractionListener(this@AttendActivity)
                )
                rewardVideoAd!!.setRewardPlayAgainInteractionListener(
                    PlayAgainInteractionListener(
                        this@AttendActivity
                    )
                )
                rewardVideoAd!!.setDownloadListener(AttendDownloadListener())
            }

            override fun onRewardVideoCached() {
                Logger.log("Callback --> onRewardVideoCached1")
                adCached = true
            }

            // Shows the cached ad right away and drops the reference, so a later tap starts a new
            // load.
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                Logger.log("Callback --> onRewardVideoCached2")
                adLoading = false
                adCached = true
                rewardVideoAd = ad
                rewardVideoAd!!.showRewardVideoAd(
                    this@AttendActivity,
                    TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                    "scenes_test"
                )
                rewardVideoAd = null
            }
        })
    }

    /**
     * Maps the ad type code to a log label; values outside 0 to 3 fall to the unknown label.
     */
    private fun describeAdType(type: Int): String {
        return when (type) {
            0 -> "普通激励视频，type=$type"
            1 -> "Playable激励视频，type=$type"
            2 -> "纯Playable，type=$type"
            3 -> "直播流，type=$type"
            else -> "未知类型+type=$type"
        }
    }

    /**
     * Holds a strong reference to the activity for as long as the ad keeps this listener.
     */
    private class RewardAdInteractionListener(private val activity: AttendActivity) :
        TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() {
            Log.e("EEEEEEEE", "onAdShow")
        }

        override fun onAdVideoBarClick() {
            Logger.log("Callback --> rewardVideoAd bar click")
        }

        /**
         * Closing the ad refetches the configuration, so the remaining watch count and progress
         * update.
         */
        override fun onAdClose() {
            Log.e("EEEEEEEE", "onAdClose")
            activity.loadAttendInfo()
        }

        override fun onVideoComplete() {
            Logger.log("Callback --> rewardVideoAd complete")
        }

        override fun onVideoError() {
            Logger.log("Callback --> rewardVideoAd error")
            ToastUtils.show(activity, "rewardVideoAd error")
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String,
            errorCode: Int,
            errorMsg: String
        ) {
            val logString = ("verify:" + rewardVerify + " amount:" + rewardAmount
                    + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg)
            Logger.log("Callback --> $logString")
        }

        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            if (extraInfo != null) {
                val errorCode = extraInfo.get("errorCode")
                val errorMsg = extraInfo.get("errorMsg")
                val name = extraInfo.get("RewardName")
                val amount = extraInfo.get("RewardAmount")
                val propose = extraInfo["RewardProPose"]
            }
            // Only the valid flag and the reward type are logged.
            Logger.log("Callback --> onRewardArrived $isRewardValid $rewardType")
        }

        override fun onSkippedVideo() {
            Logger.log("Callback --> rewardVideoAd has onSkippedVideo 1")
        }
    }

    /**
     * Listener for the play-again flow; it uses the same interface and reloads the configuration
     * on close, like the main listener.
     */
    private class PlayAgainInteractionListener(private val activity: AttendActivity) :
        TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() {
            Logger.log("Callback --> rewardPlayAgain show")
        }

        override fun onAdVideoBarClick() {
            Logger.log("Callback --> rewardPlayAgain bar click")
        }

        override fun onAdClose() {
            Log.e("EEEEEEEE", "onAdClose")
            activity.loadAttendInfo()
        }

        override fun onVideoComplete() {
            Logger.log("Callback --> rewardPlayAgain complete")
        }

        override fun onVideoError() {
            Logger.log("Callback --> rewardPlayAgain error")
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String,
            errorCode: Int,
            errorMsg: String
        ) {
            val logString = ("rewardPlayAgain verify:" + rewardVerify + " amount:"
                    + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode
                    + " errorMsg:" + errorMsg)
            Logger.log("Callback --> $logString")
        }

        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            Logger.log("Callback --> onRewardArrived $isRewardValid $rewardType $extraInfo")
        }

        override fun onSkippedVideo() {
            Logger.log("Callback --> rewardPlayAgain has onSkippedVideo 2")
        }
    }

    /**
     * Logs each download and install stage under the DML tag; onIdle does nothing.
     */
    private class AttendDownloadListener : TTAppDownloadListener {
        override fun onIdle() {
        }

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Logger.logTagged(
                "DML",
                "onDownloadActive==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
            )
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Logger.logTagged(
                "DML",
                "下载暂停，点击下载区域继续 onDownloadPaused===totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
            )
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Logger.logTagged(
                "DML",
                "下载失败，点击下载区域重新下载 onDownloadFailed==totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
            )
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            Logger.logTagged(
                "DML",
                "下载完成，点击下载区域重新下载 onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName
            )
        }

        override fun onInstalled(fileName: String, appName: String) {
            Logger.logTagged(
                "DML",
                "安装完成，点击下载区域打开 onInstalled==,fileName=$fileName,appName=$appName"
            )
        }
    }

}
