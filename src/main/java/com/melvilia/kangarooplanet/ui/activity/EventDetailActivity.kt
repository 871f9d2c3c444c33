/*
 * Shows one event fetched by the id passed in the intent and lets the user pay for it through a
 * RechargePayDialog. A payment result can arrive two ways: a WeChat callback through
 * WxPayResultListener, or a main-thread Handler message that is handed to the dialog. A successful
 * result reloads the event. An IM listener is added in onCreate and removed in onDestroy, and it
 * shows a VIP level-up dialog when a matching custom message arrives.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.EventDetail
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.VipUpgradeInfo
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog
import com.melvilia.kangarooplanet.ui.dialog.VIPLevelUpDialog
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity

import com.google.gson.Gson

import app.model.PayResult2
import app.model.UserTag

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

import app.callback.EventDetailCallback
import callback.WxPayResultListener

import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession

import androidx.core.content.ContextCompat

class EventDetailActivity : BaseActivity(), WxPayResultListener {
    private lateinit var eventId: String

    private lateinit var ivPay: Button
    /**
     * Holds only the dialog from the latest tap, so the payment and VIP paths can dismiss it if it
     * is still showing.
     */
    private var payDialog: RechargePayDialog? = null

    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvTime: AppCompatTextView
    private lateinit var tvContent: HtmlTextView
    private lateinit var ivParty: AppCompatImageView

    /**
     * Stays null until the first successful load, and onClick ignores taps until then.
     */
    private var eventDetail: EventDetail? = null
    private lateinit var context: Context

    private var handler: Handler? = null

    /**
     * Reacts only to messages whose custom element has both a description and an extension. The
     * extension bytes are decoded as UTF-8 into a control word, and the description is passed
     * along as JSON user info.
     */
    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            if (msg == null) return
            
            val customElem = msg.customElem ?: return
            val user = customElem.description ?: return
            val ext = customElem.extension ?: return
            val control = String(ext, Charsets.UTF_8)
            handleVipUpgrade(control, user)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTransparent(true)
        context = this;
        setContentLayout(R.layout.activity_event_detail)

        setTitleText("活动详情")
        setTitleBarStyle(1)
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        MyApplication2.getInstance().addActivity(this)
        
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)

        // Throws if the intent has no extras. A missing "eventId" key becomes the literal text
        // "null" through toString rather than an exception.
        eventId = intent.extras!!.getString("eventId").toString()
        
        WXPayEntryActivity.register(this)

        // Everything here runs inside onCreate, so the handler exists before any tap. This matters
        // because onClick dereferences the handler with !!.
        initViews()
        // 初始化支付回调
        initHandler()

        // 加载活动详情
        loadEventDetail()
    }


    /**
     * Runs again after every successful payment to refresh the page. A null body on success is
     * ignored and keeps any earlier detail, and a failure only shows a toast.
     */
    private fun loadEventDetail() {
        Log.e("BBBBBB1", eventId)
        getApiService().fetchOfficialActivityById(eventId, UserSession.getToken(this), object :
            EventDetailCallback {
            override fun onSuccess(eventDetail: EventDetail?) {
                if (eventDetail == null) return

                this@EventDetailActivity.eventDetail = eventDetail

                showEventDetail()
            }

            override fun onFailure(code: Int) {
                ToastUtils.show(this@EventDetailActivity, "活动详情加载失败")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_pay -> {
                if (eventDetail == null) return
                // Only events with payType "2" are checked. Among those, activityStatus "1" blocks
                // payment, while "0", "2", an empty value or any other value falls through to the
                // dialog.
                if (eventDetail!!.payType.equals("2")) {
                    // 活动有效期校验
                    if (!TextUtils.isEmpty(eventDetail!!.activityStatus)) {
                        when (eventDetail!!.activityStatus) {
                            "0" -> {}
                            "1" ->  {
                                ToastUtils.show(this, "活动已失效")
                                return
                            }
                            "2" -> {}
                        }
                    }
                }

                // The dialog receives the price, the event's sysCollageId as its id, and this
                // screen's eventId as the activity id.
                val detail = RechargeDetail()
                detail.consumeMoney = eventDetail!!.consumeMoney
                detail.id = eventDetail!!.sysCollageId
                detail.activityId = eventId
                // Each tap builds a new dialog and replaces the reference held in payDialog.
                payDialog =
                    RechargePayDialog(this, UserTag.Normal, detail, handler!!)
                payDialog!!.show()
            }
        }
    }

    /**
     * Handles the WeChat result. Success shows a toast and reloads the event, failure only shows a
     * toast, and cancel does nothing.
     */
    override fun onWxPayResult(resultCode: Int) {
        if (resultCode == PayResult2.Success.code) {
            // 充值成功
            ToastUtils.show(this, "支付成功")
            loadEventDetail()
        } else if (resultCode == PayResult2.Error.code) {
            // 充值失败
            ToastUtils.show(this, "支付失败");
        } else if (resultCode == PayResult2.Cancel.code) {
            // 充值取消
        }
    }

    // 收到VIP升级消息
    private fun handleVipUpgrade(control: String, user: String) {
        if (TextUtils.isEmpty(control) || TextUtils.isEmpty(user)) return
        // Any control word other than "MSG_VIP_CHANGE" is ignored.
        if (control == "MSG_VIP_CHANGE") {
            val userInfo = Gson().fromJson(user, VipUpgradeInfo::class.java)
            if (userInfo == null) return

            val levelUpDialog = VIPLevelUpDialog(this)
            levelUpDialog.setTitleText("恭喜升级到Lv.${userInfo.level}!")
            levelUpDialog.setLevelNumText(userInfo.level)
            // The rate is treated as a fraction and scaled by 100, so a rate of 0.5 reads as fifty
            // percent.
            levelUpDialog.setTipText("您的VIP等级充值额外送${userInfo.rate * 100}%，感谢陪伴")
            levelUpDialog.show()

            // Closes any open payment dialog so the level-up dialog is the one left in view.
            if (payDialog != null && payDialog!!.isShowing) {
                payDialog!!.dismiss()
            }
        }
    }

    /**
     * Builds the handler only once, bound to the main looper. It is the handler passed to every
     * RechargePayDialog.
     */
    private fun initHandler() {
        if (handler == null) {
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> {
                            // 检查订单支付状态
                            val resultInfo = msg.obj as Map<String?, String?>
                            val payResult = PayResult(resultInfo)
                            val result: String = payResult.getResult()
                            val resultStatus: String = payResult.getResultStatus()
                            // Only a resultStatus of "9000" counts as success. Any other status is
                            // dropped without a message to the user.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtils.show(this@EventDetailActivity, "支付成功")
                                // 重新加载活动详情
                                loadEventDetail()
                                if (payDialog != null && payDialog!!.isShowing) {
                                    payDialog!!.dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private fun initViews() {
        ivPay = findViewById<Button>(R.id.iv_pay)
        tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        tvTime = findViewById<AppCompatTextView>(R.id.tv_time)
        tvContent = findViewById<HtmlTextView>(R.id.tv_content)
        ivParty = findViewById<AppCompatImageView>(R.id.iv_party)

        // The activity itself is the click listener, so taps on the pay button land in onClick by
        // view id.
        ivPay.setOnClickListener(this)
    }


    private fun showEventDetail() {
        // When startLogin returns true, the screen stays unfilled even though eventDetail has
        // already been set.
        if (Navigator.launcher.startLogin(this)) {
            return;
        }

        // 显示活动卡片图
        Glide.with(this).load(eventDetail!!.imageUrl).into(ivParty)

        // Remote images inside the HTML content are fetched by an image getter that is tied to
        // this same text view.
        tvContent.setHtml(
            eventDetail!!.content,
            HtmlHttpImageGetter(tvContent)
        )

        tvTitle.text = eventDetail!!.title
        // With startTime "A" and endTime "B", this shows "活动时间：A ~ B".
        tvTime.text = "活动时间：" + eventDetail!!.startTime + " ~ " + eventDetail!!.endTime
        // With a consumeMoney of 99, the button reads "立即充值 99元".
        ivPay.text = "立即充值 " + eventDetail!!.consumeMoney + "元"
    }
}
