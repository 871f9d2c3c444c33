/*
 * Shows a recharge dialog that lists purchasable packages for one currency type and starts a
 * WeChat or Alipay payment for the chosen one. Each show() reloads the cached user and then
 * fetches fresh user info from the server. It also requests the package list and sets which pay
 * rows are visible from the stored default config. Tapping a row only records its index in
 * selectedPosition; a pay button later reads that index against mRechargeDetails and asks the
 * server for an order. WeChat results arrive through onWxPayResult, while Alipay results come back
 * as messages to mHandler.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RechargeInRoomAdapter
import app.callback.AlipayCallback
import callback.DialogButtonClickListener
import app.listener.OnItemClickListener
import app.callback.RechargeListCallback
import app.callback.UserInfoCallback
import app.callback.WxPayCallback
import callback.WxPayResultListener
import app.model.CurrencyType
import app.model.PayResult2
import app.model.UserTag
import app.net.ApiService
import app.util.PayHelper
import app.util.RoundingDivider
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession
import app.util.Logger
import com.google.gson.Gson
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.AlipayResp
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.data.bean.WxPayResp
import com.melvilia.kangarooplanet.ui.view.ShapeTextView

/**
 * The ordinal of currencyType is sent as the list type in requestData, so the order of the
 * CurrencyType constants decides which packages are fetched.
 */
class ExchangeLotteryDialog(context: Context, private val currencyType: Enum<CurrencyType>, private val isPlaying: Boolean) : BaseDialog(context, R.style.dialog_default_style), WxPayResultListener {
    private var mDialogButtonOnclickListener: DialogButtonClickListener? = null
    private var mRechargeDetails: MutableList<RechargeDetail>? = null
    /**
     * A value of 0.0 means the rate has not been computed yet. Once
     * getDefaultOccupyScreenWidthRate sets it, it is kept for the life of this instance, even if
     * the orientation changes later.
     */
    private var occupyScreenWidthRateDefault = 0.0
    /**
     * -1 means nothing is chosen. Otherwise this is an index into mRechargeDetails after
     * recommended entries are removed. It is not reset when the list is reloaded, so onClick
     * checks it against the current size.
     */
    private var selectedPosition = -1
    private var mHandler: Handler? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRechargeInRoomDialogAdapter: RechargeInRoomAdapter
    private var mTopArcadeRequest: ApiService = ApiService.getInstance(getContext())
    private lateinit var dialog_recharge: LinearLayoutCompat
    private lateinit var tvTipRecharge: AppCompatTextView
    private lateinit var tvWechatPay: ShapeTextView
    private lateinit var tvAliPay: ShapeTextView
    private lateinit var ll_wechat_pay: LinearLayoutCompat
    private lateinit var ll_ali_pay: LinearLayoutCompat
    private lateinit var mUserInfo: UserInfo
    private lateinit var mDefaultConfigData: DefaultConfigData
    private var rechargeDetail: RechargeDetail? = null

    init {
        mTopArcadeRequest = ApiService.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupUIElement, because the findViewById calls there
        // resolve against it.
        setDialogContentView(R.layout.dialog_recharge_exchange_lottery)
        setTitleText("充值")
        mDefaultConfigData = UserSession.getDefaultConfig(context)
        setupUIElement()
    }

    override fun onStart() {
        super.onStart()
        // The window width is the real screen width times the rate, and the height wraps the
        // content. For example, a portrait width of 1080 px times 0.9 gives 972 px, and a
        // landscape width of 2340 px times 0.5 gives 1170 px.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        d.getRealMetrics(outMetrics)
        getDefaultOccupyScreenWidthRate()
        d.getRealMetrics(outMetrics)
        window!!.setLayout((outMetrics.widthPixels * occupyScreenWidthRateDefault).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupUIElement() {
        tvTipRecharge = findViewById(R.id.tv_tip_recharge)
        dialog_recharge = findViewById(R.id.dialog_recharge)
        mRecyclerView = findViewById(R.id.recyclerView1)
        tvWechatPay = findViewById(R.id.tv_wechat_pay)
        tvAliPay = findViewById(R.id.tv_ali_pay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_ali_pay = findViewById(R.id.ll_ali_pay)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRechargeInRoomDialogAdapter = RechargeInRoomAdapter()
        mRecyclerView.adapter = mRechargeInRoomDialogAdapter
        // A tap only stores the position. Nothing is charged until a pay button is pressed.
        mRechargeInRoomDialogAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                selectedPosition = position
            }
        })
        // Both pay buttons route to this dialog's onClick, which tells them apart by view id.
        for (v in arrayOf(tvWechatPay, tvAliPay)) {
            v.setOnClickListener(this@ExchangeLotteryDialog)
        }
    }

