/*
 * Shows day, week and month rankings one at a time, each in a RecyclerView inside an
 * OverScrollLayout, with three tab headers to switch between them. onViewCreated binds views,
 * builds the three RankAdapters and loads the day list. A tab tap sets rankType, shows that list's
 * wrapper, and fetches that list again along with the user's own ranking. Row taps either open a
 * machine or send a like toggle; the matching thumb callback class then edits the row in dayRanks,
 * weekRanks or monthRanks and redraws it. The user's own rank reaches the parent fragment as a
 * fragment result.
 */
package app.coupon

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankAdapter
import app.listener.OnItemClickListener
import app.callback.RankInfoCallback
import app.util.ThrottleState
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.RankBean
import com.melvilia.kangarooplanet.data.bean.RankBeanWithMyInfo
import com.melvilia.kangarooplanet.ui.view.OverScrollLayout
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables

/**
 * 英雄榜
 */
class RankHeroicFragment : BaseFragment(), View.OnClickListener {

    private lateinit var dayRecyclerView: RecyclerView
    private lateinit var weekRecyclerView: RecyclerView
    private lateinit var monthRecyclerView: RecyclerView
    private lateinit var noRankDayText : AppCompatTextView
    private lateinit var noRankWeekText : AppCompatTextView
    private lateinit var noRankMonthText : AppCompatTextView
    private lateinit var llDay : LinearLayoutCompat
    private lateinit var llWeek : LinearLayoutCompat
    private lateinit var llMonth : LinearLayoutCompat
    private lateinit var tvDay : AppCompatTextView
    private lateinit var tvWeek : AppCompatTextView
    private lateinit var tvMonth : AppCompatTextView
    private lateinit var llTop : LinearLayoutCompat
    /**
     * refreshTabContent keeps exactly one of these wrappers VISIBLE and the other two GONE.
     */
    private lateinit var dayOverScroll : OverScrollLayout
    private lateinit var weekOverScroll : OverScrollLayout
    private lateinit var monthOverScroll : OverScrollLayout

    /**
     * Each list starts empty and is replaced whole by each fetchRank success; week and month stay
     * empty until their tab is first tapped. Row click handlers and the thumb callbacks read them
     * by index, and the callbacks change rows in place, which is why these lists are internal.
     */
    internal var dayRanks: List<RankBean> = ArrayList()
    internal var weekRanks: List<RankBean> = ArrayList()
    internal var monthRanks: List<RankBean> = ArrayList()
    /**
     * Set only by getHeroicInstance; nothing else in this class reads it.
     */
    private var heroicInstance: RankHeroicFragment? = null
    /**
     * Filled in bindViews with the three headers; updateTabStyles walks it to restyle every
     * header.
     */
    private var tabTextViews: MutableList<TextView> = ArrayList()

    /**
     * Created in setupRecyclerViews. The fetch callbacks call setRankList and the thumb callbacks
     * call updateRank on them, so they must exist before either runs.
     */
    internal lateinit var dayAdapter: RankAdapter
    internal lateinit var weekAdapter: RankAdapter
    internal lateinit var monthAdapter: RankAdapter

    private lateinit var fragmentView: View
    //0日榜 1周榜 2月榜
    private var rankType = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        fragmentView = inflater.inflate(R.layout.fragment_rank_heroic, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. bindViews fills the lateinit views, setupRecyclerViews needs those
        // views and creates dayAdapter, and loadRankData's success callback writes into
        // dayAdapter, so it runs last. Only the day list is fetched at this point.
        bindViews(view)
        loadUserData()
        setupRecyclerViews()
        loadRankData()
    }

    override fun onClick(v: View?) {
        // A tap that ThrottleState.isFastClick() flags is dropped, so it triggers no fetch.
        if (ThrottleState.isFastClick()) {
            return
        }
        // Maps headers to rankType: ll_day is 0, ll_week is 1 and ll_month is 2, matching the
        // branches in refreshTabContent. Other ids are ignored.
        when (v!!.id) {
            R.id.ll_day -> {
                rankType = 0
                refreshTabContent()
            }
            R.id.ll_month -> {
                rankType = 2
                refreshTabContent()
            }
            R.id.ll_week -> {
                rankType = 1
                refreshTabContent()
            }
        }
    }

