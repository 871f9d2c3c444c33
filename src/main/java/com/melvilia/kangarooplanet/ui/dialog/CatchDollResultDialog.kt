/*
 * Shows the result of a catch attempt in a dialog that cannot be cancelled, with a leave button
 * that counts down. Callers pick the result art and text through setResultType once the dialog has
 * been shown, because the views are lateinit fields bound in onCreate. They then call setSeconds
 * once per tick. Each show resets the count to 10 and relabels the leave button, and each dismiss
 * resets it again. Both buttons only forward to the DialogResultListener, so the listener is the
 * one that has to close the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import app.net.ApiService
import callback.DialogResultListener

@SuppressLint("SetTextI18n")
class CatchDollResultDialog(context: Context) : Dialog(context, R.style.dialog_default_style),
    View.OnClickListener {
    private lateinit var mTopArcadeRequest: ApiService
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var ivResult: AppCompatImageView
    private lateinit var tv_obtain: AppCompatTextView

    private var mDialogResultListener: DialogResultListener? = null
    /**
     * Seconds left on the leave button. Both show and dismiss set it back to 10, and setSeconds
     * lowers it by one per call.
     */
    private var mTimeCountDown = 10


    private fun initView() {
        llAll = findViewById(R.id.ll_all)!!
        llNegative = findViewById(R.id.ll_negative)!!
        tv_tip = findViewById(R.id.tv_tip)!!
        tvNegative = findViewById(R.id.tv_negative)!!
        tvPositive = findViewById(R.id.tv_positive)!!
        ivResult = findViewById(R.id.iv_result)!!
        tv_obtain = findViewById(R.id.tv_obtain)!!

        llAll.background = ShapeDrawables.solid(
            ContextCompat.getColor(context, R.color.white),
            50F
        )

        tvNegative.background = ShapeDrawables.solid(
            ContextCompat.getColor(context, R.color.grey_ef),
            100F
        )

        tvPositive.background = ShapeDrawables.gradient(
            intArrayOf(
                ContextCompat.getColor(context, R.color.main_purple),
                ContextCompat.getColor(context, R.color.main_purple),
            ), 100F
        )

        // Back presses and outside touches do not close the dialog, so it ends only through the
        // listener, either from a button or from the countdown reaching zero.
        setCancelable(false)
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        resetCountDown()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_negative -> {
                mDialogResultListener?.onCancel()
            }
            R.id.tv_positive -> {
                mDialogResultListener?.onSuccess()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_catch_doll_result)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d!!.getRealMetrics(dm)
        // Width is the full real display width as reported by getRealMetrics, and height follows
        // the content.
        window!!.setLayout((dm.widthPixels * 1.0).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setDialogResultListener(dialogResultListener: DialogResultListener) {
        mDialogResultListener = dialogResultListener
    }

    fun getDialogResultListener(): DialogResultListener? = mDialogResultListener

    //结果0失败1成功
    fun setResultType(resultType: Int){
        // Any value other than 0 or 1 leaves the image and both texts as they were.
        when(resultType){
            0 -> {
                ivResult.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.catch_doll_result_fail_bg))
                tv_obtain.setText("差点就抓到了")
                tv_tip.setText("下次继续努力呀！")
            }

            1 -> {
                ivResult.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.catch_doll_result_success_bg))
                tv_obtain.setText("恭喜抓到啦~")
                tv_tip.setText("娃娃已放入背包，记得带它回家哟")
            }
        }
    }

    //倒计时减一，归零时回调离开
    fun setSeconds() {
        // Ticks that arrive while the dialog is hidden are ignored. Example: after show the label
        // reads 10, and the tenth call brings the count to 0, fires onCancel and shows 0. Later
        // calls keep lowering the count and fire onCancel each time, until the dialog stops
        // showing.
        if (isShowing) {
            if (--mTimeCountDown <= 0) {
                mDialogResultListener?.onCancel()
            }
            setTvNegativeText()
        }
    }

    override fun show() {
        // On the first show, super.show runs onCreate, so tvNegative is bound before
        // setTvNegativeText posts to it.
        super.show()
        resetCountDown()
        setTvNegativeText()
    }

    private fun resetCountDown() {
        mTimeCountDown = 10
    }

    private fun setTvNegativeText() {
        // Posting defers the change to the view's message queue, so the count is read when the
        // runnable runs, not when it is posted.
        tvNegative.post {
            tvNegative.text = "离开(${mTimeCountDown})"
        }
    }

}
