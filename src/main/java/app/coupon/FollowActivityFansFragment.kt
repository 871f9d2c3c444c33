/*
 * Shows the users the player follows, from fetchFocusOnUsers, as a vertical list, and opens a
 * PlayerInfoDialog for the tapped row. The first page is fetched in onResume, so every return to
 * the foreground reloads page 0, clears the no-more-data state and replaces the list.
 * Pull-to-refresh on the SwipeRefreshLayout reloads the same way, while the SmartRefreshLayout
 * only appends later pages. The first-page load, loadMore and the click handler all share
 * followedInfos and pageNum. onViewCreated assigns the adapter and layouts before onResume issues
 * the first request.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FollowActivityAdapter
import app.util.Logger
import app.util.ToastUtils
import app.util.UserSession
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.FollowedInfo
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.callback.FollowedInfoCallback
import app.listener.OnItemClickListener

class FollowActivityFansFragment : BaseFragment() {

    private lateinit var fragmentView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var followActivityAdapter: FollowActivityAdapter
    /**
     * Empty until the first successful load replaces it; the click listener and loadMore read it.
     */
    private var followedInfos: List<FollowedInfo> = ArrayList()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page index that loadMore requests next. A first-page success sets it to 1, and each
     * non-empty appended page adds one.
     */
    private var pageNum = 0
    private val pageSize = 20
    private var instance: FollowActivityFansFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentView = inflater.inflate(R.layout.general_recycler_view_layout, container, false)
        return fragmentView
    }

    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.d("hidden")
        } else {
            Logger.d("show")
        }
    }

    override fun onResume() {

        super.onResume()
        Logger.d("onResume")

        // Reloads from page 0 on every resume, not only the first one, so returning to the screen
        // replaces any pages that loadMore appended.
        loadFollowedInfos()
    }

    override fun onStart() {

        super.onStart()
        Logger.d("onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        // Runs after initViews and sets the layout manager and adapter that the load callbacks
        // write into.
        setupAdapter()
    }

    private fun setupAdapter() {

        recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
        followActivityAdapter = FollowActivityAdapter()
        recyclerView.adapter = followActivityAdapter
        // Nested scrolling on the SmartRefreshLayout stays on only while the first attached
        // child's top is at or below the list's top edge. An empty list counts as top 0, so nested
        // scrolling is on there too.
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

        followActivityAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {

                // Looks up the tapped row by adapter position in followedInfos, the same list last
                // passed to setData, and opens the dialog for that row's followedUserId.
                PlayerInfoDialog(requireContext(), followedInfos.get(position).followedUserId).show()
            }
        })
    }

    private fun initViews(view: View) {

        recyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        // Swipe-to-refresh goes through onRefreshRequested. setupRefreshLayout only wires
        // callbacks here, and those callbacks read recyclerView later, once the list has scrolled.
        swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        setupRefreshLayout()
    }

    /**
     * On the first call this creates a new fragment and keeps it in this object's instance field.
     * Later calls on the same object return that stored fragment, not the object being called.
     */
    fun getInstance(): FollowActivityFansFragment {
        if (instance == null) {
            instance = FollowActivityFansFragment()
        }
        return instance as FollowActivityFansFragment
    }


    private fun loadFollowedInfos() {

        // Clearing the no-more-data flag here lets both onResume and onRefreshRequested reopen
        // paging after an earlier empty page.
        refreshLayout.setNoMoreData(false)
        // Always requests page 0 with pageSize items.
        api().fetchFocusOnUsers(UserSession.getToken(MyApplication2.getContext()),1,0,pageSize, object : FollowedInfoCallback {
            override fun onSuccess(list: List<FollowedInfo>) {

                // The toast appears only when a swipe started this load. The silent onResume loads
                // skip it, and isAdded guards requireContext, which throws once the fragment is
                // detached.
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(),"刷新成功")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }

                followedInfos = list
                followActivityAdapter.setData(followedInfos)
                // Page 0 is now shown, so the next loadMore asks for page 1.
                pageNum = 1
            }

            // Keeps the existing list and pageNum and only stops the spinner if it was running.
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

        refreshLayout.setNoMoreData(false)
        loadFollowedInfos()
    }

    private fun loadMore(loadFinisher: RefreshLayout) {

        api().fetchFocusOnUsers(UserSession.getToken(MyApplication2.getContext()),1,pageNum,pageSize, object : FollowedInfoCallback {
            override fun onSuccess(list: List<FollowedInfo>) {

                // An empty page puts the footer into no-more-data and leaves pageNum unchanged
                // until a reload clears the flag.
                if (list.size == 0) {
                    loadFinisher.finishLoadMoreWithNoMoreData()
                } else {
                    (followedInfos as MutableList<FollowedInfo>).addAll(list)
                    followActivityAdapter.setData(followedInfos)
                    loadFinisher.finishLoadMore(true)
                    // Example: with pageNum 1, page 1 returns 20 users, followedInfos grows from
                    // 20 to 40 entries, and pageNum becomes 2.
                    pageNum = pageNum + 1
                }

                // Logged after the increment, so after a non-empty page it shows the next page to
                // request. After an empty page it shows the page that was just requested.
                Logger.d("pageNum = $pageNum" + " " + " moments.size = " + list.size + " ")
            }

            override fun onFailure(code: Int) {
                // Reports failure to the footer and keeps pageNum, so the next load-more asks for
                // the same page again.
                loadFinisher.finishLoadMore(false)
            }
        })
    }

    private fun setupRefreshLayout() {

        // Refresh is off on this layout because the SwipeRefreshLayout owns pull-to-refresh. This
        // layout only loads more pages, automatically once the bottom is reached.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener( { loadFinisher -> loadMore(loadFinisher) })
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                // Counts as the top only at a vertical scroll offset of exactly 0.
                return recyclerView.computeVerticalScrollOffset() == 0
            }

            // Example: a height of 1200 with a content range of 800 means the content is shorter
            // than the view, so this returns false. With a range of 3000, an extent of 1200 and an
            // offset of 1800, 3000 <= 3000 holds and it returns true at the bottom.
            override fun canLoadMore(content: View): Boolean {
                val viewHeight = recyclerView.height
                val contentHeight = recyclerView.computeVerticalScrollRange()
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollExtent = recyclerView.computeVerticalScrollExtent()

                // 先检查是否内容很短
                if (recyclerView.height > contentHeight) {
                    return false
                }

                // 检查是否滑动到底部
                return contentHeight <= scrollOffset + scrollExtent
            }
        })
    }
}
