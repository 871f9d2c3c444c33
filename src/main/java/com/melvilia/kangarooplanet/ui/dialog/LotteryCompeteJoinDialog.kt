/*
 * Asks the user to join a lottery compete. The tip text comes from a LotteryCompeteInfo passed in
 * with setData before show(). The positive button checks the UserSession user info. Free users
 * pass, and others need a balance of at least 10. If the check fails, a toast is shown and the
 * dialog stays open. If it passes, the dialog closes and the view is forwarded to the
 * DialogButtonClickListener. rl_close only dismisses, and onStart fixes the window at 80% of the
 * real screen width.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.LotteryCompeteInfo
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import app.util.ToastUtils
import app.util.UserSession
import callback.DialogButtonClickListener
import androidx.core.content.ContextCompat

class LotteryCompeteJoinDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private lateinit var tv_tip: AppCompatTextView
    private var mDialogButtonOnclickListener: DialogButtonClickListener? = null

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tvPositive: ShapeTextView
    private lateinit var rl_close: RelativeLayout
    private var mLotteryCompeteInfo: LotteryCompeteInfo? = null
    private fun initView() {

        llAll = findViewById(R.id.ll_all)
        tvPositive = findViewById(R.id.tv_positive)
        rl_close = findViewById(R.id.rl_close)
        tv_tip = findViewById(R.id.tv_tip)
        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.white), 50f)
        tvPositive.background = ShapeDrawables.gradient(intArrayOf(
                ContextCompat.getColor(getContext(), R.color.yellow_ff9),
                ContextCompat.getColor(getContext(), R.color.yellow_ff8)), 100f)
        tvPositive.setOnClickListener(this)
        rl_close.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_close -> {
                dismiss()
            }
            R.id.tv_positive -> {
                // The check blocks only when the free flag is not 1 and the balance is below 10.
                // Flag 0 with balance 8 gets a toast and returns. Flag 0 with balance 10 passes,
                // and flag 1 with balance 0 also passes.
                if (UserSession.getInstance(context).getUserInfo().getFreeFlag() != 1 && UserSession.getInstance(context).getUserInfo().getBalance() < 10) {
                    ToastUtils.show(getContext(), "余额不足，请充值")
                    return
                }
                // Dismisses before notifying, so the listener runs once the dialog is already
                // closing. A missing listener is skipped by the safe call.
                dismiss()
                mDialogButtonOnclickListener?.onClick(v)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_compete_join)
        initView()
        initData()
    }

    /**
     * Only stores the data. tv_tip is filled in the next show(), so calling this while the dialog
     * is already visible does not change the text.
     */
    fun setData(lotteryCompeteInfo: LotteryCompeteInfo) {
        mLotteryCompeteInfo = lotteryCompeteInfo
    }

    /**
     * Width is 80% of the real display width, and height follows the content.
     */
    override fun onStart() {
        super.onStart()
        val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高

        val dm = DisplayMetrics()
        d!!.getRealMetrics(dm)
        val window = window
        window!!.setLayout((dm.widthPixels * 0.8).toInt(),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setDialogButtonOnclickListener(dialogButtonOnclickListener: DialogButtonClickListener) {
        mDialogButtonOnclickListener = dialogButtonOnclickListener
    }

    override fun show() {
        super.show()
        // Without setData, tv_tip keeps whatever text the layout gives it.
        if (mLotteryCompeteInfo != null) {
            tv_tip.text = mLotteryCompeteInfo!!.getTip()


        }
    }

    private fun initData() {
    }
}
