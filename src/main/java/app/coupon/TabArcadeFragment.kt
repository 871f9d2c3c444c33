/*
 * Shows the arcade machines from the server in a two-column grid and lets the user enter one, or
 * enter a room the server picks via the lock button. onResume hides the lock button and calls
 * fetchMachineList. A successful reply goes to showClassifications, which copies the
 * classifications on a new thread and posts the result through the main-thread handler to
 * applyList; applyList fills the adapter and routes item taps to enterMachine. enterMachine runs
 * the local RoomAccessChecker check, then the server's checkLegality call, and handles each
 * callback branch. bindViews, run from onViewCreated, must finish before onResume, because
 * onResume and the fetch callbacks use the lateinit views it sets.
 */
package app.coupon

import app.adapter.MachineAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.ApiService
import app.callback.ClassificationCallback
import app.listener.OnItemClickListener
import app.callback.RoomCheckCallback
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck
import com.melvilia.kangarooplanet.data.bean.MachineClassification
import com.melvilia.kangarooplanet.data.bean.MachineClassificationBean
import com.melvilia.kangarooplanet.ui.dialog.ContinueGameDialog
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.google.gson.Gson
import app.util.ListCopyUtil
import app.util.Logger
import app.util.Navigator
import app.util.RoomAccessChecker
import app.util.ThrottleState
import app.util.ToastUtils
import app.util.UserSession

class TabArcadeFragment : BaseFragment() {
    /**
     * Read and written only by getInstance; it holds the fragment that call creates, never this
     * one.
     */
    var fragmentInstance: TabArcadeFragment? = null
    lateinit var fragmentView: View
    private lateinit var recyclerCoin: RecyclerView
    private lateinit var tvRefresh: ShapeTextView
    private lateinit var tv_room_lock: ShapeTextView
    /**
     * Set in onViewCreated; prepareList dereferences it with !!, so it must exist before any list
     * arrives.
     */
    private var handler: Handler? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var mTabCoinFragmentAdapter: MachineAdapter

    // Lazily creates a separate fragment instance and caches it
    fun getInstance(): TabArcadeFragment {
        if (this.fragmentInstance == null) {
            this.fragmentInstance = TabArcadeFragment()
        }
        return this.fragmentInstance as TabArcadeFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.fragmentView = inflater.inflate(R.layout.tab_arcade_fragment, container, false)
        // fetchMachineList, enterMachine and enterRandomRoom all call api()!!, and each runs only
        // after this setup.
        setApiService(ApiService.getInstance(requireContext()))
        return this.fragmentView
    }

