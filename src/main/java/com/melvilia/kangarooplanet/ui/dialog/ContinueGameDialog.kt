/*
 * Shown when a previous game session may still be active, and driven by the BeforeEntryRoomCheck
 * passed in. onCreate binds the views and then lets the check's status choose the mode. With
 * status "1" the dialog cannot be cancelled and offers both leaving the machine and continuing;
 * otherwise it offers only a button to go and look. Continuing dismisses the dialog and hands the
 * check's machineInfo to Navigator. Leaving sends two stop commands, then a room request, and
 * closes the dialog only when the server answers with code 100.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.data.bean.PlayGame
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import app.model.MachineCommand
import app.net.ApiService
import app.util.Logger
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import app.callback.PlayGameCallback

@SuppressLint("SetTextI18n")
class ContinueGameDialog(
    context: Context,
    private val beforeEntryRoomCheck: BeforeEntryRoomCheck,
) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    /**
     * Assigned in onCreate and used by offMachine and startOrStopAutoOperate, so neither can run
     * before the dialog is created.
     */
    private lateinit var mTopArcadeRequest: ApiService
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView


    private fun entryRoom() {
        dismiss()
        // The dialog is dismissed first, so it is already closing when the machine screen is
        // launched.
        Navigator.launcher.startMachineByType(context, beforeEntryRoomCheck.machineInfo)
    }

    private fun initData() {
        // TextUtils.equals accepts a null status, which falls into the else branch like any other
        // value.
        if (TextUtils.equals(beforeEntryRoomCheck.status, "1")) {
            setCancelable(false)
            tvPositive.text = "继续玩"
            llNegative.visibility = View.VISIBLE
            tv_tip.text = "好像还有游戏在继续..."
        } else {
            setCancelable(true)
            llNegative.visibility = View.GONE
            tvPositive.text = "去看看"
            tv_tip.text = "上局游戏已结束，还有游戏在结算..."
        }

    }

    private fun initView() {
        llAll = findViewById(R.id.ll_all)!!
        llNegative = findViewById(R.id.ll_negative)!!
        tv_tip = findViewById(R.id.tv_tip)!!
        tvNegative = findViewById(R.id.tv_negative)!!
        tvPositive = findViewById(R.id.tv_positive)!!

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

        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    private fun offMachine() {

        //关闭持续发射
        startOrStopAutoOperate(MachineCommand.STOP_CONTINUOUS_LAUNCH.code, 0)
        //关闭持续投币
        startOrStopAutoOperate(MachineCommand.STOP_CONTINUOUS_COIN.code, 0)


        val userId = UserSession.getUserId(context)
        mTopArcadeRequest.operateRoom(userId, beforeEntryRoomCheck.roomId, "30", null,
            object : PlayGameCallback {
                override fun onSuccess(t: PlayGame?) {
                    val code = t!!.code
                    // Only code 100 counts as success and closes the dialog. A missing or
                    // different code shows the server's info text, or the fallback message when
                    // info is null, and leaves the dialog open so the button can be pressed again.
                    if (code == null || code != 100) {
                        ToastUtils.show(context, t.info ?: "下机失败请重试")
                    } else {
                        Logger.log("下机成功")
                        dismiss()
                    }
                }

                override fun onFailure(code: Int) {
                    // A failed request also keeps the dialog open for another try.
                    ToastUtils.show(context, "下机失败请重试")
                }
            })

    }

    private fun startOrStopAutoOperate(type: Int, status: Int) {
        val userId = UserSession.getUserId(context)
        val beforeEntryRoom = beforeEntryRoomCheck.machineInfo
        // Commands target machineInfo.id, while the room request in offMachine uses the check's
        // roomId.
        mTopArcadeRequest.sendCoinCommand(userId, beforeEntryRoom.id, type, status)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_negative -> {
                offMachine()
            }
            R.id.tv_positive -> {
                entryRoom()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_continue_game)
        initView()
        // initData must run after initView because it writes to the views that initView binds.
        initData()
    }

    override fun onStart() {
        super.onStart()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val dm = DisplayMetrics()
        d!!.getRealMetrics(dm)
        // Width is 80% of the real display width, truncated: a 1080 px display gives 864 px.
        // Height follows the content.
        window!!.setLayout(
            (dm.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
