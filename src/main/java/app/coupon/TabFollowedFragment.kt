/*
 * Shows a paged vertical list of moments from users the current user follows, with
 * pull-to-refresh, load-more and per-item actions. onCreateView gets the ApiService, onViewCreated
 * binds views and builds the adapter, and onResume then loads page 0, so every load runs after the
 * views and adapter exist. The first-page callback replaces the shared moments list and sets
 * pageNum to 1, and loadMore appends later pages to that same list while advancing pageNum. Item
 * clicks open a player dialog, change follow or like state through the API, or open the detail
 * screen, whose result updates the clicked row.
 */
package app.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapter.MomentAdapter

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.Moment
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog

import app.net.ApiService

import app.util.Logger
import app.util.Navigator
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession

import app.callback.ActionCallback
import app.callback.MomentListCallback
import app.listener.OnItemClickListener
import app.callback.UniversalCallback

import com.scwang.smart.refresh.layout.api.RefreshLayout

class TabFollowedFragment : Fragment(){
    /**
     * Filled by getInstance on its first call.
     */
    private var instance: TabFollowedFragment? = null
    lateinit var recyclerView: RecyclerView
    lateinit var momentAdapter: MomentAdapter
    /**
     * Assigned only when the first page succeeds; the pageNum check in loadMore keeps it from
     * being appended to before then.
     */
    lateinit var moments: MutableList<Moment>
    lateinit var swipeRefreshLayout : SwipeRefreshLayout
    lateinit var refreshLayout : SmartRefreshLayout
    lateinit var tvDefault : AppCompatTextView
    /**
     * Index of the row last opened in the detail screen, read back in onActivityResult to pick the
     * row to replace.
     */
    private var position = 0
    /**
     * Next page to request; 0 means the first page has not loaded yet, which loadMore treats as
     * nothing to load.
     */
    private var pageNum = 0
    private val pageSize = 10
    lateinit var fragmentView: View
    lateinit var arcadeApi: ApiService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fetched here so the service exists before onResume starts the first load.
        arcadeApi = ApiService.getInstance(requireContext())
        val rootView = inflater.inflate(R.layout.tab_followed_fragment, container, false)
        fragmentView = rootView
        return rootView
    }

