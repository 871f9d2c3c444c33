/*
 * Robolectric test of OrderListAdapter over three orders with status 0, 1 and 7. Each row shows
 * the order number and goods count with their fixed prefixes and a shipping label, and a tap on
 * the root reports the row's position. The default time zone is pinned to UTC around each test so
 * the formatted order time comes out the same on any machine.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {
    /**
     * The zone in force before the test, put back in restore so later tests in the same JVM see it
     * again.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        // createTime is sent in UTC (the trailing Z), so with UTC as the default zone, 10:20Z must
        // print as 10:20.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void anOrderIsUnshippedOnlyWhileItsStatusIsZero() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<OrderDetail> orders = new Gson().fromJson("["
                + "{\"userOrderNo\":\"NO1\",\"goodsNum\":3,\"createTime\":\"2024-05-01T10:20:00Z\",\"status\":0},"
                + "{\"userOrderNo\":\"NO2\",\"goodsNum\":5,\"createTime\":\"2024-04-20T09:00:00Z\",\"status\":1},"
                + "{\"userOrderNo\":\"NO3\",\"goodsNum\":4,\"createTime\":\"2024-04-10T09:00:00Z\",\"status\":7}]",
                new TypeToken<List<OrderDetail>>() { }.getType());
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.setOrders(orders);
        List<Integer> taps = new ArrayList<>();
        adapter.setClickListener((view, position) -> taps.add(position));
        FrameLayout parent = new FrameLayout(activity);

        // Status 0 is the only unshipped order; statuses 1 and 7 both expect the shipped label.
        String[] states = {"未发货", "已发货", "已发货"};
        for (int i = 0; i < 3; i++) {
            OrderListAdapter.OrderViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals("订单编号：" + orders.get(i).getUserOrderNo(), holder.getOrderNum().getText().toString());
            assertEquals("x" + orders.get(i).getGoodsNum(), holder.getGoodsNum().getText().toString());
            assertEquals(states[i], holder.getStatus().getText().toString());
            holder.getRoot().performClick();
        }
        // A fresh holder for position 0 checks the time format: 2024-05-01T10:20:00Z must read as
        // 2024-05-01 10:20 after the prefix.
        OrderListAdapter.OrderViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("订单时间：2024-05-01 10:20", first.getTime().getText().toString());
        assertEquals(Arrays.asList(0, 1, 2), taps);
    }
}
