/*
 * Shows the coin machine list in a two-column grid and sends the user into a chosen machine or a
 * quick room. onCreateView sets up the ApiService and a main-looper Handler, onViewCreated wires
 * the views, and onResume calls loadMachineData, which needs both to be set. A successful fetch
 * hands the classifications to loadMachineList, which passes them through ListCopyUtil on a worker
 * thread and posts the result back to the adapter. A tap first runs RoomAccessChecker locally,
 * then asks the server via checkLegality, whose callback either launches the machine, opens a
 * queue or continue dialog, or shows a toast.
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
import com.google.gson.Gson
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.data.bean.MachineClassification
import com.melvilia.kangarooplanet.data.bean.MachineClassificationBean
import com.melvilia.kangarooplanet.ui.dialog.ContinueGameDialog
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog
import com.melvilia.kangarooplanet.ui.view.ShapeTextView

class TabCoinFragment : Fragment() {

    private var instance: TabCoinFragment? = null
    /**
     * Lazily creates a separate TabCoinFragment and caches it in this object's own field, so
     * repeated calls on one receiver return the same cached fragment, never the receiver itself.
     */
    fun getInstance(): TabCoinFragment {
        if (instance == null) {
            instance = TabCoinFragment()
        }
        return instance!!
    }

    /**
     * Assigned in onCreateView; loadMachineData, enterRoom and enterQuickRoom all depend on it.
     */
    private lateinit var topArcadeRequest: ApiService
    private lateinit var recyclerCoin: RecyclerView
    lateinit var adapter: MachineAdapter
    private lateinit var tvRoomLock: ShapeTextView
    private lateinit var tvRefresh: ShapeTextView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var fragmentView: View
    /**
     * Bound to the main looper in onCreateView; loadMachineList dereferences it with !!, so loads
     * must start after onCreateView.
     */
    private var handler: Handler? = null

    /**
     * 房间列表
     * @param machineClassifications 分类结果
     */
    private fun loadMachineList(machineClassifications: List<MachineClassification>) {
        // The lock covers only creating and starting the thread; the copy runs on the new thread
        // after the block has exited.
        synchronized(machineClassifications) {
            Thread {
                //机器信息
                var list = ListCopyUtil.copy(machineClassifications)
                // Adapter updates and listener wiring are posted back to the main thread.
                handler!!.post {
                    val gson = Gson()
                    Logger.log(gson.toJson(list))
                    adapter.setMachineDetails(list)
                    // The listener is replaced on every load, so it never indexes a stale list.
                    adapter.setClickListener(object : OnItemClickListener {
                        override fun onItemClick(v: View, position: Int) {
                            if (ThrottleState.isFastClick()) {
                                return
                            }
                            // A null entry is ignored; any other element is cast to MachineDetail,
                            // so clickable entries must be of that type.
                            if (list[position] != null) {
                                val machineDetail = list[position] as MachineClassification.MachineDetail
                                enterRoom(machineDetail)
                            }
                        }
                    })
                }
            }.start()
        }
    }

    private fun initViews(view: View) {
        recyclerCoin = view.findViewById(R.id.recycler_coin)

        tvRefresh = view.findViewById(R.id.tv_refresh)
        // 进入快速房间
        tvRoomLock = view.findViewById(R.id.tv_room_lock)

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // 设置2列的网格布局
        recyclerCoin.layoutManager = GridLayoutManager(requireContext(), 2)

        // 适配器
        adapter = MachineAdapter()
        recyclerCoin.adapter = adapter

        //刷新机器列表
        swipeRefreshLayout.setOnRefreshListener {
            if (ThrottleState.isFastClick()) {
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            if (!swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
            loadMachineData()
        }

        //刷新机器列表
        tvRefresh.setOnClickListener {
            // A throttled button tap is dropped without touching the spinner.
            if (ThrottleState.isFastClick()) {
                return@setOnClickListener
            }

            // Turning the spinner on marks this as a user refresh, which makes onSuccess show its
            // success toast.
            if (!swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
            loadMachineData()
        }

        //进入快速房间
        tvRoomLock.setOnClickListener {
            if (ThrottleState.isFastClick()) {
                return@setOnClickListener
            }
            enterQuickRoom()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds it to the container.
        fragmentView = inflater.inflate(R.layout.tab_coin_fragment, container, false)

        topArcadeRequest = ApiService.getInstance(requireContext())
        handler = Handler(requireContext().mainLooper)

        return fragmentView
    }

    /**
     * Only logs the visibility change; no data is reloaded when the tab is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            //当前隐藏
            Logger.log("hidden")
        } else {
            //当前显示
            Logger.log("show")
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // 快速房间入口先隐藏，由加载结果决定是否显示
        tvRoomLock.visibility = View.GONE
        loadMachineData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }


    /**
     * 加载机台列表
     */
    private fun loadMachineData() {
        // Fetches with the stored token and a fixed argument of 1.
        topArcadeRequest.fetchMachines(UserSession.getToken(MyApplication2.getInstance()), 1, object :
            ClassificationCallback {
            override fun onSuccess(bean: MachineClassificationBean?) {
                // The spinner is on only for swipe or button refreshes, so the load started by
                // onResume finishes without a toast.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                    if (isAdded) {
                        ToastUtils.show(requireContext(), "刷新成功")
                    }

                }

                // Both bean and its classifications are asserted non-null; a null here throws.
                loadMachineList(bean!!.classifications!!)
                // For example, a count of 3 shows the quick room entry, while a count of 0 hides
                // it.
                tvRoomLock.visibility = if (bean.count == 0) View.GONE else View.VISIBLE
            }

            override fun onFailure(code: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                // requireContext throws once the fragment is detached, so the toast is skipped if
                // the response arrives late.
                if (isAdded) {
                    ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                }
            }
        })
    }

    /**
     * 进入房间
     * @param machine 目标房间
     */
    private fun enterRoom(machine: MachineClassification.MachineDetail) {
        val loginInfo = UserSession.getLoginInfo(requireContext())
        // The local check returns a map; only an "isAllow" value of exactly "true" lets the
        // request reach the server.
        val checkAccess = RoomAccessChecker.check(loginInfo.userInfo, machine)
        //显示不允许操作的提示
        if (checkAccess.isEmpty() || !TextUtils.equals(
                checkAccess["isAllow"],
                "true"
            )
        ) {
            ToastUtils.show(requireContext(), checkAccess["tipStr"])
            return
        }

        // The server's verdict arrives through one of the five callback methods below.
        topArcadeRequest.checkLegality(
            UserSession.getToken(MyApplication2.getInstance()),
            machine.id,
            object : RoomCheckCallback {
                override fun onRoomCheck102(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                    if (!isAdded) return
                    // Code 102 launches only if the server's machine matches the tapped one;
                    // otherwise the user is told they are locked to another machine.
                    if (beforeEntryRoomCheck!!.machineId == machine.id) {
                        Navigator.launcher.startMachineByType(
                            requireContext(),
                            beforeEntryRoomCheck.machineInfo
                        )
                    } else {
                        ToastUtils.show(requireContext(), "您处在锁机状态，无法进入该房间")
                    }
                }

                override fun onRoomCheck103(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                    if (!isAdded) return
                    // Code 103 opens the queue dialog with the server's check data.
                    InQueueDialog(requireContext(), beforeEntryRoomCheck!!).show()
                }

                override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
                    if (!isAdded) return
                    // Launches the tapped machine and ignores the detail passed in by the
                    // callback.
                    Navigator.launcher.startMachineByType(requireContext(), machine)
                }

                override fun onRoomCheck104(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                    if (!isAdded) return
                    // Code 104 offers to continue an existing game.
                    ContinueGameDialog(requireContext(), beforeEntryRoomCheck!!).show()
                }

                override fun onError(code: Int, info: String) {
                    if (!isAdded) return
                    // For code 101 the server's own message is shown; any other code shows the
                    // generic network error with the code appended.
                    if (101 == code) {
                        ToastUtils.show(requireContext(), info)
                    } else {
                        ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                    }
                }
            })
    }


    /**
     * 进入快速房间
     */
    private fun enterQuickRoom() {
        // A null machine id leaves the server to pick the room.
        topArcadeRequest.checkLegality(
            UserSession.getToken(MyApplication2.getInstance()),
            null,
            object : RoomCheckCallback {
                // Unlike in enterRoom, no machine-id match is required, so whichever machine the
                // server returns is launched.
                override fun onRoomCheck102(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
                    if (!isAdded) return
                    Navigator.launcher.startMachineByType(
                        requireContext(),
                        beforeEntryRoomCheck.machineInfo
                    )
                }

                // Queue and continue outcomes are ignored for the quick room.
                override fun onRoomCheck103(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}
                override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
                    // Without a machine detail there is nothing to launch.
                    if (machineDetail == null) return
                    if (!isAdded) return
                    Navigator.launcher.startMachineByType(requireContext(), machineDetail)
                }

                override fun onRoomCheck104(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                }

                // Each toast branch checks isAdded on its own before calling requireContext.
                override fun onError(code: Int, info: String) {
                    if (101 == code) {
                        if (isAdded) {
                            ToastUtils.show(requireContext(), info)
                        }
                    } else {
                        if (isAdded) {
                            ToastUtils.show(requireContext(), "网络发生错误，请重试。$code")
                        }
                    }
                }
            })
    }


    /**
     * Only calls super; no listeners or pending handler posts are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
