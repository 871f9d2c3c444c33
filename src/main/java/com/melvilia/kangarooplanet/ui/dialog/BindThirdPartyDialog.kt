/*
 * A dialog that cannot be canceled, asking the user to pick WeChat or QQ from a two-column grid
 * and then starting the bind for that account. The login button only reports the choice to
 * ThirdPartyBindListener. The host does the platform authorization and passes the result back
 * through setQQOpenId or setWxOpenId, which send it with the stored user id to
 * ApiService.bindAccount. A successful bind fires the positive listener and dismisses, while
 * closing fires the negative one. The dialog must be shown before those result methods are called,
 * since the API client and the views are created in onCreate.
 */
package com.melvilia.kangarooplanet.ui.dialog

import app.adapter.ThirdPartyLoginAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.AccountAdapterItem
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import listener.InQueueDialogButtonListener
import app.listener.OnItemClickListener
import listener.ThirdPartyBindListener
import app.callback.UniversalCallback
import app.model.SharePlatform
import app.net.ApiService
import app.util.ToastUtils

class BindThirdPartyDialog : Dialog, View.OnClickListener {
    private lateinit var mDialogThirdPartyAdapter: ThirdPartyLoginAdapter
    private lateinit var ll_close: LinearLayoutCompat
    private lateinit var tv_login: ShapeTextView
    private lateinit var ll: LinearLayoutCompat
    private lateinit var ivClose: AppCompatImageView
    private lateinit var recycler: RecyclerView
    private lateinit var mTopArcadeRequest: ApiService

