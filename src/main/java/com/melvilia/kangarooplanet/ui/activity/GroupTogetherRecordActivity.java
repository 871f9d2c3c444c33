/*
 * Shows the current user's records, fetched through the API service twenty at a time and listed in
 * a vertical RecyclerView. The view uses two refresh containers. The SwipeRefreshLayout pull
 * gesture reloads page 0. The SmartRefreshLayout only loads further pages. Both paths share
 * `records` and `pageNum`: a first-page load replaces the list and sets `pageNum` to 1, and each
 * non-empty later page is appended before `pageNum` advances.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.GroupTogetherRecordAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.GroupTogetherRecord;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import java.util.ArrayList;
import java.util.List;

import app.util.UserSession;
import app.util.ToastUtils;

import androidx.core.content.ContextCompat;

import app.callback.CollageLogCallback;

/**
 * 拼团记录
 */

public final class GroupTogetherRecordActivity extends BaseActivity {
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private GroupTogetherRecordAdapter adapter;
    private List<GroupTogetherRecord> records = new ArrayList<>();
    /**
     * Index of the next page for load-more to request; it stays 0 until the first page succeeds.
     */
    private int pageNum;
    private final int pageSize = 20;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.general_recycler_view_load_more_layout);
        setTitleText("拼团记录");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new GroupTogetherRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first laid-out child, or 0 with no children; a negative value means
                // the list is scrolled away from its start.
                int top = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                // Nested scrolling is turned off for the outer layout once the list has scrolled
                // past the first child's top.
                refreshLayout.setNestedScrollingEnabled(top >= 0);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears a previous end-of-data state so load-more works again after the list is
            // reloaded.
            refreshLayout.setNoMoreData(false);
            //加载数据
            loadFirstPage();
        });

        initRefreshLayout();
    }

    private void loadFirstPage() {
        final int firstPage = 0;
        getApiService().fetchCollageLogs(UserSession.getUserId(this), firstPage, pageSize, new CollageLogCallback() {
            @Override
            public void onSuccess(List<GroupTogetherRecord> groupTogetherRecords1) {
                // The toast appears only for a pull gesture, because the load from onCreate never
                // sets the spinner running.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新成功");
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Keeps the returned list itself, so later pages are appended into this same list
                // object.
                records = groupTogetherRecords1;
                adapter.setData(records);
                // The next request will ask for page 1.
                pageNum = firstPage + 1;
            }

            @Override
            public void onFailure(int error) {
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Reached only by the initial load, since a pull-triggered failure returns above.
                ToastUtils.show(mContext, "获取账单失败，请重试 " + error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    private void initRefreshLayout() {
        // Pull-down is handled by the SwipeRefreshLayout, so this layout only loads more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnLoadMoreListener(ref -> {
            getApiService().fetchCollageLogs(UserSession.getUserId(this), pageNum, pageSize, new CollageLogCallback() {
                @Override
                public void onSuccess(List<GroupTogetherRecord> groupTogetherRecords1) {
                    // An empty page marks the end of the data, and `pageNum` is not advanced.
                    if (groupTogetherRecords1.size() == 0) {
                        ref.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    records.addAll(groupTogetherRecords1);
                    adapter.setData(records);
                    ref.finishLoadMore(true);
                    // `pageNum` advances only after a success, so a page that fails is requested
                    // again at the same index.
                    pageNum++;
                }

                @Override
                public void onFailure(int error) {
                    ref.finishLoadMore(false);
                }
            });
        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list is scrolled to its very top.
                return recyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                int height = recyclerView.getHeight();
                int scrollY = recyclerView.computeVerticalScrollRange();
                int offset = recyclerView.computeVerticalScrollOffset();
                int extent = recyclerView.computeVerticalScrollExtent();
                int scrollHeight = recyclerView.getHeight();
                // When the view is taller than all its content, load-more is refused; for example,
                // a height of 800 with a scroll range of 600 returns false.
                if (scrollHeight > scrollY) return false;
                // True once the visible bottom reaches the content end; for example, range 2000,
                // offset 1200 and extent 800 gives 2000 <= 2000.
                return scrollY <= offset + extent;
            }
        });
    }


}
