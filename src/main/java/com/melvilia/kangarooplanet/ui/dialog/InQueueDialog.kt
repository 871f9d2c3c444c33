/*
 * Shows a non-cancelable dialog for a room entry check. The negative button sends a queue
 * operation for the checked room and closes only when the server reports success. The positive
 * button first notifies an optional listener, then closes the dialog and starts the machine screen
 * for the check's machine info. The ApiService is fetched in onCreate, so queue calls work only
 * after the dialog has been created.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.net.ApiService
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.data.bean.RoomQueueInfo
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import listener.InQueueDialogButtonListener
import app.callback.RoomQueueCallback
import androidx.core.content.ContextCompat

/**
 * 排队中弹窗
 * */
class InQueueDialog(
    context: Context,
    private val beforeEntryRoomCheck: BeforeEntryRoomCheck
) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView

    /**
     * The field is lateinit and assigned in onCreate, so reading it before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mTopArcadeRequest: ApiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is obtained before the views are wired, so any click that reaches doNegative
        // finds it initialised.
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_in_queue)
        initView()
        setCancelable(false)
    }

    /**
     * The listener is optional; when it is null, a positive tap still dismisses the dialog and
     * starts the machine.
     */
    private var mInQueueDialogButtonListener: InQueueDialogButtonListener? = null

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        llNegative = findViewById(R.id.ll_negative)
        tv_tip = findViewById(R.id.tv_tip)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)

        llAll.background = ShapeDrawables.solid(ContextCompat.getColor(context, R.color.white), 50f)

        tvNegative.background = ShapeDrawables.solid(ContextCompat.getColor(context, R.color.grey_ef), 100f)

        tvPositive.background =
            ShapeDrawables.gradient(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.yellow_ff9),
                    ContextCompat.getColor(context, R.color.yellow_ff8)
                ), 100f
            )

        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    /**
     * The listener is read at click time, so it can be set before or after show(), as long as that
     * happens before the user taps the positive button.
     */
    fun setInQueueDialogButtonListener(inQueueDialogButtonListener: InQueueDialogButtonListener) {
        this.mInQueueDialogButtonListener = inQueueDialogButtonListener
    }

    /**
     * When status equals "1", the dialog stays non-cancelable and the negative row is visible. Any
     * other status, including null, makes the dialog cancelable and hides the negative row, so
     * only the positive action remains.
     */
    private fun initData() {
        if (TextUtils.equals(beforeEntryRoomCheck.status, "1")) {
            // 显示退出取消按钮 不可取消弹窗
            setCancelable(false)
            tvPositive.text = ""
            llNegative.visibility = View.VISIBLE
            tv_tip.text = "好像还有游戏在继续..."
        } else {
            // 没有取消按钮 可取消弹窗
            setCancelable(true)
            llNegative.visibility = View.GONE
            tvPositive.text = ""
            tv_tip.text = "上局游戏已结束，还有游戏在结算..."
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_negative -> doNegative()
            R.id.tv_positive -> {
                // The listener runs before doPositive, so it is called while the dialog is still
                // showing and before navigation starts.
                mInQueueDialogButtonListener?.onPositiveClick()
                doPositive()
            }
        }
    }

    private fun doNegative() {
        // The request carries the user token, operation code 0 and the checked room id. On error,
        // the dialog stays open and a toast shows the message followed by the code, so the user
        // can tap the button again.
        mTopArcadeRequest.operateQueue(
            UserSession.getToken(context),
            0,
            beforeEntryRoomCheck.roomId,
            object : RoomQueueCallback {
                override fun onSuccess(bean: RoomQueueInfo) {
                    dismiss()
                }

                override fun onError(code: Int, message: String) {
                    ToastUtils.show(context, "$message $code")
                }
            })
    }

    /**
     * The dialog is dismissed first and the machine screen is then launched with the same context
     * and the machineInfo from the entry check.
     */
    private fun doPositive() {
        dismiss()
        Navigator.launcher.startMachineByType(
            context, beforeEntryRoomCheck.machineInfo
        )
    }

    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d.getRealMetrics(dm)
        // The window is 80% of the real screen width and as tall as its content; for example, 1440
        // px gives 1152 px.
        window!!.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }
}
