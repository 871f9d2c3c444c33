/*
 * Shows the signed-in user's feedback records in a list fetched 20 per page, with a button to open
 * the feedback form and a per-item appeal action. loadFeedBackList fetches page 0 and replaces the
 * list; the SmartRefreshLayout load-more callback requests mPageIndex and appends. Both paths
 * share mPageIndex and mFeedBackDetails, which also back the adapter. A successful load also sets
 * mIsPublish and mReason, which decide whether the commit button opens the form or only shows a
 * toast. The first page is fetched in onCreate and again on every onResume, on swipe refresh, and
 * after a successful appeal.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FeedBackAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;
import com.melvilia.kangarooplanet.data.bean.FeedBackListBean;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.model.OrderStatus;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import java.util.ArrayList;
import java.util.List;

import app.callback.FeedbackListCallback;
import app.listener.OnItemClickListener;
import app.callback.UniversalCallback;

import app.util.Navigator;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

public final class FeedBackListActivity extends BaseActivity {
    private AppCompatTextView tvCommit;
    private RelativeLayout rlDefault;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;

    private FeedBackAdapter mFeedBackListAdapter;
    /**
     * Zero-based page to request next: reset to 0 by a reload and incremented after each non-empty
     * page, so a reload fetches page 0 and leaves 1, and the next load-more fetches page 1 and
     * leaves 2.
     */
    private int mPageIndex;
    private final int mPageSize = 20;
    /**
     * A reload replaces this with the list from the response, and load-more appends to it; the
     * adapter is handed this same list each time.
     */
    private List<FeedBackDetail> mFeedBackDetails = new ArrayList();
    /**
     * Starts as "0", so the commit button stays blocked until a successful load supplies another
     * value.
     */
    private String mIsPublish = "0";//为"0"时不可提交反馈
    private String mReason = "";//不可提交反馈时的提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application's activity list; onDestroy removes it again, so these two
        // calls must stay paired.
        MyApplication2.getInstance().addActivity(this);

        mContext = this;
        setContentLayout(R.layout.activity_feedback_list);

        setTitleText("客服中心");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        initViews();
        loadFeedBackList();//获取反馈列表数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, and each time the activity returns to the foreground, so
        // the list is refreshed from page 0.
        loadFeedBackList();
    }

    private void initViews() {
        tvCommit = findViewById(R.id.tv_commit);
        rlDefault = findViewById(R.id.rl_default);
        recyclerView = findViewById(R.id.recyclerView1);
        refreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        tvCommit.setBackground(ShapeDrawables.
                gradient(new int[]{ContextCompat.getColor(mContext, R.color.main_purple), ContextCompat.getColor(mContext, R.color.main_purple)}, 100));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        tvCommit.setOnClickListener(this);

        mFeedBackListAdapter = new FeedBackAdapter();
        recyclerView.setAdapter(mFeedBackListAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first attached child: 0 or more when it sits at or below the list's
                // top edge, negative (e.g. -40) once it has scrolled up; an empty list counts as
                // 0.
                int scrollY = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                // Nested scrolling on refreshLayout is allowed only while that top is not
                // negative.
                FeedBackListActivity.this.refreshLayout.setNestedScrollingEnabled(scrollY >= 0);
            }
        });
        mFeedBackListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (ThrottleState.Companion.isFastClick()) {//防止快速重复点击
                    return;
                }
                if(v.getId() == R.id.tv_appeal) {//申诉
                    // Appeal only goes out when the item's status equals the ClosedCanAppeal code;
                    // a tap on the appeal view of any other item does nothing.
                    if(mFeedBackDetails.get(position).getStatus() == OrderStatus.ClosedCanAppeal.getCode()) {
                        submitAppeal(mFeedBackDetails.get(position).getId());
                    }
                }else {
                    // Any view other than the appeal button opens the detail screen with the
                    // tapped record.
                    Navigator.launcher.startFeedbackDetail(mContext, mFeedBackDetails.get(position));
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears the no-more-data flag a previous load-more may have set, so paging can resume
            // after the reload.
            refreshLayout.setNoMoreData(false);
            loadFeedBackList();
        });
        initRefreshLayout();
    }

    //获取反馈列表数据
    private void loadFeedBackList() {
        // A reload always starts again from the first page.
        mPageIndex = 0;
        getApiService().fetchFeedbackList(UserSession.getToken(this), mPageIndex, mPageSize, new FeedbackListCallback() {
            @Override
            public void onFailure(int code) {
                // Whether a swipe refresh is running decides which failure message is shown and
                // whether the spinner must be stopped.
                if(swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext,"刷新失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                }else {
                    ToastUtils.show(mContext,"数据请求失败，请重试");
                }
            }

            @Override
            public void onSuccess(FeedBackListBean feedBackListBean) {
                if(swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext,"刷新成功");
                    swipeRefreshLayout.setRefreshing(false);
                }
                // With no payload or no info, the empty placeholder is shown instead of the list.
                if(feedBackListBean != null && feedBackListBean.getFeedBackListInfo() != null) {
                    mIsPublish = feedBackListBean.getFeedBackListInfo().getIsPublish();
                    mReason = feedBackListBean.getFeedBackListInfo().getReason();
                    mFeedBackDetails = feedBackListBean.getFeedBackListInfo().getFeedBackDetails();
                    mFeedBackListAdapter.setFeedBackDetails(mFeedBackDetails);
                    if(mFeedBackDetails.isEmpty()) {
                        rlDefault.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }else {
                        rlDefault.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Only a non-empty first page advances the index, so load-more then asks
                        // for page 1.
                        mPageIndex ++;
                    }
                }else {
                    rlDefault.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //刷新及加载下一页
    private void initRefreshLayout() {
        // Pull-to-refresh on this layout is turned off because the SwipeRefreshLayout handles
        // refresh; this layout is only used to load later pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Requests the current mPageIndex; a missing or empty page marks no more data, which stays
        // set until a swipe refresh clears it.
        refreshLayout.setOnLoadMoreListener(loadFinisher -> getApiService().fetchFeedbackList(UserSession.getToken(this), mPageIndex, mPageSize, new FeedbackListCallback() {
            @Override
            public void onFailure(int code) {
                loadFinisher.finishLoadMore(false);
            }

            @Override
            public void onSuccess(FeedBackListBean feedBackListBean) {
                if(feedBackListBean == null || feedBackListBean.getFeedBackListInfo() == null
                        || feedBackListBean.getFeedBackListInfo().getFeedBackDetails() == null
                        || feedBackListBean.getFeedBackListInfo().getFeedBackDetails().isEmpty()) {
                    loadFinisher.finishLoadMoreWithNoMoreData();
                }else {
                    // Appends the new page, hands the whole list to the adapter, then advances the
                    // index for the next request.
                    mFeedBackDetails.addAll(feedBackListBean.getFeedBackListInfo().getFeedBackDetails());
                    mFeedBackListAdapter.setFeedBackDetails(mFeedBackDetails);
                    loadFinisher.finishLoadMore(true);
                    mPageIndex ++;
                }
            }
        }));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View view) {
                // Refresh is allowed only when the list is scrolled fully to the top (offset 0).
                return recyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View view) {
                int scrollHeight = recyclerView.getHeight();//RecyclerView的实际高度
                int scrollRange = recyclerView.computeVerticalScrollRange();//RecyclerView的内容高度
                int scrollOffset = recyclerView.computeVerticalScrollOffset();//滚动条到顶部的距离
                int scrollExtent = recyclerView.computeVerticalScrollExtent();//滚动条的实际长度
                // Example: a 1000 px high list with 600 px of content returns false here, so a
                // short list never triggers load-more.
                if(scrollHeight > scrollRange) {//内容不足一屏时不加载更多
                    return false;
                }
                // Example: range 3000, offset 2000, extent 1000 gives 3000 <= 3000, so the bottom
                // has been reached and load-more may run.
                return scrollRange <= scrollOffset + scrollExtent;//滚动条到底时加载
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, for both views handled here.
        if (ThrottleState.Companion.isFastClick()) {//防止快速重复点击
            return;
        }
        switch (v.getId()) {
            case R.id.titlbarback:
                finish();
                break;
            case R.id.tv_commit:
                // TextUtils.equals also accepts a null mIsPublish; when the value is "0", the
                // server's reason is shown and the form is not opened.
                if(TextUtils.equals(mIsPublish, "0")) {
                    ToastUtils.show(mContext, mReason);
                    return;
                }
                Navigator.launcher.startFeedback(this);
                break;
            default:
                break;
        }
    }

    //申诉反馈
    private void submitAppeal(String id) {
        // On success the first page is reloaded so the appealed item shows its new status; a
        // failure toast includes the code, and an error toast shows the server's message.
        getApiService().appealFeedbackReply(UserSession.getToken(this), id, new UniversalCallback() {
            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "申诉失败 " + code);
            }

            @Override
            public void onSuccess(UniversalBean universalBean) {
                loadFeedBackList();
                ToastUtils.show(mContext, "申诉成功");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
