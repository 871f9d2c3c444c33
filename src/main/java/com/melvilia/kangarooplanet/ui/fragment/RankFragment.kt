/*
 * Shows a ranking screen: a header with the signed-in user's avatar, nickname, VIP badge and own
 * rank value, above a tabbed ViewPager of ranking pages. onCreateView inflates the layout, then
 * onViewCreated sets the tab titles, binds views, builds the page list, attaches the adapter and
 * fills the header, in that order. The header's rank text comes from "requestMyRank" results
 * posted by a child fragment. The `tabs` titles, matched by index to `tabFragments`, decide both
 * the header background on page change and which protocol id is fetched when the tip icon is
 * tapped.
 */
package com.melvilia.kangarooplanet.ui.fragment

import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.coupon.BaseFragment
import app.coupon.RankHeroicFragment
import app.callback.ProtocolCallback
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.Protocol
import com.melvilia.kangarooplanet.ui.dialog.RankTipDialog
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.util.Logger
import app.util.ToastUtils
import app.util.VipLevelBackgrounds
import androidx.core.content.ContextCompat

class RankFragment : BaseFragment(), View.OnClickListener {
    @JvmField
	var context: Context? = null
    private lateinit var rootView: View
    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager
    /**
     * Filled on first access of orCreateInstance and returned on later accesses.
     */
    private var instance: RankFragment? = null
    /**
     * Parallel to `tabs` by index: the adapter takes page N from here and its title from
     * `tabs[N]`, so both must have the same length.
     */
    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var tabs: Array<String>
    private var tipDialog: RankTipDialog? = null
    private lateinit var ivTip: AppCompatImageView
    private lateinit var ivTop: AppCompatImageView
    private lateinit var rlTop: RelativeLayout

    private lateinit var ivUser: AppCompatImageView
    private lateinit var ivVip: AppCompatImageView
    private lateinit var tvName: AppCompatTextView
    private lateinit var tvRankValue: AppCompatTextView
    private lateinit var tvRank: AppCompatTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context = getContext()
        rootView = inflater.inflate(R.layout.fragment_rank, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupViewPager, because getPageTitle, showRankTip and
        // updateTopBackground all index into it.
        tabs = arrayOf("排行榜")
        bindViews(view)
        setupTabs()
        setupViewPager()
        updateUserInfo()

        // The listener is tied to this fragment's lifecycle, so a result set by a child with this
        // key is delivered once the fragment is at least STARTED.
        childFragmentManager.setFragmentResultListener("requestMyRank", this) { requestKey: String, result: Bundle ->
            updateMyRank(
                requestKey,
                result
            )
        }
    }

    /**
     * onViewCreated runs once per view, so when a show/hide transaction reveals this fragment
     * again, the header is refreshed here to pick up changed user data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log("hidden")
        } else {
            Logger.log("show")
            updateUserInfo()
        }
    }

    private fun updateUserInfo() {
        // The avatar is circle-cropped by Glide; the VIP badge is whatever drawable
        // VipLevelBackgrounds maps the user's vipLevel to.
        Glide.with(requireContext())
            .load(getUserInfo().avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(ivUser)
        tvName.text = getUserInfo().nickname

        Glide.with(requireContext())
            .load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(getUserInfo().vipLevel))
            .into(ivVip)
    }

    private fun setupTabs() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom view is created on first use in either callback with the same layout,
                // so whichever callback fires first for a tab creates it and both find text1 in
                // it.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.activity_machine_classification_tab_text)
                }
                val tabText = tab.getCustomView()!!
                    .findViewById<TextView>(android.R.id.text1)
                // The single-argument setTextSize uses sp, so selected tabs are 18sp white and
                // unselected ones 14sp in white70.
                tabText.setTextSize(18f)
                tabText.setTextColor(Color.WHITE)
            }


            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.activity_machine_classification_tab_text)
                }
                val tabText = tab.getCustomView()!!
                    .findViewById<TextView>(android.R.id.text1)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tabText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white70))
            }
        })

        tabFragments = ArrayList()

        // Only one page is added, matching the single title in `tabs`.
        val rankHeroicFragment = RankHeroicFragment().getHeroicInstance()
        tabFragments.add(rankHeroicFragment)
    }

    private fun bindViews(view: View) {
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.view_pager)
        ivTip = view.findViewById(R.id.iv_tip)

        rlTop = view.findViewById(R.id.rl_top)
        ivTop = view.findViewById(R.id.iv_top)

        ivUser = view.findViewById(R.id.iv_user)
        ivVip = view.findViewById(R.id.iv_vip)
        tvName = view.findViewById(R.id.tv_name)
        tvRankValue = view.findViewById(R.id.tv_rank_value)
        tvRank = view.findViewById(R.id.tv_rank)

        // The cast requires rl_top's parent to be a RelativeLayout. The status bar height becomes
        // its top margin so the header sits below the status bar.
        val params = rlTop.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = getStatusBarHeight()
        rlTop.layoutParams = params

        // Only the tip icon is wired to onClick.
        ivTip.setOnClickListener(this)
    }

    /**
     * Example: myRank "999" is shown as "0", while "12" is shown as "12"; myRankValue is appended
     * after the fixed prefix as given.
     */
    private fun updateMyRank(key: String, bundle: Bundle) {
        val myRankValue = bundle.getString("myRankValue")
        var myRank = bundle.getString("myRank")
        tvRankValue.text = "我的爆币值：" + myRankValue
        if (myRank == "999") {
            myRank = "0"
        }
        tvRank.text = myRank
    }

