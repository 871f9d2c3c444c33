/*
 * Shows the player's coupons in a paged vertical list that can be reloaded or extended. A
 * SwipeRefreshLayout pull reloads from page 0, and a SmartRefreshLayout set up for load-more only
 * appends further pages when the list is scrolled to its end. Both paths call fetchPlayerCoupons
 * with a page size of 20 and share pageNum, which advances only after a non-empty page arrives.
 * The request client is created in onCreateView, and bindViews wires the adapter and listeners
 * before onViewCreated issues the first reload. Tapping an item opens the wallet, and tapping the
 * bottom bar opens the unavailable-coupons screen.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CouponAdapter2
import app.net.ApiService
import app.util.Logger
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CouponInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import app.callback.CouponLoadCallback
import app.listener.OnItemClickListener

class CouponTabCouponFragment:Fragment(), View.OnClickListener {
    /**
     * Filled by getInstance on its first call on this object and returned unchanged by later
     * calls.
     */
    private var instance: CouponTabCouponFragment? = null
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    lateinit var bottomLayout: LinearLayoutCompat
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    /**
     * Zero-based index of the next page to request: a reload resets it to 0, and each non-empty
     * page raises it, so after a reload and two loads-more it is 3.
     */
    private var pageNum = 0
    private val pageSize = 20
    /**
     * Refers to the list received on the last reload; loadMore appends later pages to it.
     */
    private var coupons: MutableList<CouponInfo> = ArrayList()
    private lateinit var topArcadeRequest: ApiService
    private lateinit var couponAdapter: CouponAdapter2

    fun getInstance(): CouponTabCouponFragment{
        if(instance == null){
            instance = CouponTabCouponFragment()
        }
        return instance as CouponTabCouponFragment

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_coupon, container, false)
        // Both refreshCoupons and loadMore use this client, so it must exist before onViewCreated
        // starts the first load.
        topArcadeRequest = ApiService.getInstance(requireContext())
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Runs after bindViews because the callback uses the adapter and the swipe layout, which
        // are lateinit.
        refreshCoupons()
    }

    fun onPullRefresh() {
        // Clears the no-more-data state left by an empty load-more page, so the footer can trigger
        // again after the reload.
        refreshLayout.setNoMoreData(false)
        refreshCoupons()
    }

    private fun refreshCoupons() {
        // Saved so a failed reload can put paging back where it was; for example, pageNum 3
        // becomes 0 and then 3 again on failure.
        val previousPage = pageNum
        pageNum = 0
        topArcadeRequest.fetchPlayerCoupons(
            UserSession.getUserId(MyApplication2.getInstance()),
            pageNum,
            pageSize,
            null,
            0,
            object : CouponLoadCallback {
                override fun onSuccess(list: MutableList<CouponInfo>?) {
                    // Only a user pull sets the swipe spinner running, so the initial load from
                    // onViewCreated shows no toast.
                    if (swipeRefreshLayout.isRefreshing) {
                        // requireContext throws once the fragment is detached, which can happen if
                        // the response arrives after the user has left.
                        if(isAdded){
                            ToastUtils.show(requireContext(), "刷新成功")
                        }
                        swipeRefreshLayout.setRefreshing(false)
                    }

                    // A null or empty result leaves pageNum at 0 and empties the list, and the
                    // spinner is still stopped above.
                    if (list.isNullOrEmpty()) {
                        couponAdapter.setData(ArrayList())
                        return
                    }
                    coupons = list
                    couponAdapter.setData(list)
                    // Page 0 has been consumed, so the next load-more asks for page 1.
                    pageNum++
                }

                override fun onFailure(code: Int) {
                    pageNum = previousPage
                    if (swipeRefreshLayout.isRefreshing) {
                        if(isAdded){
                            ToastUtils.show(requireContext(),"刷新失败，请重试")
                        }
                        swipeRefreshLayout.setRefreshing(false)
                    }
                }
            })
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView1)
        bottomLayout = view.findViewById(R.id.ll_bottom)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        bottomLayout.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        couponAdapter = CouponAdapter2()
        recyclerView.adapter = couponAdapter
        // Nested scrolling stays enabled only while the first visible row's top is at or below the
        // list's top edge. A top of -40 px after scrolling turns it off, and an empty list counts
        // as 0.
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topPosition = if (recyclerView.getChildCount() == 0) 0 else recyclerView.getChildAt(0).getTop();
                refreshLayout.setNestedScrollingEnabled(topPosition >= 0);
            }
        })
        couponAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                Navigator.launcher.startWallet(requireContext(),0)
            }
        })
        // SmartRefreshLayout's own pull-down is disabled, so pulling down is handled only here.
        swipeRefreshLayout.setOnRefreshListener { onPullRefresh() }
        setupRefreshLayout()
    }

    private fun loadMore(finisher: RefreshLayout) {
        topArcadeRequest.fetchPlayerCoupons(
            UserSession.getUserId(MyApplication2.getInstance()),
            pageNum,
            pageSize,
            null,
            0,
            object : CouponLoadCallback {
                override fun onSuccess(moments: MutableList<CouponInfo>?) {
                    // An empty page stops paging without changing pageNum; the footer stays off
                    // until onPullRefresh clears it.
                    if (moments!!.size == 0) {
                        finisher.finishLoadMoreWithNoMoreData()
                    } else {
                        coupons.addAll(moments)
                        couponAdapter.addData(moments)
                        finisher.finishLoadMore(true)
                        pageNum++
                    }
                    Logger.log("pageNum = $pageNum  moments.size = ${moments.size} ")
                }

                override fun onFailure(code: Int) {
                    // pageNum is left as it is, so the next load-more retries the same page.
                    finisher.finishLoadMore(false)
                }
            })
    }

    /**
     * 布局刷新的配置
     */
    private fun setupRefreshLayout() {
        // Only footer load-more is used here, and it fires by itself when the list reaches its
        // end.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { finisher -> this.loadMore(finisher) }

        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                // Allows a pull-down only when the list is at its very top, that is, with an
                // offset of 0.
                return recyclerView.computeVerticalScrollOffset() == 0
            }

            // With a range of 3000, an extent of 1200 and an offset of 1800, the check 3000 <=
            // 3000 allows loading; an offset of 1700 does not. If the view height of 1200 exceeds
            // a range of 800, content is shorter than the screen and loading is refused.
            override fun canLoadMore(content: View): Boolean {
                val viewHeight = recyclerView.height
                val viewScrollHeight = recyclerView.computeVerticalScrollRange()
                val viewScrolledHeight = recyclerView.computeVerticalScrollOffset()
                val viewScreenHeight = recyclerView.computeVerticalScrollExtent()
                if (recyclerView.height > viewScrollHeight) {
                    return false// 防止rv内容很少时上拉加载频繁触发
                }
                return viewScrollHeight <= viewScrolledHeight + viewScreenHeight
            }
        })
    }

    override fun onClick(v: View?) {
        // Only ll_bottom registers this listener, in bindViews.
        when (v!!.id) {
            R.id.ll_bottom -> {
                Navigator.launcher.startCouponUnavailable(requireContext(),0)
            }
        }
    }
}