    /**
     * The platform code of the chosen grid item. -1 means nothing is chosen yet, which makes the
     * login button shake the grid instead of binding.
     */
    private var mSelectedType = -1
    private var mBindThirdPartyListener: ThirdPartyBindListener? = null
    private var mInQueueDialogButtonListener: InQueueDialogButtonListener? = null
    private lateinit var mContext: Context
    /**
     * Sent with each bind request. It stays empty unless setUserId is called first.
     */
    private var mUserId = ""
    /**
     * Backs the adapter. Positions in the grid index into this list to find the chosen platform
     * code.
     */
    private var items: MutableList<AccountAdapterItem> = ArrayList()

    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        mContext = getContext()
    }

    fun setBindThirdPartyListener(bindThirdPartyListener: ThirdPartyBindListener) {
        mBindThirdPartyListener = bindThirdPartyListener
    }

    fun setInQueueDialogButtonListener(inQueueDialogButtonListener: InQueueDialogButtonListener) {
        mInQueueDialogButtonListener = inQueueDialogButtonListener
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        ll_close = findViewById(R.id.ll_close)
        ll = findViewById(R.id.ll)
        tv_login = findViewById(R.id.tv_login)
        recycler = findViewById(R.id.recycler)

        ll.background = ShapeDrawables.solid(Color.WHITE, 50f)
        tv_login.background = ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100f)

        // Scrolling is turned off so the two items stay laid out together. The selection styling
        // compares child indices with adapter positions, which match while nothing scrolls.
        recycler.layoutManager = object : GridLayoutManager(mContext, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mDialogThirdPartyAdapter = ThirdPartyLoginAdapter()
        recycler.adapter = mDialogThirdPartyAdapter
        mDialogThirdPartyAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                setSelectedViewStyle(position, recycler)
                // Reads the code from the same list given to the adapter, so the grid position and
                // the list index agree.
                mSelectedType = items[position].code
            }
        })

        // Fixed order: WeChat at position 0, QQ at position 1.
        val bean = AccountAdapterItem()
        bean.code = SharePlatform.WeChat.getCode()
        bean.title = "微信"
        val bean2 = AccountAdapterItem()
        bean2.code = SharePlatform.QQ.getCode()
        bean2.title = "QQ"

        items.add(bean)
        items.add(bean2)
        mDialogThirdPartyAdapter.setAccounts(items)


        ivClose.setOnClickListener(this)
        ll_close.setOnClickListener(this)
        tv_login.setOnClickListener(this)
    }

    // 高亮选中项，其余项恢复白色背景
    private fun setSelectedViewStyle(position: Int, focus: RecyclerView) {
        // childCount counts the views laid out now, and getChildAt returns null past the last one,
        // which ends the loop through return. For example, with two children and position 1: child
        // 0 turns white, child 1 gets the tint, then i = 2 yields null and the method returns.
        val size = (focus.layoutManager as GridLayoutManager).childCount
        for (i in 0..size) {
            val childAt = (focus.layoutManager as GridLayoutManager).getChildAt(i)
                ?: return
            if (position == i) {
                childAt.background = ShapeDrawables.solid(Color.parseColor("#33964AFC"), 20f)
            } else {
                childAt.background = ShapeDrawables.solid(Color.WHITE, 20f)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both close controls notify the negative listener before dismissing.
            R.id.ll_close, R.id.iv_close -> {
                mInQueueDialogButtonListener?.onNegativeClick()
                dismiss()
            }

            R.id.tv_login -> {
                // Dispatches on the stored platform code. With nothing selected, the grid shakes
                // and a toast asks for a choice.
                if (mSelectedType == SharePlatform.WeChat.getCode()) {
                    bindWeChat()
                } else if (mSelectedType == SharePlatform.QQ.getCode()) {
                    bindQQ()
                } else {
                    shake(recycler)
                    ToastUtils.show(mContext, "请先选择要验证的方式")
                }
            }

            else -> {

            }
        }
    }

    private fun bindQQ() {
        mBindThirdPartyListener?.onQqBind()
    }

    private fun bindWeChat() {
        mBindThirdPartyListener?.onWechatBind()
    }

    /**
     * Called by the host after QQ authorization, and needs onCreate to have run because
     * mTopArcadeRequest is set there. On success it notifies the positive listener and closes. A
     * failure code shows a generic toast, and an error shows the server's message.
     */
    fun setQQOpenId(openId: String, nickName: String, headUrl: String, accessToken: String) {
        mTopArcadeRequest.bindAccount(
            mUserId,
            2,
            openId,
            nickName,
            null,
            accessToken,
            object : UniversalCallback {
                override fun onSuccess(result: UniversalBean?) {
                    mInQueueDialogButtonListener?.onPositiveClick()
                    dismiss()
                }

                override fun onFailure(code: Int) {
                    ToastUtils.show(mContext, "绑定失败")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(mContext, message)
                }
            })
    }

    /**
     * The same flow as setQQOpenId, for WeChat. It differs only in the account type code passed to
     * bindAccount.
     */
    fun setWxOpenId(openId: String, nickName: String, headUrl: String, accessToken: String) {
        mTopArcadeRequest.bindAccount(
            mUserId,
            4,
            openId,
            nickName,
            null,
            accessToken,
            object : UniversalCallback {
                override fun onSuccess(result: UniversalBean?) {
                    mInQueueDialogButtonListener?.onPositiveClick()
                    dismiss()
                }

                override fun onFailure(code: Int) {
                    ToastUtils.show(mContext, "绑定失败")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.show(mContext, message)
                }
            })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initView so the API client is ready once the user can interact.
        mTopArcadeRequest = ApiService.getInstance(mContext)
        setContentView(R.layout.dialog_bind_third_party)
        // Back presses and taps outside do not close the dialog. Within this class it closes only
        // through the close controls or a successful bind.
        setCancelable(false)

        initView()
        initData()
    }

    private fun initData() {

    }

    override fun show() {
        super.show()
    }

    /**
     * Returns this for chaining. Must be set before a result method sends the bind request.
     */
    fun setUserId(loginUserID: String): BindThirdPartyDialog {
        mUserId = loginUserID
        return this
    }

    /**
     * Plays the shake animation on the given view. The login button uses it to flag a missing
     * choice.
     */
    fun shake(view: View) {
        val animation: Animation =
            AnimationUtils.loadAnimation(mContext, R.anim.translate_checkbox_shake)
        view.startAnimation(animation)
    }
}
