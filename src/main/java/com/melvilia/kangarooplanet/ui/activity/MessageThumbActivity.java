/*
 * Shows the current user's thumbs-up messages as a paged, vertical list. onCreate builds the views
 * in initView and then fetches page 0 through loadFirstPage. Pull-to-refresh on the
 * SwipeRefreshLayout reloads page 0 and replaces the list. Scrolling to the bottom makes the
 * SmartRefreshLayout footer fetch the page at pageIndex and append it. The thumbs list is kept in
 * the same order as the adapter's items, so a click position indexes both, and pageIndex is shared
 * between the first-page and load-more callbacks.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CommentAdapter;
import app.util.Navigator;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback.PagedListCallback;
import app.listener.OnItemClickListener;

import androidx.core.content.ContextCompat;

/**
 * @Description: 消息中心点赞
 */
public final class MessageThumbActivity extends BaseActivity {

    public Context context;
    public RecyclerView recyclerView;
    public final int pageSize = 20;
    /**
     * Next page the load-more footer will request. It is set to 1 after page 0 loads and grows by
     * one after each appended page.
     */
    public int pageIndex;
    public CommentAdapter cb;
    /**
     * Mirrors the adapter's items in order, so item-click positions are looked up here.
     */
    public List<MessageThumbAndCommentData> thumbs = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public SmartRefreshLayout refreshLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        context = this;
        setContentLayout(R.layout.general_recycler_view_layout);
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        setTitleText("点赞");
        initView();
        loadFirstPage();
    }

    public final void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Fetches the page at pageIndex and appends it. For example, after the first load
        // pageIndex is 1, so this requests page 1 and then sets pageIndex to 2.
        refreshLayout.setOnLoadMoreListener(f -> {
            getApiService().fetchThumbsMessages(UserSession.getUserId(context), pageIndex, pageSize, new PagedListCallback() {
                @Override
                public void onSuccess(List<MessageThumbAndCommentData> list) {
                    pageIndex++;
                    thumbs.addAll(list);
                    cb.addMessageThumbAndCommentDatas(list);
                    // Ends the footer's loading, so the next load-more can start.
                    f.finishLoadMore();
                }

                @Override
                public void onError(int statusCode, String errorMessage) {
                    // Reports the load as failed and leaves pageIndex unchanged, so the next
                    // load-more asks for the same page again.
                    f.finishLoadMore(false);
                }
            });
        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

            @Override
            public boolean canRefresh(View content) {
                return recyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                int recyclerHeight = recyclerView.getHeight();
                int contentHeight = recyclerView.computeVerticalScrollRange();
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int viewHeight = recyclerView.computeVerticalScrollExtent();

                // If the content is shorter than the view, the list cannot scroll, and load-more
                // is not offered.
                if (recyclerView.getHeight() > contentHeight) return false;
                // The list is at its bottom when the scrolled offset plus the visible extent
                // reaches the full range, for example 1400 + 600 >= 2000.
                return contentHeight <= scrollY + viewHeight;
            }
        });
    }
    
    public final void initView(){
        recyclerView = findViewById(R.id.recyclerView1);
        
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        cb = new CommentAdapter();
        recyclerView.setAdapter(cb);
        cb.setOnItemClickListener(new EmptyThumbClickListener());

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first attached child, or 0 when nothing is laid out. A negative value
                // means that row is partly scrolled off the top.
                int topRowVerticalPosition =
                        recyclerView.getChildCount() == 0 ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Nested scrolling stays on only while the top row is fully in view.
                refreshLayout.setNestedScrollingEnabled(topRowVerticalPosition >= 0);
            }
        });
        cb.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Drops a click that comes too soon after the previous one.
                if (ThrottleState.Companion.isFastClick()) return;
                switch (v.getId()) {
                    case R.id.rl_user_icon:
                        // Tapping your own avatar does nothing. Any other user's avatar opens
                        // their info dialog.
                        if (Objects.equals(UserSession.getUserId(context), thumbs.get(position).getUserId())){
                        }
                        else {
                            PlayerInfoDialog dialog = new PlayerInfoDialog(context, thumbs.get(position).getUserId());
                            dialog.show();
                            dialog.setFollowOrUnFollowUserListener(new EmptyFollowListener());
                        }
                        break;
                    default:
                        // A click on any view other than the avatar opens the moment the thumbs-up
                        // belongs to.
                        Navigator.launcher.startMomentDetail(context, thumbs.get(position).getMomentId());
                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        initRefreshLayout();
    }

    public final void loadFirstPage() {
        // Always requesting page 0 makes this serve as both the first load and the refresh.
        getApiService().fetchThumbsMessages(UserSession.getUserId(context), 0, pageSize, new PagedListCallback() {
            @Override
            public void onSuccess(List<MessageThumbAndCommentData> list) {
                // Page 0 has just loaded, so load-more continues from page 1.
                pageIndex = 1;
                swipeRefreshLayout.setRefreshing(false);
                // Clearing first keeps a refresh from duplicating rows already shown. The adapter
                // is likewise given a fresh set, not an appended one.
                thumbs.clear();
                thumbs.addAll(list);
                cb.setMessageThumbAndCommentDatas(list);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                // On failure the spinner stops and the previously shown list stays unchanged.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(context, "数据请求失败，请重试");
            }
        });
    }

    private void refreshData() {
        // Re-enables the footer after an earlier no-more-data state, since the list restarts from
        // page 0.
        refreshLayout.setNoMoreData(false);
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        MyApplication2.getInstance().removeActivity(this);
    }
}
