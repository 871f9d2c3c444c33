/*
 * Shows the current user's charter cards in a paged vertical list. The first page loads when the
 * view is created and again on each pull of the swipe layout, and further pages load when the
 * smart refresh layout reaches the bottom. Both loads call the same fetch with a page index and a
 * page size of 20, and they share the cards list and the page counter: the first load resets them,
 * and each later page appends and advances. The swipe layout owns pull-to-refresh, the smart
 * layout only loads more, and a scroll listener and a boundary decider gate when it may act.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CouponCardAdapter
import app.callback.CharterCardCallback
import app.model.CardType
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo

class CouponTabCharterCardFragment : BaseFragment(), View.OnClickListener{

    private var instance:CouponTabCharterCardFragment? = null
    private lateinit var recyclerView:RecyclerView
    private lateinit var llBottom:LinearLayoutCompat
    private lateinit var tvNone:AppCompatTextView
    private lateinit var swipeRefreshLayout:SwipeRefreshLayout
    private lateinit var refreshLayout:SmartRefreshLayout
    private lateinit var fragmentView:View
    /**
     * Index of the next page loadMore asks for; pages are zero-based, so after a non-empty first
     * page it is 1, and after one more page it is 2.
     */
    private var page:Int = 0
    private lateinit var couponAdapter:CouponCardAdapter
    private val pageSize:Int = 20
    /**
     * Backing list given to the adapter; loadFirstPage replaces it and loadMore appends to it.
     */
    private var cards:MutableList<CharterCardInfo> = ArrayList()

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.ll_bottom ->{
                Navigator.launcher.startCouponUnavailable(requireContext(),1)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_coupon, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadFirstPage()
    }

    private fun initViews(view:View) {
        recyclerView = view.findViewById(R.id.recyclerView1)
        llBottom = view.findViewById(R.id.ll_bottom)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        tvNone = view.findViewById(R.id.tv_none)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        couponAdapter = CouponCardAdapter(CardType.CHARTER_CARD.code)
        recyclerView.adapter = couponAdapter
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 检查第一项是否可见，可见时才启用嵌套滚动
                val firstChildTop =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // With no attached children the top counts as 0, so an empty list keeps nested
                // scrolling on; once the first attached child has moved above the list's top edge
                // its top is negative and nested scrolling turns off.
                refreshLayout.setNestedScrollingEnabled(firstChildTop >= 0)
            }
        })
        llBottom.setOnClickListener(this)
        swipeRefreshLayout.setOnRefreshListener { reloadFromRefresh() }
        setupRefreshLayout()
    }

    /**
     * Lazily creates a separate fragment and caches it in this object's own field, so repeated
     * calls on the same object return the same fragment.
     */
    fun getInstance():CouponTabCharterCardFragment {
        if(instance == null){
            instance = CouponTabCharterCardFragment()
        }
        return instance!!
    }

    private fun loadFirstPage() {
        // A reload always asks for page 0; the page counter is reset only once the reload succeeds,
        // so the next loadMore asks for page 1.
        api().fetchPlayerCharterCards(UserSession.getToken(MyApplication2.getContext()), 0, 0, pageSize, object : CharterCardCallback {
            override fun onFailure(code: Int) {
                // The toast and the spinner stop only apply to a user pull, so a failed first load
                // from onViewCreated shows nothing; isAdded guards requireContext, which throws
                // when the fragment is detached.
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新失败，请重试")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            override fun onSuccess(list: List<CharterCardInfo>?) {
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新成功")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }
                page = 0
                // On an empty reply page stays 0, so the next loadMore asks for page 0 again, and
                // the empty-state text is shown.
                if (list.isNullOrEmpty()) {
                    tvNone.visibility = View.VISIBLE
                    cards = ArrayList()
                    couponAdapter.setData(cards)
                } else {
                    tvNone.visibility = View.GONE
                    // The returned list itself becomes the list that loadMore later appends to.
                    cards = list as MutableList<CharterCardInfo>
                    couponAdapter.setData(cards)
                    page++
                }
            }
        })
    }

    private fun reloadFromRefresh() {
        // Clears any earlier no-more-data state so loading more can fire again after the list is
        // reloaded.
        refreshLayout.setNoMoreData(false)
        loadFirstPage()
    }

    private fun loadMore(finisher: RefreshLayout) {
        api().fetchPlayerCharterCards(UserSession.getToken(MyApplication2.getContext()), 0, page, pageSize, object : CharterCardCallback {
            // Reporting false ends the layout's loading state; page is unchanged, so the next
            // attempt asks for the same page.
            override fun onFailure(code: Int) {
                finisher.finishLoadMore(false)
            }

            override fun onSuccess(list: List<CharterCardInfo>?) {
                // An empty page stops further loading until the next pull refresh, and page is not
                // advanced.
                if (list.isNullOrEmpty()) {
                    finisher.finishLoadMoreWithNoMoreData()
                } else {
                    cards.addAll(list)
                    couponAdapter.setData(cards)
                    finisher.finishLoadMore(true)
                    page++
                }
            }
        })
    }

    private fun setupRefreshLayout() {
        // Refresh is off here because pull-to-refresh belongs to the SwipeRefreshLayout; this
        // layout only loads more, and it does so automatically near the end.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { finisher -> loadMore(finisher) }
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                return recyclerView.computeVerticalScrollOffset() == 0
            }

            override fun canLoadMore(content: View): Boolean {
                val rvContentHeight = recyclerView.computeVerticalScrollRange()
                val rvOffset = recyclerView.computeVerticalScrollOffset()
                val rvExtent = recyclerView.computeVerticalScrollExtent()
                val rvHeight = recyclerView.height
                // For example, a height of 1500 with a content range of 1000 never loads more;
                // with a range of 3000, an extent of 1200 and an offset of 1800, 3000 <= 3000
                // holds, so loading more is allowed only at the very bottom.
                return if (rvHeight > rvContentHeight) {
                    // recyclerView的内容没有超出控件高度时，不允许触发加载
                    false
                } else rvContentHeight <= rvOffset + rvExtent
            }
        })
    }

}
