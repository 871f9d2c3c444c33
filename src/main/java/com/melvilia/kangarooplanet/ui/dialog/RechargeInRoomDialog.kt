/*
 * Shows an in-room recharge dialog: it lists the recharge options, lets the user pick one, and
 * pays for it through Alipay or WeChat. onCreate loads the layout, registers for WeChat results,
 * reads the pay-channel config, binds views, prepares the VIP tip and the Alipay result handler,
 * starts the list request and shows or hides the pay rows. A list click only stores a position; a
 * pay button then turns that position into a recharge id and asks the server for an order, which
 * is launched in the matching SDK. Alipay results come back as messages to mHandler, and WeChat
 * results come back through onWxPayResult.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RechargeInRoomAdapter
import app.model.CurrencyType
import app.model.PayResult2
import app.model.UserTag
import app.net.ApiService
import app.util.PayHelper
import app.util.RoundingDivider
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.AlipayResp
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.data.bean.WxPayResp
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity
import app.callback.AlipayCallback
import app.listener.OnItemClickListener
import app.callback.RechargeListCallback
import app.callback.WxPayCallback
import callback.WxPayResultListener

/**
 * 房间内充值界面
 */
class RechargeInRoomDialog(context: Context, private val currencyType: Enum<CurrencyType>) :
    BaseDialog(context, R.style.dialog_default_style), WxPayResultListener {
    /**
     * One API client serves both the recharge list request and the two payment-order requests.
     */
    private val mTopArcadeRequest: ApiService = ApiService.getInstance(context)
    private var rechargeDetail: RechargeDetail? = null
    private lateinit var mDefaultConfigData: DefaultConfigData
    /**
     * Index into mRechargeDetails set by the adapter's click; -1 means nothing is picked and
     * blocks both pay buttons. Reloading the list does not reset it.
     */
    private var selectedPosition = -1
    private lateinit var recyclerView: RecyclerView
    private lateinit var mRechargeInRoomDialogAdapter: RechargeInRoomAdapter
    private lateinit var tvWechatPay: ShapeTextView
    private lateinit var tvAliPay: ShapeTextView
    private lateinit var tvTip: AppCompatTextView
    private lateinit var ll_wechat_pay: LinearLayoutCompat
    private lateinit var ll_ali_pay: LinearLayoutCompat
    /**
     * Created once in initData on the main looper and passed to the Alipay launcher, which reports
     * its outcome as a message; it stays null until onCreate has run initData.
     */
    private var mHandler: Handler? = null
    /**
     * The fetched list with recommended entries removed; the same instance goes to the adapter, so
     * click positions index straight into it.
     */
    private var mRechargeDetails: MutableList<RechargeDetail>? = null

    /**
     * 请求支付宝参数
     */
    private fun getAliPayData(rechargeId: String) {
        //是否安装支付宝
        if (!PayHelper.isAlipayInstalled(context)) {
            // The install check runs before the id check, so this toast appears even when
            // rechargeId is empty.
            ToastUtils.show(context, "请先安装支付宝，再进行支付")
            return
        }
        // An empty id returns silently, without sending any request.
        if (TextUtils.isEmpty(rechargeId)) return
        val userId = UserSession.getUserId(context)
        // Marks the order as placed from inside a room; the target and mic ids are sent as null.
        val anchorPresentMark = UserTag.InRoom.code
        var targetWxId: String? = null
        var currentMicId: String? = null
        mTopArcadeRequest.executeAliPay(
            userId,
            rechargeId,
            targetWxId,
            anchorPresentMark,
            null,
            currentMicId,
            object : AlipayCallback {
                override fun onFailure(code: Int) {
                    // A transport failure is routed to onError with a fixed message, so the user
                    // sees that message followed by the code.
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onSuccess(resp: AlipayResp?) {
                    // A result code of "1" is treated as already paid and no SDK is launched; any
                    // other value, including null, falls through and starts Alipay with the
                    // returned order info.
                    if (!TextUtils.isEmpty(resp!!.getResultCode()) &&
                        TextUtils.equals(resp.getResultCode(), "1")
                    ) {
                        ToastUtils.show(context, "支付成功")
                    } else {
                        val orderInfo = resp.getOrderInfo()
                        // The first entry of the application's activity list hosts the Alipay
                        // screen, and mHandler receives the result; the !! relies on initData
                        // having run first.
                        PayHelper.startAlipay(orderInfo!!, MyApplication2.getInstance()
                            .activity.get(0) as Activity, mHandler!!)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(context, "$message $code")
                }
            })
    }

    /**
     * 请求微信参数
     */
    private fun getWxPayData(rechargeId: String) {
        //是否安装了微信
        if (!PayHelper.isWxInstalled(context)) {
            ToastUtils.show(context, "请先安装微信，再进行支付")
            return
        }
        if (TextUtils.isEmpty(rechargeId)) return
        val userId = UserSession.getUserId(context)
        val anchorPresentMark = UserTag.InRoom.code
        var targetWxId: String? = null
        var currentMicId: String? = null
        mTopArcadeRequest.executeWeChatPay(
            userId,
            rechargeId,
            targetWxId,
            anchorPresentMark,
            null,
            currentMicId,
            object : WxPayCallback {
                override fun onFailure(code: Int) {
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onSuccess(wxPayResp: WxPayResp?) {
                    // The response goes straight to the WeChat SDK; the outcome arrives later in
                    // onWxPayResult, not here.
                    PayHelper.startWxPay(context, wxPayResp!!)
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(context, "$message $code")
                }
            }
        )
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val userSession = UserSession.getInstance(context)
        val userInfo: UserInfo = userSession.getUserInfo()
        val vipExtraRate = userInfo.getVipExtraRate()
        // A zero or negative rate hides the tip row entirely.
        if (vipExtraRate > 0) {
            // The rate is a fraction shown as a whole percent, truncated from its decimal form, so
            // 0.1 shows "10%", 0.29 shows "29%" and 0.155 shows "15%".
            tvTip.text = "您的vip等级充值额外送" + RoundingDivider.wholePercent(vipExtraRate) + "%"
            tvTip.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.GONE
        }

        //支付宝支付的结果
        if (mHandler == null) {
            // The null guard above keeps a single handler even if initData runs again.
            mHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> {
                            // Alipay's result arrives as a string map and is wrapped in PayResult
                            // to read its status; only status "9000" gives a toast, and resultInfo
                            // and other statuses are ignored.
                            val obj = msg.obj as Map<String?, String?>
                            val payResult = PayResult(obj)
                            val resultInfo: String = payResult.getResult()
                            val resultStatus: String = payResult.getResultStatus()
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtils.show(context, "支付成功")
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun payButtonStatus() {
        // When both statuses are 1, both rows are shown; otherwise each row is hidden only if its
        // own status is exactly 0 and shown for any other value. Example: aliPayStatus 0 with
        // wxPayStatus 1 hides the Alipay row and shows the WeChat row.
        if (mDefaultConfigData.aliPayStatus == 1 && mDefaultConfigData.wxPayStatus == 1) {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
        } else {
            //判断是否显示支付宝
            if (mDefaultConfigData.aliPayStatus == 0) {
                ll_ali_pay.visibility = View.GONE
            } else {
                if (ll_ali_pay.visibility != View.VISIBLE) {
                    ll_ali_pay.visibility = View.VISIBLE
                }
            }

            //判断是否显示微信
            if (mDefaultConfigData.wxPayStatus == 0) {
                ll_wechat_pay.visibility = View.GONE
            } else {
                if (ll_wechat_pay.visibility != View.VISIBLE) {
                    ll_wechat_pay.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun requestData() {
        mTopArcadeRequest.fetchRechargeList(
            UserSession.getUserId(context),
            currencyType.ordinal,
            object : RechargeListCallback {
                override fun onSuccess(rechargeDetails1: List<RechargeDetail>?) {
                    if (rechargeDetails1 == null) return
                    // The cast assumes the returned list is mutable. Entries are removed in place
                    // through the iterator, so removing during the loop does not throw
                    // ConcurrentModificationException. Example: flags 0,1,0 leave two items, at
                    // positions 0 and 1.
                    mRechargeDetails = rechargeDetails1 as MutableList<RechargeDetail>
                    val iterator = mRechargeDetails!!.iterator()
                    while (iterator.hasNext()) {
                        val rechargeDetail1 = iterator.next()
                        if (rechargeDetail1.isRecommend == 1) {
                            iterator.remove()
                        }
                    }
                    // This runs only when the callback arrives; a pay tap before then returns
                    // early because mRechargeDetails is still null.
                    mRechargeInRoomDialogAdapter.setData(mRechargeDetails!!)
                }

                override fun onFailure(code: Int) {
                    // On failure the previous list, if any, stays in place.
                    ToastUtils.show(context, "加载列表失败，请重试 $code")
                }
            })
    }

    private fun setupUIElement() {
        recyclerView = findViewById(R.id.recyclerView1)
        tvTip = findViewById(R.id.tv_tip_recharge)
        tvWechatPay = findViewById(R.id.tv_wechat_pay)
        tvAliPay = findViewById(R.id.tv_ali_pay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_ali_pay = findViewById(R.id.ll_ali_pay)
        recyclerView.layoutManager = LinearLayoutManager(mContext,
            LinearLayoutManager.VERTICAL, false)
        mRechargeInRoomDialogAdapter = RechargeInRoomAdapter()
        recyclerView.setAdapter(mRechargeInRoomDialogAdapter)
        mRechargeInRoomDialogAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A click only records the position; payment starts from the pay buttons.
                selectedPosition = position
            }
        })
        // Both buttons are handled by this dialog's onClick.
        tvWechatPay.setOnClickListener(this)
        tvAliPay.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val id = view!!.id
        if (id == R.id.tv_ali_pay) {
            // Both branches use the same guards: a missing or empty list returns silently, and no
            // selection shows a toast naming the reward from a string resource.
            if (mRechargeDetails == null || mRechargeDetails!!.isEmpty()) return
            if (-1 == selectedPosition) {
                ToastUtils.show(
                    context,
                    "请先选择要充值的" + mContext.getString(R.string.game_recharge_reward_name))
                return
            }
            // selectedPosition is used as-is, so it is only valid while the list it came from is
            // unchanged.
            rechargeDetail = mRechargeDetails!![selectedPosition]
            val rechargeId: String = rechargeDetail!!.getId()
            getAliPayData(rechargeId)
        } else if (id == R.id.tv_wechat_pay) {
            if (mRechargeDetails == null || mRechargeDetails!!.isEmpty()) return
            if (-1 == selectedPosition) {
                ToastUtils.show(
                    context,
                    "请先选择要充值的" + mContext.getString(R.string.game_recharge_reward_name))
                return
            }
            rechargeDetail = mRechargeDetails!![selectedPosition]
            val rechargeId: String = rechargeDetail!!.getId()
            getWxPayData(rechargeId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogContentView(R.layout.dialog_recharge)
        // Registers this dialog so that WeChat payment outcomes reach onWxPayResult.
        WXPayEntryActivity.register(this)
        setTitleText("充值")
        // The config must be assigned before payButtonStatus reads it; a lateinit read before
        // assignment throws.
        mDefaultConfigData = UserSession.getDefaultConfig(context)
        // Views must be bound before initData writes the tip and before payButtonStatus toggles
        // the rows. requestData is asynchronous, so the pay rows are set before the list arrives.
        setupUIElement()
        initData()
        requestData()
        payButtonStatus()
    }

    /**
     * Only the Success and Error codes give a toast; Cancel and any other code stay silent.
     */
    override fun onWxPayResult(resultCode: Int) {
        if (resultCode == PayResult2.Success.code) {
            ToastUtils.show(context, "支付成功")
        } else if (resultCode == PayResult2.Error.code) {
            ToastUtils.show(context, "支付失败")
        } else if (resultCode == PayResult2.Cancel.code) {
            // 取消支付时不提示
        }
    }
}
