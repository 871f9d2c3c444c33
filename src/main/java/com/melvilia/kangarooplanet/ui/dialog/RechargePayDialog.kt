/*
 * Shows a recharge payment dialog for one RechargeDetail. It displays the price, lets the user
 * choose Alipay or WeChat Pay and optionally a coupon, and on the pay button requests an order
 * from ApiService and hands it to PayHelper. onCreate binds the views, fills the tip texts and
 * loads the default config. show() then uses that config to hide disabled channels and pick the
 * default one. selectPay and mCouponInfo are the shared state that onClick reads when it builds
 * the order request.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.LogUtils
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.ActualPayment
import com.melvilia.kangarooplanet.data.bean.AlipayResp
import com.melvilia.kangarooplanet.data.bean.CouponInfo
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.WxPayResp
import com.melvilia.kangarooplanet.ui.view.MaskImageView
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeRelativeLayout
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import app.model.CurrencyType
import app.model.PayChannel
import app.model.UserTag
import app.net.ApiService
import app.util.Logger
import app.util.PayHelper
import app.util.RoundingDivider
import app.util.ToastUtils
import app.util.UserSession
import app.callback.AlipayCallback
import app.callback.PaymentCallback
import app.callback.WxPayCallback
import androidx.core.content.ContextCompat

class RechargePayDialog : Dialog, View.OnClickListener {
    /**
     * Only the five-argument constructor sets this. It chooses the title in setupUIElement and is
     * passed on to the coupon picker.
     */
    private var currencyType = CurrencyType.Other
    /**
     * Loaded in setupData during onCreate and read with !! in show(), so it must be filled before
     * show() reads it.
     */
    private var mDefaultConfigData: DefaultConfigData? = null
    private var tvPay: ShapeTextView? = null
    private var rlWechat: ShapeRelativeLayout? = null
    private var rlAlipay: ShapeRelativeLayout? = null
    private var rlCoupon: ShapeRelativeLayout? = null
    private var ivWechat: AppCompatImageView? = null
    private var ivAlipay: AppCompatImageView? = null
    private var tvTotal: AppCompatTextView? = null
    private var tvReduceMoney: AppCompatTextView? = null
    private var tv_title: AppCompatTextView? = null
    private var llCoupon: LinearLayoutCompat? = null
    private var ll_close: LinearLayoutCompat? = null
    private var ll_all: LinearLayoutCompat? = null
    private var ivClose: MaskImageView? = null
    private var tvMonthlyTip: AppCompatTextView? = null
    private var tv_recharge_tip: AppCompatTextView? = null
    /**
     * Filled by String.format with the VIP level and a percent value; the %% prints a literal
     * percent sign.
     */
    private val rechargePresentTip = "您是VIP-%s会员，充值可额外获得此笔币数的%s%%赠送，可至充值记录查看详情，未成年人请勿充值"
    private val rechargeTitle = "充值"

    /**
     * Created lazily in setupData; every network call below dereferences it with !!.
     */
    private var mTopArcadeRequest: ApiService? = null

    /**
     * Holds a PayChannel code. It starts as Alipay, but show() overwrites it from the enabled
     * channels.
     */
    private var selectPay = PayChannel.AliPay.code
    /**
     * Set as soon as a coupon is picked, before the server check returns, and read when the order
     * is built.
     */
    private var mCouponInfo: CouponInfo? = null

    private var activity: Activity? = null
    private var payFrom: UserTag? = null
    private var rechargeDetail: RechargeDetail? = null
    /**
     * Passed unchanged to PayHelper.startAlipay.
     */
    private var mHandler:Handler

    /**
     * Leaves currencyType at Other, so the title falls back to the event or plain recharge text.
     */
    constructor(
        activity: Activity,
        payFrom: UserTag,
        rechargeDetail: RechargeDetail, handler: Handler) : super(
        activity,
        R.style.dialog_default_style
    ) {
        this.activity = activity
        this.payFrom = payFrom
        this.rechargeDetail = rechargeDetail
        mHandler = handler
    }

    constructor(
        activity: Activity,
        payFrom: UserTag,
        currencyType: CurrencyType, rechargeDetail: RechargeDetail, handler: Handler) : super(
        activity,
        R.style.dialog_default_style
    ) {
        this.activity = activity
        this.payFrom = payFrom
        this.currencyType = currencyType
        this.rechargeDetail = rechargeDetail
        mHandler = handler
    }

    /**
     * Asks the server whether the coupon applies to this recharge item. On success the total shows
     * the server's amount and the reduction line shows the coupon's own reduceMoney. On failure
     * only a toast appears and both texts stay as they were.
     */
    private fun checkCoupon(couponInfo: CouponInfo) {
        mTopArcadeRequest!!.checkCouponLegality(couponInfo.couponId, rechargeDetail!!.id, object :
            PaymentCallback {
            override fun onSuccess(payment: ActualPayment?) {

                tvTotal!!.text = "\u00A5 ${payment!!.amount}"
                tvReduceMoney!!.text = "- ${couponInfo.reduceMoney}"
            }

            override fun onFailure(code: Int) {
                ToastUtils.show(context, "选择优惠券失败，请重新选择")
            }
        })
    }

    /**
     * Checks that Alipay is installed and that the recharge id is non-empty, then requests an
     * order for the current user, sending payFrom's ordinal as the source. The callback either
     * ends at a result toast or launches Alipay with the returned orderInfo.
     */
    private fun getAliPayData(rechargeId: String, collageId: String?, couponId: String?, sysCollageId: String?) {
        if (!PayHelper.isAlipayInstalled(context!!)) {
            ToastUtils.show(context, "请先安装支付宝，再进行支付")
            return
        }

        if (TextUtils.isEmpty(rechargeId)) {
            return
        }

        mTopArcadeRequest!!.executeAliPay(
            UserSession.getUserId(context),
            rechargeId,
            collageId,
            payFrom!!.ordinal,
            couponId,
            sysCollageId,
            object : AlipayCallback {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.show(context, msg+" "+code)
                }

                override fun onFailure(code: Int) {
                    // Reuses onError so a failed request shows the same message-plus-code toast.
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onSuccess(resp: AlipayResp?) {
                    // A resultCode of "1" ends at a toast. Any other value, including an empty
                    // one, goes on to start the payment.
                    if (!TextUtils.isEmpty(resp!!.resultCode) && TextUtils.equals(resp.resultCode,"1")) {
                        ToastUtils.show(context, "支付成功")
                    } else {
                        LogUtils.d("====支付成功222")
                        EventBus.getDefault().post("PAY_SUCCESS");
                        // Launches Alipay from the first activity held by the application, not
                        // from this dialog's own activity.
                        PayHelper.startAlipay(resp.orderInfo!!, MyApplication2.getInstance().activity[0] as Activity, mHandler)
                    }
                }
            })
    }


    /**
     * Mirrors getAliPayData for WeChat: install and id checks first, then the order request. On a
     * resultCode other than "1", the whole response goes to PayHelper.startWxPay.
     */
    private fun getWxPayData(rechargeId: String, collageId: String?, couponId: String?, sysCollageId: String?) {
        if (!PayHelper.isWxInstalled(context!!)) {
            ToastUtils.show(context, "请先安装微信，再进行支付")
            return
        }
        if (TextUtils.isEmpty(rechargeId)) {
            return
        }
        mTopArcadeRequest!!.executeWeChatPay(
            UserSession.getUserId(context),
            rechargeId,
            collageId,
            payFrom!!.ordinal,
            couponId,
            sysCollageId,
            object : WxPayCallback {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.show(context, msg+" "+code)
                }

                override fun onFailure(code: Int) {
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onSuccess(resp: WxPayResp?) {
                    if (!TextUtils.isEmpty(resp!!.resultCode) && TextUtils.equals(resp.resultCode,"1")) {
                        ToastUtils.show(context, "支付成功")
                    } else {
                        Logger.log("resp:${resp}")
                        PayHelper.startWxPay(context, resp)
                        // Posts PAY_SUCCESS on the main thread 100 ms after the WeChat request is
                        // started.
                        Handler(Looper.getMainLooper()).postDelayed({
                            notifyPaySuccess()
                        }, 100)
                    }
                }

                fun notifyPaySuccess() {
                    EventBus.getDefault().post("PAY_SUCCESS");
                }
            })
    }

    /**
     * Opens the coupon picker for the same currency type. A picked coupon is stored first and then
     * validated through setupSelectedCoupon.
     */
    private fun setupCouponDialog() {
        val dialog = RechargePaySelectCouponDialog(context, currencyType)
        dialog.setOnClickListener(object : RechargePaySelectCouponDialog.CouponSelectedListener{
            override fun onCouponSelected(info: CouponInfo) {
                mCouponInfo = info
                setupSelectedCoupon(info)
            }

        })
        dialog.show()
    }

    /**
     * Reads the default config and login info from UserSession and writes the base price and the
     * VIP bonus tip. For example, VIP level 3 fills the first %s to give "VIP-3", and the second
     * %s takes the text of RoundingDivider.wholePercent applied to the discount.
     */
    private fun setupData() {
        if (mTopArcadeRequest == null) {
            mTopArcadeRequest = ApiService.getInstance(context)
        }
        mDefaultConfigData = UserSession.getDefaultConfig(context)
        // Until a coupon is checked, the total shows roundedConsumeMoney after a yuan sign.
        tvTotal!!.text = "\u00A5 ${rechargeDetail!!.roundedConsumeMoney}"
        val userInfo = UserSession.getLoginInfo(context)
        val tip = String.format(
            rechargePresentTip,
            userInfo.vipInfo.level,
            RoundingDivider.wholePercent(userInfo.vipInfo.discount).toString()
        )
        tv_recharge_tip!!.text = tip

    }

    private fun setupMonthlyTypeTip() {
        // Only rechargeMode 3 shows this tip; any other mode hides it. With giftCurrency 300 and
        // numPerday 10, %1$d becomes 300 and %2$d becomes 10. Both values must be integers, or %d
        // makes String.format throw.
        if(rechargeDetail!!.rechargeMode == 3) {
            val tip = String.format(
                "注意：购买季卡立即获得%1\$d" + "${context.getString(R.string.game_recharge_reward_name)}，连续90天每天赠送%2\$d" + "${context.getString(R.string.game_recharge_reward_name)}",
                rechargeDetail!!.giftCurrency,rechargeDetail!!.numPerday
            )
            tvMonthlyTip!!.text = tip
            tvMonthlyTip!!.visibility = View.VISIBLE
        }else{
            tvMonthlyTip!!.visibility = View.GONE
        }

    }

    /**
     * A null coupon, or one with an empty id, clears the reduction text and restores the base
     * price. Otherwise the server check decides the shown total.
     */
    private fun setupSelectedCoupon(info: CouponInfo?) {
        if(info == null || TextUtils.isEmpty(info.couponId)) {
            tvReduceMoney!!.text=""
            tvTotal!!.text = "\u00A5 ${rechargeDetail!!.roundedConsumeMoney}"
        }else{
            checkCoupon(info)
        }
    }

    /**
     * Binds every view field and must run before the other setup methods, which all dereference
     * these fields with !!.
     */
    private fun setupUIElement() {
        tvPay = findViewById(R.id.tv_pay)
        rlWechat = findViewById(R.id.rl_wechat)
        rlAlipay = findViewById(R.id.rl_alipay)
        rlCoupon = findViewById(R.id.rl_coupon)
        ivClose = findViewById<MaskImageView?>(R.id.iv_close)
        ivWechat = findViewById(R.id.iv_wechat)
        ivAlipay = findViewById(R.id.iv_alipay)

        tvTotal = findViewById(R.id.tv_total)
        tvReduceMoney = findViewById(R.id.tv_reduce_money)
        tvMonthlyTip = findViewById(R.id.tv_monthly_tip)
        llCoupon = findViewById(R.id.ll_coupon)
        ll_close = findViewById(R.id.ll_close)
        ll_all = findViewById(R.id.ll_all)
        tv_recharge_tip = findViewById(R.id.tv_recharge_tip)
        tv_title = findViewById(R.id.tv_title)


        // Both gradient colors are the same, so the pay button shows as solid purple with corner
        // radius 100.
        tvPay!!.background =
            ShapeDrawables.gradient(
                intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.main_purple
                    ),
                    ContextCompat.getColor(context, R.color.main_purple)
                ), 100f
            )
        ll_all!!.background =
            ShapeDrawables.solid(Color.WHITE, 50f)
        // Coin uses the reward-currency string and Doll uses a fixed doll-coin name. Any other
        // type gives the event title only when payFrom is UserTag.Event, and the plain title
        // otherwise.
        if(currencyType == CurrencyType.Coin) {
            tv_title!!.text = rechargeTitle + context.getString(R.string.game_recharge_reward_name)
        }else if(currencyType == CurrencyType.Doll){
            tv_title!!.text = rechargeTitle + "娃娃币"
        }else{
            if(payFrom == UserTag.Event){
                tv_title!!.text = "活动"+rechargeTitle
            }else{
                tv_title!!.text = rechargeTitle
            }

        }

        tvPay!!.setOnClickListener(this)
        rlCoupon!!.setOnClickListener(this)
        rlWechat!!.setOnClickListener(this)
        ivClose!!.setOnClickListener(this)
        rlAlipay!!.setOnClickListener(this)
        ll_close!!.setOnClickListener(this)
    }

    /**
     * Sets the selected background on one channel's icon and the unselected one on the other. A
     * code that matches neither channel changes nothing.
     */
    private fun switchSelectedStatus(pay: Int) {
        if (pay == PayChannel.AliPay.code) {
            ivWechat!!.background = ContextCompat.getDrawable(context,R.mipmap.unselected_bg)
            ivAlipay!!.background = ContextCompat.getDrawable(context,R.mipmap.selected_bg)
        } else if (pay == PayChannel.WxPay.code) {
            ivWechat!!.background = ContextCompat.getDrawable(context,R.mipmap.selected_bg)
            ivAlipay!!.background = ContextCompat.getDrawable(context,R.mipmap.unselected_bg)
        }
    }

    override fun onClick(v: View?) {
        // The listener is registered on six views in setupUIElement, and each of their ids has a
        // branch below.
        when (v!!.id) {
            R.id.tv_pay -> {
                Log.e("CCCCCC",Gson().toJson(rechargeDetail))
                // Both branches build the same request. Empty activityId, couponId and
                // sysCollageId values become null, so they are passed as null rather than as empty
                // strings. A selectPay value matching neither channel sends nothing.
                if (selectPay == PayChannel.WxPay.code) {
                    val rechargeId = rechargeDetail!!.id
                    val collageId = if(TextUtils.isEmpty(rechargeDetail!!.activityId)) null else rechargeDetail!!.activityId
                    val couponId = if(mCouponInfo != null) {
                        if(TextUtils.isEmpty(mCouponInfo?.couponId)) null else mCouponInfo?.couponId
                    }else{
                        null
                    }
                    val sysCollageId = if(TextUtils.isEmpty(rechargeDetail!!.sysCollageId)) null else rechargeDetail!!.sysCollageId
                    getWxPayData(rechargeId, collageId,couponId,sysCollageId)
                } else if (selectPay == PayChannel.AliPay.code) {
                    val rechargeId = rechargeDetail!!.id
                    val collageId = if(TextUtils.isEmpty(rechargeDetail!!.activityId)) null else rechargeDetail!!.activityId
                    val couponId = if(mCouponInfo != null) {
                        if(TextUtils.isEmpty(mCouponInfo?.couponId)) null else mCouponInfo?.couponId
                    }else{
                        null
                    }
                    val sysCollageId = if(TextUtils.isEmpty(rechargeDetail!!.sysCollageId)) null else rechargeDetail!!.sysCollageId
                    getAliPayData(rechargeId, collageId,couponId,sysCollageId)
                }
            }

            R.id.rl_wechat -> {
                selectPay = PayChannel.WxPay.code
                switchSelectedStatus(selectPay)
            }

            R.id.rl_alipay -> {
                selectPay = PayChannel.AliPay.code
                switchSelectedStatus(selectPay)
            }

            // These controls are the only way to close the dialog, because onCreate makes it
            // non-cancelable.
            R.id.iv_close, R.id.ll_close -> {
                dismiss()
            }

            R.id.rl_coupon -> {
                setupCouponDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recharge_pay)
        // Back presses and touches outside the window no longer dismiss the dialog.
        this.setCancelable(false)
        // Views are bound first because the two calls that follow write into them.
        setupUIElement()
        setupMonthlyTypeTip()
        setupData()
    }

    /**
     * Sizes the window to 80% of the real screen width, with the height wrapping its content. For
     * example, a width of 1080 px gives 864 px.
     */
    override fun onStart() {
        super.onStart()
        val mWindowManager =
            context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = mWindowManager.defaultDisplay!!
        val size = DisplayMetrics()
        display.getRealMetrics(size)
        val window = window
        window!!.setLayout(
            (size.widthPixels * 0.8).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * super.show() runs onCreate on the first call, so mDefaultConfigData is loaded before it is
     * read here. Outside the early return, each channel whose status is 0 is hidden. Any other
     * status shows and selects that channel, and WeChat is handled last, so it wins when both are
     * enabled with values other than 1.
     */
    override fun show() {
        super.show()
        // Both channels enabled: WeChat Pay is selected by default
        if (mDefaultConfigData!!.aliPayStatus == 1 && mDefaultConfigData!!.wxPayStatus == 1) {
            selectPay = PayChannel.WxPay.code
            switchSelectedStatus(selectPay)
            return
        }

        // If both statuses are 0, both rows are hidden and selectPay keeps its earlier value.
        if (mDefaultConfigData!!.aliPayStatus == 0) {
            rlAlipay!!.visibility = View.GONE
        } else {
            if (rlAlipay!!.visibility != View.VISIBLE) {
                rlAlipay!!.visibility = View.VISIBLE
            }
            selectPay = PayChannel.AliPay.code
            switchSelectedStatus(selectPay)
        }

        if (mDefaultConfigData!!.wxPayStatus == 0) {
            rlWechat!!.visibility = View.GONE
        } else {
            if (rlWechat!!.visibility != View.VISIBLE) {
                rlWechat!!.visibility = View.VISIBLE
            }
            selectPay = PayChannel.WxPay.code
            switchSelectedStatus(selectPay)
        }
    }
}
