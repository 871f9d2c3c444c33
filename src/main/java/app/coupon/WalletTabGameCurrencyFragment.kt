/*
 * Shows the user's coin balance, a two-column grid of recharge options and a list of activities,
 * and opens RechargePayDialog to pay for a chosen option. onViewCreated adds the IM message
 * listener, binds the views and then calls refreshUi, which starts both list loads and creates the
 * main-thread Handler that every pay dialog receives. A successful payment arrives either as a
 * Handler message or through onWxPayResult; both close the open dialog and run checkVipNotice.
 * Custom IM messages push balance changes and VIP upgrades while the listener is attached. The
 * balance shown is read from the LoginInfo saved in UserSession, which the Handler path rewrites
 * after a successful payment.
 */
package app.coupon

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameCurrencyAdapter
import app.adapter.RechargeEventAdapter
import app.callback.ActivityListCallback
import app.callback.RechargeListCallback
import app.callback.UserInfoCallback
import callback.WxPayResultListener
import app.model.CurrencyType
import app.model.PayResult2
import app.model.ProductType
import app.model.UserTag
import app.util.AppUpdater
import app.util.Logger
import app.util.Navigator
import app.util.PrivilegeChecks
import app.util.ToastUtils
import app.util.UserSession
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.EventDetail
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.data.bean.VipUpgradeInfo
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog
import com.melvilia.kangarooplanet.ui.dialog.VIPLevelUpDialog
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity

class WalletTabGameCurrencyFragment : BaseFragment(),WxPayResultListener {
    /**
     * Set by onHiddenChanged; it is only read by the log in onResume.
     */
    private var fragmentIsShow = false
    /**
     * Backs getInstance; the field belongs to each fragment object, not to the class.
     */
    private var instance: WalletTabGameCurrencyFragment? = null
    private lateinit var fragmentView: View
    private lateinit var tvBalance: AppCompatTextView
    private lateinit var tvRechargeRecord: AppCompatTextView

    /**
     * Created once by refreshUi and passed to each pay dialog; the click handlers dereference it
     * with !!, so they depend on refreshUi having run first.
     */
    private var handler: Handler? = null
    /**
     * Holds only the most recently opened dialog; each click replaces it, and success, a balance
     * message or onDestroy dismiss it.
     */
    private var rechargePayDialog: RechargePayDialog? = null
    private lateinit var recyclerviewCoin: RecyclerView
    private lateinit var walletAdapter: GameCurrencyAdapter
    private lateinit var rechargeEventAdapter: RechargeEventAdapter

    private lateinit var levelTips: TextView
    private lateinit var recyclerViewActivity: RecyclerView
    /**
     * -1 means no coin option has been tapped yet.
     */
    private var selectedPosition = -1
    private var selectedRechargeDetail: RechargeDetail? = null
    /**
     * eventDetails backs rechargeEventAdapter and rechargeDetails backs walletAdapter; click
     * positions index straight into these lists, so each must match what its adapter shows.
     */
    private var eventDetails: List<EventDetail> = arrayListOf()
    private var rechargeDetails: MutableList<RechargeDetail> = arrayListOf()