    /**
     * Only logs; showing the fragment again does not reload the list, which happens only in
     * onResume.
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
        // The lock button stays hidden until onSuccess sets it from bean.getCount(); a failed
        // fetch leaves it hidden.
        tv_room_lock.visibility = View.GONE
        fetchMachineList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created on the main looper so that worker-thread results can be posted back to the UI
        // thread.
        this.handler = Handler(Looper.getMainLooper())
        bindViews(view)
    }

    private fun bindViews(view: View) {
        this.recyclerCoin = view.findViewById(R.id.recycler_coin)
        this.tvRefresh = view.findViewById(R.id.tv_refresh)
        this.tv_room_lock = view.findViewById(R.id.tv_room_lock)
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // Two spans per row gives the two-column grid.
        this.recyclerCoin.layoutManager = GridLayoutManager(requireContext(), 2)
        // Starts with no data; applyList supplies the list and the click listener.
        this.mTabCoinFragmentAdapter = MachineAdapter()
        this.recyclerCoin.adapter = mTabCoinFragmentAdapter
        this.swipeRefreshLayout!!.setOnRefreshListener {
            // While ThrottleState.isFastClick() is true, the tap or swipe is dropped.
            if (!ThrottleState.isFastClick()) {
                // The elvis defaults to true, so with no layout setRefreshing is skipped;
                // otherwise the spinner is turned on only if it is not already running.
                if (!(this.swipeRefreshLayout?.isRefreshing ?: true)) {
                    this.swipeRefreshLayout?.setRefreshing(true)
                }
                fetchMachineList()
            } else {
                // Stops the spinner that the swipe gesture started, since no fetch will end it.
                this.swipeRefreshLayout?.isRefreshing = false
            }
        }
        // Unlike the swipe, a throttled tap here does nothing; an accepted tap turns the spinner
        // on so the fetch callbacks turn it off and show the toast.
        this.tvRefresh.setOnClickListener(View.OnClickListener {
            if (!ThrottleState.isFastClick()) {
                if (!(this.swipeRefreshLayout?.isRefreshing ?: true)) {
                    this.swipeRefreshLayout?.setRefreshing(true)
                }
                fetchMachineList()
            }
        })
        this.tv_room_lock.setOnClickListener(View.OnClickListener {
            if (ThrottleState.isFastClick()) {
                return@OnClickListener
            }
            // Asks the server for a room without naming a machine.
            enterRandomRoom()
        })
    }

    private fun fetchMachineList() {
        // Both callbacks stop the spinner first, and onSuccess shows its toast only when the
        // spinner was running, so the fetch started from onResume ends without a toast.
        api()!!
            .fetchMachines(UserSession.getToken(MyApplication2.getContext()), 0, object :
                ClassificationCallback {
                override fun onSuccess(bean: MachineClassificationBean?) {
                    swipeRefreshLayout?.let {
                        if (it.isRefreshing) {
                            it.setRefreshing(false)
                            // requireContext throws when the fragment is detached, so the toast is
                            // shown only while it is added.
                            if (isAdded) {
                                ToastUtils.show(requireContext(), "刷新成功")
                            }
                        }
                    }
                    // bean and its classifications are asserted non-null; a null reply throws
                    // here, after the spinner has already stopped.
                    showClassifications(bean!!.getClassifications()!!)
                    // A count of 0 hides the lock button; any other value, negative included,
                    // shows it.
                    tv_room_lock.visibility =
                        if (bean.getCount() != 0) View.VISIBLE else View.GONE
                }

                override fun onFailure(errorCode: Int) {
                    swipeRefreshLayout?.let {
                        if (it.isRefreshing) {
                            it.setRefreshing(false)
                        }
                    }
                    if (isAdded) {
                        // The error code is appended to the message, so code 500 ends the text
                        // with 500.
                        ToastUtils.show(requireContext(), "网络发生错误，请重试。" + errorCode)
                    }
                }
            })
    }

    // Builds the adapter list on a worker thread, then hands it to the main thread
    fun showClassifications(machineClassifications: List<MachineClassification>) {
        // start() is called on the Thread returned from the synchronized block, so prepareList
        // runs outside that lock.
        synchronized(machineClassifications) {
            Thread { prepareList(this, machineClassifications) }
        }.start()
    }

    private fun prepareList(
        tabArcadeFragment: TabArcadeFragment,
        machineClassifications: List<MachineClassification>
    ) {
        // Flattens the classifications into one list of nullable MachineDetail entries, the type
        // applyList takes.
        val arrayList = ListCopyUtil.copy(machineClassifications)
        // The adapter must be updated on the main thread, so the copied list goes through the
        // handler.
        tabArcadeFragment.handler!!.post(Runnable {
            applyList(arrayList, tabArcadeFragment)
        })
    }

    private fun applyList(arrayList: List<MachineClassification.MachineDetail?>, tabArcadeFragment: TabArcadeFragment) {
        // Logs the whole list as JSON on every update.
        Logger.log(Gson().toJson(arrayList))
        tabArcadeFragment.mTabCoinFragmentAdapter.setMachineDetails(arrayList)
        // The listener captures this arrayList, so tap position i indexes the same list the
        // adapter was given; each new list also replaces the listener.
        tabArcadeFragment.mTabCoinFragmentAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, i: Int) {
                if (ThrottleState.isFastClick()) {
                    return
                }
                // Tapping a null entry does nothing; the cast is needed because a smart cast does
                // not carry over to a second index read.
                if (arrayList[i] != null) {
                    tabArcadeFragment.enterMachine(arrayList[i] as MachineClassification.MachineDetail)
                }
            }
        })
    }

    private fun enterMachine(b: MachineClassification.MachineDetail) {
        // Local pre-check whether the user may enter this machine's room
        val map: MutableMap<String, String> = RoomAccessChecker.check(
            UserSession.getLoginInfo(requireContext()).userInfo, b
        )
        // Entry goes on only when the map is non-empty and its isAllow value is exactly the string
        // true; otherwise tipStr is shown, which is null when that key is absent.
        if (!map.isEmpty() && TextUtils.equals(map["isAllow"], "true")) {
            api()!!
                .checkLegality(UserSession.getToken(MyApplication2.getContext()), b.id, object : RoomCheckCallback {
                    override fun onRoomCheck102(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
                        if (!isAdded) return
                        // If the server answers with a different machine than the one tapped, the
                        // user is told they are locked to another machine.
                        if (beforeEntryRoomCheck.machineId == b.id) {
                            Navigator.launcher.startMachineByType(
                                requireContext(), beforeEntryRoomCheck.machineInfo
                            )
                        } else {
                            ToastUtils.show(requireContext(), "您处在锁机状态，无法进入该房间")
                        }
                    }

                    // Shows InQueueDialog with the server's reply, which is asserted non-null.
                    override fun onRoomCheck103(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                        if (!isAdded) return
                        InQueueDialog(
                            requireContext(),
                            beforeEntryRoomCheck!!
                        ).show()
                    }

                    // Shows ContinueGameDialog with the server's reply, which is asserted
                    // non-null.
                    override fun onRoomCheck104(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
                        if (!isAdded) return
                        ContinueGameDialog(
                            requireContext(),
                            beforeEntryRoomCheck!!
                        ).show()
                    }

                    // Launches the tapped machine b; the machineDetail argument is not used here.
                    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
                        if (!isAdded) return
                        Navigator.launcher.startMachineByType(requireContext(), b)
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                        if (!isAdded) return
                        // Code 101 shows the server's own message; every other code shows the
                        // generic network text with the code appended.
                        if (101 == errCode) {
                            ToastUtils.show(requireContext(), errMsg)
                        } else {
                            ToastUtils.show(requireContext(), "网络发生错误，请重试。" + errCode)
                        }
                    }
                })
        } else {
            ToastUtils.show(requireContext(), map["tipStr"])
        }
    }

    private fun enterRandomRoom() {
        // A null machine id leaves the choice of room to the server; only the 102 and
        // machine-detail replies lead to a launch.
        api()!!
            .checkLegality(UserSession.getToken(MyApplication2.getContext()), null, object : RoomCheckCallback {
                // Unlike enterMachine, no machine-id comparison is made: whatever machineInfo the
                // server returns is launched.
                override fun onRoomCheck102(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
                    if (!isAdded) {
                        return
                    }
                    Navigator.launcher.startMachineByType(
                        requireContext(), beforeEntryRoomCheck.machineInfo
                    )
                }

                // Queue replies are ignored for this request, so no dialog appears.
                override fun onRoomCheck103(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}

                // Continue-game replies are ignored here as well.
                override fun onRoomCheck104(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}

                override fun onMachineDetail(
                    machineDetail: MachineClassification.MachineDetail?
                ) {
                    // A null detail means there is nothing to launch, so the reply is dropped
                    // without a message.
                    if (machineDetail == null) {
                        return
                    }
                    if (!isAdded) {
                        return
                    }
                    Navigator.launcher.startMachineByType(
                        requireContext(), machineDetail
                    )
                }

                // Shows the same messages as enterMachine's onError, with the isAdded check
                // repeated in each branch.
                override fun onError(errCode: Int, errMsg: String) {
                    if (101 == errCode) {
                        if (!isAdded) {
                            return
                        }
                        ToastUtils.show(requireContext(), errMsg)
                    } else {
                        if (!isAdded) {
                            return
                        }
                        ToastUtils.show(requireContext(), "网络发生错误，请重试。" + errCode)
                    }
                }
            })
    }
}
