/*
 * Shows the doll-currency wallet tab: the user's balance, a two-column grid of recharge packages
 * loaded from the server, a pay button and a link to the recharge bill record. Choosing a package
 * builds a RechargePayDialog that is handed payHandler; a message with what 1 on that handler, or
 * a WeChat result through onWxPayResult, can report success and close the dialog. Balance changes
 * arrive as IM custom messages through a listener added in onViewCreated and removed in onDestroy.
 * initViews runs before initData because the fetch callback and balance display need the views and
 * adapter to exist.
 */
package app.coupon

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameCurrencyAdapter
import app.callback.RechargeListCallback
import app.listener.OnItemClickListener
import callback.WxPayResultListener
import app.model.CurrencyType
import app.model.PayResult2
import app.model.ProductType
import app.model.UserTag
import app.util.Logger
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.LoginInfo
import com.melvilia.kangarooplanet.data.bean.PayResult
import com.melvilia.kangarooplanet.data.bean.RechargeDetail
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity

class WalletTabDollCurrencyFragment() : BaseFragment(), WxPayResultListener {

    private lateinit var fragmentView: View
    /**
     * Filled lazily by getInstance; as an instance field, each fragment object caches its own
     * copy.
     */
    private var instance: WalletTabDollCurrencyFragment? = null

    private lateinit var recyclerviewCoin: RecyclerView
    private lateinit var tvBalance: AppCompatTextView
    private lateinit var tvOk: AppCompatTextView
    private lateinit var tvRechargeRecord: AppCompatTextView

    private var payHandler: Handler? = null
    private var rechargePayDialog: RechargePayDialog? = null
    private var selectedDetail: RechargeDetail? = null
    private lateinit var loginInfo: LoginInfo
    /**
     * -1 means nothing is chosen; otherwise it indexes detailList and is reset whenever that list
     * is replaced.
     */
    private var selectedPosition: Int = -1
    private var detailList: MutableList<RechargeDetail> = mutableListOf()
    private lateinit var mWalletTabGameCurrencyAdapter: GameCurrencyAdapter

