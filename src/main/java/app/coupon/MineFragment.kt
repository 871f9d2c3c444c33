/*
 * A user profile screen that shows the signed-in user's details and sends taps on its rows to
 * other screens. onViewCreated binds the lateinit view fields and fills the WeChat row from
 * config. After that, whenever the fragment is shown, or resumed while flagged visible,
 * refreshUserInfo fetches the user's info, writes it into the stored login record and redraws
 * through updateUi. updateUi reads every field back through getUserInfo(), not from the callback's
 * argument. All taps go to one onClick, which drops throttled clicks and then switches on the view
 * id.
 */
package app.coupon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melvilia.kangarooplanet.MainActivity2
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.ISHomeMessage
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.activity.FollowActivity
import app.model.ProductType
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.util.Logger
import app.util.Navigator
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession
import app.util.VipLevelBackgrounds
import app.callback.HomeMessageCallback
import app.callback.UserInfoCallback

@Suppress("DEPRECATION")
class MineFragment : BaseFragment(), View.OnClickListener {
    /**
     * Each MineFragment object keeps its own cache. On the first call, getInstance builds a
     * separate MineFragment and returns that same one after that, never the receiver itself.
     */
    private var instance: MineFragment? = null
    fun getInstance(): MineFragment{
        instance = instance ?: MineFragment()
        return instance as MineFragment
    }

    /**
     * Captured in onCreateView and used only for the toasts in the WeChat copy branch of onClick.
     */
    private var fragmentContext: Context? = null
    private lateinit var rootView: View
    /**
     * Set only by onHiddenChanged and false at start, so onResume refreshes only once a show
     * through onHiddenChanged has happened.
     */
    private var visible = false

    /**
     * Passed to fetchUserHome in refreshUserInfo; both callbacks have empty bodies.
     */
    class HomeMessageListener : HomeMessageCallback {
        override fun onFailure(i: Int) {
        }

        override fun onSuccess(messageData: ISHomeMessage) {
        }
    }

