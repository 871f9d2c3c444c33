/*
 * Shows a full-screen dialog that cannot be cancelled. It tells the player that a room is held by
 * a lock card and counts down the remaining lock time. The caller must call setIfIsMyLockCard, and
 * normally setDialogLockingInRoomListener, before show(). show() then fills in the texts from the
 * stored RoomLockInfo and starts a CountDownTimer that dismisses the dialog when it runs out. If
 * the lock belongs to the current user, the buttons release it through ApiService.freeLockCard,
 * and the result goes back through the listener. The recharge entry opens ExchangeLotteryDialog
 * and then refreshes the user info cached in UserSession.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.DisplayCutout
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.gson.Gson
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.RoomLockInfo
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import callback.DialogButtonClickListener
import app.callback.LockingInRoomListener
import app.callback.UniversalCallback
import app.callback.UserInfoCallback
import androidx.core.content.ContextCompat
import app.display.DisplayCutoutHelper
import app.model.ArcadeGame
import app.model.CoinPusherGame
import app.model.CurrencyType
import app.model.DollClawGame
import app.net.ApiService
import app.util.Logger
import app.util.ScreenUtil
import app.util.ThrottleState
import app.util.TimeFormatter
import app.util.ToastUtils
import app.util.UserSession

/**
 * mTypeCode is checked against ArcadeGame, CoinPusherGame and DollClawGame. The result picks the
 * tip text, whether ll_negative is shown, and which currency the exchange dialog uses.
 */
class LockingInRoomDialog(context: Context, private val mTypeCode: Int) : Dialog(context, R.style.dialog_default_style1), View.OnClickListener {

    private lateinit var tv_recharge_exchange: ShapeTextView
    private lateinit var rl_back: RelativeLayout
    private lateinit var tv_positive: ShapeTextView
    private lateinit var tv_negative: ShapeTextView
    private lateinit var tv_tip_text: AppCompatTextView
    private lateinit var ll_negative: LinearLayoutCompat
    private lateinit var ll_buttons: LinearLayoutCompat
    private lateinit var rl_content: RelativeLayout
    private lateinit var rl_landscape: RelativeLayout
    private lateinit var rl_portrait: RelativeLayout
    private lateinit var rl_landscape_back: RelativeLayout
    private lateinit var ll_landscape_recharge: LinearLayoutCompat

    private lateinit var tv_lock_card_time: AppCompatTextView
    private lateinit var tv_time: AppCompatTextView

    private lateinit var tv_other_tip: AppCompatTextView
    /**
     * A new instance is created on every recharge tap; this field only keeps the latest one.
     */
    private var mExchangeLotteryDialog: ExchangeLotteryDialog? = null
    private var mDialogLockingInRoomListener: LockingInRoomListener? = null
    private val mTopArcadeRequest: ApiService = ApiService.getInstance(context)

    /**
     * The timer is kept here so that a new countdown or dismiss() can cancel the running one
     * before it ticks again.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * These three fields are set only by setIfIsMyLockCard. show() and countDown() read
     * mRoomLockInfo with !!, so showing the dialog before that call throws a NullPointerException.
     */
    private var mIsMyLockCard = false
    private var mMachineId: String = ""
    private var mRoomLockInfo: RoomLockInfo? = null

