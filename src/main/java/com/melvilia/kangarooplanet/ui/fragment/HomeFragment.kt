/*
 * Builds the home screen from four requests and routes its taps. onViewCreated sets up the banner
 * pager and click targets, shows the user info already held, and loads banners and pop-up events
 * once. onResume and each return from hidden reload user info and unread counts, and
 * pull-to-refresh reloads banners, user info and counts. The banners field is shared between the
 * banner load and the page click handler, which indexes it by position. Clicks on the listed views
 * and on banners first pass ThrottleState.
 */
package com.melvilia.kangarooplanet.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.HomeBannerAdapter
import app.callback.ActivityListCallback
import app.callback.BannerCallback
import app.callback.HomeMessageCallback
import app.callback.UserInfoCallback
import app.coupon.BaseFragment
import app.model.ActivityType
import app.model.GameRoomCategory
import app.ui.coin.FragmentHomeBinding
import app.util.Logger
import app.util.Navigator
import app.util.ThrottleState
import app.util.UserSession
import app.util.VipLevelBackgrounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.melvilia.kangarooplanet.MainActivity2
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.EventDetail
import com.melvilia.kangarooplanet.data.bean.HomePageEvent
import com.melvilia.kangarooplanet.data.bean.ISHomeMessage
import com.melvilia.kangarooplanet.data.bean.LotteryCompeteInfo
import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.melvilia.kangarooplanet.ui.activity.GroupTogetherActivity
import com.melvilia.kangarooplanet.ui.dialog.EventDialog
import com.melvilia.kangarooplanet.ui.dialog.LotteryCompeteJoinDialog
import com.melvilia.kangarooplanet.ui.dialog.NobleRechargeTipDialog
import com.zhpan.bannerview.BannerViewPager

