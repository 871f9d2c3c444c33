/*
 * Pages through the player's unusable coupons or lock cards. The "cardType" argument picks the
 * request and the adapter. Two layouts share the work: a pull on the SwipeRefreshLayout reloads
 * from page 0, and the SmartRefreshLayout's load-more asks for page pageNum. Both paths go through
 * loadPage. Success goes through loaded, which updates the list and advances pageNum, and failure
 * goes through failed. Both of them stop whichever indicator is running.
 */
package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CouponAdapter2
import app.adapter.UnavailableCouponAdapter
import app.callback.CharterCardCallback
import app.callback.CouponLoadCallback
import app.model.CardType
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo
import com.melvilia.kangarooplanet.data.bean.CouponInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Lists the used and expired coupons or lock cards (statusType 4), by the CardType code in the
 * argument "cardType", a page of pageSize at a time, as CouponUnavailableCharterFragment does for
 * charter cards.
 */
class CouponUnavailableFragment : BaseFragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * The next page to request. It is reset to 0 by a fresh load and incremented after each
     * non-empty page, so after two non-empty pages it is 2.
     */
    private var pageNum = 0
    private val pageSize = 20
    private val couponAdapter = CouponAdapter2()
    private val lockCardAdapter = UnavailableCouponAdapter(CardType.LOCK_CARD.code)
    /**
     * Lock-card pages are collected here because the lock-card adapter is always handed the whole
     * list, unlike the coupon adapter's addData.
     */
    private val lockCards: MutableList<CharterCardInfo> = ArrayList()
    /**
     * Read from the arguments on every access. requireArguments throws if the fragment was created
     * without arguments.
     */
    private val isLockCard get() = requireArguments().getInt("cardType") == CardType.LOCK_CARD.code

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.general_recycler_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The argument fixes a single adapter for the fragment's whole life, and loadPage makes
        // the matching choice of request.
        recyclerView.adapter = if (isLockCard) lockCardAdapter else couponAdapter
        swipeRefreshLayout.setOnRefreshListener {
            // A fresh load clears any earlier end-of-list state, so that load-more works again
            // after a refresh.
            refreshLayout.setNoMoreData(false)
            loadPage(null)
        }
        // Pull-to-refresh belongs to the SwipeRefreshLayout. The SmartRefreshLayout only pages
        // forward.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener { finisher -> loadPage(finisher) }
        loadPage(null)
    }

    /** Without a finisher the list reloads from page 0; with one the next page is appended. */
    private fun loadPage(finisher: RefreshLayout?) {
        // For example, after pages 0 and 1 have loaded, load-more requests page 2, while a swipe
        // refresh requests page 0 again.
        val page = if (finisher == null) 0 else pageNum
        val userId = UserSession.getUserId(MyApplication2.getInstance())
        if (isLockCard) {
            api().fetchLockCards(userId, 4, page, pageSize, object : CharterCardCallback {
                override fun onSuccess(list: List<CharterCardInfo>?) = loaded(list, finisher) { page ->
                    if (finisher == null) lockCards.clear()
                    lockCards.addAll(page)
                    lockCardAdapter.setCoupons(lockCards)
                }

                override fun onFailure(code: Int) = failed(finisher)
            })
        } else {
            api().fetchPlayerCoupons(userId, page, pageSize, null, 4, object : CouponLoadCallback {
                override fun onSuccess(list: List<CouponInfo>?) = loaded(list, finisher) { page ->
                    if (finisher == null) couponAdapter.setData(page) else couponAdapter.addData(page)
                }

                // pageNum is left unchanged on failure, so the next load-more asks for the same
                // page again.
                override fun onFailure(code: Int) = failed(finisher)
            })
        }
    }

    /** Shows a page; an empty further page ends the list. */
    private fun <T> loaded(list: List<T>?, finisher: RefreshLayout?, show: (List<T>) -> Unit) {
        // The toast appears only when the load came from a swipe, so the first load in
        // onViewCreated stays silent. isAdded guards against a reply that arrives after the
        // fragment has detached.
        if (swipeRefreshLayout.isRefreshing) {
            if (isAdded) {
                ToastUtils.show(requireContext(), "刷新成功")
            }
            swipeRefreshLayout.isRefreshing = false
        }
        // An empty or null further page marks the end of the list and changes neither the list nor
        // pageNum. An empty fresh load, by contrast, still clears what the list showed.
        if (finisher != null && list.isNullOrEmpty()) {
            finisher.finishLoadMoreWithNoMoreData()
            return
        }
        show(list ?: ArrayList())
        finisher?.finishLoadMore(true)
        if (finisher == null) pageNum = 0
        // For example, a fresh load returning 20 items sets pageNum to 0 and then to 1. A fresh
        // load returning nothing leaves it at 0.
        if (!list.isNullOrEmpty()) pageNum++
    }

    private fun failed(finisher: RefreshLayout?) {
        if (swipeRefreshLayout.isRefreshing) {
            if (isAdded) {
                ToastUtils.show(requireContext(), "刷新失败，请重试")
            }
            swipeRefreshLayout.isRefreshing = false
        }
        // A failed load-more stops its indicator but leaves the no-more-data state unset, so the
        // user can try again.
        finisher?.finishLoadMore(false)
    }
}
