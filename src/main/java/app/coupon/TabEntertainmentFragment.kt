/*
 * Shows a two-column grid of machines from ApiService and lets the user enter a chosen machine, or
 * one left to the server, after an entry check. The list reloads on every resume, on a pull-down
 * swipe and on the refresh button. onCreateView and onViewCreated set up the views, the ApiService
 * and a main-thread Handler, and later loading and clicks rely on them. A successful fetch goes to
 * a worker thread, which converts it with ListCopyUtil and posts the result back through the
 * Handler to the adapter. Entry results arrive through RoomCheckCallback, whose branches launch
 * the machine via Navigator, open a queue or continue-game dialog, or show a toast.
 */
package app.coupon

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.MachineAdapter
import app.callback.ClassificationCallback
import app.listener.OnItemClickListener
import app.callback.RoomCheckCallback
import app.net.ApiService
import app.util.ListCopyUtil
import app.util.Logger
import app.util.Navigator
import app.util.RoomAccessChecker
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.data.bean.MachineClassification
import com.melvilia.kangarooplanet.data.bean.MachineClassificationBean
import com.melvilia.kangarooplanet.ui.dialog.ContinueGameDialog
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.google.gson.Gson

/**
 * Hosts the machine grid; its view fields are lateinit and assigned in findViews, so they can be
 * used only from onViewCreated on.
 */
class TabEntertainmentFragment : Fragment() {
    /**
     * Bound to the main looper in onCreateView; postMachineList dereferences it with !!, so it
     * needs the view to have been created first.
     */
    private var handler: Handler? = null

    // 声明控件
    private lateinit var recyclerCoin: RecyclerView
    private lateinit var tvRefresh: ShapeTextView
    /**
     * Hidden on each resume and shown again only when a fetch reports a non-zero count.
     */
    private lateinit var tvRoomLock: ShapeTextView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout // 下拉刷新布局
    private lateinit var fragmentView: View // Fragment 的根视图

    // 为适配器定义成员变量
    lateinit var coinAdapter: MachineAdapter

    // 缓存的 Fragment 实例
    private var cachedFragment: TabEntertainmentFragment? = null

    /**
     * Obtained in onCreateView; both fetchMachines and checkLegality in this class go through it.
     */
    private lateinit var topArcadeRequest: ApiService


    /**
     * 入口方法，视图创建后负责初始化控件。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 先调用 findViews，确保控件实例已创建
        findViews(view)
    }


    /**
     * 从 onViewCreated 调用
     * 负责初始化所有控件，绑定事件
     */
    private fun findViews(view: View) {
        // 绑定控件（从布局文件中获取）
        recyclerCoin = view.findViewById(R.id.recycler_coin)
        tvRefresh = view.findViewById(R.id.tv_refresh)
        tvRoomLock = view.findViewById(R.id.tv_room_lock)

        // 初始化下拉刷新布局
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // 设置 RecyclerView 布局管理器
        recyclerCoin.layoutManager = GridLayoutManager(requireContext(), 2)

        // 初始化适配器并绑定
        coinAdapter = MachineAdapter()
        recyclerCoin.adapter = coinAdapter

        // 设置下拉刷新事件
        swipeRefreshLayout.setOnRefreshListener {
            refreshOnSwipe()
        }

        // 设置刷新按钮点击事件
        tvRefresh.setOnClickListener {
            refreshOnClick(it)
        }

        // 设置 tvRoomLock 按钮点击事件
        tvRoomLock.setOnClickListener {
            onRoomLockClicked(it)
        }
    }



    /**
     * Inflates tab_coin_fragment and creates the ApiService and Handler, which later steps read
     * without null checks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局文件
        fragmentView = inflater.inflate(R.layout.tab_coin_fragment, container, false)

        // 对接接口
        topArcadeRequest = ApiService.getInstance(requireContext())
        // Main-thread handler, so the list built on a worker thread is applied to the adapter on
        // the UI thread.
        handler = Handler(requireContext().mainLooper)
        return fragmentView
    }

    /**
     * Visibility changes are only logged; unlike onResume they do not reload the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log("hidden")
        } else {
            Logger.log("show")
        }

    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Hidden first so the room-lock button stays off until the new result decides; with a
        // count of 0 it remains hidden.
        tvRoomLock.visibility = View.GONE
        loadMachineList()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取缓存的 Fragment 实例，没有则新建
     */
    fun getCachedFragment(): TabEntertainmentFragment {
        // The cache lives on the instance being called, so the first call creates a separate
        // fragment and later calls on that same instance return it.
        if (cachedFragment == null) {
            cachedFragment = TabEntertainmentFragment()
        }
        return cachedFragment as TabEntertainmentFragment
    }

