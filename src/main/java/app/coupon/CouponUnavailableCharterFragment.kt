/*
 * Shows the player's charter cards from fetchPlayerCharterCards in a vertical list. It loads page
 * 0 when the view is created and appends later pages as the user scrolls to the bottom. The two
 * refresh layouts split the work: the SwipeRefreshLayout handles pull-to-refresh by reloading page
 * 0, while the SmartRefreshLayout has refresh turned off and only drives load-more. The first-page
 * load and loadMore share charterCards and pageNum. A first-page success replaces the list and
 * sets pageNum to 1, and each non-empty later page is appended and advances pageNum.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.UnavailableCouponAdapter
import app.model.CardType
import app.util.Logger
import app.util.ToastUtils
import app.util.UserSession
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.callback.CharterCardCallback
import app.listener.OnItemClickListener

class CouponUnavailableCharterFragment : BaseFragment() {

    private lateinit var fragmentView: View
    lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page index that loadMore requests next. It is 0 until the first-page load succeeds, then 1,
     * and it grows by one for each non-empty page appended.
     */
    private var pageNum = 0
    private val pageSize = 20
    private lateinit var adapter: UnavailableCouponAdapter
    /**
     * Starts as an empty ArrayList. A first-page success replaces it with the callback's list, and
     * loadMore appends onto whatever list it holds at that point.
     */
    private var charterCards: List<CharterCardInfo> = ArrayList()
    private var instance: CouponUnavailableCharterFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentView = inflater.inflate(R.layout.general_recycler_view_layout, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        // Runs after initViews so the adapter and both layouts are assigned before the load
        // callbacks use them.
        loadCharterCards()
    }

    private fun initViews(view: View) {

        recyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
        adapter = UnavailableCouponAdapter(CardType.CHARTER_CARD.code)
        recyclerView.adapter = adapter
        adapter.setClickListener(CharterCardClickListener())
        // After each scroll, nested scrolling on the SmartRefreshLayout stays on only while the
        // top of the first attached child is at or below the list's top edge. When no child is
        // attached, the top counts as 0, so nested scrolling is also on.
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 检查是否已经滚动到顶部
                val scrollTop = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                    0
                ).top
                // 当滚动到顶部时启用SmartRefreshLayout的嵌套滚动
                refreshLayout.setNestedScrollingEnabled(scrollTop >= 0)
            }
        })
        swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        setupRefreshLayout()
    }

    /**
     * On the first call this creates a new fragment and stores it in this object's instance field.
     * Later calls on the same object return that stored fragment, which is a different object from
     * the one getInstance is called on.
     */
    fun getInstance(): CouponUnavailableCharterFragment {
        if (instance == null) {
            instance = CouponUnavailableCharterFragment()
        }
        return instance as CouponUnavailableCharterFragment
    }

    private fun loadCharterCards() {

        // Always requests page 0 with pageSize items, both for the start-up load and for
        // pull-to-refresh.
        api().fetchPlayerCharterCards(UserSession.getToken(MyApplication2.getContext()), 4,0,pageSize, object : CharterCardCallback {
            override fun onSuccess(list: List<CharterCardInfo>) {

                // The success toast shows only while the swipe spinner is running, so the start-up
                // load stays silent. isAdded guards requireContext, which throws once the fragment
                // is detached.
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(),"刷新成功")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }

                charterCards = list
                adapter.setCoupons(charterCards)
                // Page 0 is now on screen, so the next loadMore asks for page 1.
                pageNum = 1
            }

            // Leaves charterCards, the adapter and pageNum unchanged, so a failed refresh keeps
            // the previous list on screen.
            override fun onFailure(code: Int) {

                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(),"刷新失败，请重试")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    private fun onRefreshRequested() {

        // Clears the no-more-data state left by an earlier empty page, so load-more works again
        // once the list restarts from page 0.
        refreshLayout.setNoMoreData(false)
        loadCharterCards()
    }

    private fun setupRefreshLayout() {

        // Refresh on this layout is off because the SwipeRefreshLayout handles it. This layout
        // only loads more, and auto load-more triggers that when the list reaches the bottom.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { loadFinisher -> loadMore(loadFinisher) }
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // Reports the top only when the vertical scroll offset is exactly 0.
            override fun canRefresh(content: View): Boolean {
                return recyclerView.computeVerticalScrollOffset() == 0
            }

            // Example: a viewHeight of 1000 with a content range of 600 means the list does not
            // fill the view, so this returns false. With a range of 2000, an extent of 1000 and an
            // offset of 1000, 2000 <= 2000 holds and it returns true at the bottom.
            override fun canLoadMore(content: View): Boolean {
                val viewHeight = recyclerView.height
                val contentHeight = recyclerView.computeVerticalScrollRange()
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollExtent = recyclerView.computeVerticalScrollExtent()

                // 先检查是否内容很短
                if (viewHeight > contentHeight) {
                    return false
                }

                // 检查是否滑动到底部
                return contentHeight <= scrollOffset + scrollExtent
            }
        })
    }

    private fun loadMore(loadFinisher: RefreshLayout) {

        api().fetchPlayerCharterCards(UserSession.getToken(MyApplication2.getContext()), 4,pageNum,pageSize, object : CharterCardCallback {
            override fun onSuccess(list: List<CharterCardInfo>) {

                // Logs pageNum before it is incremented, so the value is the page that was just
                // requested.
                Logger.d("pageNum = $pageNum" + " " + " moments.size = " + list.size + " ")
                // An empty page ends paging: the footer switches to no-more-data and pageNum stays
                // put until onRefreshRequested clears the flag.
                if (list.size == 0) {
                    loadFinisher.finishLoadMoreWithNoMoreData()
                } else {
                    (charterCards as MutableList<CharterCardInfo>).addAll(list)
                    adapter.setCoupons(charterCards)
                    loadFinisher.finishLoadMore(true)
                    // Example: after the first load pageNum is 1. Page 1 returns 20 items,
                    // charterCards grows from 20 to 40 entries, and pageNum becomes 2.
                    pageNum = pageNum + 1
                }
            }

            override fun onFailure(code: Int) {
                // Tells the footer the load failed without touching pageNum, so the next load-more
                // asks for the same page again.
                loadFinisher.finishLoadMore(false)
            }
        })
    }

    class CharterCardClickListener : OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
        }
    }
}