/**
 * The Home tab: banners with an all-events entry, the player's name, level and coins, the three
 * machine categories, and the sign-in, message and feedback entries with their unread badges. The event pop-up shows once, when
 * the page is first created.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var banner: BannerViewPager<HomePageEvent>
    /**
     * Kept in step with the list given to banner.create, so a page position maps to the same
     * event.
     */
    private var banners: List<HomePageEvent> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked at runtime; it holds because only HomePageEvent lists are passed
        // to create.
        @Suppress("UNCHECKED_CAST")
        banner = binding.bannerViewTop as BannerViewPager<HomePageEvent>
        banner.setAdapter(HomeBannerAdapter(requireContext()))
            .setIndicatorView(binding.indicatorView)
            .setCanLoop(true)
            .setOnPageClickListener { _, position -> openBanner(banners[position]) }
        // tv_all_events is found by id on the root view, and the others come from the binding; all
        // of them share this fragment's onClick.
        val clickViews = arrayOf<View>(binding.rlArcade, binding.rlCoin, binding.rlEntertainment,
            binding.llAttend, binding.llMsg, binding.rlFeedback, view.findViewById(R.id.tv_all_events))
        for (clickView in clickViews) {
            clickView.setOnClickListener(this)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        // Fills the header at once, before the network reply arrives; a null value is ignored by
        // showUserInfo.
        showUserInfo(getUserInfo())
        loadBanners()
        // Kept out of refresh and onResume, so pulling down or coming back does not pop up the
        // events again.
        loadEvents()
    }

    override fun onResume() {
        super.onResume()
        // onResume does not fire when a hidden fragment is shown again, so onHiddenChanged repeats
        // the same two loads.
        refreshUserInfo()
        loadHomeMessage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshUserInfo()
            loadHomeMessage()
        }
    }

    override fun onClick(v: View) {
        // A click too soon after the last one is dropped; the same guard also gates banner taps.
        if (ThrottleState.isFastClick()) return
        when (v.id) {
            // Each category opens the same classification screen with its own GameRoomCategory
            // code.
            R.id.rl_arcade -> Navigator.launcher.startMachineClassification(requireContext(), GameRoomCategory.Arcade.code)
            R.id.rl_coin_ -> Navigator.launcher.startMachineClassification(requireContext(), GameRoomCategory.Coin.code)
            R.id.rl_entertainment -> Navigator.launcher.startMachineClassification(requireContext(), GameRoomCategory.Entertainment.code)
            R.id.ll_attend -> Navigator.launcher.startAttend(requireContext())
            R.id.ll_msg -> Navigator.launcher.startMessage(requireContext())
            R.id.rl_feedback -> Navigator.launcher.startFeedbackList(requireContext())
            R.id.tv_all_events -> Navigator.launcher.startEventList(requireContext())
        }
    }

    private fun refresh() {
        // Pull-to-refresh reloads banners but not events; only the user-info reply stops the
        // spinner.
        loadBanners()
        refreshUserInfo()
        loadHomeMessage()
    }

    private fun loadBanners() {
        api().fetchCarousel(UserSession.getToken(requireContext()), object : BannerCallback {
            override fun onSuccess(list: List<HomePageEvent>?) {
                // A reply after the fragment is detached is dropped, and a null list keeps the old
                // banners.
                if (isAdded && list != null) {
                    // The banners list is swapped before create, so clicks on the new pages index
                    // the new list.
                    banners = list
                    banner.create(list)
                }
            }

            override fun onFailure(code: Int) {
                Logger.log("banner $code")
            }
        })
    }

    // A banner opens what its ActivityType names; type 0 opens nothing.
    private fun openBanner(event: HomePageEvent) {
        if (ThrottleState.isFastClick()) return
        // The type is matched against every ActivityType code; an unknown code gives null and
        // falls through to the else branch.
        when (ActivityType.all().firstOrNull { it.code == event.type }) {
            // These three types all open the event detail by activityId.
            ActivityType.CustomDetail, ActivityType.CustomLink, ActivityType.AssociatedEvent ->
                Navigator.launcher.startEventDetail(requireContext(), event.activityId)
            ActivityType.Attend -> Navigator.launcher.startAttend(requireContext())
            ActivityType.Noble -> NobleRechargeTipDialog(requireContext()).show()
            ActivityType.GroupTogether -> Navigator.launcher.startActivity(requireContext(), GroupTogetherActivity::class.java)
            ActivityType.PersonalGrowth -> Navigator.launcher.startVPrivilege(requireContext())
            ActivityType.LotteryCompete -> LotteryCompeteJoinDialog(requireContext()).apply {
                // Only the tip is copied from the banner into a new LotteryCompeteInfo.
                setData(LotteryCompeteInfo().apply { setTip(event.tip) })
                // Joining sends the player to the coin machine category.
                setDialogButtonOnclickListener {
                    Navigator.launcher.startMachineClassification(requireContext(), GameRoomCategory.Coin.code)
                }
            }.show()
            // Needs the hosting activity to be MainActivity2, because the cast throws otherwise.
            ActivityType.RechargeFragment -> (activity as MainActivity2).switchToRecharge()
            else -> Unit
        }
    }

    // Suspended events are the ones that pop up on the home page.
    private fun loadEvents() {
        api().fetchOfficialActivities(UserSession.getToken(requireContext()), 1, 10, "1", object : ActivityListCallback {
            override fun onSuccess(list: List<EventDetail>?) {
                // Shows no dialog for a null or empty list, or once the fragment is gone.
                if (isAdded && !list.isNullOrEmpty()) {
                    EventDialog(requireContext(), list).show()
                }
            }

            override fun onFailure(code: Int) {
                Logger.log("events $code")
            }
        })
    }

    private fun refreshUserInfo() {
        api().queryUserInfo(UserSession.getToken(requireContext()), object : UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo?) {
                // The spinner stops on every reply, success or failure, even when the data is then
                // dropped.
                binding.swipeRefreshLayout.isRefreshing = false
                if (!isAdded || userInfo == null) return
                // The stored login info gets the fresh user and is saved back as JSON, so the
                // stored copy matches what is shown.
                val loginInfo = UserSession.getLoginInfo(requireContext())
                loginInfo.setUserInfo(userInfo)
                UserSession.saveLoginInfo(requireContext(), Gson().toJson(loginInfo))
                setUserInfo(userInfo)
                showUserInfo(userInfo)
            }

            override fun onFailure(code: Int) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    private fun showUserInfo(userInfo: UserInfo?) {
        // A null value leaves the header as it was.
        if (userInfo == null) return
        binding.tvUserName.text = userInfo.nickname
        binding.tvCoin.text = userInfo.coin.toString()
        Glide.with(this).load(userInfo.avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.mipmap.user_default).into(binding.ivMyIcon)
        // The VIP badge image comes from the same level lookup that the level-up dialog uses.
        Glide.with(this).load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(userInfo.vipLevel)).into(binding.ivVip)
    }

    private fun loadHomeMessage() {
        api().fetchUserHome(UserSession.getUserId(requireContext()), object : HomeMessageCallback {
            override fun onSuccess(message: ISHomeMessage?) {
                // Counts from a null reply, or from a reply that arrives after detach, are
                // ignored.
                if (!isAdded || message == null) return
                showBadge(binding.tvMsgUnreadNum, message.msgUnreadNum)
                showBadge(binding.tvFeedbackUnreadNum, message.feedbackUnreadNum)
                showBadge(binding.tvSignUnreadNum, message.signUnreadNum)
            }

            // A failure is silent, and the badges keep their last state.
            override fun onFailure(code: Int) {
            }
        })
    }

    // A badge shows only for a count above 0.
    private fun showBadge(badge: AppCompatTextView, count: Int) {
        // Example: a count of 3 shows a badge reading 3, while 0 or a negative count hides it.
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        badge.text = count.toString()
    }
}
