/*
 * Shows a title, a level number on its badge background and a tip, with one button that closes the
 * dialog. The chained setters only store values in fields. initView runs once from onCreate and
 * copies them onto the views, so setters called after the first show do not change what is
 * displayed. onStart sizes the window each time the dialog starts.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.util.VipLevelBackgrounds
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView

/**
 * Congratulates the player on reaching a new VIP level. The texts are set before show() and put on
 * the views when the dialog is created; the button closes it.
 */
class VIPLevelUpDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvLevelNum: AppCompatTextView
    private lateinit var tvTip: AppCompatTextView
    private lateinit var tvPositive: ShapeTextView

    private var titleText: String? = null
    /**
     * Stays 0 unless setLevelNumText is called; 0 is then both the number shown and the level
     * passed to the badge lookup.
     */
    private var levelNum = 0
    private var tipText: String? = null

    fun setTitleText(title: String): VIPLevelUpDialog {
        titleText = title
        return this
    }

    fun setLevelNumText(level: Int): VIPLevelUpDialog {
        levelNum = level
        return this
    }

    fun setTipText(tip: String): VIPLevelUpDialog {
        tipText = tip
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_level_up)
        initView()
    }

    private fun initView() {
        // The !! turns a missing view id into an immediate exception rather than a later
        // uninitialized lateinit access.
        llAll = findViewById(R.id.ll_all)!!
        tvTitle = findViewById(R.id.tv_title)!!
        tvLevelNum = findViewById(R.id.tv_level_num)!!
        tvTip = findViewById(R.id.tv_tip)!!
        tvPositive = findViewById(R.id.tv_positive)!!
        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(context, R.color.white), 50f)
        // A left-to-right gradient between the two yellows, rounded with a radius of 100 pixels.
        tvPositive.background = ShapeDrawables.gradient(intArrayOf(
                ContextCompat.getColor(context, R.color.yellow_ff9),
                ContextCompat.getColor(context, R.color.yellow_ff8)), 100f)
        // A null title or tip leaves the text view empty.
        tvTitle.text = titleText
        // The level number sits on that level's badge art.
        tvLevelNum.text = levelNum.toString()
        tvLevelNum.setBackgroundResource(VipLevelBackgrounds.INSTANCE.getVipLevelBg(levelNum))
        tvTip.text = tipText
        tvPositive.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the button has this listener, so every click that reaches here passes the check.
        if (v.id == R.id.tv_positive) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        // The width is recomputed on every start; example: a display 720 pixels wide gives a
        // window 576 pixels wide, and the height wraps the content.
        window!!.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