// 初始化视图
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page each time the fragment resumes, not only on first display.
        pageNum = 0
        loadFirstPage()
    }

    /**
     * Creates a fragment on the first call and returns the one held in this object's instance
     * field on later calls.
     */
    fun getInstance(): TabFollowedFragment {
        if (null == instance) {
            instance = TabFollowedFragment()
        }
        return instance!!
    }

    private fun bindViews(view: View) {
        tvDefault = view.findViewById(R.id.tv_default)
        recyclerView = view.findViewById(R.id.recyclerView1)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        swipeRefreshLayout.setOnRefreshListener { // 刷新数据
            onPullRefresh()
        }

        // SmartRefreshLayout handles only load-more; pulling down to refresh is left to the
        // SwipeRefreshLayout.
        setupRefreshLayout()
    }

    private fun onPullRefresh() {

        refreshLayout.setNoMoreData(false)
        loadFirstPage()
    }

    private fun loadFirstPage(){
        pageNum = 0
        // Clears an earlier no-more-data state so load-more works again after the list restarts
        // from page 0.
        refreshLayout.setNoMoreData(false)
        arcadeApi.fetchFollowedMoments(
            UserSession.getUserId(MyApplication2.getContext()),
            pageNum, pageSize,object :
            MomentListCallback {
            override fun onSuccess(list: List<Moment>?) {
                // The toast and spinner stop happen only for loads started by a pull, since loads
                // from onResume or a follow action leave isRefreshing false; isAdded guards
                // requireContext, which throws once the fragment is detached.
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded()) {
                        ToastUtils.show(requireContext(), "刷新成功")
                    }
                    swipeRefreshLayout.setRefreshing(false)
                }

                // 处理帖子列表的逻辑
                moments = list as MutableList<Moment>
                momentAdapter.setMoments(moments)

                // An empty result shows the tv_default view and hides the list container; any
                // items reverse that.
                if (moments.size == 0) {
                    tvDefault.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                } else {
                    tvDefault.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                }
                Logger.log("moments.size = " + list.size + " pageNum" + pageNum)
                // Page 0 is now loaded, so the next load-more requests page 1.
                this@TabFollowedFragment.pageNum = 1
            }

            override fun onFailure(code: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    if (isAdded()) {
                        ToastUtils.show(requireContext(), "刷新失败，请重试")
                    }
                    swipeRefreshLayout.setRefreshing(false)
                }
            }
        })
    }

    private fun setupRefreshLayout() {
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { layout ->
            loadMore(layout)
        }
    }

    private fun loadMore(finisher: RefreshLayout) {

        // This also keeps moments from being read before the first page assigns it.
        if (pageNum == 0){
            // 首页尚未加载，直接结束加载更多
            finisher.finishLoadMore(true)
            return
        }

        arcadeApi.fetchFollowedMoments(UserSession.getUserId(MyApplication2.getContext()),
            pageNum, pageSize,object :
            MomentListCallback {
            override fun onSuccess(list: List<Moment?>) {
                val moreList = list as MutableList<Moment>
                // Appends to the list the first page created, then hands the whole list to the
                // adapter again.
                moments.addAll(moreList)
                momentAdapter.setMoments(moments)
                Logger.log("pageNum = " + pageNum + "  moments.size = " + list.size + " ")

                // An empty page marks the end: after page 1 returns 10 items pageNum becomes 2,
                // and if page 2 returns none the footer shows no more data and pageNum stays 2.
                if (list.size == 0) {
                    finisher.finishLoadMoreWithNoMoreData()
                }
                else{
                    finisher.finishLoadMore(true)
                    pageNum++
                }
            }

            override fun onFailure(code: Int) {
                // pageNum is left unchanged, so the next load-more asks for the same page again.
                finisher.finishLoadMore(false)
            }
        })

    }

    private fun setupRecyclerView() {

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)//设置为垂直布局
        recyclerView.setLayoutManager(layoutManager);

        momentAdapter = MomentAdapter()
        recyclerView.adapter = momentAdapter

        momentAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When isFastClick returns true the click is dropped.
                if (ThrottleState.isFastClick()) {
                    return;
                }
                val viewId = view.id
                when (viewId) {
                    // Tapping one's own avatar does nothing; any other author opens a
                    // PlayerInfoDialog for that author's user id.
                    R.id.rl_user_icon -> if (UserSession.getUserId(MyApplication2.getContext()) == moments[position].userId) {
                        return
                    } else {
                        val playerInfoDialog = PlayerInfoDialog(
                            requireContext(),
                            moments[position].userId
                        )
                        playerInfoDialog.show()
                    }
                    R.id.tv_follow -> {
                        // Sends 0 when the item is not followed and 1 otherwise, passing the
                        // current follow state as it is.
                        var fstatus = if (moments[position].isFollowed == 0) 0 else 1
                        arcadeApi.focusOnUser(
                            UserSession.getUserId(
                                MyApplication2.getContext()
                            ), moments[position].userId, fstatus, object : ActionCallback {
                                override fun onSuccess(baseBean: UniversalBean) {
                                    if (isAdded()) {
                                        ToastUtils.show(requireContext(), baseBean.info)
                                    }
                                    // Reloads page 0 instead of patching one row, which also
                                    // brings pageNum back to 1 once it succeeds.
                                    loadFirstPage()
                                }

                                override fun onFailure(errorCode: Int) {
                                    if (isAdded()) {
                                        ToastUtils.show(requireContext(), "操作失败，请重试")
                                    }
                                }
                            })
                    }
                    R.id.tv_like -> {
                        // Requests the opposite of the current like state: isThumbed 0 sends 1,
                        // any other value sends 0.
                        var status = if (moments[position].isThumbed == 0) 1 else 0
                        arcadeApi.thumbsMoment(
                            UserSession.getUserId(MyApplication2.getContext()), moments[position].id, status, object :
                                UniversalCallback {
                                override fun onError(code: Int, message: String) {
                                    // Routed to onFailure so both error paths show the same toast.
                                    onFailure(code)
                                }

                                override fun onSuccess(baseBean: UniversalBean) {
                                    // The model and the row change only after the server confirms,
                                    // using the same status value that was sent.
                                    moments[position].isThumbed = status
                                    momentAdapter.toggleLike(position,status)
                                    if (isAdded()) {
                                        ToastUtils.show(requireContext(), baseBean.info)
                                    }
                                }

                                override fun onFailure(errorCode: Int) {
                                    if (isAdded()) {
                                        ToastUtils.show(requireContext(), "点赞失败，请重试")
                                    }
                                }
                            })
                    }

                    R.id.tv_reply, R.id.ll_all ->                 //查看详情
                    {
                        // Saved so onActivityResult knows which row to replace.
                        this@TabFollowedFragment.position = position //记录位置
                        Navigator.launcher.startMomentDetailForResult(
                            this@TabFollowedFragment, moments[position].id
                        )
                    }

                    // The toast shows the 1-based position and the clicked view's text; the cast
                    // requires tv_more to be a TextView.
                    R.id.tv_more -> ToastUtils.show(
                        requireContext(),
                        "点击了第" + (position + 1) + "个的" + (view as TextView).getText()
                    )
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 carries the edited moment under momentInfo, which replaces the row at the
        // saved position.
        if (1 == resultCode){
            val momentNew = data!!.getSerializableExtra("momentInfo") as Moment
            momentAdapter.updateMoment(position, momentNew)
        }
    }
}