    /**
     * Layout ids ending in 1, 2 and 3 belong to the day, week and month lists, in that order.
     */
    private fun bindViews(view: View) {
        dayRecyclerView = view.findViewById(R.id.recyclerView1)
        weekRecyclerView = view.findViewById(R.id.recyclerView2)
        monthRecyclerView = view.findViewById(R.id.recyclerView3)
        llDay = view.findViewById(R.id.ll_day)
        llWeek = view.findViewById(R.id.ll_week)
        llMonth = view.findViewById(R.id.ll_month)
        tvDay = view.findViewById(R.id.tv_day)
        tvWeek = view.findViewById(R.id.tv_week)
        tvMonth = view.findViewById(R.id.tv_month)
        dayOverScroll = view.findViewById(R.id.ov_1)
        weekOverScroll = view.findViewById(R.id.ov_2)
        monthOverScroll = view.findViewById(R.id.ov_3)
        noRankDayText = view.findViewById(R.id.tv_none_rank1)
        noRankWeekText = view.findViewById(R.id.tv_none_rank2)
        noRankMonthText = view.findViewById(R.id.tv_none_rank3)
        llTop = view.findViewById(R.id.ll_top)

        // The top bar gets a solid white drawable from ShapeDrawables.solid in place of its layout
        // background.
        val topBackground = ShapeDrawables.solid(
            ContextCompat.getColor(requireContext(), R.color.white),
            50f
        )
        llTop.background = topBackground

        // updateTabStyles matches headers by view id, so this order only sets the iteration order.
        tabTextViews.add(tvDay)
        tabTextViews.add(tvWeek)
        tabTextViews.add(tvMonth)

        // All three headers share onClick, which tells them apart by id.
        llDay.setOnClickListener(this)
        llWeek.setOnClickListener(this)
        llMonth.setOnClickListener(this)
    }

