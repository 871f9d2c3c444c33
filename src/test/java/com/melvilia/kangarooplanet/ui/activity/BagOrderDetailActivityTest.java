/*
 * Tests the order detail screen, which gets the order as a JSON string under the "orderDetail"
 * extra and shows its fields. Status 0 is checked as unshipped with the express block hidden;
 * status 1 as shipped with express company, number and time. Times are given in UTC and checked as
 * yyyy-MM-dd HH:mm.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class BagOrderDetailActivityTest extends ServerTestBase {
    /**
     * TimeZone.setDefault is JVM-wide, so the old zone is kept and restored after each test.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        // Pinning UTC makes 10:20Z show as 10:20.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    /** The order as the list has it (parsed from the server's reply), passed as Navigator.startBagOrderDetail does. */
    private BagOrderDetailActivity open(String orderJson) {
        // Parsing, then serializing again, makes the extra hold the order as Gson writes an
        // OrderDetail, with any field the class lacks dropped.
        OrderDetail order = new Gson().fromJson(orderJson, OrderDetail.class);
        Intent intent = new Intent(context, BagOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderDetail", new Gson().toJson(order));
        intent.putExtras(bundle);
        return open(BagOrderDetailActivity.class, intent);
    }

    @Test
    public void anUnshippedOrderShowsItsGoodsAndReceiverWithoutExpress() {
        BagOrderDetailActivity activity = open("{\"goodsName\":\"娃娃\",\"goodsNum\":3,\"createTime\":\"2024-05-01T10:20:00Z\","
                + "\"userOrderNo\":\"NO1\",\"receiver\":\"Ann\",\"contact\":\"138\",\"selectAddress\":\"Shenzhen\","
                + "\"specificAddress\":\"Road 1\",\"status\":0}");
        assertEquals("订单详情", text(activity, R.id.base_title));
        assertEquals("订单编号：NO1", text(activity, R.id.tv_order_num));
        assertEquals("娃娃 x3", text(activity, R.id.tv_goods));
        assertEquals("订单时间：2024-05-01 10:20", text(activity, R.id.tv_time));
        assertEquals("Ann 138", text(activity, R.id.tv_name_phone));
        assertEquals("Shenzhen Road 1", text(activity, R.id.tv_address));
        assertEquals("未发货", text(activity, R.id.tv_status));
        // With status 0 and no express fields, the express block is hidden.
        assertFalse(visible(activity, R.id.ll_express));
    }

    @Test
    public void aShippedOrderShowsItsExpress() {
        BagOrderDetailActivity activity = open("{\"goodsName\":\"娃娃\",\"goodsNum\":5,\"createTime\":\"2024-04-20T09:00:00Z\","
                + "\"deliverTime\":\"2024-04-21T15:30:00Z\",\"expressCompany\":\"SF\",\"expressNo\":\"SF123\","
                + "\"userOrderNo\":\"NO2\",\"status\":1}");
        assertEquals("已发货", text(activity, R.id.tv_status));
        assertTrue(visible(activity, R.id.ll_express));
        assertEquals("快递公司：SF", text(activity, R.id.tv_express_company));
        assertEquals("快递单号：SF123", text(activity, R.id.tv_express_no));
        // The delivery time is formatted the same way, so 15:30Z shows as 15:30.
        assertEquals("发货时间：2024-04-21 15:30", text(activity, R.id.tv_deliver_time));
    }
}
