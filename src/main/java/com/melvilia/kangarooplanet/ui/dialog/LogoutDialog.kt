/*
 * Asks for logout confirmation with two rounded buttons that initView styles and wires. onStart
 * sizes the window to 80% of the real screen width. Only the negative button reports to the
 * DialogButtonClickListener, after the dialog is dismissed. The positive button just closes, so
 * the caller's action is tied to tv_negative. The listener is read at click time, so it can be set
 * at any point before a tap.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import callback.DialogButtonClickListener
import androidx.core.content.ContextCompat

class LogoutDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private var mDialogButtonOnclickListener: DialogButtonClickListener? = null
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView

    private fun initView() {

        llAll = findViewById(R.id.ll_all)
        llNegative = findViewById(R.id.ll_negative)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.white), 50f)
        tvNegative.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.grey_ef), 100f)
        tvPositive.background = ShapeDrawables.gradient(intArrayOf(
                ContextCompat.getColor(getContext(), R.color.main_purple),
                ContextCompat.getColor(getContext(), R.color.main_purple)), 100f)
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    /**
     * Both buttons dismiss, but only R.id.tv_negative forwards the tapped view to the listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_positive -> {
                dismiss()
            }
            R.id.tv_negative -> {
                dismiss()
                // With no listener set, tapping negative just closes the dialog.
                if (mDialogButtonOnclickListener != null) {
                    mDialogButtonOnclickListener!!.onClick(v)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_log_out)
        initView()

    }

    /**
     * Width is 80% of the real screen width, so 1440 px gives 1152 px. Height wraps the content.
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
}