    private fun getDefaultOccupyScreenWidthRate() {
        if (occupyScreenWidthRateDefault != 0.0) {
            return
        }
        // Landscape uses half the screen width. Every other orientation uses 0.9.
        val configuration = mContext.resources.configuration
        occupyScreenWidthRateDefault = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log("configuration : 横屏")
            0.5
        } else {
            Logger.log("configuration : 竖屏")
            0.9
        }
    }

    fun setDialogButtonOnclickListener(dialogButtonOnclickListener: DialogButtonClickListener) {
        mDialogButtonOnclickListener = dialogButtonOnclickListener
    }

    /**
     * super.show() runs first so that onCreate has bound the views before they are filled.
     * initData runs with the cached user so the tip appears at once and mHandler exists before any
     * Alipay order. The server refresh then updates the tip asynchronously.
     */
    override fun show() {
        super.show()
        val userInfo = UserSession.getLoginInfo(context).userInfo
        mUserInfo = userInfo
        initData()
        getUserLatestData()
        requestData()
        payButtonStatus()
    }

    private fun getUserLatestData() {
        // On success, the fresh user is written back into the stored login info as JSON and the
        // tip is redrawn. A null result or a failure leaves the cached data in place.
        mTopArcadeRequest.queryUserInfo(UserSession.getUserId(context), object : UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo?) {
                if (userInfo == null) {
                    return
                }
                val loginInfo = UserSession.getLoginInfo(context)
                loginInfo.userInfo = userInfo
                UserSession.saveLoginInfo(context, Gson().toJson(loginInfo))
                mUserInfo = userInfo
                initData()
            }

            override fun onFailure(code: Int) {}
        })
    }

    private fun initData() {
        tvTipRecharge.text = ("您的VIP${mUserInfo.vipLevel}充值赠送${RoundingDivider.wholePercent(mUserInfo.rewardRate)}%${mContext.getString(R.string.game_recharge_reward_name)},未成年人请勿充值")
        // The handler is built only once, so later show() calls reuse the same instance that
        // startAlipay posts to.
        if (mHandler == null) {
            // Receives the Alipay result posted by PayHelper.startAlipay
            mHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Only messages with what == 1 are handled. The success toast appears only
                    // when resultStatus equals "9000"; any other status shows nothing.
                    if (msg.what == 1) {
                        val resultMap = msg.obj as Map<String?, String?>
                        val payResult = PayResult(resultMap)
                        val resultInfo: String = payResult.getResult()
                        val resultStatus: String = payResult.getResultStatus()
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.show(context, "支付成功")
                        }
                    }
                }
            }
        }
    }

    /**
     * When both statuses are 1, both rows are shown. Otherwise each row is hidden only for status
     * 0 and shown for any other value. For example, aliPayStatus 0 with wxPayStatus 2 hides the
     * Alipay row and shows the WeChat row.
     */
    private fun payButtonStatus() {
        val defaultConfigData = mDefaultConfigData
        if (defaultConfigData.aliPayStatus == 1 && defaultConfigData.wxPayStatus == 1) {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
            return
        }
        if (defaultConfigData.aliPayStatus == 0) {
            ll_ali_pay.visibility = View.GONE
        } else if (ll_ali_pay.visibility != View.VISIBLE) {
            ll_ali_pay.visibility = View.VISIBLE
        }
        if (defaultConfigData.wxPayStatus == 0) {
            ll_wechat_pay.visibility = View.GONE
        } else if (ll_wechat_pay.visibility != View.VISIBLE) {
            ll_wechat_pay.visibility = View.VISIBLE
        }
    }

    private fun requestData() {
        // Entries with isRecommend == 1 are removed in place before the list reaches the adapter.
        // The adapter and mRechargeDetails therefore share one list and one indexing. For example,
        // [A(recommended), B, C] becomes [B, C], and position 0 means B. A null result keeps the
        // previous list.
        mTopArcadeRequest.fetchRechargeList(UserSession.getToken(context), currencyType.ordinal, object : RechargeListCallback {
            override fun onSuccess(rechargeDetails: List<RechargeDetail>?) {
                if (rechargeDetails == null) {
                    return
                }
                mRechargeDetails = rechargeDetails as MutableList<RechargeDetail>
                mRechargeDetails?.let { details ->
                    val iterator = details.iterator()
                    while (iterator.hasNext()) {
                        val detail = iterator.next()
                        if (detail.isRecommend == 1) {
                            iterator.remove()
                        }
                    }
                    mRechargeInRoomDialogAdapter.setData(details)
                }
            }

            override fun onFailure(code: Int) {
                // The failure code is appended to the toast text.
                ToastUtils.show(context, "加载列表失败，请重试 $code")
            }
        })
    }

    override fun onClick(v: View) {
        // The throttle check runs after super.onClick, so rapid repeat taps still reach the base
        // handler but start no second order.
        super.onClick(v)
        if (ThrottleState.isFastClick()) {
            return
        }
        when (v!!.id) {
            R.id.tv_wechat_pay -> {
                // Nothing happens while the list is null or empty. A missing or stale selection
                // shows a prompt instead of starting a payment.
                mRechargeDetails?.let { details ->
                    if (!details.isEmpty()) {
                        if (-1 == selectedPosition || selectedPosition >= details.size) {
                            ToastUtils.show(context, "请先选择要充值的${mContext.getString(R.string.game_recharge_reward_name)}")
                            return
                        }
                        // The chosen entry is kept in rechargeDetail, and its id identifies the
                        // package on the server.
                        rechargeDetail = details[selectedPosition].apply {
                            getWxPayData(id)
                        }
                    }
                }
            }
            R.id.tv_ali_pay -> {
                // This branch applies the same selection checks as the WeChat branch before
                // requesting an Alipay order.
                mRechargeDetails?.let { details ->
                    if (!details.isEmpty()) {
                        if (-1 == selectedPosition || selectedPosition >= details.size) {
                            ToastUtils.show(context, "请先选择要充值的${mContext.getString(R.string.game_recharge_reward_name)}")
                            return
                        }
                        rechargeDetail = details[selectedPosition].apply {
                            getAliPayData(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * The installed check comes first. An empty id then returns silently without any request.
     */
    private fun getWxPayData(id: String) {
        if (!PayHelper.isWxInstalled(context)) {
            ToastUtils.show(context, "请先安装微信，再进行支付")
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        // The order is tagged with the InRoom user tag. The remaining optional arguments are
        // passed as null.
        mTopArcadeRequest.executeWeChatPay(UserSession.getToken(context), id, null, UserTag.InRoom.code, null, null, object : WxPayCallback {
            override fun onSuccess(resp: WxPayResp?) {
                PayHelper.startWxPay(context, resp!!)
            }

            override fun onFailure(code: Int) {
                // A transport failure is routed through onError with a fixed message, so every
                // error toast reads as message followed by code.
                onError(code, "请求服务器失败，请重试")
            }

            override fun onError(code: Int, message: String?) {
                ToastUtils.show(context, "$message $code")
            }
        })
    }

    /**
     * A cancelled payment falls into the empty branch and shows no toast. Codes matching none of
     * the three results are ignored as well.
     */
    override fun onWxPayResult(result: Int) {
        if (result == PayResult2.Success.code) {
            ToastUtils.show(context, "支付成功")
        } else if (result == PayResult2.Error.code) {
            ToastUtils.show(context, "支付失败")
        } else if (result == PayResult2.Cancel.code) {
        }
    }

    /**
     * These checks mirror getWxPayData: the client must be installed and the id must be non-empty.
     */
    private fun getAliPayData(id: String) {
        if (!PayHelper.isAlipayInstalled(context)) {
            ToastUtils.show(context, "请先安装支付宝，再进行支付")
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        mTopArcadeRequest.executeAliPay(UserSession.getToken(context), id, null, UserTag.InRoom.code, null, null, object : AlipayCallback {
            override fun onSuccess(resp: AlipayResp?) {
                // A resultCode of "1" is treated as already paid, so the success toast shows and
                // no Alipay client is launched.
                if (!TextUtils.isEmpty(resp!!.resultCode) && TextUtils.equals(resp.resultCode, "1")) {
                    ToastUtils.show(context, "支付成功")
                } else {
                    val orderInfo = resp.orderInfo!!
                    // The payment is launched from the first activity held by MyApplication2, not
                    // from this dialog's context.
                    val activity = MyApplication2.getInstance().activity[0] as Activity
                    // mHandler is created only in initData, which runs when the dialog is shown.
                    // The Alipay result comes back to it as a message with what == 1.
                    PayHelper.startAlipay(orderInfo, activity, mHandler!!)
                }
            }

            override fun onFailure(code: Int) {
                onError(code, "请求服务器失败，请重试")
            }

            override fun onError(code: Int, message: String?) {
                ToastUtils.show(context, "$message $code")
            }
        })
    }
}