    /**
     * 加载机器列表
     */
    private fun loadMachineList() {
        // Sends the session token and the fixed value 2; each callback branch stops any running
        // spinner before doing anything else.
        topArcadeRequest.fetchMachines(
            UserSession.getToken(MyApplication2.getContext()),
            2,
            object : ClassificationCallback {
                override fun onSuccess(bean: MachineClassificationBean?) {
                    // The success toast appears only when the spinner was running, that is after a
                    // swipe or the refresh button, not after the silent load from onResume.
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                        // UI更新：显示刷新完成的提示
                        if (isAdded) {
                            ToastUtils.show(requireContext(), "刷新成功")
                        }
                    }
                    // 获取到数据后，显示机器列表
                    dispatchMachineList(bean!!.classifications!!)
                    // A count of 0 keeps the room-lock button hidden; any other count shows it.
                    tvRoomLock.visibility = if (bean.count == 0) View.GONE else View.VISIBLE

                }

                override fun onFailure(code: Int) {

                    // On failure only the spinner is reset; the current list and the room-lock
                    // visibility stay as they were.
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                    }

                    // UI更新：显示错误提示（如网络异常）
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                    }
                }
            })
    }

    /**
     * 将数据丢到子线程处理
     */
    fun dispatchMachineList(machineClassifications: List<MachineClassification>) {
        // Each call starts a new worker thread, so the conversion work happens off the main
        // thread.
        synchronized(machineClassifications) {
            Thread { postMachineList(machineClassifications) }.start()
        }
    }

    /**
     * 在子线程中整理数据，再交给主线程显示
     */
    private fun postMachineList(machineClassifications: List<MachineClassification>) {
        // ListCopyUtil.copy yields the list of possibly-null machine details that both the adapter
        // and the click handler index into.
        val list = ListCopyUtil.copy(machineClassifications)
        // 最后丢到主线程做显示
        handler!!.post { showMachineList(list) }
    }

    /**
     * 显示数据列表
     */
    private fun showMachineList(list: List<MachineClassification.MachineDetail?>) {
        // The whole list is serialized with Gson only for logging, and this runs on the main
        // thread.
        Logger.log(Gson().toJson(list))

        // 将列表数据与适配器绑定
        coinAdapter.setMachineDetails(list)

        // 添加回调
        coinAdapter.setClickListener(object : OnItemClickListener {
            // A new listener is installed on every refresh and captures this list, so a position
            // resolves against the same data just given to the adapter.
            override fun onItemClick(view: View, position: Int) {
                // When ThrottleState.isFastClick() returns true, the event is dropped. The swipe,
                // the refresh button, room lock and item clicks all go through this same check.
                if (ThrottleState.isFastClick()) return
                // Tapping a null entry does nothing.
                if (list[position] != null) {
                    // 点击机器时，进入选中的机器
                    val machineDetail = list[position] as MachineClassification.MachineDetail
                    onMachineSelected(machineDetail)
                }
            }
        })
    }

    private fun refreshOnSwipe() {
        // 按钮点击事件处理
        if (ThrottleState.isFastClick()) {
            // The swipe gesture has already started the spinner, so a dropped swipe must turn it
            // off, since no fetch callback will run to stop it.
            swipeRefreshLayout.isRefreshing = false
            return
        }

        if (!swipeRefreshLayout.isRefreshing) {
            // Setting the spinner here is what later makes onSuccess show the refresh toast.
            swipeRefreshLayout.isRefreshing = true
        }
        loadMachineList()
    }

    private fun refreshOnClick(view: View?) {
        // 按钮点击事件处理
        if (ThrottleState.isFastClick()) return

        if (!swipeRefreshLayout.isRefreshing) {
            // The button starts the same spinner as the swipe, so both refresh paths end the same
            // way in the fetch callback.
            swipeRefreshLayout.isRefreshing = true
        }
        loadMachineList()
    }

    private fun onRoomLockClicked(view: View?) {
        // 按钮点击事件处理
        if (ThrottleState.isFastClick()) return

        // The room-lock button requests entry without naming a machine.
        enterRandomRoom()
    }

    /**
     * 处理机器被选中的逻辑
     */
    private fun onMachineSelected(b: MachineClassification.MachineDetail) {
        // 检查权限
        val userInfoBean= UserSession.getLoginInfo(requireContext()).userInfo
        // RoomAccessChecker returns a string map; entry goes ahead only when the map is non-empty
        // and isAllow equals the string true.
        val content = RoomAccessChecker.check(userInfoBean, b)

        if (content.isNotEmpty() && TextUtils.equals(content["isAllow"], "true")) {

            // Sends the tapped machine's id; which callback branch runs decides whether to launch,
            // queue, continue or report an error.
            topArcadeRequest.checkLegality(
            UserSession.getToken(MyApplication2.getContext()),
            b.id,
            object : RoomCheckCallback {
                override fun onRoomCheck102(check: BeforeEntryRoomCheck?) {
                    // Every branch checks isAdded first because requireContext fails once the
                    // fragment is detached.
                    if (!isAdded) return
                    // Launches with the server's machineInfo only when the checked machine id
                    // matches the tapped one; otherwise the lock-state toast is shown.
                    if (check!!.machineId == b.id) {
                        Navigator.launcher.startMachineByType(requireContext(), check.machineInfo)
                    }else{
                        ToastUtils.show(requireContext(), "您处在锁机状态，无法进入该房间")
                    }
                }
                override fun onMachineDetail(detail: MachineClassification.MachineDetail?) {
                    if (!isAdded) return
                    // Launches with the tapped machine b; the detail argument is not used on this
                    // path.
                    Navigator.launcher.startMachineByType(requireContext(), b)
                }
                override fun onRoomCheck103(check: BeforeEntryRoomCheck?) {
                    if (!isAdded) return
                    // check is dereferenced with !!, so this branch and the continue-game branch
                    // below need a non-null result.
                    val dialog = InQueueDialog(requireContext(),check!!)
                    dialog.show()
                }
                override fun onRoomCheck104(check: BeforeEntryRoomCheck?) {
                    if (!isAdded) return
                    val dialog = ContinueGameDialog(requireContext(), check!!)
                    dialog.show()
                }
                override fun onError(code: Int, info: String) {
                    if (!isAdded) return
                    // Code 101 shows the server's own info text; any other code shows the generic
                    // network error with the code appended, e.g. code 500 ends the message with
                    // 500.
                    if (101 == code) {
                        ToastUtils.show(requireContext(), info)
                    } else {
                        ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                    }
                }
            }
        )


        } else {
                // Reached when the access map is empty or isAllow is not true; tipStr supplies the
                // message.
                val toastMsg = content["tipStr"]
                ToastUtils.show(requireContext(), toastMsg)
        }
    }

    /**
     * 不指定机器，检查后进入房间
     */
    private fun enterRandomRoom() {
            // A null machine id is sent, so unlike onMachineSelected there is no id to compare and
            // the 102 branch launches check.machineInfo directly.
            topArcadeRequest.checkLegality(
                UserSession.getToken(MyApplication2.getContext()),
                null,
                object : RoomCheckCallback {
                    override fun onRoomCheck102(check: BeforeEntryRoomCheck) {
                        if (!isAdded) return
                        Navigator.launcher.startMachineByType(requireContext(), check.machineInfo)
                    }

                    override fun onMachineDetail(detail: MachineClassification.MachineDetail?) {
                        // A null detail or a detached fragment skips the launch.
                        if (detail == null || !isAdded) return
                        Navigator.launcher.startMachineByType(requireContext(), detail)
                    }

                    // Queue and continue-game results are ignored on this path, so the user sees
                    // nothing for them.
                    override fun onRoomCheck103(check: BeforeEntryRoomCheck?) {

                    }

                    override fun onRoomCheck104(check: BeforeEntryRoomCheck?) {

                    }
                    override fun onError(code: Int, info: String) {
                        if (!isAdded) return
                        if (101 == code) {
                            ToastUtils.show(requireContext(), info)
                        } else {
                            ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                        }
                    }
                }
            )

    }

}
