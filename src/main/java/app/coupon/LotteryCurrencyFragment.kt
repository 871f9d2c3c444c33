/*
 * Shows the user's lottery balance and lets them exchange it, in multiples of 100, through the app
 * API. refreshData loads `userInfo` from the stored login info. That field feeds the balance
 * label, the input hint, the ratio note, the input clamping and the OK-button checks. The IM
 * message listener and `LotteryRefreshCallback` each replace `userInfo` and the balance label. The
 * listener is added in onViewCreated and whenever the fragment is shown, and removed when it is
 * hidden or destroyed. A tap on OK runs the checks in onClick, then exchange(), whose success
 * re-fetches user info.
 */
package app.coupon

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.ExchangeLottery
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.dialog.ExchangeLotterySuccessDialog
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.google.gson.Gson
import app.callback.ExchangeCallback
import app.util.Logger
import app.util.Navigator
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession
import app.model.ProductType
import androidx.core.content.ContextCompat

class LotteryCurrencyFragment : BaseFragment(), View.OnClickListener {
    private lateinit var contentEdit: AppCompatEditText
    private lateinit var extraText: AppCompatTextView
    internal lateinit var lotteryBalance: AppCompatTextView
    private lateinit var okButton: ShapeTextView
    private lateinit var exchangeButton: AppCompatTextView
    private lateinit var exchangeRatio: AppCompatTextView
    private lateinit var userInfo: UserInfo
    lateinit var fragmentView: View
    var visible = false
    /**
     * Only getInstance reads or writes this; it is per object, not shared across fragments.
     */
    private var instance: LotteryCurrencyFragment? = null

    /**
     * Pushes balance changes into the screen, the saved login info and `userInfo` without a new
     * API call.
     */
    private val messageListener: V2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            if (msg == null) return

