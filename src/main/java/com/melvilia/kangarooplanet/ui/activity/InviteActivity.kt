/*
 * Shows the invite-a-friend screen: the user's own invite code, a tip line, a list of rules, and a
 * field for entering someone else's code. onCreate builds the views once. onResume, an accepted
 * submission and an accepted dialog entry all call loadInviteData, which stores the fetched
 * InviteData and passes it to bindInviteData to fill the views. onClick reads that shared
 * inviteData to copy the code, sends a typed code through submitInviteCode, and asks for the
 * storage permission; onRequestPermissionsResult then opens the poster dialog.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RulesAdapter
import app.callback.DataCallback
import app.callback.UniversalCallback
import app.util.Navigator
import app.util.ScreenUtil
import app.util.ToastUtils
import app.util.UserSession
import callback.DialogResultListener
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.InviteData
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.ui.dialog.InviteInputCodeDialog
import com.melvilia.kangarooplanet.ui.dialog.InviteSavePicDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables

class InviteActivity : BaseActivity() {
    private lateinit var context: Context
    private lateinit var topBgText: TextView
    private lateinit var inviteCodeText: AppCompatTextView
    private lateinit var tipText: AppCompatTextView
    private lateinit var inviteCodeTopLayout: RelativeLayout
    private lateinit var allContainer: LinearLayoutCompat
    private lateinit var inputCodeLayout: LinearLayoutCompat
    private lateinit var rootLayout: RelativeLayout
    private lateinit var inviteCodeEdit: AppCompatEditText
    private lateinit var acceptInviteText: AppCompatTextView
    private var charOverallReportText: AppCompatTextView? = null
    /**
     * Held so onDestroy can dismiss it; each tap on the code field replaces it with a new dialog.
     */
    private var inviteCodeDialog: InviteInputCodeDialog? = null

    private lateinit var rulesRecyclerView: RecyclerView
    private lateinit var rulesAdapter: RulesAdapter
    /**
     * Null until the first successful fetch, so the copy and poster paths check it before use.
     */
    private var inviteData: InviteData? = null
    /**
     * Limits the settings toast to one per permission result, even when several permissions were
     * permanently denied; it is set back to true after the loop.
     */
    private var showPermissionHint = true
    /**
     * Both format strings are read from the layout text in initViews before any binding, because
     * binding overwrites that text with the filled-in result.
     */
    private var inviteCodeFormat = ""
    private var tipFormat = ""

    // 转换dp到px
    private val density = Resources.getSystem().displayMetrics.density
    private val cornerRadiusPx = Math.round(40 * density) // 40dp转换为像素

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with the application's activity list; onDestroy removes it, so the two calls
        // stay paired.
        MyApplication2.getInstance().addActivity(this)
        context = this
        // The layout must be set before initViews, since every findViewById there depends on it.
        setContentLayout(R.layout.activity_invite)
        setTitleText("邀请好友")
        setTitleBarStyle(1)
        setTitleTextColor(ContextCompat.getColor(context, R.color.text_color3))
        setTransparentStatusBar()
        setShowBack(true)
        setRightVisible(true)
        setRightText("邀请记录")
        setRightTextColor(R.color.text_color3)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a code dialog that may still be showing when the activity goes away.
        inviteCodeDialog?.dismiss()
        MyApplication2.getInstance().removeActivity(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var allPermissionsGranted = true

        // 遍历每个权限请求的结果
        for (i in permissions.indices) {
            // grantResults is indexed in parallel with permissions, so index i refers to the same
            // permission in both arrays.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 读写相册权限未授予
                // 检查权限请求是否永久拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) && showPermissionHint) {
                    Toast.makeText(this, "请在系统设置中手动访问相册权限", Toast.LENGTH_SHORT).show()
                    showPermissionHint = false
                }
                allPermissionsGranted = false
            }
        }

        showPermissionHint = true
        if (allPermissionsGranted) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限")
            // Does nothing until inviteData has loaded.
            val copyText = inviteData?.toInvitedCode ?: return
            val inviteSavePicDialog = InviteSavePicDialog(context, this, copyText)
            inviteSavePicDialog.show()
        } else {
            ToastUtils.show(context, "请允许相册权限，以保存海报")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from another page, such
        // as the invite record list.
        loadInviteData()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_title_right_btn -> {
                // 跳转到邀请记录页面
                Navigator.launcher.startInviteRecord(this)
            }

            R.id.tv_invite_code -> {
                // 复制邀请码
                if (inviteData == null) {
                    ToastUtils.show(context, "复制失败")
                    return
                }
                val code = inviteData!!.toInvitedCode
                // The clipboard is read back and compared, so "copied" is shown only when the
                // clipboard really holds the code.
                copyToClipboard(code)
                val text = readClipboardText()
                if (TextUtils.equals(text, inviteData!!.toInvitedCode)) {
                    ToastUtils.show(context, "已复制")
                }
            }

            R.id.tv_accept_invite -> {
                // 接受邀请
                if (TextUtils.isEmpty(inviteCodeEdit.text.toString())) {
                    ToastUtils.show(context, "先填写邀请码~")
                    return
                }
                submitInviteCode(inviteCodeEdit.text.toString())
            }

            R.id.et_invite_code -> {
                // 弹窗填写邀请码: an accepted code reloads the screen, as after the inline button
                inviteCodeDialog = InviteInputCodeDialog(this)
                inviteCodeDialog!!.setResultListener(object : DialogResultListener {
                    override fun onSuccess() {
                        loadInviteData()
                    }

                    override fun onCancel() {
                    }
                })
                inviteCodeDialog!!.show()
            }

            R.id.tv_save_poster -> {
                // The poster dialog opens once the album permission is granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
    }


    private fun initViews() {
        topBgText = findViewById(R.id.tv_invite_activity_top_bg)
        inviteCodeTopLayout = findViewById(R.id.rl_invite_code_top)
        acceptInviteText = findViewById(R.id.tv_accept_invite)
        inviteCodeEdit = findViewById(R.id.et_invite_code)
        inviteCodeText = findViewById(R.id.tv_invite_code)
        tipText = findViewById(R.id.tv_tip)
        // Captured here, while the views still show their layout text with its placeholders.
        inviteCodeFormat = inviteCodeText.text.toString()
        tipFormat = tipText.text.toString()
        allContainer = findViewById(R.id.ll_all)
        inputCodeLayout = findViewById(R.id.ll_input_invite_code)
        rootLayout = findViewById(R.id.rl_all)
        charOverallReportText = findViewById(R.id.tv_save_poster)

        // 规则相关初始化
        rulesRecyclerView = findViewById(R.id.recyclerView1)
        rulesAdapter = RulesAdapter()

        // 设置规则RecyclerView
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rulesRecyclerView.layoutManager = layoutManager
        rulesRecyclerView.adapter = rulesAdapter

        // blue_709 is passed twice, so two of the three gradient colours are the same.
        rootLayout.background = ShapeDrawables.gradient(
            intArrayOf(
                ContextCompat.getColor(this, R.color.blue_709), ContextCompat.getColor(this, R.color.blue_709), ContextCompat.getColor(
                    this, R.color.blue_586
                )
            ), 0f
        )
        inputCodeLayout.background = ShapeDrawables.solid(Color.WHITE, 20f)
        inviteCodeEdit.background = ShapeDrawables.solid(
            ContextCompat.getColor(
                this, R.color.grey_f0f0
            ), 40f
        )

        acceptInviteText.background = ShapeDrawables.gradient(
            intArrayOf(
                ContextCompat.getColor(
                    context, R.color.purple_f64
                ), ContextCompat.getColor(context, R.color.purple_de6)
            ), 40f
        )

        // This activity handles all four clicks; the ?. call skips charOverallReportText if the
        // layout has no such view.
        for (view in arrayOf(inviteCodeText, acceptInviteText, charOverallReportText, inviteCodeEdit)) {
            view?.setOnClickListener(this)
        }

        // post defers the work until after layout, when the height is measured; before layout it
        // reads 0. Example: a 200px background with dpToPx(20F) = 60 gives a 140px top margin, so
        // the code box overlaps the bottom 20dp of the background.
        topBgText.post {
            val verticalMargin =
                topBgText.height - ScreenUtil.dpToPx(20F)
            val layoutParams: LinearLayoutCompat.LayoutParams =
                inviteCodeTopLayout.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.topMargin = verticalMargin
            inviteCodeTopLayout.layoutParams = layoutParams
        }
    }

    private fun setTransparentStatusBar() {
        val window = window

        // 清除可能已设置的状态栏相关的窗口标志位
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // 设置状态栏和导航栏的显示方式
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        // Required for the window to draw the bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // 设置导航栏颜色为透明
        window.navigationBarColor = Color.TRANSPARENT
    }

    private fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("code", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Only the first clip item is read. With no clip or no items it returns an empty string, which
     * never matches the code in onClick.
     */
    private fun readClipboardText(): String {
        val clipboard: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            if (clipData!!.itemCount > 0) {
                val clipItem = clipboard.primaryClip!!.getItemAt(0)
                return clipItem.text.toString()
            }
        }
        return ""
    }

    private fun bindInviteData() {
        // 以控件初始文本为格式串填入数据
        inviteCodeText.text = String.format(
            inviteCodeFormat, inviteData!!.toInvitedCode
        )
        tipText.text = String.format(tipFormat, inviteData!!.tip)
        // A non-null acceptedInfo means a code was already accepted, so the field shows that code,
        // stops taking input, and the button is turned grey and disabled.
        if (inviteData!!.acceptedInfo != null) {
            inviteCodeEdit.setText(inviteData!!.acceptedInfo!!.code.toString())
            inviteCodeEdit.isClickable = false
            inviteCodeEdit.isFocusable = false
            inviteCodeEdit.gravity = Gravity.CENTER_HORIZONTAL
            acceptInviteText.isClickable = false
            acceptInviteText.text = "已接受邀请"
            acceptInviteText.background = ShapeDrawables.gradient(
                intArrayOf(
                    ContextCompat.getColor(
                        context, R.color.text_color9a
                    ), ContextCompat.getColor(context, R.color.text_color9a)
                ), 40f
            )
        }

        // 绑定规则数据到RecyclerView
        val rules = inviteData!!.rulesDescriptionList
        // The adapter receives the whole rule list again on every load.
        rulesAdapter.setRules(rules)
    }

    private fun submitInviteCode(inviteCode: String) {
        val instance = getApiService()
        val token = UserSession.getToken(context)
        // The call carries the session token together with the typed code.
        instance.saveInvitationCode(token, inviteCode, object : UniversalCallback {
            override fun onSuccess(data: UniversalBean?) {
                if (data != null) {
                    // The server's info text is shown whatever the code is; only code 100 counts
                    // as accepted.
                    ToastUtils.show(context, data.info.toString())
                    if (data.code == 100) {
                        // Reloading lets bindInviteData switch the field and button to the
                        // accepted state.
                        loadInviteData()
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun onFailure(i: Int) {
                // Shown when the request itself fails, as opposed to a server reply with a non-100
                // code.
                ToastUtils.show(context, "填写保存邀请码失败，请重试")
            }
        })
    }

    private fun loadInviteData() {
        val instance = getApiService()
        instance.fetchInviteData(
            UserSession.getToken(context),
            0,
            1,
            object : DataCallback {
                override fun onSuccess(data: InviteData?) {
                    // The data is stored before bindInviteData runs, because that method reads it
                    // through inviteData!!.
                    inviteData = data!!
                    bindInviteData()
                }

                override fun onFailure(errorCode: Int) {
                    // The error code is added to the message, so a failed load can be told apart
                    // from others.
                    ToastUtils.show(context, "获取邀请信息失败，请重试。 $errorCode")
                }
            })
    }
}
