/*
 * Shows the current user's invite records as a paged vertical list. refreshData loads page 0 when
 * the activity is created and on each swipe refresh; it replaces the held InviteData and sets
 * pageIndex to 1. The SmartRefreshLayout's auto load-more then calls loadMore, which requests
 * pageIndex, appends that page to the same InviteData list and advances the index. The
 * SwipeRefreshLayout handles pull-to-refresh, and the SmartRefreshLayout only loads more, with its
 * ScrollBoundaryDecider deciding when the list end is reached. initViews wires both layouts and
 * the adapter, so it must run before refreshData, whose callbacks use them.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.InviteAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.InviteData;
import com.melvilia.kangarooplanet.data.bean.InviteUser;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.callback.DataCallback;

import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

public final class InviteRecordActivity extends BaseActivity {
    
    /**
     * Accumulated result: the page-0 response, whose invited list grows as later pages are
     * appended; null until the first successful load.
     */
    public InviteData inviteData;
    /**
     * Index of the next page for loadMore to request: 0 before any load, 1 after a successful
     * refresh, and one higher after each non-empty appended page.
     */
    public int pageIndex;
    /**
     * Items requested per page, both for the first page and for load-more.
     */
    public final int pageSize = 20;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public InviteAdapter inviteAdapter;
    
    public Context mContext;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.general_recycler_view_load_more_layout);
        setTitleText("邀请记录");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        // Views must be bound and the adapter set before refreshData runs, because its callback
        // writes to swipeRefreshLayout and inviteAdapter.
        this.initViews();
        this.refreshData();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
    
    public final void initViews() {
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView1);
        
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false));
        this.inviteAdapter = new InviteAdapter(0);
        this.recyclerView.setAdapter(this.inviteAdapter);
        
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemTop = 0;
                if (recyclerView.getChildCount() != 0) {
                    View firstChild = recyclerView.getChildAt(0);
                    itemTop = firstChild.getTop();
                }
                
                // Nested scrolling only while the first item is not scrolled above the top
                InviteRecordActivity.this.refreshLayout.setNestedScrollingEnabled(itemTop >= 0);
            }
        });
        
        // A swipe refresh clears the no-more-data state left by an empty load-more page, so
        // loading can resume once the list is reloaded from page 0.
        this.swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh(this));
        this.initRefreshLayout();
    }
    
    public static final void onSwipeRefresh(InviteRecordActivity activity) {
        activity.refreshLayout.setNoMoreData(false);
        activity.refreshData();
    }
    
    public static final void loadMore(InviteRecordActivity activity, RefreshLayout finisher) {
        activity.getApiService().fetchInviteData(UserSession.getUserId(activity), activity.pageIndex, activity.pageSize, new DataCallback() {
            @Override
            public void onSuccess(InviteData data) {
                List<InviteUser> list = data.getInvitedInfoList();
                // An empty page marks the end. pageIndex stays put, and the footer stops offering
                // load-more until a swipe refresh resets it.
                if (list.size() == 0) {
                    finisher.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends to the list held by inviteData; with no first page loaded yet, this
                    // page becomes inviteData.
                    if (activity.inviteData == null) {
                        activity.inviteData = data;
                    } else {
                        activity.inviteData.getInvitedInfoList().addAll(data.getInvitedInfoList());
                    }
                    activity.inviteAdapter.setData(activity.inviteData.getInvitedInfoList());
                    finisher.finishLoadMore(true);
                    // Advanced only after a non-empty page, so a failed request retries the same
                    // index. Example: after a refresh pageIndex is 1, and a non-empty page 1 sets
                    // it to 2.
                    activity.pageIndex = activity.pageIndex + 1;
                }
            }
            
            @Override
            public void onFailure(int errCode) {
                // Failure leaves pageIndex and the list unchanged.
                finisher.finishLoadMore(false);
            }
        });
    }
    
    public final void refreshData() {
        // The first page is always page 0; pageIndex changes only once the refresh succeeds.
        final int firstPage = 0;
        this.getApiService().fetchInviteData(UserSession.getUserId(this), firstPage, this.pageSize, new DataCallback() {
            @Override
            public void onFailure(int errCode) {
                // isRefreshing separates a user swipe from the initial load in onCreate. Only the
                // swipe path hides the spinner, while the initial load shows the message with
                // errCode appended.
                if (InviteRecordActivity.this.swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(InviteRecordActivity.this.mContext, "刷新失败，请重试");
                    InviteRecordActivity.this.swipeRefreshLayout.setRefreshing(false);
                } else {
                    ToastUtils.show(InviteRecordActivity.this.mContext, "获取账单失败，请重试 " + errCode);
                }
            }
            
            @Override
            public void onSuccess(InviteData data) {
                if (InviteRecordActivity.this.swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(InviteRecordActivity.this.mContext, "刷新成功");
                    InviteRecordActivity.this.swipeRefreshLayout.setRefreshing(false);
                }
                
                // Replaces everything loaded so far and drops appended pages, so the list restarts
                // from the fresh first page.
                InviteRecordActivity.this.inviteData = data;
                InviteRecordActivity.this.inviteAdapter.setData(InviteRecordActivity.this.inviteData.getInvitedInfoList());
                InviteRecordActivity.this.pageIndex = firstPage + 1;
            }
        });
    }
    
    public final void initRefreshLayout() {
        // The SmartRefreshLayout's own pull-down is off because SwipeRefreshLayout handles
        // refresh; this layout only drives load-more, which triggers automatically near the end.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setEnableOverScrollBounce(false);
        this.refreshLayout.setEnableOverScrollDrag(false);
        this.refreshLayout.setOnLoadMoreListener(layout -> loadMore(this, layout));
        this.refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is possible only when the list sits at its very top offset.
                return InviteRecordActivity.this.recyclerView.computeVerticalScrollOffset() == 0;
            }
            
            @Override
            public boolean canLoadMore(View content) {
                InviteRecordActivity.this.recyclerView.getHeight();
                // Example: range 2000, extent 800 and offset 1200 in a 1000-pixel view give 2000
                // <= 2000, so loading is allowed; a range of 600 in the same view never loads
                // more, because 1000 > 600.
                int range = InviteRecordActivity.this.recyclerView.computeVerticalScrollRange();
                int offset = InviteRecordActivity.this.recyclerView.computeVerticalScrollOffset();
                int extent = InviteRecordActivity.this.recyclerView.computeVerticalScrollExtent();
                int viewHeight = InviteRecordActivity.this.recyclerView.getHeight();
                // Load more only when the content fills the view and is scrolled to its end
                return viewHeight > range ? false : range <= extent + offset;
            }
        });
    }
}
