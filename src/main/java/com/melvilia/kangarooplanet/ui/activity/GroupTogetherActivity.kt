/*
 * Shows a two-person and a five-person group-buy offer fetched from the server, lets the user
 * switch between them, counts down to the selected offer's end time, and starts payment for it.
 * onCreate finds the views, creates the pay-result handler and applies the default tab styling,
 * then requests the rule list. Each successful fetch stores the list and calls refreshView, which
 * splits it by type, sets the join button state, restarts the countdown and fills the adapters for
 * the selected tab. A payment result arrives either through the handler or through onWxPayResult;
 * both dismiss the pay dialog and fetch the rules again. selectedType, canJoin, the two current
 * rules and the single countDownTimer are shared across these paths.
 */
package com.melvilia.kangarooplanet.ui.activity

import app.adapter.CollageGroupAdapter
import app.adapter.CollagePreviewAdapter
import app.adapter.RulesAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.RuleListCallback
import callback.WxPayResultListener
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.GroupTogetherRule
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity
import app.model.PayResult2
import app.model.UserTag
import app.util.Navigator
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession
import java.text.SimpleDateFormat

/**
 * Implements WxPayResultListener and registers itself in onCreate, so WeChat payment outcomes
 * reach onWxPayResult instead of the message handler.
 */