            val customElem: V2TIMCustomElem = msg.customElem ?: return
            val message = customElem.description ?: return
            // The extension bytes are decoded to text and used as a key. Only the key
            // "MSG_BALANCE_LOTTERY" is handled, and for it the description carries the new balance
            // as a decimal integer string.
            val key =  String (customElem.extension ?: return)
            if (key == "MSG_BALANCE_LOTTERY") {
                setBalanceText(message)
                val loginInfo = UserSession.getLoginInfo(requireContext())
                loginInfo.userInfo.lotteryBalance = message.toInt()
                UserSession.saveLoginInfo(requireContext(), Gson().toJson(loginInfo))
                userInfo = loginInfo.userInfo
            }
        }
    }

    /**
     * Sends the user id and the raw text of the input field. By the time this runs, onClick has
     * checked that text is a non-zero multiple of 100.
     */
    private fun exchange() {
        api().exchangeCoin(
            userInfo.userId, contentEdit.text.toString(), object : ExchangeCallback {
            override fun onSuccess(lotteryExchange: ExchangeLottery?) {
                // The callback can arrive after the fragment is detached, when requireContext
                // would throw, so it bails out first.
                if (!isAdded) return
                val dialog = ExchangeLotterySuccessDialog(requireContext())
                // The amount is parsed here, before the field is cleared below. Swapping the order
                // would parse an empty string.
                dialog.setContentText(
                    contentEdit.text.toString().toInt(),
                    lotteryExchange!!.prizeName
                )
                dialog.show()
                contentEdit.setText("")
                // Re-fetches user info so the new balance reaches `userInfo`, the label and the
                // stored login info through `LotteryRefreshCallback`.
                api().queryUserInfo(
                    UserSession.getUserId(requireContext()),
                    (LotteryRefreshCallback(this@LotteryCurrencyFragment))
                )
            }

            override fun onFailure(errorCode: Int) {
                if (!isAdded) return
                ToastUtils.show(requireContext(), "兑换失败，请重试")
            }
        })
    }

    fun refreshData() {
        userInfo = UserSession.getLoginInfo(requireContext()).userInfo
        // Rounds the balance down to a multiple of 100 by replacing its last two digits with "00".
        // For example, 1234 gives "12" + "00" = "1200", and 100 gives "100".
        if (userInfo.lotteryBalance >= 100) {
            val subString =
                userInfo.lotteryBalance.toString().substring(
                    0, (userInfo.lotteryBalance.toString()).length - 2
                )
            val maxAmount = subString + "00"
            contentEdit.hint = ("最多可兑换" + maxAmount + "（*请填写100的倍数）")
        } else {
            contentEdit.hint = (getString(R.string.game_output_reward_name) + "不足100，不可兑换")
        }
        // Shows (coinBalance - rewardRate) * 100, truncated to an integer. For example, a
        // difference of 0.8 shows "100:80".
        exchangeRatio.text = ("注：默认比例100:" + ((userInfo.coinBalance - userInfo.rewardRate) * 100).toInt() + "，最少兑换100" + getString(
            R.string.game_output_reward_name
        ))
        setBalanceText(userInfo.lotteryBalance.toString())
    }

    override fun onClick(view: View?) {
        // Repeated taps are dropped whenever ThrottleState.isFastClick() returns true.
        if (ThrottleState.isFastClick()) return

        when (view!!.id) {
            R.id.tv_exchange -> {
                // 兑换
                Navigator.launcher.startBillRecord(requireContext(), ProductType.Exchange.code)
            }

            // Checks run in this order: balance under 100, empty input, zero, then not a multiple
            // of 100. Only input that passes all four reaches exchange().
            R.id.tv_ok -> {
                if (userInfo.lotteryBalance < 100) {
                    ToastUtils.show(
                        requireContext(),
                        getString(R.string.game_output_reward_name) + "不足100，不可兑换"
                    )
                    return
                }
                if (TextUtils.isEmpty(contentEdit.text.toString())) {
                    ToastUtils.show(
                        requireContext(),
                        "先输入要兑换的" + getString(R.string.game_output_reward_name) + "数量"
                    )
                    return
                }
                if (contentEdit.text.toString().toInt() == 0) {
                    ToastUtils.show(
                        requireContext(), "先输入要兑换的" + getString(
                            R.string.game_output_reward_name
                        ) + "数量"
                    )
                    return
                }

                try {
                    // For example, 250 % 100 = 50, so 250 is rejected and 300 passes.
                    if (contentEdit.text.toString().toInt() % 100 != 0) {
                        ToastUtils.show(requireContext(), "请输入100的倍数")
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // 开始兑换
                exchange()
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.fragment_wallet_tab_lottery_currency, container, false)
        return fragmentView
    }

    /**
     * Removes the listener even if the fragment was destroyed while shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }

    /**
     * The listener is only attached while the fragment is visible. On show, refreshData reloads
     * the saved login info so any change made while hidden appears.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log("hidden")
            visible = false
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        } else {
            Logger.log("show")
            visible = true
            V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
    }

    /**
     * Views must be bound before refreshData, which writes the hint, the ratio and the balance
     * label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        bindViews(view)
        refreshData()
    }

    private fun bindViews(view: View) {
        exchangeButton = view.findViewById(R.id.tv_exchange)
        exchangeRatio = view.findViewById(R.id.tv_exchange_ratio)
        lotteryBalance = view.findViewById(R.id.tv_lottery_balance)
        okButton = view.findViewById(R.id.tv_ok)
        extraText = view.findViewById(R.id.tv_extra)
        contentEdit = view.findViewById(R.id.et_content)


        okButton.background = ShapeDrawables
            .solid(ContextCompat.getColor(requireContext(), R.color.main_purple), 100f)
        contentEdit.background = ShapeDrawables.solid(Color.WHITE, 100f)
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Keeps the input no larger than the balance and shows the bonus.
            override fun afterTextChanged(buffer: Editable) {
                if (TextUtils.isEmpty(buffer)) {
                    extraText.visibility = View.GONE
                } else {
                    // 大于实际拥有算法，
                    // 自动变成实际拥有
                    val ss: Int = contentEdit.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                    if (ss > userInfo.lotteryBalance) {
                        // setText fires this watcher again, but with a value equal to the balance,
                        // so the clamp does not repeat. For example, balance 500 and input 800
                        // become "500", with the cursor moved to the end.
                        contentEdit.setText(userInfo.lotteryBalance.toString())
                        contentEdit.setSelection(contentEdit.text!!.length)
                    }

                    // The bonus is the input times rewardRate, truncated. For example, 500 at a
                    // rate of 0.1 shows "加送50".
                    if (userInfo.rewardRate > 0.0) {
                        try {
                            extraText.text =
                                "加送" + (contentEdit.text.toString().toInt() * userInfo.rewardRate).toInt()
                                    .toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        extraText.visibility = View.VISIBLE
                    } else {
                        extraText.visibility = View.GONE
                    }
                }
            }
        })
        okButton.setOnClickListener(this)
        exchangeButton.setOnClickListener(this)
    }

    /**
     * Returns the fragment held in this object's own field, creating and keeping a new one on the
     * first call.
     */
    fun getInstance(): LotteryCurrencyFragment {
        if (instance == null) {
            instance = LotteryCurrencyFragment()
        }
        return instance as LotteryCurrencyFragment
    }

    /** Takes the server's copy of the user info, which the exchange checks read. */
    fun updateUserInfo(info: UserInfo) {
        userInfo = info
    }

    private fun setBalanceText(text: String) {
        lotteryBalance.text = text
    }
}
