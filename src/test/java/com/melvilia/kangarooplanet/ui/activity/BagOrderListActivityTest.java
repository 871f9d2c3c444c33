/*
 * Robolectric tests for the order list screen, each scripting the server's replies to the order
 * query endpoint and checking what the screen sends and shows. Orders come back as JSON from the
 * orders helper and appear as rows, each with its order number. The screen asks for the next page
 * on load more, and a row tap opens the detail screen with that order serialized. An empty list
 * and a failed load each produce their own toast.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class BagOrderListActivityTest extends ServerTestBase {
    /**
     * Path of the order query; each test puts its reply under this key and reads back the bodies
     * the screen posted to it.
     */
    private static final String ORDERS = "/userOrderMananger/queryOrderDataApi";

    /**
     * Builds a success reply (code 100) with one order per number, differing only in id and order
     * number. For example, orders("1", "2") yields ids o1 and o2 with userOrderNo NO1 and NO2, and
     * the comma is skipped before the first entry.
     */
    private static String orders(String... numbers) {
        StringBuilder json = new StringBuilder("{\"code\":100,\"data\":[");
        for (int i = 0; i < numbers.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"o").append(numbers[i]).append("\",\"userOrderNo\":\"NO")
                    .append(numbers[i]).append("\",\"goodsName\":\"娃娃\",\"goodsNum\":3,\"status\":0,\"receiver\":\"Ann\",\"createTime\":\"2024-05-01T10:20:00Z\"}");
        }
        return json.append("]}").toString();
    }

    /** As Navigator.startBagOrderList opens it. */
    private BagOrderListActivity open() throws Exception {
        BagOrderListActivity activity = open(BagOrderListActivity.class, new Intent(context, BagOrderListActivity.class));
        // Waits for the screen's first order request, so callers start checking only once loading
        // has begun.
        awaitBody(ORDERS);
        return activity;
    }

    private static View row(BagOrderListActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        // Rows arrive after the async reply, so the wait holds until the adapter has more than
        // position items before the row is fetched.
        await(() -> list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    @Test
    public void theOrdersListAndATapOpensTheOrdersDetail() throws Exception {
        replies.put(ORDERS, orders("1", "2"));
        BagOrderListActivity activity = open();
        assertEquals("我的订单", text(activity, R.id.base_title));
        String body = awaitBody(ORDERS);
        // The first load asks for page 0, 20 per page, for user 7.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));
        assertEquals("订单编号：NO2", text(row(activity, 1), R.id.tv_order_num));

        // Tapping the row's ll_all area starts the detail screen, and the whole order travels as
        // JSON under the "orderDetail" extra, so receiver and number both survive.
        tap(row(activity, 1).findViewById(R.id.ll_all));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetail order = new Gson().fromJson(detail.getStringExtra("orderDetail"), OrderDetail.class);
        assertEquals("NO2", order.getUserOrderNo());
        assertEquals("Ann", order.getReceiver());
    }

    @Test
    public void loadMoreAddsTheNextPageThatATapThenReaches() throws Exception {
        replies.put(ORDERS, orders("1"));
        BagOrderListActivity activity = open();
        // Waiting for the first row before swapping the reply makes sure the new reply serves only
        // the load-more request.
        row(activity, 0);
        replies.put(ORDERS, orders("2", "3"));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The second request carries page 1, and its rows are appended after the first page,
        // giving NO1, NO2, NO3, so NO3 sits at index 2.
        await(() -> bodies(ORDERS).size() == 2);
        assertTrue(bodies(ORDERS).get(1).contains("\"pageCurNum\":1"));
        assertEquals("订单编号：NO3", text(row(activity, 2), R.id.tv_order_num));
        tap(row(activity, 2).findViewById(R.id.ll_all));
        assertEquals("NO3", new Gson().fromJson(shadowOf(activity).getNextStartedActivity().getStringExtra("orderDetail"),
                OrderDetail.class).getUserOrderNo());
    }

    @Test
    public void noOrdersOrAFailedLoadIsSaid() throws Exception {
        // An empty data array is a success with nothing to show, which the screen reports as a
        // toast rather than an empty list.
        replies.put(ORDERS, "{\"code\":100,\"data\":[]}");
        open();
        await(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));

        replies.put(ORDERS, "{\"code\":105}");
        // Each open starts a fresh screen, so the failure toast checked next comes from this
        // second load, with the server code 105 appended to the message.
        open();
        await(() -> "获取订单失败，请重试 105".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void afterAFailedFirstPageLoadMoreStillShowsOrders() throws Exception {
        replies.put(ORDERS, "{\"code\":105}");
        BagOrderListActivity activity = open();
        await(() -> "获取订单失败，请重试 105".equals(ShadowToast.getTextOfLatestToast()));
        // A first page that failed must not stop paging: load more still fetches orders and fills
        // the list from row 0.
        replies.put(ORDERS, orders("1"));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertEquals("订单编号：NO1", text(row(activity, 0), R.id.tv_order_num));
    }
}
