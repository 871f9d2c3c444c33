/*
 * Lists one kind of bill record through fetchBillRecords; the kind is chosen by the ProductType
 * ordinal in the intent. The first load and each pull-to-refresh fetch page 0 and replace
 * billDetails. Load-more fetches page pageNum and appends, and both paths share billDetails and
 * pageNum with the adapter. The type's code indexes TITLES for the title and goes to the server as
 * the record kind; the type itself is given to the adapter.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.BillDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BillRecordAdapter;
import app.callback.BillListCallback;
import app.model.ProductType;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * 账单记录: the bill records of one kind, the ProductType whose index comes as "recordEnumIndex",
 * a page at a time.
 */
public final class BillRecordActivity extends BaseActivity {
    /**
     * Indexed by ProductType.code, so the codes in use must lie in 0 to 3 and match this order.
     */
    private static final String[] TITLES = {"游戏记录", "充值记录", "兑换记录", "签到记录"};

    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BillRecordAdapter adapter;
    /**
     * Read in onCreate before initViews, which needs it to build the adapter.
     */
    private ProductType recordType;
    private List<BillDetail> billDetails = new ArrayList<>();
    /**
     * Next page to request: 1 after any successful first page, then one more for each non-empty
     * load-more page.
     */
    private int pageNum;
    private final int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.general_recycler_view_load_more_layout);
        // The extra is an ordinal into ProductType.values(), not a code. A missing extra gives the
        // first constant.
        recordType = ProductType.values()[getIntent().getIntExtra("recordEnumIndex", 0)];
        setTitleText(TITLES[recordType.code]);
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
        adapter = new BillRecordAdapter(recordType);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Re-enables load-more after an empty page marked the list as ended.
            refreshLayout.setNoMoreData(false);
            loadFirstPage();
        });
        // Pull-to-refresh is left to the SwipeRefreshLayout; this layout only loads more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(ref -> loadNextPage());
    }

    /** A refresh restarts at page 0 and replaces the records; pageNum is reset when they arrive. */
    private void loadFirstPage() {
        getApiService().fetchBillRecords(UserSession.getUserId(this), recordType.code, 0, pageSize, new BillListCallback() {
            @Override
            public void onSuccess(List<BillDetail> list) {
                pageNum = 0;
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新成功");
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The reply list itself becomes billDetails, so loadNextPage appends to it and the
                // adapter is handed that same list.
                billDetails = list;
                adapter.setBillDetails(billDetails);
                // pageNum reaches 1 even when page 0 is empty. Example: page 0 brings 0 records,
                // pageNum becomes 1, and load-more asks for page 1 next.
                pageNum++;
            }

            @Override
            public void onFailure(int code) {
                // isRefreshing tells a pull apart from the first load. A failed pull only asks for
                // a retry, while the first load also shows the error code.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.show(mContext, "刷新失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                ToastUtils.show(mContext, "获取账单失败，请重试 " + code);
            }
        });
    }

    /** An empty page ends the list; the page number moves on only after a page came. */
    private void loadNextPage() {
        getApiService().fetchBillRecords(UserSession.getUserId(this), recordType.code, pageNum, pageSize, new BillListCallback() {
            @Override
            public void onSuccess(List<BillDetail> list) {
                if (list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                billDetails.addAll(list);
                adapter.setBillDetails(billDetails);
                refreshLayout.finishLoadMore(true);
                pageNum++;
            }

            @Override
            public void onFailure(int code) {
                // pageNum is left as it was, so the next load-more retries the same page.
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