    /**
     * type 1 comes from tv_positive and reports onConfirmed; any other value, here 2 from
     * tv_negative, reports onDeclined. onClick checks that the listener is non-null before calling
     * this, which keeps the !! below from failing.
     */
    private fun cancelLockCard(type: Int) {
        mTopArcadeRequest.freeLockCard(UserSession.getToken(context), mMachineId, object : UniversalCallback {
            override fun onSuccess(data: UniversalBean?) {
                ToastUtils.show(context, "取消锁机成功")
                if (type == 1) {
                    mDialogLockingInRoomListener!!.onConfirmed()
                } else {
                    mDialogLockingInRoomListener!!.onDeclined()
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Error code 107 is handled like a success: the listener gets the same callback
                // and the dialog closes. Any other code only shows the server message.
                if (code == 107) {
                    ToastUtils.show(context, "锁机卡已解锁")
                    if (type == 1) {
                        mDialogLockingInRoomListener!!.onConfirmed()
                    } else {
                        mDialogLockingInRoomListener!!.onDeclined()
                    }
                    dismiss()
                } else {
                    ToastUtils.show(context, msg.toString())
                }
            }

            // A transport failure only shows a toast, so the listener hears nothing and the dialog
            // stays open.
            override fun onFailure(msgId: Int) {
                ToastUtils.show(context, "取消锁机失败")
            }
        })
    }

    /**
     * Cancels any timer still running so that two countdowns never write to tv_time together.
     */
    private fun countDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
        // The extra 666 ms keeps the first tick on the full second count. With remainingLockTime
        // 90 the timer runs 90666 ms, and the first tick shows 90666 / 1000 = 90 instead of 89.
        val millisInFuture = (mRoomLockInfo!!.remainingLockTime * 1000 + 666).toLong()
        mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                tv_time.setText(
                    String.format(context.resources.getString(R.string.dialog_lock_in_room_remaining_time), TimeFormatter.INSTANCE.formatChineseDuration(second.toInt()))
                )
                Logger.log("second:$second")
                // Integer division makes this true on only one tick, so the phone vibrates once,
                // and only for the lock owner, when about 30 seconds remain.
                if (second == 30L && mIsMyLockCard) {
                    val mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    mVibrator.vibrate(1000)
                }
            }