class GroupTogetherActivity : BaseActivity(), WxPayResultListener {
    /**
     * At most one timer exists at a time: startCountDown and onDestroy cancel it and set it to
     * null before anything replaces it.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var rlGroupTogether2: RelativeLayout
    private lateinit var rlGroupTogether5: RelativeLayout
    private lateinit var tvGroupTogether2: AppCompatTextView
    private lateinit var tvGroupTogether5: AppCompatTextView
    private lateinit var tvGroupEndTip: AppCompatTextView
    private lateinit var ivGroupTip: AppCompatImageView
    private lateinit var tvHour: AppCompatTextView
    private lateinit var tvMinutes: AppCompatTextView
    private lateinit var tvSecond: AppCompatTextView
    private lateinit var tvColon1: AppCompatTextView
    private lateinit var tvColon2: AppCompatTextView
    private lateinit var tvJoin: AppCompatTextView
    private lateinit var ivGroupTip2: AppCompatTextView
    private lateinit var tv2GroupTip: AppCompatTextView
    private lateinit var tv5GroupTip: AppCompatTextView
    /**
     * Both rules start as default objects, so refreshView and the join click can read them before
     * any fetch finishes. A fetch only replaces the rule whose type it contains, so a list without
     * type 5 leaves the previous five-person rule in place.
     */
    private var mGroupTogetherRule2: GroupTogetherRule = GroupTogetherRule()
    private var mGroupTogetherRule5: GroupTogetherRule = GroupTogetherRule()
    /**
     * Filled in onCreate with three %s slots: group size, peopleNum and rewardCoins, with a line
     * break after the first phrase.
     */
    private var shareFormat: String = ""
    /**
     * onClick only ever sets this to 2 or 5, and every when on it handles only those two values.
     */
    private var selectedType: Int = 2  //选中了哪一种，默认两人
    private lateinit var mRulesAdapter: RulesAdapter
    private lateinit var mGroupTogether2Adapter: CollageGroupAdapter
    private lateinit var mGroupTogether5Adapter: CollagePreviewAdapter
    private lateinit var recyclerViewRule: RecyclerView
    private lateinit var recyclerView2: RecyclerView
    private lateinit var recyclerView5: RecyclerView
    private var groupTogetherRules: List<GroupTogetherRule> = ArrayList()
    /**
     * Recomputed on each refreshView; it is true only while both rules report status -1.
     */
    private var canJoin = true  //是否可以参与拼团，只可参与一个拼团
    private var rechargePayDialog: RechargePayDialog? = null
    /**
     * Created once in initHandler and passed to RechargePayDialog with !!, so it must exist before
     * the join button can be tapped.
     */
    private var handler: Handler? = null
    private lateinit var mContext: Context
    /**
     * The colon list also holds the three digit views, so setColonTextColor recolors the digits as
     * well. viewTimeList gets only the digit backgrounds.
     */
    private lateinit var viewColonList: Array<AppCompatTextView>
    private lateinit var viewTimeList: Array<AppCompatTextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication2.getInstance().addActivity(this)
        mContext = this
        // Registration must come before any payment starts, so that a WeChat result has a listener
        // to deliver to.
        WXPayEntryActivity.register(this)
        setContentLayout(R.layout.activity_group_together)
        setTitleText("拼团")
        setTitleBarStyle(1)
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3))
        setShowBack(true)
        setRightText("拼团记录")
        setRightTextColor(R.color.text_color3)
        getRightView()!!.setOnClickListener(this)

        // Example: String.format(shareFormat, "2", 10, 5) gives "2人团购成功", a line break, then
        // "获得10+5" followed by the reward name string.
        shareFormat = "%s人团购成功" + '\n' + "获得%s+%s" + mContext.getString(R.string.game_recharge_reward_name)

        // The order matters. initViews must run first because updateTabState touches lateinit
        // views. updateTabState's own refreshView returns early here because the list is still
        // empty. The real refresh happens when loadGroupTogetherRules calls back.
        initViews()
        initHandler()
        updateTabState()
        loadGroupTogetherRules()
    }

    /**
     * The null check makes repeated calls keep the existing handler rather than replacing the one
     * already given to a dialog.
     */
    private fun initHandler() {
        if (handler == null)
            handler = @SuppressLint("HandlerLeak")
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Only messages with what == 1 are handled. Their obj is read as a string map
                    // and wrapped in PayResult, and only resultStatus "9000" counts as success.
                    // Any other status is ignored without a message.
                    if (msg.what == 1) {
                        @Suppress("DEPRECATION")
                        val payResult = PayResult(msg.obj as Map<String?, String?>)
                        @Suppress("UNUSED_VARIABLE")
                        val resultInfo: String = payResult.getResult()
                        val resultStatus: String = payResult.getResultStatus()
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.show(mContext, "支付成功")
                            if (rechargePayDialog != null) {
                                if (rechargePayDialog!!.isShowing) {
                                    rechargePayDialog!!.dismiss()
                                }
                            }
                            // Reloading refreshes the rule statuses, which turns canJoin off and
                            // greys the join button once the server reports participation.
                            loadGroupTogetherRules()
                        }
                    }
                }
            }
    }

    /**
     * Cancels any running timer first, so switching tabs or reloading never leaves two timers
     * writing to the same hour, minute and second views.
     */
    private fun startCountDown(endTimeStr: String) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // An empty end time means there is no active group. The digits are zeroed and no timer
        // starts, so onFinish never closes the screen in this case.
        if (TextUtils.isEmpty(endTimeStr)) {
            //暂无拼团，不启动倒计时，显示时分秒为00
            tvHour.text = "00"
            tvMinutes.text = "00"
            tvSecond.text = "00"
            return
        }
        val currentTime = System.currentTimeMillis()
        // The end time must use the "yyyy-MM-dd HH:mm:ss" form and is read in the device's default
        // time zone. A string in any other form makes parse throw, and nothing here catches it.
        val endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTimeStr)
        val endTime = endDate!!.time

        // If the end time has already passed, this is zero or negative. CountDownTimer.start then
        // calls onFinish at once, which shows the ended toast and closes the activity.
        val countDownMills = endTime - currentTime
        countDownTimer = object : CountDownTimer(countDownMills, 1000) {
            override fun onFinish() {
                // Reaching the end closes the whole screen rather than resetting the digits.
                ToastUtils.show(mContext, "拼团已结束")
                finish()
            }

            // Example: 90,061,000 ms left gives day 1 and a remainder of 3,661,000, then hour 1
            // and a remainder of 61,000, then minutes 1 and a remainder of 1,000, then second 1.
            // hourVal is then 1 + 24 = 25, so the display reads 25:01:01.
            override fun onTick(millisUntilFinished: Long) {
                var remain = millisUntilFinished
                // 24*60*60*1000 is 86,400,000, which fits in Int; dividing the Long remainder by
                // it keeps the result Long.
                val day = remain / (24 * 60 * 60 * 1000)
                remain -= day * 24 * 60 * 60 * 1000
                val hour = remain / (60 * 60 * 1000)
                remain -= hour * 60 * 60 * 1000
                val minutes = remain / (60 * 1000)
                remain -= minutes * 60 * 1000L
                val second = remain / 1000
                // Days are folded back into hours, so the hour field can go past 24, or past two
                // digits for long countdowns.
                val hourVal = if (day > 0) { //处理倒计时超过一天的数来显示
                    hour + day * 24
                } else hour

                // Padding adds one leading zero only below 10, so values of 100 or more show all
                // their digits.
                tvHour.text = if (hourVal < 10) "0$hourVal" else "$hourVal"
                tvMinutes.text = if (minutes < 10) "0$minutes" else "$minutes"
                tvSecond.text = if (second < 10) "0$second" else "$second"
            }
        }.start()

    }

    /**
     * Binds every view and adapter that later code reaches through lateinit fields, so it must run
     * before updateTabState or refreshView. The two tabs and the join button send clicks to
     * onClick.
     */
    private fun initViews() {
        rlGroupTogether2 = findViewById(R.id.rl_group_together2)
        rlGroupTogether5 = findViewById(R.id.rl_group_together5)
        tvGroupTogether2 = findViewById(R.id.tv_group_together2)
        tvGroupTogether5 = findViewById(R.id.tv_group_together5)
        ivGroupTip = findViewById(R.id.iv_group_tip)
        tvGroupEndTip = findViewById(R.id.tv_group_end_tip)
        tvHour = findViewById(R.id.tv_hour)
        tvMinutes = findViewById(R.id.tv_minutes)
        tvSecond = findViewById(R.id.tv_second)
        tvColon1 = findViewById(R.id.tv_colon1)
        tvColon2 = findViewById(R.id.tv_colon2)
        tvJoin = findViewById(R.id.tv_join)
        ivGroupTip2 = findViewById(R.id.iv_group_tip2)
        tv2GroupTip = findViewById(R.id.tv_2_group_tip)
        tv5GroupTip = findViewById(R.id.tv_5_group_tip)

        recyclerViewRule = findViewById(R.id.recyclerView1)
        recyclerView2 = findViewById(R.id.recyclerView2)
        recyclerView5 = findViewById(R.id.recyclerView5)

        tvJoin.background = ShapeDrawables.gradient(
            intArrayOf(ContextCompat.getColor(this, R.color.yellow_ff9),
            ContextCompat.getColor(this, R.color.yellow_ff8)), 100f
        )
        // The end-tip text uses a font loaded from the app's assets folder rather than the system
        // font.
        tvGroupEndTip.typeface = Typeface.createFromAsset(mContext.assets, "fonts/youshebiaotihei.ttf")

        mRulesAdapter = RulesAdapter()
        recyclerViewRule.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerViewRule.adapter = mRulesAdapter

        mGroupTogether2Adapter = CollageGroupAdapter()
        // The two-person list is a two-column grid, while the five-person list below uses a single
        // column.
        recyclerView2.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView2.adapter = mGroupTogether2Adapter

        mGroupTogether5Adapter = CollagePreviewAdapter()
        recyclerView5.layoutManager = GridLayoutManager(mContext, 1)
        recyclerView5.adapter = mGroupTogether5Adapter

        for (view in arrayOf(rlGroupTogether2, rlGroupTogether5, tvJoin)) {
            view.setOnClickListener(this)
        }
        // These arrays must be built after the views are found, because setColonTextColor and
        // setTimeBackground iterate them.
        viewColonList = arrayOf(tvColon1, tvColon2, tvHour, tvSecond, tvMinutes)
        viewTimeList = arrayOf(tvHour, tvSecond, tvMinutes)
    }

    /**
     * Does nothing until a fetch has filled the list, so the default rules and the initial button
     * state stay as they are.
     */
    private fun refreshView() {
        if (groupTogetherRules.isEmpty()) return

        // If the list holds more than one rule of a type, the last one wins.
        for (rule in groupTogetherRules) {
            if (rule.type == 2) mGroupTogetherRule2 = rule
            if (rule.type == 5) mGroupTogetherRule5 = rule
        }
        tv2GroupTip.text = String.format(shareFormat, "2", mGroupTogetherRule2.peopleNum, mGroupTogetherRule2.rewardCoins)
        tv5GroupTip.text = String.format(shareFormat, "5", mGroupTogetherRule5.peopleNum, mGroupTogetherRule5.rewardCoins)
        // Joining is allowed only when both statuses are -1. Example: two-person status 0 and
        // five-person status -1 gives canJoin false and the text "正在拼团". "拼团成功" appears only when
        // both statuses are 0.
        if (mGroupTogetherRule2.status == -1 && mGroupTogetherRule5.status == -1) {
            canJoin = true
            tvJoin.text = "我也加入"
            tvJoin.background = ShapeDrawables.gradient(
                intArrayOf(ContextCompat.getColor(this, R.color.yellow_ff9),
                ContextCompat.getColor(this, R.color.yellow_ff8)), 100f
            )
        } else {
            canJoin = false
            //灰色背景
            tvJoin.background = ShapeDrawables.solid(
                ContextCompat.getColor(mContext, R.color.grey_b0),
                100f
            )
            if (mGroupTogetherRule2.status == 0 && mGroupTogetherRule5.status == 0) tvJoin.text =
                "拼团成功" else tvJoin.text =
                "正在拼团"
        }
        // Only the selected type drives the countdown, the rules list and its grid. The other grid
        // keeps its old data but is hidden by updateTabState.
        when (selectedType) {
            2 -> {
                val endTime = mGroupTogetherRule2.endTime
                startCountDown(endTime)
                val rules = mGroupTogetherRule2.rulesDescriptionList
                mRulesAdapter.setRules(rules)
                val list = mGroupTogetherRule2.sss()
                mGroupTogether2Adapter.setRules(list)
            }
            5 -> {
                val endTime = mGroupTogetherRule5.endTime
                startCountDown(endTime)
                val rules = mGroupTogetherRule5.rulesDescriptionList
                mRulesAdapter.setRules(rules)
                val list = mGroupTogetherRule5.sss5()
                mGroupTogether5Adapter.setRules(list)
            }
        }
    }

    /**
     * On success the whole list is replaced before refreshView runs. On error the toast shows
     * "code:info" and the previous list and view state are kept.
     */
    private fun loadGroupTogetherRules() {
        getApiService().fetchCollageList(UserSession.getToken(mContext), object : RuleListCallback {
            override fun onSuccess(groupTogetherRules: List<GroupTogetherRule>) {
                this@GroupTogetherActivity.groupTogetherRules = groupTogetherRules
                refreshView()
            }

            override fun onError(errorCode: Int, info: String) {
                ToastUtils.show(mContext, "$errorCode:$info")
            }
        })
    }

    /**
     * Colors the colons, the digits (which are also in viewColonList) and the end-tip text with
     * one tab color.
     */
    private fun setColonTextColor(color: Int) {
        for (view in viewColonList)
            view.setTextColor(color)
        //文案提示部分设置与冒号一样颜色
        tvGroupEndTip.setTextColor(color)
    }

    /**
     * Sets each tab's selected or unselected background, the tip images, the color scheme and
     * which grid is visible. The final refreshView call restarts the countdown and reloads the
     * lists for the newly selected rule.
     */
    private fun updateTabState() {
        when (selectedType) {
            2 -> {
                tvGroupTogether2.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together2_bg
                    )
                tvGroupTogether5.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together5_unselected_bg
                    )
                ivGroupTip.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together2_tip_bg
                    )
                setColonTextColor(ContextCompat.getColor(mContext, R.color.red_ff66))
                setTimeBackground(ContextCompat.getColor(mContext, R.color.yellow_ffa5))
                ivGroupTip2.setTextColor(ContextCompat.getColor(mContext, R.color.green_33c3))
                val drawableLeft =
                    ContextCompat.getDrawable(mContext, R.mipmap.group_together2_list_tip_bg)
                val drawableRight =
                    ContextCompat.getDrawable(mContext, R.mipmap.group_together2_list_tip_bg)
                // The same drawable is placed on both sides of the tip text to frame it
                // symmetrically.
                ivGroupTip2.setCompoundDrawablesWithIntrinsicBounds(
                    drawableLeft,
                    null,
                    drawableRight,
                    null
                )
                recyclerView2.visibility = View.VISIBLE
                recyclerView5.visibility = View.GONE
            }
            5 -> {
                tvGroupTogether2.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together2_unselected_bg
                    )
                tvGroupTogether5.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together5_bg
                    )
                ivGroupTip.background =
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.group_together5_tip_bg
                    )
                setColonTextColor(ContextCompat.getColor(mContext, R.color.purple_996))
                setTimeBackground(ContextCompat.getColor(mContext, R.color.blue_608))
                ivGroupTip2.setTextColor(ContextCompat.getColor(mContext, R.color.red_ffab))
                val drawableLeft =
                    ContextCompat.getDrawable(mContext, R.mipmap.group_together5_list_tip_bg)
                val drawableRight =
                    ContextCompat.getDrawable(mContext, R.mipmap.group_together5_list_tip_bg)
                ivGroupTip2.setCompoundDrawablesWithIntrinsicBounds(
                    drawableLeft,
                    null,
                    drawableRight,
                    null
                )
                recyclerView2.visibility = View.GONE
                recyclerView5.visibility = View.VISIBLE
            }
        }
        // Without this call, switching tabs would keep the previous tab's timer and rules list.
        refreshView()
    }

    /**
     * The throttle check runs before super.onClick, so a rapid repeat click is dropped entirely,
     * including the base handling.
     */
    override fun onClick(v: View) {
        if (ThrottleState.isFastClick()) return
        super.onClick(v)
        when (v.id) {
            R.id.rl_group_together2 -> {
                selectedType = 2
                updateTabState()
            }
            R.id.rl_group_together5 -> {
                selectedType = 5
                updateTabState()
            }
            R.id.tv_join -> {
                // Blocks a second purchase whenever either rule reports a status other than -1.
                if (!canJoin) {
                    ToastUtils.show(mContext, "已参加拼团，只可参加一个拼团")
                } else {
                    val detail = RechargeDetail()
                    when (selectedType) {
                        2 -> {
                            // The dialog is opened only when the price is non-zero and both ids
                            // are non-empty; otherwise a failure toast appears and the handler
                            // returns.
                            if ((mGroupTogetherRule2.consumeMoney == 0.0) || TextUtils.isEmpty(mGroupTogetherRule2.id)
                                || TextUtils.isEmpty(
                                    mGroupTogetherRule2.sysCollageId
                                )
                            ) {
                                ToastUtils.show(mContext, "获取拼团信息失败")
                                return
                            }
                            detail.consumeMoney = mGroupTogetherRule2.consumeMoney
                            detail.id = mGroupTogetherRule2.id
                            detail.sysCollageId = mGroupTogetherRule2.sysCollageId
                        }
                        5 -> {
                            if ((mGroupTogetherRule5.consumeMoney == 0.0) || TextUtils.isEmpty(mGroupTogetherRule5.id)
                                || TextUtils.isEmpty(
                                    mGroupTogetherRule5.sysCollageId
                                )
                            ) {
                                ToastUtils.show(mContext, "获取拼团信息失败")
                                return
                            }
                            detail.consumeMoney = mGroupTogetherRule5.consumeMoney
                            detail.id = mGroupTogetherRule5.id
                            detail.sysCollageId = mGroupTogetherRule5.sysCollageId
                        }
                    }
                    // The dialog gets the handler, so results it posts as what == 1 messages come
                    // back through initHandler's callback.
                    rechargePayDialog =
                        RechargePayDialog(this, UserTag.GroupTogether, detail, handler!!)
                    rechargePayDialog!!.show()
                }
            }
            // Opens the group record screen from the title bar's right button, which was wired to
            // this listener in onCreate.
            R.id.tv_title_right_btn -> {
                //拼团记录
                Navigator.launcher.startGroupTogetherRecord(this)
            }
        }
    }

    /**
     * Cancelling the timer stops onTick from writing to views and onFinish from calling finish
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Success mirrors the handler path by dismissing the dialog and reloading. Error only shows a
     * toast, and Cancel does nothing.
     */
    override fun onWxPayResult(errCode: Int) {
        if (errCode == PayResult2.Success.code) {
            ToastUtils.show(mContext, "支付成功")
            if (rechargePayDialog != null) {
                if (rechargePayDialog!!.isShowing) {
                    rechargePayDialog!!.dismiss()
                }
            }
            //刷新信息
            loadGroupTogetherRules()
        } else if (errCode == PayResult2.Error.code) {
            ToastUtils.show(mContext, "支付失败")
        } else if (errCode == PayResult2.Cancel.code) {
            //取消支付
        }
    }

    /**
     * Each digit view gets its own stroke drawable built from white, 15f, 4 and the tab color
     * passed in.
     */
    private fun setTimeBackground(color: Int) {
        for (view in viewTimeList) {
            view.background = ShapeDrawables.createStrokeDrawable(
                Color.WHITE,
                15f,
                4, color
            )
        }
    }
}
