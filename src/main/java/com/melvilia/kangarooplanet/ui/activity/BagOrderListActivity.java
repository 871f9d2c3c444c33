/*
 * Shows the player's shipping orders, fed a page at a time from queryOrderData. The first
 * creation, or a pull on the SwipeRefreshLayout, loads page 0 and replaces the list; the
 * SmartRefreshLayout's load-more asks for page pageNum and appends. Both paths share orders and
 * pageNum: pageNum is the next page to ask for, and each successful non-empty page moves it on by
 * one. A tap on a row turns that row's order into JSON and hands it to the detail screen.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderListAdapter;
import app.callback.OrderListCallback;
import app.util.Navigator;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * The shipping orders of won prizes, 20 a page; a tap opens the order's details.
 */
public final class BagOrderListActivity extends BaseActivity {
    /**
     * The activity itself, kept for the listeners and network callbacks.
     */
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    /**
     * Shared by the adapter, the click listener and both loaders. loadFirstPage replaces the
     * reference, and load-more adds to whatever list it then points to.
     */
    private List<OrderDetail> orders = new ArrayList<>();
    /**
     * Next page to request. Example: page 0 brings 20 orders and pageNum becomes 1; load-more then
     * fetches page 1 and, if it is not empty, sets pageNum to 2.
     */
    private int pageNum;
    private final int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.general_recycler_view_layout);
        setTitleText("我的订单");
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
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        // position indexes orders, the list the adapter was last given, so the two must stay the
        // same list.
        adapter.setClickListener((View v, int position) -> {
            // When isFastClick reports a fast click, the tap is dropped and no detail screen
            // opens.
            if (ThrottleState.Companion.isFastClick()) {
                return;
            }
            Navigator.launcher.startBagOrderDetail(mContext, new Gson().toJson(orders.get(position)));
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears the no-more-data flag that an empty load-more page set, so loading more works
            // again after the refresh.
            refreshLayout.setNoMoreData(false);
            loadFirstPage();
        });
        // This layout only loads more; pull-to-refresh belongs to the SwipeRefreshLayout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Asks for page pageNum. ref is the layout that fired, and every branch tells it how the
        // load ended so its footer stops.
        refreshLayout.setOnLoadMoreListener(ref -> getApiService().queryOrderData(UserSession.getUserId(mContext), pageNum, pageSize, new OrderListCallback() {
            @Override
            public void onSuccess(List<OrderDetail> list) {
                // An empty page ends the list and leaves the page number as it is.
                if (list == null || list.isEmpty()) {
                    ref.finishLoadMoreWithNoMoreData();
                    return;
                }
                orders.addAll(list);
                adapter.setOrders(orders);
                ref.finishLoadMore(true);
                pageNum++;
            }

            @Override
            public void onFailure(int code) {
                // A failed page leaves pageNum alone, so the next load-more asks for the same page
                // again.
                ref.finishLoadMore(false);
            }
        }));
    }

    private void loadFirstPage() {
        // Page 0 is asked for; pageNum is reset only when the reply arrives, so a failed refresh
        // keeps the next page of the orders still shown.
        getApiService().queryOrderData(UserSession.getUserId(mContext), 0, pageSize, new OrderListCallback() {
            @Override
            public void onSuccess(List<OrderDetail> list) {
                pageNum = 0;
                // isRefreshing tells a pull-to-refresh apart from the load in onCreate; only the
                // pull gets the success toast and has its spinner stopped.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新成功");
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null reply becomes an empty list, so the adapter and later addAll calls always
                // have a list to work on.
                orders = list == null ? new ArrayList<>() : list;
                adapter.setOrders(orders);
                if (orders.isEmpty()) {
                    ToastUtils.show(mContext, "暂无订单");
                    return;
                }
                // Only a non-empty first page moves pageNum to 1. After an empty one, load-more
                // asks for page 0 again.
                pageNum++;
            }

            @Override
            public void onFailure(int code) {
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // The error code is shown only for the first load; a failed pull only asks for a
                // retry.
                ToastUtils.show(mContext, "获取订单失败，请重试 " + code);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
