/*
 * A themed dialog frame that other dialogs extend. onCreate inflates a fixed frame with a title, a
 * close icon and an empty content container. initView then colors the nested frame layers and
 * applies any title that was stored earlier. Callers add their own layout into the container
 * through setDialogContentView, which only works after onCreate has run. In onStart the window
 * width is set to a fraction of the real screen width. That fraction comes from
 * setOccupyScreenWidthRate or, while it is still 0.0, from a default chosen by orientation.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import app.util.Logger

open class BaseDialog : Dialog, View.OnClickListener {

    lateinit var mContext: Context
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var ll: LinearLayoutCompat
    private lateinit var rl: RelativeLayout
    private lateinit var rl_inner: RelativeLayout
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var ivClose: AppCompatImageView
    private var titleMsg: String? = null

    /**
     * The fraction of the screen width the window takes. 0.0 means it is not set, and onStart
     * replaces it with the orientation default.
     */
    private var occupyScreenWidthRateDefault = 0.0 // 0 ~ 1.00

    /**
     * 未设置屏宽占比时，按横竖屏取默认值
     * 这里以屏幕占比为基准定位，与分辨率和 dpi 无关
     */
    private fun getDefaultOccupyScreenWidthRate() {
        // A rate that is already set, by the caller or by an earlier start, is kept. So the
        // default is picked only once, and later starts after a rotation reuse it.
        if (occupyScreenWidthRateDefault != 0.0) {
            return
        }
        // Landscape gets half the width and anything else 90 percent. For example, a 1080 px wide
        // portrait screen gives a 972 px wide dialog.
        val rate: Double = when (mContext.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Logger.info("configuration : 横屏")
                //is landscape
                0.5
            }
            else -> {
                Logger.info("configuration : 竖屏")
                //is portrait
                0.9
            }
        }
        occupyScreenWidthRateDefault = rate
    }

    /**
     * Requires onCreate to have run, since ivClose is bound in initView. GONE also frees the
     * icon's layout space.
     */
    fun setCloseIsVisible(intVisible: Boolean) {
        if (intVisible) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }
    }

    /**
     * Must be called after onCreate, because llContent is bound in initView. A 0 id is only
     * logged. The view is inflated without a parent and appended, so repeated calls stack layouts
     * in the container.
     */
    fun setDialogContentView(@LayoutRes layoutResId: Int) {
        if (layoutResId == 0) {
            Logger.warn("layoutResId == 0")
            return
        }
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(layoutResId, null)
        llContent.addView(view)
    }

    /**
     * Only this constructor applies the default dialog style. The others use the given theme or
     * the platform default.
     */
    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = getContext()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener) {
        mContext = getContext()
    }

    /**
     * Binds the views of dialog_base and layers rounded backgrounds from the outer frame to the
     * content, with the corner radius shrinking inward from 70 to 50. A title given to
     * setTitleText before creation is applied here.
     */
    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        ivClose = findViewById(R.id.iv_close)
        llContent = findViewById(R.id.ll_content)
        ll = findViewById(R.id.ll)
        rl = findViewById(R.id.rl)
        rl_inner = findViewById(R.id.rl_inner)

        ll.background = ShapeDrawables.solid(Color.parseColor("#9E2DF6"), 70f) //超出内容区域边距
        rl.background = ShapeDrawables.solid(Color.parseColor("#D09DFF"), 60f) //内容和边距区域边距
        rl_inner.background = ShapeDrawables.solid(Color.parseColor("#fbf3ff"), 50f) //内容区域
        llContent.background = ShapeDrawables.solid(Color.parseColor("#fbf3ff"), 50f)

        ivClose.setOnClickListener(this)
        if (!titleMsg.isNullOrEmpty()) {
            tvTitle.text = titleMsg
        }
    }

    /**
     * Only the close icon dismisses the dialog; other clicks routed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }

            else -> {

            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_base)

        initView()
    }

    /**
     * getRealMetrics reports the full display including system bars, so the rate is applied to the
     * physical width. The height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = DisplayMetrics()
        display.getRealMetrics(point)
        getDefaultOccupyScreenWidthRate()
        display.getRealMetrics(point)
        val width = point.widthPixels
        val window = window
        // 对话框宽度 = 屏幕宽度 × 屏宽占比
        window!!.setLayout((width * occupyScreenWidthRateDefault).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns this for chaining. Call it before show so that onStart uses it; passing 0.0 falls
     * back to the orientation default.
     */
    fun setOccupyScreenWidthRate(rate: Double): BaseDialog {
        occupyScreenWidthRateDefault = rate
        return this
    }

    /**
     * Works before or after onCreate. The text is stored and applied by initView, or set at once
     * when tvTitle is already bound.
     */
    fun setTitleText(title: String): BaseDialog {
        titleMsg = title
        if (::tvTitle.isInitialized) {
            tvTitle.text = titleMsg
        }
        return this
    }

    /**
     * Gives the outer frame 20 px of bottom padding and clears the other sides. Requires onCreate
     * to have run.
     */
    fun setPaddingBottom() {
        ll.setPadding(0, 0, 0, 20)
    }
}
