/*
 * Shows a lock notice that fills its tip and starts a one-second countdown only when show() runs,
 * using the lock count and remaining seconds from BeforeEntryRoomCheck. On the first call,
 * super.show() runs onCreate, which inflates the layout and binds the views. So tv_tip and tv_tip2
 * exist before show() writes tv_tip and countDown() starts writing tv_tip2. The positive button
 * notifies an optional InQueueDialogButtonListener, then doPositive closes the dialog and opens
 * the machine through Navigator. Every way of closing goes through the overridden dismiss(), which
 * stops the timer.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.net.ApiService
import app.util.Navigator
import app.util.TimeFormatter
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import listener.InQueueDialogButtonListener
import androidx.core.content.ContextCompat

/**
 * Shows how many times entry was locked and counts down the remaining lock time taken from
 * beforeEntryRoomCheck. Because it is not cancelable, it closes only through ll_close, tv_negative,
 * tv_positive or the end of the countdown.
 */
class LockingOutRoomDialog(context: Context,
     private val beforeEntryRoomCheck: BeforeEntryRoomCheck) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private var mCountDownTimer: CountDownTimer? = null
    private var mInQueueDialogButtonListener: InQueueDialogButtonListener? = null
    private lateinit var mTopArcadeRequest: ApiService
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tv_tip2: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var ll_close: androidx.appcompat.widget.LinearLayoutCompat

    /**
     * Cancels any earlier timer first, so a second show() restarts the count instead of leaving
     * two timers writing to tv_tip2.
     */
    private fun countDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
        // The total is remaining seconds times 1000 plus 666 ms. For example, 90 seconds becomes
        // 90666 ms, so the first tick still reads 90 seconds rather than dropping to 89 from the
        // small delay before onTick.
        mCountDownTimer = object : CountDownTimer((beforeEntryRoomCheck.getRemainingSeconds()
                * 1000 + 666).toLong(), 1000) {
            override fun onTick(l: Long) {
                // Integer division truncates to whole seconds, so 4999 ms is shown as 4.
                val time = l / 1000
                tv_tip2.text = String.format(getContext().getResources().getString(R.string.dialog_lock_in_room_remaining_time), TimeFormatter.INSTANCE.formatChineseDuration(time.toInt()))
            }

            override fun onFinish() {
                // Ending the count closes the dialog through the overridden dismiss, which also
                // clears mCountDownTimer.
                dismiss()
            }
        }.start()

    }

    /**
     * Closes first so the timer stops before the machine screen for getMachineInfo() is started.
     */
    private fun doPositive() {
        dismiss()
        Navigator.launcher.startMachineByType(getContext(), beforeEntryRoomCheck.getMachineInfo())
    }

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        llNegative = findViewById(R.id.ll_negative)
        tv_tip = findViewById(R.id.tv_tip)
        tv_tip2 = findViewById(R.id.tv_tip2)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        ll_close = findViewById(R.id.ll_close)
        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.white), 50f)
        tvNegative.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.grey_ef), 100f)
        tvPositive.background = ShapeDrawables.gradient(intArrayOf(
                ContextCompat.getColor(getContext(), R.color.yellow_ff9),
                ContextCompat.getColor(getContext(), R.color.yellow_ff8)), 100f)
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
        ll_close.setOnClickListener(this)
    }

    /**
     * The timer is cancelled here so no onTick writes into tv_tip2 after the dialog is gone. The
     * close button, the negative and positive buttons and onFinish all end up here.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_close, R.id.tv_negative -> {
                dismiss()
            }
            R.id.tv_positive -> {
                // The listener is optional and is called before doPositive closes the dialog and
                // navigates.
                if (mInQueueDialogButtonListener != null) {
                    mInQueueDialogButtonListener!!.onPositiveClick()
                }
                doPositive()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopArcadeRequest = ApiService.getInstance(getContext())
        setContentView(R.layout.dialog_locking_out_room)
        initView()
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // The real display metrics include system bars. The width is 80% of that width, so 1080 px
        // gives 864 px, and the height wraps the content.
        val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高

        val dm = DisplayMetrics()
        d!!.getRealMetrics(dm)
        val window = window
        window!!.setLayout((dm.widthPixels * 0.8).toInt(),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    fun setInQueueDialogButtonListener(inQueueDialogButtonListener: InQueueDialogButtonListener) {
        mInQueueDialogButtonListener = inQueueDialogButtonListener
    }

    override fun show() {
        super.show()
        // If either the lock count or the remaining seconds is zero, tv_tip and tv_tip2 keep their
        // layout text and no timer runs. The dialog then stays open until a button is tapped.
        if (beforeEntryRoomCheck.getLockCount()
                        .toDouble() != 0.0 && beforeEntryRoomCheck.getRemainingSeconds() != 0) {


            // The tip template gets a fixed pronoun string and the lock count as its two
            // arguments.
            tv_tip.text = String.format(context.resources.getString(R.string.dialog_lock_in_room_tip), "您", beforeEntryRoomCheck.getLockCount())
            countDown()
        }
    }
}
