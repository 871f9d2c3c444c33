/*
 * Shows a single-button tip whose positive button closes the dialog and opens the noble screen
 * through Navigator. initView gives the panel a rounded white background and the button a yellow
 * gradient. onStart sets the window to 80% of the real screen width. setCancelable is never
 * called, so the Dialog default leaves back-key cancel enabled.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.util.Navigator
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import androidx.core.content.ContextCompat

class NobleRechargeTipDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tvPositive: ShapeTextView
    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        tvPositive = findViewById(R.id.tv_positive)
        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(getContext(), R.color.white), 50f)
        tvPositive.background = ShapeDrawables.gradient(intArrayOf(
                ContextCompat.getColor(getContext(), R.color.yellow_ff9),
                ContextCompat.getColor(getContext(), R.color.yellow_ff8)), 100f)
        tvPositive.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_positive -> {
                // Closes the dialog before navigating, so it does not stay over the noble screen.
                dismiss()
                Navigator.launcher.startNoble(context)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_noble_recharge_tip)
        initView()
        initData()
    }


    /**
     * Uses the real display width, including system bars, so a 720 px screen gives a 576 px window
     * with wrapped height.
     */
    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d!!.getRealMetrics(dm)
        val window = window
        window!!.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun initData() {

    }

}
