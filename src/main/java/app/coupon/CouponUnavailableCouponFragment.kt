package app.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CouponAdapter2
import app.callback.CouponLoadCallback
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.CouponInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Lists the used and expired coupons (statusType 4), a page of pageSize at a time, as
 * CouponUnavailableCharterFragment does for charter cards.
 */
class CouponUnavailableCouponFragment : BaseFragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    private var pageNum = 0
    private val pageSize = 20
    private val adapter = CouponAdapter2()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.general_recycler_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener {
            refreshLayout.setNoMoreData(false)
            loadPage(null)
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener { finisher -> loadPage(finisher) }
        loadPage(null)
    }

    /** Without a finisher the list reloads from page 0; with one the next page is appended. */
    private fun loadPage(finisher: RefreshLayout?) {
        if (finisher == null) pageNum = 0
        api().fetchCourses(UserSession.getUserId(MyApplication2.getInstance()), pageNum, pageSize, null, 4, object : CouponLoadCallback {
            override fun onSuccess(list: List<CouponInfo>?) {
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新成功")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }
                if (finisher == null) {
                    adapter.setData(list ?: ArrayList())
                } else if (list.isNullOrEmpty()) {
                    finisher.finishLoadMoreWithNoMoreData()
                    return
                } else {
                    adapter.addData(list)
                    finisher.finishLoadMore(true)
                }
                if (!list.isNullOrEmpty()) pageNum++
            }

            override fun onFailure(code: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新失败，请重试")
                    }
                    swipeRefreshLayout.isRefreshing = false
                }
                finisher?.finishLoadMore(false)
            }
        })
    }
}