    private fun setupViewPager() {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is moved
        // to RESUMED.
        viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager, 1
        ) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            @SuppressLint("KotlinNullnessAnnotation")
            override fun getPageTitle(position: Int): CharSequence {
                return tabs[position]
            }
        }

        // With autoRefresh false, tabs are built from the adapter's titles now and are not rebuilt
        // automatically if the adapter later changes.
        tabLayout.setupWithViewPager(viewPager, false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Logger.log("position:$position")
                // ViewPager does not report the initial page here, so the header keeps the
                // layout's own background until a page is selected.
                updateTopBackground(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The cached instance is per RankFragment object, created on first read.
     */
    val orCreateInstance: RankFragment
        get() {
            if (instance == null) {
                instance = RankFragment()
            }
            return instance as RankFragment
        }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_tip) {
            showRankTip(viewPager.currentItem)
        }
    }

    /**
     * Maps the current tab's title to a protocol id. Example: with tabs = ["排行榜"] and position 0,
     * protocolId becomes "XY0006"; a title matching no branch keeps "".
     */
    private fun showRankTip(tabPosition: Int) {
        var protocolId = ""
        val tab = tabs[tabPosition]
        if (tab == "排行榜" || tab == "豪气榜") {
            protocolId = "XY0006"
        } else if (tab == "等级榜") {
            protocolId = ""
        } else if (tab == getString(R.string.game_output_reward_name) + "榜") {
            protocolId = "D0016"
        } else if (tab == "人气榜") {
            protocolId = "D0017"
        }

        // The reply is asynchronous, so onSuccess checks isAdded first; requireContext would throw
        // if the fragment had been detached meanwhile.
        api().fetchProtocol(
            protocolId,
            object : ProtocolCallback {
                override fun onSuccess(protocol: Protocol?) {
                    if (!isAdded) {
                        return
                    }
                    // One dialog is created lazily and reused; later taps only replace its URL
                    // before showing it.
                    if (tipDialog == null) {
                        tipDialog = RankTipDialog(
                            requireContext()
                        )
                    }
                    // The `!!` throws if the callback delivers a null protocol.
                    tipDialog!!.setUrl(protocol!!.protocolHtmlTextUrl)
                    tipDialog!!.show()
                }

                override fun onFailure(code: Int) {
                    ToastUtils.show(context, "加载失败，请重试 $code")
                }
            }
        )
    }

    /**
     * Titles matching no branch, including the only title currently set, fall back to the heroic
     * background.
     */
    private fun updateTopBackground(position: Int) {
        val tab = tabs[position]
        if (tab == "豪气榜") {
            ivTop.background = ContextCompat.getDrawable(requireContext(), R.mipmap.rank_list_heroic_top_bg)
        } else if (tab == getString(R.string.game_output_reward_name) + "榜") {
            ivTop.background = ContextCompat.getDrawable(requireContext(), R.mipmap.rank_list_lottery_top_bg)
        } else if (tab == "人气榜") {
            ivTop.background = ContextCompat.getDrawable(requireContext(), R.mipmap.rank_list_popularity_top_bg)
        } else {
            ivTop.background = ContextCompat.getDrawable(requireContext(), R.mipmap.rank_list_heroic_top_bg)
        }
    }
}