            // Closes the dialog when the lock time runs out; dismiss() also clears the timer
            // reference.
            override fun onFinish() {
                dismiss()
            }
        }
        mCountDownTimer!!.start()
    }

    private fun exchange() {
        // Only doll claw codes use the Doll currency; arcade, coin pusher and unknown codes all
        // fall back to Coin.
        val currencyType = if (ArcadeGame.isValidCode(mTypeCode)) {
            CurrencyType.Coin
        } else if (CoinPusherGame.isValidCode(mTypeCode)) {
            CurrencyType.Coin
        } else if (DollClawGame.isValidCode(mTypeCode)) {
            CurrencyType.Doll
        } else {
            CurrencyType.Coin
        }
        mExchangeLotteryDialog = ExchangeLotteryDialog(context, currencyType, true)
        mExchangeLotteryDialog!!.setDialogButtonOnclickListener(object : DialogButtonClickListener {
            override fun onClick(view: View) {
                // After the exchange dialog's button is clicked, the user data is fetched again so
                // that the cached login info reflects the new balance.
                getUserLatestData()
            }
        })
        mExchangeLotteryDialog!!.show()
    }

    private fun getUserLatestData() {
        mTopArcadeRequest.queryUserInfo(UserSession.getUserId(context), object : UserInfoCallback {
            override fun onSuccess(info: UserInfo?) {
                // A null response is ignored, which leaves the saved login info unchanged.
                if (null == info) {
                    return
                }
                // Replaces the user part of the stored login info and writes the whole object back
                // as Gson JSON.
                val loginInfo = UserSession.getLoginInfo(context)
                loginInfo.setUserInfo(info)
                UserSession.saveLoginInfo(context, Gson().toJson(loginInfo))
            }

            override fun onFailure(msgId: Int) {
            }
        })
    }

    private fun setStatusBarColor(color: Int) {
        val window = window
        window!!.addFlags(Int.MIN_VALUE)
        window.setStatusBarColor(color)
    }

    private fun setupUIElement() {
        // This must run before show() sets any text or visibility; onCreate calls it, and
        // Dialog.show() triggers onCreate on the first show.
        tv_recharge_exchange = findViewById(R.id.tv_recharge_exchange) as ShapeTextView
        rl_back = findViewById(R.id.rl_back) as RelativeLayout
        tv_positive = findViewById(R.id.tv_positive) as ShapeTextView
        tv_negative = findViewById(R.id.tv_negative) as ShapeTextView
        tv_tip_text = findViewById(R.id.tv_tip_text) as AppCompatTextView
        ll_negative = findViewById(R.id.ll_negative) as LinearLayoutCompat
        ll_buttons = findViewById(R.id.ll_buttons) as LinearLayoutCompat
        rl_content = findViewById(R.id.rl_content) as RelativeLayout
        rl_landscape = findViewById(R.id.rl_landscape) as RelativeLayout
        rl_portrait = findViewById(R.id.rl_portrait) as RelativeLayout
        rl_landscape_back = findViewById(R.id.rl_landscape_back) as RelativeLayout
        ll_landscape_recharge = findViewById(R.id.ll_landscape_recharge) as LinearLayoutCompat
        tv_lock_card_time = findViewById(R.id.tv_lock_card_time) as AppCompatTextView
        tv_time = findViewById(R.id.tv_time) as AppCompatTextView
        tv_other_tip = findViewById(R.id.tv_other_tip) as AppCompatTextView
        tv_recharge_exchange.setOnClickListener(this)
        rl_back.setOnClickListener(this)
        tv_negative.setOnClickListener(this)
        tv_positive.setOnClickListener(this)
        rl_landscape_back.setOnClickListener(this)
        ll_landscape_recharge.setOnClickListener(this)

    }

    /**
     * The timer is cancelled here so it never ticks on a closed dialog, whether the dialog closes
     * by timeout, by error code 107 or from outside.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    private var cutoutDisp: DisplayCutout? = null
    /**
     * The cutout mode can only be applied once the decor view is attached, because
     * rootWindowInsets is read from the attached window. Any exception while reading it is
     * swallowed, and cutoutDisp then stays null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 全屏缺口异形屏-安卓适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val insets = window!!.decorView.rootWindowInsets
                if (insets != null) cutoutDisp = insets.displayCutout
            } catch (ignored: Exception) {
            }
            // The window attributes are changed only on API 28 and above, and only when the
            // display reports a cutout; the attributes are passed to DisplayCutoutHelper and then
            // assigned back.
            if (cutoutDisp != null) {
                val attr = window!!.attributes
                DisplayCutoutHelper.setCutoutMode(attr, 1)
                window!!.attributes = attr
            }
        }
    }

    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped, so one tap cannot send freeLockCard twice.
        if (ThrottleState.isFastClick()) return
        when (view!!.id) {
            R.id.tv_recharge_exchange, R.id.ll_landscape_recharge -> exchange()
            // Without a listener the positive and negative buttons do nothing, because the release
            // result would have nowhere to go.
            R.id.tv_positive -> if (mDialogLockingInRoomListener != null) {
                cancelLockCard(1)
            }

            R.id.rl_landscape_back, R.id.rl_back -> {
                // The back controls release nothing; they only tell the listener whether the
                // current user owns the lock.
                mDialogLockingInRoomListener?.onBack(mIsMyLockCard)
            }

            R.id.tv_negative -> if (mDialogLockingInRoomListener != null) {
                cancelLockCard(2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView; Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setWindowFullscreen()
        setContentView(R.layout.dialog_locking_in_room)
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.black_trans_20)))
        setStatusBarColor(0x40000000)
        // Together with onKeyDown this leaves the timer or the buttons as the only ways to close
        // the dialog.
        setCancelable(false)
        setupUIElement()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // A back key press is consumed here, so it never reaches the default dismiss handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Layout is adjusted on every start, so the landscape or portrait block and the content width
     * follow the orientation in effect at that moment.
     */
    override fun onStart() {
        super.onStart()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        //获取当前屏幕的方向
        val orientation = context.resources.configuration.orientation
        val screenRate: Double
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            rl_landscape.visibility = View.VISIBLE
            rl_portrait.visibility = View.GONE
            val layoutLandscape = rl_landscape.layoutParams as RelativeLayout.LayoutParams
            // Both landscape margins are 0.75 of ScreenUtil's screen width, so a width of 1200
            // gives margins of 900 px.
            layoutLandscape.topMargin = (ScreenUtil.getScreenWidth() * 0.75).toInt()
            layoutLandscape.marginStart = (ScreenUtil.getScreenWidth() * 0.75).toInt()
            rl_landscape.layoutParams = layoutLandscape
            screenRate = 0.4
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            rl_landscape.visibility = View.GONE
            rl_portrait.visibility = View.VISIBLE
            val layoutPortrait = rl_portrait.layoutParams as RelativeLayout.LayoutParams
            layoutPortrait.topMargin = ScreenUtil.getScreenWidth() + 20
            rl_portrait.layoutParams = layoutPortrait
            screenRate = 0.9
        } else {
            screenRate = 1.0
        }
        val layout = rl_content.layoutParams as RelativeLayout.LayoutParams
        // The width comes from the real display width, including system bars. A 1080 px portrait
        // screen gives 1080 * 0.9 = 972 px, and a 2400 px landscape screen gives 2400 * 0.4 = 960
        // px.
        layout.width = (displayMetrics.widthPixels * screenRate).toInt() // 范围值在（0，1] 之间
        rl_content.layoutParams = layout
    }

    fun setDialogLockingInRoomListener(dialogLockingInRoomListener: LockingInRoomListener) {
        mDialogLockingInRoomListener = dialogLockingInRoomListener
    }

    /**
     * Call this before show(). Later calls do not refresh the texts or the timer of a dialog that
     * is already showing.
     */
    fun setIfIsMyLockCard(mIsMyLockCard: Boolean, machineId: String, roomLockInfo: RoomLockInfo) {
        this.mIsMyLockCard = mIsMyLockCard
        mMachineId = machineId
        mRoomLockInfo = roomLockInfo
    }

    override fun show() {
        // super.show() has to come first because it creates the views that the lines below write
        // to.
        super.show()
        if (mIsMyLockCard) {
            // The tip format gets the owner name and the lock time. For another user, the name is
            // prefixed with the tier label from getNobleInfo.
            tv_lock_card_time.setText(String.format(context.resources.getString(R.string.dialog_lock_in_room_tip), "您", mRoomLockInfo!!.lockTime.toString()))
        } else {
            tv_lock_card_time.setText(String.format(context.resources.getString(R.string.dialog_lock_in_room_tip), getNobleInfo(mRoomLockInfo!!.rechargeMode) + mRoomLockInfo!!.userName, mRoomLockInfo!!.lockTime.toString()))
        }
        // For a type code that matches none of the three families, tv_tip_text and ll_negative
        // keep whatever the layout defines.
        if (ArcadeGame.isValidCode(mTypeCode)) {
            tv_tip_text.setText("取消锁机会退出锁机状态，立即结算会导致锁机卡失效")
            ll_negative.visibility = View.VISIBLE
        } else if (CoinPusherGame.isValidCode(mTypeCode)) {
            tv_tip_text.setText("取消锁机会退出锁机状态")
            ll_negative.visibility = View.GONE
        } else if (DollClawGame.isValidCode(mTypeCode)) {
            tv_tip_text.setText("取消锁机会退出锁机状态")
            ll_negative.visibility = View.GONE
        }
        if (mIsMyLockCard) {
            ll_buttons.visibility = View.VISIBLE
            tv_other_tip.visibility = View.GONE
        } else {
            ll_buttons.visibility = View.GONE
            tv_other_tip.visibility = View.VISIBLE
        }
        // The countdown restarts on every show() from remainingLockTime as it is stored, not from
        // the time already elapsed.
        countDown()
    }

    /**
     * Only "0", "1" and "2" produce a label; any other value, including an empty string, adds no
     * prefix to the user name.
     */
    private fun getNobleInfo(rechargeMode: String): String {
        return when (rechargeMode) {
            "0" -> "周卡贵族"
            "1" -> "月卡贵族"
            "2" -> "季卡贵族"
            else -> ""
        }
    }

    /**
     * Called from onCreate before the content is set, so the layout is drawn behind hidden
     * navigation and status bars from the first frame.
     */
    private fun setWindowFullscreen() {
        val window = window
        // 设置全屏视图
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
