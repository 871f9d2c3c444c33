/*
 * Shows a modal built from dialog_force_quit that cannot be cancelled with the back key or an
 * outside touch. It gives the card and the positive button rounded solid backgrounds, closes when
 * the positive button is tapped, and sizes itself to 80% of the real screen width each time it
 * starts.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import androidx.core.content.ContextCompat

/**
 * 中断退出弹窗
 * */
class ForceQuitDialog(
    context: Context
) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tvPositive: ShapeTextView

    /**
     * The content view must be set before initView, because findViewById searches the dialog's
     * content and would find nothing earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_force_quit)
        initView()
        // With cancelling off, the listener on tv_positive is the way this dialog closes itself.
        setCancelable(false)
    }

    private fun initView() {
        llAll = findViewById(R.id.ll_all)!!
        tvPositive = findViewById(R.id.tv_positive)!!

        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(context, R.color.white), 50f)

        tvPositive.background = ShapeDrawables.solid(ContextCompat.getColor(context, R.color.main_purple), 100f)

        tvPositive.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_negative -> dismiss()
            R.id.tv_positive -> {
                dismiss()
            }
        }
    }

    /**
     * onStart runs each time the dialog is shown and its window exists, so the size is applied
     * here rather than in onCreate.
     */
    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d.getRealMetrics(dm)
        // The width comes from the real display size, system bars included; for example, 1080 px
        // gives a width of 864 px, and the height wraps the content.
        window!!.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }
}