    /**
     * Shows only the chosen list's wrapper and styles its header. It then fetches both the user's
     * own ranking and the list again; the third argument to fetchMyRanking and fetchRank equals
     * rankType (0 day, 1 week, 2 month). Each success overwrites the stored list, so tapping a tab
     * again reloads it.
     */
    private fun refreshTabContent() {
        when(rankType){
            0 -> {
                dayOverScroll.visibility = View.VISIBLE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.GONE
                updateTabStyles(tvDay)
                // The day tab reuses the same loader as the first screen load.
                loadRankData()
            }
            1 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.VISIBLE
                monthOverScroll.visibility = View.GONE
                updateTabStyles(tvWeek)
                api().fetchMyRanking(UserSession.getUserId(MyApplication2.getInstance()), 2, 1,  object : RankInfoCallback {
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                        sendMyRankResult(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
                    }
                    override fun onFailure(code: Int) {}
                })
                api().fetchRank(UserSession.getUserId(MyApplication2.getInstance()), 2, 1,  object : RankInfoCallback {
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo?) {
                        weekRanks = rankBeanWithMyInfo!!.rankBeans!!
                        // An empty result shows the no-rank text, hides the list, and returns
                        // before setRankList. The adapter therefore keeps whatever rows it held
                        // before.
                        if (weekRanks.isEmpty()){
                            noRankWeekText.visibility = View.VISIBLE
                            weekRecyclerView.visibility = View.GONE
                            return
                        }
                        noRankWeekText.visibility = View.GONE
                        weekRecyclerView.visibility = View.VISIBLE
                        weekAdapter.setRankList(weekRanks)
                    }
                    override fun onFailure(code: Int) {}
                })
            }
            2 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.VISIBLE
                updateTabStyles(tvMonth)
                api().fetchMyRanking(UserSession.getUserId(MyApplication2.getInstance()), 2, 2,  object : RankInfoCallback {
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                        sendMyRankResult(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
                    }
                    override fun onFailure(code: Int) {}
                })
                api().fetchRank(UserSession.getUserId(MyApplication2.getInstance()), 2, 2,  object : RankInfoCallback {
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo?) {
                        monthRanks = rankBeanWithMyInfo!!.rankBeans
                        if (monthRanks.isEmpty()){
                            noRankMonthText.visibility = View.VISIBLE
                            monthRecyclerView.visibility = View.GONE
                            return
                        }
                        noRankMonthText.visibility = View.GONE
                        monthRecyclerView.visibility = View.VISIBLE
                        monthAdapter.setRankList(monthRanks)
                    }
                    override fun onFailure(code: Int) {}
                })
            }
        }
    }


    /**
     * Each list gets a vertical, non-reversed LinearLayoutManager and its own RankAdapter. Each
     * adapter's click listener reads the matching list by position. The three blocks differ only
     * in the list, adapter and thumb callback they use, and in the second argument to
     * praiseRankedUser.
     */
    private fun setupRecyclerViews() {
        val recyclerViews = arrayOf(dayRecyclerView, weekRecyclerView, monthRecyclerView)
        for (recyclerView in recyclerViews) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        dayAdapter = RankAdapter(1)
        dayRecyclerView.adapter = dayAdapter
        dayAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (ThrottleState.isFastClick()) {
                    return
                }
                when(view.id){
                    R.id.rl->{
                        // A tap on the row body (R.id.rl) passes that row's machineId to
                        // openMachine.
                        val machineId = dayRanks[position].machineId
                        openMachine(machineId)
                    }
                    R.id.tv_thumb->{
                        // Sends "0" when the row is liked (isLike 1) and "1" otherwise; the second
                        // argument is "0" here, "1" for week and "2" for month. The row changes
                        // only when DayThumbCallback gets onSuccess. For example, isLike 1 sends
                        // "0" and, on success, the row becomes isLike 0 with one fewer like.
                        api().praiseRankedUser("0", "0", if (dayRanks[position].isLike == 1) "0" else "1", UserSession.getUserId(MyApplication2.getInstance()), dayRanks[position].userId, DayThumbCallback(this@RankHeroicFragment, position))
                    }
                }
            }
        })


        // 周榜数据
        weekAdapter = RankAdapter(1)
        weekRecyclerView.adapter = weekAdapter
        weekAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (ThrottleState.isFastClick()) {
                    return
                }
                when(view.id){
                    R.id.rl->{
                        val machineId = weekRanks[position].machineId
                        openMachine(machineId)
                    }
                    R.id.tv_thumb->{
                        api().praiseRankedUser("0","1",if (weekRanks[position].isLike == 1) "0" else "1", UserSession.getUserId(MyApplication2.getInstance()), weekRanks[position].userId, WeekThumbCallback(this@RankHeroicFragment, position))
                    }
                }
            }
        })

        // 月榜数据
        monthAdapter = RankAdapter(1)
        monthRecyclerView.adapter = monthAdapter
        monthAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (ThrottleState.isFastClick()) {
                    return
                }
                when(view.id){
                    R.id.rl->{
                        val machineId = monthRanks[position].machineId
                        openMachine(machineId)
                    }
                    R.id.tv_thumb->{
                        api().praiseRankedUser("0","2",if (monthRanks[position].isLike == 1) "0" else "1", UserSession.getUserId(MyApplication2.getInstance()), monthRanks[position].userId, MonthThumbCallback(this@RankHeroicFragment, position))
                    }
                }
            }
        })
    }

    /**
     * Creates a new RankHeroicFragment on the first call and returns that same object on later
     * calls to this instance; the cached object is a separate fragment, not this one.
     */
    fun getHeroicInstance(): RankHeroicFragment {
        if (heroicInstance == null) {
            heroicInstance = RankHeroicFragment()
        }
        return heroicInstance as RankHeroicFragment
    }

    private fun updateTabStyles(selectedTextView: TextView) {
        // Returns early if bindViews has not filled the list yet.
        if (tabTextViews.isEmpty()) {
            return
        }

        // 更新所有TextView的样式
        for (tabTextView in tabTextViews) {
            // The selected header gets text_color3 in bold, and every other header gets
            // text_color9 in normal weight.
            if (selectedTextView.id == tabTextView.id) {
                // 设置被选中的样式
                tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color3))
                tabTextView.setTypeface(null, Typeface.BOLD)
            } else {
                // 恢复未选中的样式
                tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color9))
                tabTextView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    private fun loadUserData() {
        // Called in onViewCreated before the first rank requests, which read the user id from
        // UserSession.
        UserSession.getInstance(requireContext()).refresh()
    }

    private fun loadRankData() {
        // Two independent requests with rank type 0: fetchMyRanking reports the user's own rank to
        // the parent, and fetchRank fills the day list. Each onFailure is empty, so a failed
        // request leaves the screen as it was.
        api().fetchMyRanking(UserSession.getUserId(MyApplication2.getInstance()), 2, 0,  object : RankInfoCallback {
            override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                sendMyRankResult(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
            }
            override fun onFailure(code: Int) {}
        })
        api().fetchRank(UserSession.getUserId(MyApplication2.getInstance()), 2, 0,  object : RankInfoCallback {
            override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo?) {
                // This replaces dayRanks rather than appending to it, so positions from later
                // clicks index the new list.
                dayRanks = rankBeanWithMyInfo!!.rankBeans
                if (dayRanks.isEmpty()){
                    noRankDayText.visibility = View.VISIBLE
                    dayRecyclerView.visibility = View.GONE
                    return
                }
                noRankDayText.visibility = View.GONE
                dayRecyclerView.visibility = View.VISIBLE
                dayAdapter.setRankList(dayRanks)
            }
            override fun onFailure(code: Int) {}
        })
    }

    private fun sendMyRankResult(myRankValue: Int, myRank: Int, totalNum: Int) {
        // parentFragmentManager throws IllegalStateException when the fragment is not attached, so
        // in that case the result is dropped.
        if (!isAdded) {
            return
        }
        val result = Bundle()
        // For example, rankNum 1200 and rankNo 3 produce the bundle
        // {"myRankValue":"1200","myRank":"3"}, delivered under the key "requestMyRank" to
        // whichever listener the parent registered for it.
        result.putString("myRankValue", myRankValue.toString())
        result.putString("myRank", myRank.toString())
        parentFragmentManager.setFragmentResult("requestMyRank", result)
    }

    override fun onResume() {
        super.onResume()
    }
}
