/*
 * Shows a paged list of charter cards in a fragment, fetched through api().fetchLockCards for the
 * current user, with the adapter built for CardType.LOCK_CARD. onViewCreated wires the views and
 * then fetches the first page. A pull on the SwipeRefreshLayout repeats that first-page fetch. The
 * SmartRefreshLayout only loads more, appending pages and advancing pageIndex. Both paths share
 * charterCards and pageIndex, and the adapter gets the whole list after each change.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CouponCardAdapter
import app.model.CardType
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.callback.CharterCardCallback
import app.listener.OnItemClickListener
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession

class CouponTabLockCardFragment : BaseFragment(), View.OnClickListener {

    private lateinit var fragmentView: View
    lateinit var recyclerView: RecyclerView
    lateinit var llBottom: LinearLayoutCompat
    private var instance: CouponTabLockCardFragment? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page number sent by loadMore. It is 0 until a non-empty first page arrives, then 1, and it
     * rises by one after each non-empty extra page.
     */
    private var pageIndex: Int = 0
    private lateinit var adapter: CouponCardAdapter
    private val pageSize = 10
    /**
     * List handed to the adapter. refreshCards replaces it and loadMore appends to it.
     */
    private var charterCards = mutableListOf<CharterCardInfo>()
    override fun onClick(v: View?) {
        // A null view throws here. Ids other than ll_bottom do nothing.
        when (v!!.id) {
            R.id.ll_bottom -> {
                Navigator.launcher.startCouponUnavailable(requireContext(), 2)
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
        // initViews must run first, because the fetch callbacks read the lateinit
        // swipeRefreshLayout and adapter.
        initViews(view)
        refreshCards()
    }

    fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView1)
        llBottom = view.findViewById(R.id.ll_bottom)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = CouponCardAdapter(CardType.LOCK_CARD.code)
        recyclerView.adapter = adapter
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nested scrolling of the outer layout is only enabled while the list is at its top
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                // If the first child's top is -20, it is partly scrolled out and nested scrolling
                // is turned off. At 0 it is turned back on. An empty list counts as being at the
                // top.
                refreshLayout.setNestedScrollingEnabled(topRowVerticalPosition >= 0)
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                ToastUtils.show(requireContext(), "第" + position + "个去使用")
            }
        })
        llBottom.setOnClickListener(this)
        // A pull-down goes through refreshFromPull, so the load-more footer is reset before the
        // first page is fetched again.
        swipeRefreshLayout.setOnRefreshListener { refreshFromPull(this) }
        setupRefreshLayout()
    }

    private fun refreshFromPull(fragment: CouponTabLockCardFragment) {
        // This undoes an earlier finishLoadMoreWithNoMoreData, so paging can start again after the
        // refresh.
        fragment.refreshLayout.setNoMoreData(false)
        fragment.refreshCards()
    }

    /**
     * Creates a new fragment and caches it in this object's own instance field, so the result is
     * never the fragment it is called on.
     */
    fun getInstance(): CouponTabLockCardFragment {
        if (instance == null) {
            instance = CouponTabLockCardFragment()
        }
        return instance ?: throw NullPointerException(
            "null cannot be cast to non-null type com.melvilia.kangarooplanet.ui.fragment.CouponTabLockCardFragment"
        )
    }


    fun refreshCards() {
        // A refresh always asks for the first page again. pageIndex is reset only when that page
        // arrives, so after one refresh loadMore asks for page 1, then page 2, and so on, 10
        // cards each.
        var callback: CharterCardCallback = object : CharterCardCallback {
            override fun onFailure(errorCode: Int) {
                // Only a fetch started by a pull has the spinner running, so the first load from
                // onViewCreated shows no toast. isAdded is checked because requireContext throws
                // once the fragment is detached.
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新失败，请重试")
                    }
                    swipeRefreshLayout.setRefreshing(false)
                }
            }

            override fun onSuccess(cards: List<CharterCardInfo>?) {
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新成功")
                    }
                    swipeRefreshLayout.setRefreshing(false)
                }

                // A null first page leaves the shown cards and pageIndex untouched; an empty one
                // clears the list.
                if (cards == null) {
                    return
                }
                if (cards.isEmpty()) {
                    charterCards = mutableListOf()
                    adapter.setData(charterCards)
                    pageIndex = 0
                    return
                }
                // This list object is kept, and loadMore calls addAll on it later.
                charterCards = cards as MutableList<CharterCardInfo>
                adapter.setData(charterCards)

                pageIndex = 1
            }
        }

        // The arguments are the user id, 0, page 0 and pageSize (10).
        this.api().fetchLockCards(
            UserSession.getUserId(MyApplication2.getInstance()),
            0,
            0,
            pageSize,
            callback
        )
    }

    fun setupRefreshLayout() {
        // Pull-down is handled by swipeRefreshLayout, so this layout only loads more, started
        // automatically near the end of the list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { loadMore(this, it) }
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                // Allowed only when the list is scrolled fully to the top, at offset 0.
                return if (recyclerView == null) false else recyclerView.computeVerticalScrollOffset() == 0
            }

            override fun canLoadMore(content: View): Boolean {
                if (recyclerView == null) {
                    return false
                }
                val height: Int = recyclerView.getHeight()
                val scrollRange: Int = recyclerView.computeVerticalScrollRange()
                val scrollDistance: Int = recyclerView.computeVerticalScrollOffset()
                // Despite its name, this holds the visible extent of the list, not an item
                // position.
                val firstVisibleItem: Int = recyclerView.computeVerticalScrollExtent()

                //判断可见的高度
                if (recyclerView.getHeight() > scrollRange) {
                    return false
                }
                // With range 2000, offset 1200 and extent 800, the check is 2000 <= 2000, which is
                // true. At offset 1100 it is false.
                return scrollRange <= scrollDistance + firstVisibleItem
            }
        })
    }

    private fun loadMore(fragment: CouponTabLockCardFragment, finisher: RefreshLayout) {
        // Sends the current pageIndex. A failed request leaves pageIndex unchanged, so the next
        // attempt asks for the same page.
        fragment.api().fetchLockCards(UserSession.getUserId(MyApplication2.getInstance()), 0, fragment.pageIndex, fragment.pageSize, object : CharterCardCallback {
            override fun onFailure(errorCode: Int) {
                finisher.finishLoadMore(false)
            }

            override fun onSuccess(cardList: List<CharterCardInfo>?) {
                if (!cardList.isNullOrEmpty()) {
                    fragment.charterCards.addAll(cardList)
                    fragment.adapter.setData(fragment.charterCards)
                    finisher.finishLoadMore(true)
                    // pageIndex advances only after the footer has been closed successfully.
                    fragment.pageIndex++
                    return
                }
                // A null or empty page marks the end of the data. Loading more then stays off
                // until a pull-down calls setNoMoreData(false).
                finisher.finishLoadMoreWithNoMoreData()
            }
        })
    }
}
