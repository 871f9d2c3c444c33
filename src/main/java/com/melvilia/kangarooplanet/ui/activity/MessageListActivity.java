/*
 * Shows a paged list of system messages fetched with the session token, loading the first page on
 * creation and more pages as the list reaches its end. onCreate reads the message type for the
 * title, builds the views, then calls loadFirstPage. A swipe on swipeRefreshLayout reloads from
 * page 0, while SmartRefreshLayout's load-more calls loadNextPage. Both loaders share page, which
 * holds the next page number to request, and messageList, which backs the adapter. Tapping some
 * message types can start an update check through AppUpdater.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MessageListAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.MessageInfo;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.callback.SysMessagePageCallback;
import app.listener.OnItemClickListener;

import app.model.MessageType;

import app.net.ApiService;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUpdater;
import app.util.PrivilegeChecks;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * Activity whose state lives in public fields set up by onCreate; most methods here assume
 * initViews has already run.
 */
public final class MessageListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public MessageListAdapter messageListAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Replaced by the list from each successful first-page load and appended to by loadNextPage;
     * click positions index into it, so it has to stay in step with what the adapter shows.
     */
    public List<MessageInfo> messageList = new ArrayList<MessageInfo>();
    public Context mContext;
    public int messageType;
    /**
     * Next page number to request: 0 until the first load succeeds, then 1, then raised by one for
     * each non-empty load-more page.
     */
    public int page;
    public final int pageSize = 20;
    public AppUpdater updateManager;

    /**
     * Finds the three views, wires the list's layout manager, adapter, click and scroll listeners,
     * and hooks both refresh controls; mContext must already be set, or the guard before the
     * layout manager throws.
     */
    public final void initViews() {
        View findViewById = findViewById(R.id.recyclerView1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.recyclerView1)");
        recyclerView = (RecyclerView) findViewById;
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "findViewById(R.id.swipeRefreshLayout)");
        refreshLayout = findViewById(R.id.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "findViewById(R.id.refreshLayout)");
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recyclerView2 = null;
        }
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        messageListAdapter = new MessageListAdapter();
        recyclerView.setAdapter(messageListAdapter);
        messageListAdapter.setRecyclerViewClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v9, int position) {
                Intrinsics.checkNotNullParameter(v9, "v");
                PrivilegeChecks.Companion companion = PrivilegeChecks.Companion;
                // A tap does nothing when this privilege check holds for the context.
                if (companion.isInNeitherThirdNorFourthList(mContext)) {
                    return;
                }
                // An update check starts only when the user's status is nonzero and the tapped
                // message's type is "0" or "2"; all other taps are ignored.
                if (UserSession.getInstance(mContext).getUserInfo().getStatus() != 0) {
                    MessageInfo messageInfo = messageList.get(position);
                    if (Intrinsics.areEqual(messageInfo.getType(), "0") || Intrinsics.areEqual(messageInfo.getType(), "2")) {
                        updateManager.checkUpdate(true, "1");
                    }
                }
            }
        });
        RecyclerView recyclerView5 = recyclerView;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recyclerView5 = null;
        }
        recyclerView5.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                boolean enabled = true;
                // With no children the offset counts as 0, so nested scrolling stays on for an
                // empty list; a first child at top -30 turns it off.
                int top = childCount == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                SmartRefreshLayout smartRefreshLayout = refreshLayout;
                if (smartRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                    smartRefreshLayout = null;
                }
                // Nested scrolling only while the first item is not scrolled off the top
                if (top < 0) {
                    enabled = false;
                }
                smartRefreshLayout.setNestedScrollingEnabled(enabled);
            }
        });
        // A swipe goes through onSwipeRefresh, which clears the no-more-data flag before
        // reloading.
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh(this));
        initRefreshLayout();
    }

    /**
     * Runs when the swipe gesture refreshes. It calls refreshLayout.setNoMoreData(false) first and then
     * reloads from page 0.
     */
    public static final void onSwipeRefresh(MessageListActivity messageListActivity) {
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");
        SmartRefreshLayout smartRefreshLayout = messageListActivity.refreshLayout;
        if (smartRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            smartRefreshLayout = null;
        }
        smartRefreshLayout.setNoMoreData(false);
        messageListActivity.loadFirstPage();
    }

    /**
     * Reloads page 0 and replaces the list; it keeps the old page so that a failure can restore it
     * and load-more can carry on where it left off.
     */
    public final void loadFirstPage() {
        final int previousPage = this.page;
        this.page = 0;
        ApiService apiService = getApiService();
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        apiService.fetchSysMessagePage(UserSession.getToken(context), this.page, this.pageSize, new SysMessagePageCallback() {
            @Override
            public void onSuccess(List<MessageInfo> list) {
                // The toast appears and the spinner stops only when this load came from a swipe;
                // the load from onCreate has no spinner running.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新成功");
                    swipeRefreshLayout.setRefreshing(false);
                }
                MessageListActivity messageListActivity = MessageListActivity.this;
                Intrinsics.checkNotNull(list);
                messageListActivity.messageList = list;
                messageListActivity.messageListAdapter.setMessages(list);
                // After page 0 succeeds, page becomes 1, so the next load-more asks for page 1.
                page++;
            }

            @Override
            public void onFailure(int code) {
                page = previousPage;
                // A failed swipe gets its own toast and returns; otherwise the toast carries the
                // error code.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                ToastUtils.show(mContext, "数据请求失败，请重试 " + code);
            }
        });
    }

    /**
     * SmartRefreshLayout is used only for load-more here; pull-to-refresh is off on it because
     * swipeRefreshLayout does that job, and auto load-more fires when canLoadMore reports the
     * bottom.
     */
    public final void initRefreshLayout() {
        SmartRefreshLayout smartRefreshLayout = refreshLayout;
        if (smartRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            smartRefreshLayout = null;
        }
        smartRefreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        SmartRefreshLayout smartRefreshLayout6 = refreshLayout;
        if (smartRefreshLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            smartRefreshLayout6 = null;
        }
        smartRefreshLayout6.setEnableOverScrollDrag(false);
        SmartRefreshLayout smartRefreshLayout7 = refreshLayout;
        if (smartRefreshLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            smartRefreshLayout7 = null;
        }
        smartRefreshLayout7.setOnLoadMoreListener(loadFinisher -> loadNextPage(this, loadFinisher));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                RecyclerView recyclerView2;
                RecyclerView recyclerView3;
                RecyclerView recyclerView5;
                Intrinsics.checkNotNullParameter(content, "content");
                recyclerView2 = recyclerView;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    recyclerView2 = null;
                }
                recyclerView2.getHeight();
                recyclerView3 = MessageListActivity.this.recyclerView;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    recyclerView3 = null;
                }
                int computeVerticalScrollRange = recyclerView3.computeVerticalScrollRange();
                int computeVerticalScrollOffset = MessageListActivity.this.recyclerView.computeVerticalScrollOffset();
                recyclerView5 = MessageListActivity.this.recyclerView;
                if (recyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    recyclerView5 = null;
                }
                int computeVerticalScrollExtent = recyclerView5.computeVerticalScrollExtent();
                int height = MessageListActivity.this.recyclerView.getHeight();
                boolean atBottom = false;
                // Content shorter than the view: no loading more
                if (height > computeVerticalScrollRange) {
                    return false;
                }
                // The end is reached when range fits within offset plus extent; for range 2000,
                // offset 1200 and extent 800 this gives 2000 <= 2000, so more is loaded.
                if (computeVerticalScrollRange <= computeVerticalScrollOffset + computeVerticalScrollExtent) {
                    atBottom = true;
                }
                return atBottom;
            }

            @Override
            public boolean canRefresh(View content) {
                RecyclerView recyclerView2;
                Intrinsics.checkNotNullParameter(content, "content");
                recyclerView2 = recyclerView;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    recyclerView2 = null;
                }
                // Reports a refresh boundary only at the very top, offset 0; refresh on this
                // layout is switched off in initRefreshLayout.
                return recyclerView2.computeVerticalScrollOffset() == 0;
            }
        });
    }

    /**
     * Requests the page stored in page and appends the result; page advances only on a non-empty
     * success, so after a failed or empty load the same page is asked for again.
     */
    public static final void loadNextPage(final MessageListActivity messageListActivity, final RefreshLayout loadFinisher) {
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");
        ApiService apiService = messageListActivity.getApiService();
        Context context = messageListActivity.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        apiService.fetchSysMessagePage(UserSession.getToken(context), messageListActivity.page, messageListActivity.pageSize, new SysMessagePageCallback() {
            @Override
            public void onSuccess(List<MessageInfo> list) {
                int nextPage;
                Intrinsics.checkNotNull(list);
                // An empty page ends paging: the footer shows no more data and auto loads stop
                // until onSwipeRefresh clears the flag.
                if (list.size() == 0) {
                    loadFinisher.finishLoadMoreWithNoMoreData();
                    return;
                }
                messageListActivity.messageList.addAll(list);
                // The adapter is given the whole accumulated list, not just the new page.
                messageListActivity.messageListAdapter.setMessages(messageListActivity.messageList);
                loadFinisher.finishLoadMore(true);
                nextPage = messageListActivity.page;
                messageListActivity.page = nextPage + 1;
            }

            @Override
            public void onFailure(int code) {
                // A failure ends the load as unsuccessful without changing page, so the next
                // load-more retries the same page.
                loadFinisher.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApplication2.getInstance().addActivity(this);
        // mContext must be set before initViews and AppUpdater, because both read it.
        this.mContext = this;
        setContentLayout(R.layout.general_recycler_view_layout);
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        Bundle extras = getIntent().getExtras();
        // Extras must be present, or checkNotNull throws; a missing "type" key reads as 0.
        Intrinsics.checkNotNull(extras);
        int type = extras.getInt("type");
        this.messageType = type;
        setTitleText(MessageType.findTitle(type));
        initViews();
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        // Created after initViews; the click listener reads it only when a tap happens, by which
        // time it is set.
        this.updateManager = new AppUpdater(context);
        // The first load runs without the swipe spinner, so a failure shows the toast with the
        // error code.
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the application's activity registry drops this
        // screen.
        MyApplication2.getInstance().removeActivity(this);
    }
}