    /**
     * Each show sets visible and fetches fresh data right away; a hide only clears the flag, so a
     * later onResume skips the refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log("hidden")
            visible = false
        } else {
            Logger.log("show")
            visible = true
            refreshUserInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentContext = getContext()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Stops a resume from fetching while the fragment is hidden behind another one.
        if (visible) {
            refreshUserInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before showWechatValue, which writes tvWechatValue and rlWechat; reading a
        // lateinit field before it is assigned throws.
        bindViews(view)
        showWechatValue()
    }

    private fun bindViews(view: View) {
        ivUser = view.findViewById(R.id.iv_user)
        rlTop = view.findViewById(R.id.rl_top)
        tvSignature =
            view.findViewById(R.id.tv_signature)
        tvName = view.findViewById(R.id.tv_name)
        tvCoinCurrency =
            view.findViewById(R.id.tv_coin_currency)
        tvDollCurrency = view.findViewById(R.id.tv_doll_currency)
        tvUserCode = view.findViewById(R.id.tv_user_code)
        tvWechatValue = view.findViewById(R.id.tv_wechat_value)
        rlWechat = view.findViewById(R.id.rl_wechat)
        rlMission = view.findViewById(R.id.rl_mission)
        llCoupon = view.findViewById(R.id.ll_coupon)
        ivSetting = view.findViewById(R.id.iv_setting)
        llBill = view.findViewById(R.id.ll_bill)
        llGameCurrency = view.findViewById(R.id.ll_game_currency)
        llDollCurrency = view.findViewById(R.id.ll_doll_currency)
        rlUserinfo = view.findViewById(R.id.rl_userinfo)
        llPrivilege = view.findViewById(R.id.ll_privilege)
        rlMsg = view.findViewById(R.id.rl_msg)
        ivVip = view.findViewById(R.id.iv_vip)
        ivBackground = view.findViewById(R.id.iv_background)
        // The cast needs rl_top's parent to be a RelativeLayout. The top margin is set to
        // getStatusBarHeight() so the header starts below that height.
        val params = rlTop.layoutParams as RelativeLayout.LayoutParams
        params.topMargin =  getStatusBarHeight()
        rlTop.layoutParams = params
        // Some of these views are looked up inline and kept in no field, because onClick only
        // needs their ids.
        val clickViews = arrayOf<View>(
            llCoupon,
            llGameCurrency, llDollCurrency, ivSetting, rlUserinfo, rlMsg, llPrivilege, llBill,
            rlWechat, rlMission, view.findViewById(R.id.iv_user_noble_mode), view.findViewById(R.id.iv_v_medal),
            view.findViewById(R.id.ll_invite), view.findViewById(R.id.ll_lock_card),
            view.findViewById(R.id.rl_feedback), view.findViewById(R.id.ll_lottery), view.findViewById(R.id.rl_bag),
            view.findViewById(R.id.rl_my_order), view.findViewById(R.id.rl_my_address),
            view.findViewById(R.id.rl_my_moment)
        )
        for (i in clickViews.indices) {
            clickViews[i].setOnClickListener(this)
        }
    }

    /**
     * All of these fields are assigned in bindViews, so any use before onViewCreated throws.
     */
    private lateinit var rlUserinfo : AppCompatImageView
    private lateinit var rlTop : RelativeLayout
    private lateinit var llCoupon : RelativeLayout
    private lateinit var llBill : RelativeLayout
    private lateinit var llPrivilege : RelativeLayout
    private lateinit var rlWechat : RelativeLayout
    private lateinit var rlMission : RelativeLayout
    private lateinit var tvName : TextView
    private lateinit var tvCoinCurrency : TextView
    private lateinit var tvDollCurrency : TextView
    private lateinit var ivVip : AppCompatImageView
    private lateinit var tvUserCode : AppCompatTextView
    private lateinit var tvWechatValue : AppCompatTextView
    private lateinit var ivBackground : AppCompatImageView
    private lateinit var ivUser : ImageView
    lateinit var tvSignature : TextView
    lateinit var ivSetting : ImageView
    private lateinit var llGameCurrency : LinearLayoutCompat
    private lateinit var llDollCurrency : LinearLayoutCompat
    private lateinit var rlMsg : RelativeLayout

    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries the label "code"; only its text is read back by readClipboard.
        val clip = ClipData.newPlainText("code", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun readClipboard(): String {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns the empty string when there is no clip or it has no items. A first item with no
        // text gives the string "null", which then fails the comparison in onClick.
        if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
            return clipboard.primaryClip!!.getItemAt(0).text.toString()
        }
        return ""
    }

    private fun refreshUserInfo() {
        Logger.log("getUserLatestData()")
        // This request and fetchUserHome below are sent one after the other and do not depend on
        // each other, so they may finish in either order.
        api().queryUserInfo(
            UserSession.getToken(MyApplication2.getAppContext()),
            object : UserInfoCallback {
                override fun onSuccess(info: UserInfo?) {
                    setUserInfo(info!!)
                    // The whole login record is loaded, its user info replaced, and the record
                    // saved back as Gson JSON before the UI is redrawn.
                    val loginInfo = UserSession.getLoginInfo(MyApplication2.getAppContext())
                    loginInfo.setUserInfo(info)
                    UserSession.saveLoginInfo(MyApplication2.getAppContext(), Gson().toJson(loginInfo))
                    updateUi()
                }

                override fun onFailure(code: Int) {

                }
            }
        )
        api().fetchUserHome(UserSession.getUserId(MyApplication2.getAppContext()), HomeMessageListener())
    }

    private fun showWechatValue() {
        // Shows the configured value even while the row may be hidden; updateWechatVisibility
        // decides whether it appears.
        tvWechatValue!!.text = getConfig().getWechat()
        updateWechatVisibility()
    }

    // The WeChat row is shown only once the user's VIP level reaches the configured level
    private fun updateWechatVisibility() {
        val level = getUserInfo().getVipLevel()
        val showLevel = getConfig().getWechatShowLevel()
        // For example, with VIP level 3 and show level 3 the row is visible; at level 2 it is GONE
        // and takes no space.
        if (level >= showLevel) {
            rlWechat!!.visibility = View.VISIBLE
        } else {
            rlWechat!!.visibility = View.GONE
        }
    }