    /**
     * Reacts only to custom messages whose extension bytes, read as UTF-8, equal
     * "MSG_BALANCE_BABY"; the description text becomes the displayed balance and any showing pay
     * dialog is dismissed.
     */
    private inner class BalanceMsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // A message lacking the custom element, description or extension is ignored without
            // updating anything.
            if (msg == null) return
            val customElem = msg.customElem ?: return
            val description = customElem.description ?: return
            val extension = customElem.extension ?: return
            val type = String(extension, Charsets.UTF_8)
            if (type == "MSG_BALANCE_BABY") {
                showBalance(description)
                rechargePayDialog.takeIf { it?.isShowing == true }?.dismiss()
            }
        }
    }

    private val advancedMsgListener = BalanceMsgListener()

    /**
     * Does nothing while the list is empty, e.g. before the fetch succeeds; with items but no
     * selection it only shows a toast.
     */
    private fun onOkClick(view: View) {
        if (detailList.isNotEmpty()) {
            if (-1 == selectedPosition) {
                ToastUtils.show(requireContext(), "请先选择要充值的" + getString(R.string.game_recharge_reward_name))
                return
            }
            selectedDetail = detailList[selectedPosition]
            // payHandler!! relies on initData having run, which onViewCreated guarantees before
            // any click can arrive.
            rechargePayDialog = RechargePayDialog(
                requireActivity(),
                UserTag.Normal,
                CurrencyType.Doll,
                selectedDetail!!,
                payHandler!!
            )
            rechargePayDialog!!.show()
        }
    }

    private fun onRecordClick(view: View) {
        Navigator.launcher.startBillRecord(requireContext(), ProductType.Recharge.getCode())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_wallet_tab_doll_currency, container, false)
        return fragmentView
    }

    /**
     * Undoes the registration from onViewCreated and closes a dialog left open so it is not left
     * attached to the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        rechargePayDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start so WeChat payment results are delivered to onWxPayResult.
        WXPayEntryActivity.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册余额监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        initViews(view)
        initData()
    }

    /**
     * Success shows a toast and closes the dialog; error only shows a toast and leaves the dialog
     * open; cancel has no effect. isAdded guards requireContext, which throws when the fragment is
     * detached.
     */
    override fun onWxPayResult(payResultCode: Int) {
        if (payResultCode == PayResult2.Success.getCode()) {
            if (isAdded) {
                ToastUtils.show(requireContext(), "支付成功")
            }
            rechargePayDialog.takeIf { it?.isShowing == true }?.dismiss()
        } else if (payResultCode == PayResult2.Error.getCode()) {
            if (isAdded) {
                ToastUtils.show(requireContext(), "支付失败")
            }
        } else if (payResultCode == PayResult2.Cancel.getCode()) {
        }
    }

    private fun initData() {
        loginInfo = UserSession.getLoginInfo(requireContext())
        // Initial value from the cached login info; later IM balance messages replace it through
        // showBalance.
        tvBalance.text = loginInfo.getWallet().getBalance().toString()

        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.wallet_doll)
        tvBalance.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // Loaded asynchronously; until onSuccess runs, detailList stays empty and clicks on the
        // pay button are ignored.
        api().fetchRechargeList(UserSession.getToken(MyApplication2.getAppContext()), 1, object : RechargeListCallback {
            override fun onFailure(errCode: Int) {
                if (isAdded) {
                    ToastUtils.show(requireContext(), "加载列表失败，请重试 $errCode")
                }
            }

            override fun onSuccess(detailList: List<RechargeDetail>?) {
                // Replaces the whole list and clears the selection, since selectedPosition is an
                // index into whatever list is current.
                this@WalletTabDollCurrencyFragment.detailList = detailList as MutableList<RechargeDetail>
                selectedPosition = -1
                mWalletTabGameCurrencyAdapter.setData(this@WalletTabDollCurrencyFragment.detailList)
            }
        })
        // Created only once, so a repeated initData keeps the handler already passed to earlier
        // dialogs.
        if (null == payHandler) {
            payHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> {
                            val payResult = PayResult(msg.obj as Map<String?, String?>)
                            val resultInfo: String = payResult.getResult()
                            val resultStatus: String = payResult.getResultStatus()
                            // Only the status "9000" shows a success toast and dismisses the
                            // dialog; any other status is dropped without feedback, and what
                            // values other than 1 are ignored.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtils.show(context, "支付成功")
                                rechargePayDialog.takeIf { it?.isShowing == true }?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initViews(view: View) {
        recyclerviewCoin = view.findViewById(R.id.recyclerView_coin)
        tvBalance = view.findViewById(R.id.tv_balance)
        tvOk = view.findViewById(R.id.tv_ok)
        tvRechargeRecord = view.findViewById(R.id.tv_recharge_record)
        // Overridden below: the view is looked up again and the grid layout manager set later is
        // the one in effect.
        recyclerviewCoin.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        tvOk.background = ShapeDrawables.gradient(intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.yellow_ff9),
            ContextCompat.getColor(requireContext(), R.color.yellow_ff8)
        ), 100f)
        recyclerviewCoin = view.findViewById(R.id.recyclerView_coin) as RecyclerView
        // Two columns, so for example six packages show as three rows.
        recyclerviewCoin.layoutManager = GridLayoutManager(requireContext(), 2)
        mWalletTabGameCurrencyAdapter = GameCurrencyAdapter(3)
        recyclerviewCoin.adapter = mWalletTabGameCurrencyAdapter
        mWalletTabGameCurrencyAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(v: View, position: Int) {
                Logger.log("onItemClick position = $position")
                // The selection is stored and the pay dialog opens at once, following the same
                // path as onOkClick.
                selectedPosition = position
                if (detailList.isNotEmpty()) {
                    if (-1 == selectedPosition) {
                        ToastUtils.show(requireContext(), "请先选择要充值的" + getString(R.string.game_recharge_reward_name))
                        return
                    }
                    selectedDetail = detailList[selectedPosition]
                    rechargePayDialog = RechargePayDialog(
                        requireActivity(),
                        UserTag.Normal,
                        CurrencyType.Doll,
                        selectedDetail!!,
                        payHandler!!
                    )
                    rechargePayDialog!!.show()
                }
            }
        })
        tvOk.setOnClickListener { onOkClick(it) }
        tvRechargeRecord.setOnClickListener { onRecordClick(it) }
    }

    /**
     * Returns the same object on later calls from this fragment, creating it on the first call.
     */
    fun getInstance(): WalletTabDollCurrencyFragment {
        if (null == instance) {
            instance = WalletTabDollCurrencyFragment()
        }
        return instance as WalletTabDollCurrencyFragment
    }

    /**
     * A null balance leaves the current text; otherwise the string is shown as given, without the
     * formatting initData applies.
     */
    fun showBalance(balance: String?) {
        if (null == balance) return
        tvBalance.text = balance
    }

    override fun onResume() {
        super.onResume()
    }

}
