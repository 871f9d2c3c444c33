/*
 * Displays an invite card with a vertical gradient background and offers close and save actions.
 * Save checks permissions through PermissionChecker, using the held Activity and a fixed request
 * code. If the check passes, it hides the close button, renders the rl_all view to an image with
 * BitmapUtils, reports the result in a toast and shows the close button again. The window fills
 * the real screen width.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.util.BitmapUtils
import app.util.ToastUtils
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.activity.picture.PermissionChecker
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import androidx.core.content.ContextCompat

class InviteSavePicDialog : Dialog, View.OnClickListener {

    /**
     * This is the Activity handed to PermissionChecker. The one-argument constructor leaves it
     * null when the given context is not an Activity.
     */
    private var activity: Activity? = null
    /**
     * The invite code keeps its default when the one-argument constructor is used, because only
     * the three-argument form sets it.
     */
    private var inviteCode: String = ""
    private lateinit var rl_all: RelativeLayout
    private lateinit var tv_close: AppCompatTextView
    private lateinit var iv_code: AppCompatImageView
    private lateinit var tv_save: AppCompatTextView
    private lateinit var tv_invite_code: AppCompatTextView
    private lateinit var ll_content: LinearLayoutCompat

    /**
     * This request code is passed to PermissionChecker.checkPermissions on each save tap.
     */
    private val PERMISSION_CODE_FIRST = 20

    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        this.activity = context as? Activity
    }

    /**
     * This form takes the Activity separately from the context, so the permission check does not
     * depend on what kind of context the dialog uses.
     */
    constructor(context: Context, activity: Activity, inviteCode: String)
            : super(context, R.style.dialog_default_style) {
        this.activity = activity
        this.inviteCode = inviteCode
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_save_pic)
        initView()
    }

    private fun initView() {
        ll_content = findViewById(R.id.ll_content)
        tv_save = findViewById(R.id.tv_save)
        tv_invite_code = findViewById(R.id.tv_invite_code)
        rl_all = findViewById(R.id.rl_all)
        iv_code = findViewById(R.id.iv_code)
        tv_close = findViewById(R.id.tv_close)

        // The gradient runs top to bottom between the two yellow and red resource colours, with a
        // corner radius of 30.
        ll_content.background = ShapeDrawables.gradientVertical(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.yellow_ffda),
                    ContextCompat.getColor(context, R.color.red_fe6),
                ), 30f
            )

        tv_save.setOnClickListener(this)
        tv_close.setOnClickListener(this)

        val format = String.format(
            "",
            inviteCode
        )
        tv_invite_code.text = format
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_close -> dismiss()
            R.id.tv_save -> {
                // If the check returns false, the handler shows a toast and returns before any
                // view is hidden or captured.
                val checkPermissions = PermissionChecker.checkPermissions(
                    activity!!, PERMISSION_CODE_FIRST, arrayOf<String>()
                )
                if (!checkPermissions) {
                    ToastUtils.show(context, "")
                    return
                }
                // 保存图片时隐藏关闭按钮，保存后再显示
                tv_close.visibility = View.GONE
                // rl_all is captured synchronously between hiding and re-showing the close button.
                // The button is made visible again whether saveViewAsImage returns true or false,
                // and that result decides which toast is shown.
                if (BitmapUtils.saveViewAsImage(context, rl_all)) {
                    ToastUtils.show(context, "")
                } else {
                    ToastUtils.show(context, "")
                }
                tv_close.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d.getRealMetrics(dm)
        // Unlike the other dialogs, the width here is the full real screen width, for example 1080
        // px for a 1080 px display, and the height wraps the content.
        window!!.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