    private fun updateUi() {
        // The network callback can arrive after the fragment is detached; without this guard,
        // requireContext() would throw.
        if (!isAdded) return
        Glide.with(requireContext())
            .load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(getUserInfo().getVipLevel()))
            .into(ivVip)
        Glide.with(requireContext())
            .load(getUserInfo().getAvatar())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(ivUser)
        tvUserCode.text = "账号ID:" + getUserInfo().getUserCode()
        tvCoinCurrency.text = getUserInfo().getCoin().toString()
        tvDollCurrency.text = getUserInfo().getDollCoin().toString()
        // An empty or null signature clears and collapses the line, so no blank gap is left under
        // the name.
        if (TextUtils.isEmpty(getUserInfo().getSignature())) {
            tvSignature!!.text = ""
            tvSignature!!.visibility = View.GONE
        } else {
            tvSignature!!.text = getUserInfo().getSignature()
            tvSignature!!.visibility = View.VISIBLE
        }
        tvName.text = getUserInfo().getNickname()
        // With no background URL, nothing is loaded and the view keeps whatever image it already
        // has; a failed load shows the bundled top image.
        if (!TextUtils.isEmpty(getUserInfo().getBackground())) {
            Glide.with(requireContext())
                .load(getUserInfo().getBackground())
                .error(R.mipmap.mine_fragment_top_bg)
                .into(ivBackground)
        }
        // Checked again here because a refresh can change the VIP level after showWechatValue
        // first ran.
        updateWechatVisibility()
    }


    override fun onClick(v: View) {
        // A click is dropped whenever ThrottleState.isFastClick() returns true.
        if (ThrottleState.isFastClick()) return
        when (v.id) {
            R.id.rl_userinfo -> Navigator.launcher.startUserInfo(requireContext())
            R.id.rl_feedback -> Navigator.launcher.startFeedbackList(requireContext())
            // The same coupon screen is opened for ll_coupon and ll_lock_card, which differ only
            // in the second argument.
            R.id.ll_coupon -> Navigator.launcher.startCoupon(requireContext(), 0)
            R.id.ll_lock_card -> Navigator.launcher.startCoupon(requireContext(), 2)
            // These three branches need the host activity to be MainActivity2; the cast throws
            // otherwise.
            R.id.ll_game_currency -> (activity as MainActivity2).switchToHome()
            R.id.ll_doll_currency -> (activity as MainActivity2).switchToHome()
            R.id.ll_lottery -> (activity as MainActivity2).switchToHome()
            R.id.iv_setting -> Navigator.launcher.startSetting(requireContext())
            R.id.iv_v_medal,
            R.id.ll_privilege -> Navigator.launcher.startVPrivilege(requireContext())

            R.id.iv_user_noble_mode -> Navigator.launcher.startNoble(requireContext())
            // The bill record opens filtered to the code of ProductType.Game.
            R.id.ll_bill -> Navigator.launcher.startBillRecord(
                requireContext(),
                ProductType.Game.code
            )

            R.id.rl_msg -> Navigator.launcher.startMessage(requireContext())
            // An empty value is refused with a failure toast. Otherwise the value is copied, then
            // the clipboard is read back, and the success toast shows only when the read-back text
            // matches exactly; a mismatch shows nothing.
            R.id.rl_wechat -> {
                if (TextUtils.isEmpty(tvWechatValue.text)) {
                    ToastUtils.show(fragmentContext, "复制失败")
                    return
                }
                copyToClipboard(tvWechatValue.text.toString())
                val readValue = readClipboard()
                if (TextUtils.equals(readValue, tvWechatValue.text)) {
                    ToastUtils.show(fragmentContext, "已复制")
                }
            }
            R.id.ll_invite -> Navigator.launcher.startInvite(requireContext())
            R.id.rl_mission -> Navigator.launcher.startMissionReward(requireContext())
            R.id.rl_bag -> Navigator.launcher.startBagConfirmOrder(requireContext())
            R.id.rl_my_order -> Navigator.launcher.startBagOrderList(requireContext())
            // Type 1 is the managing mode: edit, delete and set the default address.
            R.id.rl_my_address -> Navigator.launcher.startAddressList(requireActivity(), 1)
            // Opens FollowActivity directly through the launcher's generic start method, not
            // through a named screen method.
            R.id.rl_my_moment -> Navigator.launcher.startActivity(requireContext(), FollowActivity::class.java)
            else -> {}
        }
    }
}
