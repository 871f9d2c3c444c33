/*
 * Implements a tools dialog for an arcade game screen with tabs for music, automatic coin,
 * automatic lunch and lock, chosen by machine type and play state. The caller builds it with a
 * machine type, sets the playing flag, the auto-coin flag, the listener and optionally the
 * starting tab, then calls show. On first show onCreate binds the views, wires the seek bars and
 * sets their ranges. Each show then decides which tabs are visible and which panel is selected.
 * Button taps report the music switch or a seek-bar rate to AutoOperateListener and close the
 * dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.model.ArcadeGame
import app.model.GameType
import app.util.Logger
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import listener.AutoOperateListener

/**
 * Keeps the selected tab in mPosition and refits it to the current machine type and play state
 * each time the dialog is shown.
 */
open class ToolsDialog : BaseDialog {
    private var mPosition = POSITION_MUSIC
    private lateinit var tvSave: AppCompatTextView
    private lateinit var tv_tools_lunch_tip: AppCompatTextView
    private lateinit var tv_tools_coin_tip: AppCompatTextView
    private lateinit var tvStartAutoCoin: AppCompatTextView
    private lateinit var tvStartAutoLunch: AppCompatTextView
    private lateinit var layout_music: LinearLayoutCompat
    private lateinit var layout_lunch: LinearLayoutCompat
    private lateinit var layout_coin: LinearLayoutCompat
    private lateinit var layout_lock: LinearLayoutCompat
    private lateinit var tvLunchTimes: AppCompatTextView
    private lateinit var tvCoinTimes: AppCompatTextView
    private lateinit var switch_button_music: Switch
    private lateinit var seekBar_lunch: AppCompatSeekBar
    private lateinit var seekBar_coin: AppCompatSeekBar
    private lateinit var llCoin: LinearLayoutCompat
    private lateinit var llLock: LinearLayoutCompat
    private lateinit var llMusic: LinearLayoutCompat
    private lateinit var llLunch: LinearLayoutCompat
    private var mAutoOperate: AutoOperateListener? = null
    /**
     * Stays 0 when the one-argument constructor is used, so no machine type matches and only the
     * music tab can appear.
     */
    private var mMachineType: Int = 0
    private var mIsPlaying: Boolean = false
    private var mIsAutoCoin: Boolean = false
    /**
     * Machine codes that get both the coin and the lunch tab; setToolLayout checks this list
     * before the two single-tab lists.
     */
    private val supportAutoLunchAndCoinMachineType = arrayOf(
        GameType.HalloweenNight.code,
        GameType.Monster.code,
        GameType.Fruit.code,
        GameType.Gemstone.code,
        GameType.CoinLegend.code
    )
    private val supportAutoCoinMachineType = arrayOf(GameType.SuperCircus.code,GameType.MagicJumpBall.code)
    private val supportAutoLunchMachineType = arrayOf(GameType.Gemstone.code)
    private var loginInfo: LoginInfo? = null
    /**
     * A value of 1 makes show hide both tip labels; it stays 0 when the one-argument constructor
     * is used.
     */
    private var whetherNoblePlayer: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context,mMachineType: Int) : super(context) {
        this.mMachineType = mMachineType
        this.loginInfo = UserSession.getLoginInfo(context)
        // The login info must already be stored here, because the non-null assertion throws if
        // UserSession returns null.
        this.whetherNoblePlayer = loginInfo!!.userInfo.whetherNoblePlayer
    }
    /**
     * Must run after setUpUIElement, because the seek-bar listeners then react to these progress
     * changes and fill in the rate labels. For example, Fruit gives coin max 3 at progress 2
     * ("2次/s") and lunch max 5 at progress 3.
     */
    private fun initData(){
        val isCircusOrJumpBall = (mMachineType == GameType.SuperCircus.code || mMachineType == GameType.MagicJumpBall.code)
        if (isCircusOrJumpBall){
            seekBar_coin.max = 3
            seekBar_coin.progress = 2
        }else if (mMachineType == GameType.Fruit.code){
            seekBar_coin.max = 3
            seekBar_coin.progress = 2
            seekBar_lunch.max = 5
            seekBar_lunch.progress = 3
        }else if (mMachineType == GameType.Gemstone.code){
            seekBar_lunch.max = 3
            seekBar_lunch.progress = 2
            seekBar_coin.max = 3
            seekBar_coin.progress = 2
        }
    }
    /**
     * Runs from show: it first refits mPosition to what the machine allows, then highlights the
     * matching tab and shows its panel. An mPosition outside the four constants leaves highlight
     * and panel unchanged.
     */
    private fun setToolContentLayout() {
        //设置布局
        setToolLayout()
        when (mPosition) {
            POSITION_MUSIC -> {
                switchTopLayout(llMusic)
                switchContentLayout(layout_music)
            }
            POSITION_LUNCH -> {
                switchTopLayout(llLunch)
                switchContentLayout(layout_lunch)
            }
            POSITION_COIN -> {
                switchTopLayout(llCoin)
                switchContentLayout(layout_coin)
            }
            POSITION_LOCK -> {
                switchTopLayout(llLock)
                switchContentLayout(layout_lock)
            }
        }
    }

    /**
     * Every optional tab starts hidden, so only the branches below can make a tab reappear; the
     * lock tab is never made visible here.
     */
    private fun setToolLayout() {
        llLock.visibility = View.GONE
        llCoin.visibility = View.GONE
        llLunch.visibility = View.GONE
        // The Gemstone check here uses the ArcadeGame code, while the lists below use GameType
        // codes.
        if (mMachineType == ArcadeGame.Gemstone.code){
            mPosition = POSITION_MUSIC
            return
        }
        // While no game is being played, only music is offered, whatever tab the caller selected.
        if (!mIsPlaying) {
            mPosition = POSITION_MUSIC
            return
        }

        if (supportAutoLunchAndCoinMachineType.contains(mMachineType)) {
            llCoin.visibility = View.VISIBLE
            llLunch.visibility = View.VISIBLE
        } else if (supportAutoCoinMachineType.contains(mMachineType)){
            llCoin.visibility = View.VISIBLE
            // A requested tab the machine lacks moves to the one it has. For example, SuperCircus
            // with POSITION_LUNCH (4) becomes POSITION_COIN (3).
            if (mPosition == POSITION_LUNCH) mPosition = POSITION_COIN
        } else if (supportAutoLunchMachineType.contains(mMachineType)) {
            llLunch.visibility = View.VISIBLE
            if (mPosition == POSITION_COIN) mPosition = POSITION_LUNCH
        } else {
            mPosition = POSITION_MUSIC
        }
    }

    /**
     * Binds every lateinit view before any other method touches them, then applies a first tab
     * layout and the listeners. Everything else in the class depends on this running first in
     * onCreate.
     */
    private fun setUpUIElement() {
        tvSave = findViewById(R.id.tv_save)
        tv_tools_lunch_tip = findViewById(R.id.tv_tools_lunch_tip)
        tv_tools_coin_tip = findViewById(R.id.tv_tools_coin_tip)
        tvStartAutoCoin = findViewById(R.id.tv_start_auto_coin)
        tvStartAutoLunch = findViewById(R.id.tv_start_auto_lunch)
        layout_music = findViewById(R.id.layout_music)
        layout_lunch = findViewById(R.id.layout_lunch)
        layout_coin = findViewById(R.id.layout_coin)
        layout_lock = findViewById(R.id.layout_lock)
        tvCoinTimes = findViewById(R.id.tv_coin_times)
        tvLunchTimes = findViewById(R.id.tv_lunch_times)
        seekBar_coin = findViewById(R.id.seekBar_coin)
        seekBar_lunch = findViewById(R.id.seekBar_lunch)
        switch_button_music = findViewById(R.id.switch_button_music)
        llLunch = findViewById(R.id.ll_lunch)
        llLock = findViewById(R.id.ll_lock)
        llCoin = findViewById(R.id.ll_coin)
        llMusic = findViewById(R.id.ll_music)

        setToolLayout()
        setViewListener()

        // The dialog itself handles these taps through onClick.
        arrayOf(
            tvSave, tvStartAutoCoin, tvStartAutoLunch,
            llMusic, llCoin, llLock, llLunch
        ).forEach { it.setOnClickListener(this) }
    }

    private fun setViewListener() {
        seekBar_coin.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger.log("开始滑动")
            }

            // On release, a drag above the machine's limit is pulled back and a toast names the
            // limit. For example, Fruit coin dragged to 3 is set to 2.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when {
                    mMachineType == GameType.SuperCircus.code -> {
                        if (seekBar!!.progress > 2) {
                            seekBar_coin.progress = 2
                            ToastUtils.show(mContext, "目前仅支持每秒最高2次")
                        }
                    }
                    mMachineType == GameType.Gemstone.code -> {
                        if (seekBar!!.progress > 2) {
                            seekBar_coin.progress = 2
                            ToastUtils.show(mContext, "目前仅支持每秒最高2次")
                        }
                    }
                    mMachineType == GameType.Fruit.code -> {
                        if (seekBar!!.progress > 2) {
                            seekBar_coin.progress = 2
                            ToastUtils.show(mContext, "目前仅支持每秒最高2次")
                        }
                    }
                    else -> {
                        // Machines not named above are limited to 7.
                        if (seekBar!!.progress > 7) {
                            seekBar_coin.progress = 7
                            ToastUtils.show(mContext, "目前仅支持每秒最高7次")
                        }
                    }
                }
            }

            // Also fires when progress is set in code, such as by initData or by the clamps above,
            // so the label always matches the bar.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvCoinTimes.text = "${progress}次/s"
            }
        })

        seekBar_lunch.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger.log("开始滑动")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when {
                    mMachineType == GameType.Gemstone.code -> {
                        if (seekBar!!.progress > 2) {
                            seekBar_lunch.progress = 2
                            ToastUtils.show(mContext, "目前仅支持每秒最高2次")
                        }
                    }
                    mMachineType == GameType.Fruit.code -> {
                        // Fruit allows lunch up to 3 even though initData sets its max to 5;
                        // dragging to 5 snaps back to 3.
                        if (seekBar!!.progress > 3) {
                            seekBar_lunch.progress = 3
                            ToastUtils.show(mContext, "目前仅支持每秒最高3次")
                        }
                    }
                    else -> {
                        if (seekBar!!.progress > 7) {
                            seekBar_lunch.progress = 7
                            ToastUtils.show(mContext, "目前仅支持每秒最高7次")
                        }
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvLunchTimes.text = "${progress}次/s"
            }
        })
    }

    /**
     * Shows the panel whose id matches the given view and hides the other three, so these four
     * layouts need distinct ids.
     */
    private fun switchContentLayout(view: View) {
        val id = view.id
        arrayOf(layout_music, layout_lunch, layout_coin, layout_lock)
            .forEach { layout ->
                layout.visibility = View.VISIBLE.takeIf { id == layout.id } ?: View.GONE
            }
    }

    /**
     * Colors the tapped tab's label text_color3 and the others text_color9. Each tab's first child
     * must be an AppCompatTextView, or the cast throws.
     */
    private fun switchTopLayout(view: View) {
        val id = view.id
        arrayOf(llMusic, llCoin, llLock, llLunch)
            .forEach { item ->
                val textView = item.getChildAt(0) as AppCompatTextView
                val color = R.color.text_color3.takeIf { id == item.id } ?: R.color.text_color9
                textView.setTextColor(ContextCompat.getColor(context, color))
            }
    }

    /**
     * The three action buttons close the dialog even when no listener is set, in which case
     * nothing is reported. Tab taps only switch the highlight and panel, and the lock tab has no
     * case here.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view!!.id) {
            R.id.tv_save -> {
                mAutoOperate?.onSaveMusicSetting(switch_button_music.isChecked)
                dismiss()
            }
            R.id.tv_start_auto_lunch -> {
                // Hands over the seek-bar position, which the labels show as a rate per second.
                mAutoOperate?.onStartAutoLunch(seekBar_lunch.progress)
                dismiss()
            }
            R.id.tv_start_auto_coin -> {
                mAutoOperate?.onStartAutoCoin(seekBar_coin.progress)
                dismiss()
            }
            R.id.ll_music -> {
                switchTopLayout(view)
                switchContentLayout(layout_music)
            }
            R.id.ll_coin -> {
                switchTopLayout(view)
                switchContentLayout(layout_coin)
            }
            R.id.ll_lunch -> {
                switchTopLayout(view)
                switchContentLayout(layout_lunch)
            }
        }
    }

    /**
     * The title and content view are set before setUpUIElement, because the view lookups need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("工具")
        setDialogContentView(R.layout.dialog_tools)
        setUpUIElement()
        initData()
    }

    fun setAutoOperateListener(autoOperate: AutoOperateListener) {
        this.mAutoOperate = autoOperate
    }

    /**
     * Read only in setToolLayout, so it must be set before show to change which tabs appear.
     */
    fun setIsPlaying(isPlaying: Boolean) {
        this.mIsPlaying = isPlaying
    }

    /**
     * Read by show to label the coin start button as either turning auto-coin off or turning it
     * on.
     */
    fun setIsAutoCoin(isAutoCoin: Boolean) {
        this.mIsAutoCoin = isAutoCoin
    }

    override fun show() {
        // The first call to Dialog.show runs onCreate, so the lateinit views used below are bound
        // only after this line.
        super.show()
        // Covers the one-argument constructor, which never loads the login info.
        if (loginInfo == null){
            loginInfo = UserSession.getLoginInfo(context)
        }
        if (whetherNoblePlayer == 1){
            if (tv_tools_coin_tip.visibility == View.VISIBLE){
                tv_tools_coin_tip.visibility = View.GONE
            }
            if (tv_tools_lunch_tip.visibility == View.VISIBLE){
                tv_tools_lunch_tip.visibility = View.GONE
            }
        }
        // The switch is on only when musicStatus is exactly 1.
        switch_button_music.isChecked = 1 == loginInfo!!.userInfo.musicStatus
        tvStartAutoCoin.text = if(this.mIsAutoCoin)"关闭自动投币" else "开启自动投币"
        // Runs last, so the tab layout reflects any flags and position set since the previous
        // show.
        setToolContentLayout()
    }

    /**
     * Only a request: setToolLayout at the next show can replace it with music or the machine's
     * supported tab.
     */
    fun setSelectItemPosition(position: Int){
        mPosition = position
    }
    
    /**
     * Tab positions compared against mPosition; the dialog starts on POSITION_MUSIC.
     */
    companion object {
        const val POSITION_MUSIC = 1 //音乐Item下标
        const val POSITION_LOCK = 2 //上分Item下标
        const val POSITION_COIN = 3 //投币Item下标
        const val POSITION_LUNCH = 4 //排挡Item下标
    }
}