    private lateinit var loginInfo: LoginInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_wallet_tab_game_currency, container, false)
        return fragmentView
    }


    /**
     * Dismisses a still-open pay dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (rechargePayDialog != null) rechargePayDialog!!.dismiss()
    }

    /**
     * For show/hide switching, the IM listener is detached while hidden and attached again when
     * shown; on show the balance is re-read from the saved session, since it may have changed
     * meanwhile. isAdded guards requireContext, which throws when detached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log("hidden");
            fragmentIsShow = false
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        } else {
            Logger.log("show");
            fragmentIsShow = true
            V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
            if (isAdded) {
                setBalanceText(
                    UserSession.getLoginInfo(requireContext()).userInfo.balance.toString());
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume mFragmentIsShow:$fragmentIsShow")
    }

    /**
     * Registers this fragment so WXPayEntryActivity can deliver results to onWxPayResult.
     */
    override fun onStart() {
        super.onStart()
        WXPayEntryActivity.register(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
    }



    /**
     * Must run before refreshUi, which writes to tvBalance and the adapters assigned here.
     */
    private fun bindViews(view: View) {
        tvBalance = view.findViewById(R.id.tv_balance)
        tvRechargeRecord = view.findViewById(R.id.tv_recharge_record)
        recyclerviewCoin = view.findViewById(R.id.recyclerView_coin)
        recyclerViewActivity = view.findViewById(R.id.recyclerView_activity)
        levelTips = view.findViewById(R.id.level_tips)
        recyclerviewCoin.layoutManager = GridLayoutManager(requireContext(), 2)
        walletAdapter = GameCurrencyAdapter(1)
        recyclerviewCoin.adapter = walletAdapter

        rechargeEventAdapter = RechargeEventAdapter()
        val buyVipLayoutManager = LinearLayoutManager(requireContext())
        buyVipLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerViewActivity.layoutManager = buyVipLayoutManager
        recyclerViewActivity.adapter = rechargeEventAdapter

        // Events of type "3" open the pay dialog directly with a RechargeDetail built from the
        // event's consumeMoney, rechargeId and id; any other type opens the event detail page.
        rechargeEventAdapter.setClickListener { view, position ->
            val event = eventDetails[position]
            if (event.type == "3") {
                val detail = RechargeDetail()
                detail.setConsumeMoney(event.consumeMoney)
                detail.setId(event.rechargeId)
                detail.setActivityId(event.id)
                rechargePayDialog =
                    RechargePayDialog(requireActivity(), UserTag.Event, detail, handler!!)
                rechargePayDialog!!.show()
            } else {
                Navigator.launcher.startEventDetail(requireContext(), event.id)
            }
        }
        walletAdapter.setOnItemClickListener { view, position ->
            Logger.log("onItemClick position = $position")
            // Stored before the checks, so the field keeps the last tap even when no dialog opens.
            selectedPosition = position
            // An empty list means the options have not loaded yet, so the tap is ignored.
            if (rechargeDetails.isEmpty()) {
                return@setOnItemClickListener
            }
            if (-1 == selectedPosition) {
                ToastUtils.show(
                    requireContext(),
                    "请先选择要充值的" + getString(R.string.game_recharge_reward_name)
                )
                return@setOnItemClickListener
            }
            // For example, tapping the second card gives position 1 and opens the dialog for
            // rechargeDetails[1].
            selectedRechargeDetail = rechargeDetails[selectedPosition]
            rechargePayDialog = RechargePayDialog(
                requireActivity(), UserTag.Normal, CurrencyType.Coin,
                selectedRechargeDetail!!, handler!!
            )
            rechargePayDialog!!.show()
        }

        tvRechargeRecord.setOnClickListener { onRechargeClick(it) }
    }

    private fun onRechargeClick(view: View) {
        Navigator.launcher.startBillRecord(requireContext(), ProductType.Recharge.code)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        loginInfo = UserSession.getLoginInfo(requireContext())
        tvBalance.text = loginInfo.userInfo.balance.toString()
        // rechargeRate is multiplied by 100 for display, so a rate of 0.1 shows as 10.
        levelTips.text = ("您的等级为" + "vip-" + getUserInfo().vipLevel+ ",充值狗币可额外获得充值项的"
                + (getUserInfo().rechargeRate * 100) + "%狗币奖励")
        // The two loads finish in no fixed order; loadRechargeDetails also re-applies eventDetails
        // to its adapter.
        loadRechargeDetails()
        loadEvents()

        if (handler == null) {
            handler = @SuppressLint("HandlerLeak")
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Only what == 1 is handled, with msg.obj carrying the pay result map; other
                    // codes are ignored.
                    when (msg.what) {
                        1 -> {
                            @Suppress("UNCHECKED_CAST") val result = PayResult(msg.obj as Map<String?, String?>)
                            @Suppress("UNUSED_VARIABLE") val resultInfo =
                                result.getResult()
                            val resultStatus: String = result.getResultStatus()
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                /**
                                 * 支付成功不调用查询接口，调用获取后台个人信息接口，更新个人信息和余额
                                 */
                                api().queryUserInfo(
                                    UserSession.getToken(requireContext()),
                                    object : UserInfoCallback{
                                        // Updates the in-memory info, rewrites the saved LoginInfo
                                        // JSON in UserSession, then the balance view, so later
                                        // reads from the session also see the new balance.
                                        override fun onSuccess(info: UserInfo?){
                                            setUserInfo(info!!)
                                            val userInfo: LoginInfo = UserSession.getLoginInfo(MyApplication2.getAppContext())
                                            userInfo.setUserInfo(info)
                                            UserSession.saveLoginInfo(MyApplication2.getAppContext(),Gson().toJson(userInfo))
                                            tvBalance.text = userInfo.userInfo.balance.toString()
                                        }
                                        override fun onFailure(code: Int){}
                                    }
                                )

                                // The toast, dismissal and checkVipNotice run at once, without
                                // waiting for queryUserInfo to return.
                                ToastUtils.show(context, "支付成功")

                                if (rechargePayDialog != null && rechargePayDialog!!.isShowing) rechargePayDialog!!.dismiss()
                                checkVipNotice();
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Called by both payment-success paths.
     */
    private fun checkVipNotice() {
        // The update check runs only for accounts in the third or fourth list, as the message
        // list's download prompt does.
        if (!PrivilegeChecks.Companion().isInNeitherThirdNorFourthList(requireContext())) {
            AppUpdater(requireContext()).checkUpdate(false, "1")
        }
    }

    private fun loadRechargeDetails() {
        // The uid comes from the application context, so reading it does not need the fragment to
        // be attached.
        api().fetchRechargeList(UserSession.getUid(MyApplication2.getAppContext()),
            0,
            object : RechargeListCallback{
                override fun onSuccess(list: List<RechargeDetail>?) {
                    // Replaces the list as a whole, so item positions index the newly loaded
                    // options.
                    rechargeDetails = list as MutableList<RechargeDetail>
                    walletAdapter.setData(rechargeDetails)
                    rechargeEventAdapter.setEvents(eventDetails)
                }
                override fun onFailure(code: Int) {
                    // Failure only shows a toast, and only while attached; the previous list stays
                    // in place.
                    if (isAdded){
                        ToastUtils.show(requireContext(), "加载列表失败，请重试 $code")
                    }
                }
            }
        )
    }

    // The events shown under the items are the official activities.
    private fun loadEvents() {
        // A null result becomes an empty list, so event click positions index a list the adapter
        // also shows; on failure the previous events stay.
        api().fetchOfficialActivities(UserSession.getToken(MyApplication2.getAppContext()), 1, 50, null,
            object : ActivityListCallback {
                override fun onSuccess(list: List<EventDetail>?) {
                    eventDetails = list ?: arrayListOf()
                    rechargeEventAdapter.setEvents(eventDetails)
                }

                override fun onFailure(code: Int) {}
            })
    }

    /**
     * Built once with the fragment, so the same object is both added and removed from the message
     * manager.
     */
    private val advancedMsgListener= object :V2TIMAdvancedMsgListener(){
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // Custom IM messages: the extension holds the message type, the description its payload
            if (msg == null) return
            val customElem = msg.customElem ?: return
            val description = customElem.description ?: return
            val ext = customElem.extension ?: return
            // The extension bytes are decoded as UTF-8 and matched against message type names;
            // unknown types are ignored.
            when (String(ext, Charsets.UTF_8)) {
                "MSG_BALANCE_GOLD" -> {
                    // The description is shown as the new balance text; an open pay dialog is
                    // closed and the option list reloaded.
                    setBalanceText(description);
                    val d = rechargePayDialog
                    if (d != null && d.isShowing()) {
                        d.dismiss()
                        loadRechargeDetails()
                    }
                }
                "MSG_VIP_CHANGE" -> {
                    // The description is parsed as VipUpgradeInfo JSON; a null result skips the
                    // dialog, and isAdded guards requireContext.
                    val upgradeInfo = Gson().fromJson(
                        description,
                        VipUpgradeInfo::class.java);
                    if (upgradeInfo == null) return
                    if (isAdded){
                        VIPLevelUpDialog(
                            requireContext()
                        ).setTitleText("恭喜升级到Lv." + upgradeInfo.level + "!")
                            .setLevelNumText(upgradeInfo.level)
                            .setTipText("您的VIP等级充值额外送" + upgradeInfo.rate * 100 + "%，感谢陪伴")
                            .show();
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * A null balance leaves the previous text unchanged.
     */
    private fun setBalanceText(balance: String?) {
        if (balance == null) return
        tvBalance.text = balance
    }

    /**
     * The first call creates a new fragment and keeps it in this object's field; later calls on
     * the same object return that one.
     */
    fun getInstance(): WalletTabGameCurrencyFragment {
        if (instance == null) instance = WalletTabGameCurrencyFragment()
        return instance!!
    }

    /**
     * Order matters: refreshUi needs the views bound by bindViews and creates the Handler that the
     * click handlers use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        bindViews(view)
        refreshUi()
    }

    /**
     * Success shows a toast only while attached, closes an open pay dialog and runs
     * checkVipNotice; unlike the Handler path it does not re-fetch user info. Error only shows a
     * toast, and cancel does nothing.
     */
    override fun onWxPayResult(errCode: Int) {
        if (errCode == PayResult2.Success.code) {
            if (isAdded){
                ToastUtils.show(requireContext(), "支付成功")
            }
            val d = rechargePayDialog
            if (d != null && d.isShowing()) {
                d!!.dismiss()
            }
            checkVipNotice()
        } else if (errCode == PayResult2.Error.code) {
            if (isAdded){
                ToastUtils.show(requireContext(), "支付失败")
            }
        } else if (errCode == PayResult2.Cancel.code) {
        }
    }
}
