/*
 * Checks the group-buy record screen: the paging fields of its request, and how each record row
 * shows size, time, amount, reward and outcome, including the status color. A failing reply must
 * end in a toast.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class GroupTogetherRecordActivityTest extends ServerTestBase {
    /**
     * The path is both the reply key and the key for the recorded request bodies.
     */
    private static final String RECORDS = "/playerCollageLog/queryPlayerCollageLogApi";

    /** As Navigator.startGroupTogetherRecord opens it. */
    private GroupTogetherRecordActivity open() {
        return open(GroupTogetherRecordActivity.class, new Intent(context, GroupTogetherRecordActivity.class));
    }

    @Test
    public void eachGroupBuyShowsItsSizeAmountRewardAndOutcome() throws Exception {
        // Statuses 0, 1 and 2 stand for success, in progress and failure; the type becomes the row
        // title, as in "2人团".
        replies.put(RECORDS, "{\"code\":100,\"data\":["
                + "{\"type\":2,\"consumeMoney\":9.9,\"rewardCoins\":100,\"status\":0,\"createTime\":\"05-01 12:00\"},"
                + "{\"type\":5,\"consumeMoney\":29.9,\"rewardCoins\":300,\"status\":1,\"createTime\":\"05-02 12:00\"},"
                + "{\"type\":5,\"consumeMoney\":29.9,\"rewardCoins\":300,\"status\":2,\"createTime\":\"05-03 12:00\"}]}");
        GroupTogetherRecordActivity activity = open();
        assertEquals("拼团记录", text(activity, R.id.base_title));
        String body = awaitBody(RECORDS);
        // The first page is requested as page 0 with 20 rows, under userId 7.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 3);
        View won = row(list, 0);
        assertEquals("2人团", text(won, R.id.tv_title));
        assertEquals("05-01 12:00", text(won, R.id.tv_time));
        // The amount follows the yen sign with no space, unlike the pay dialog's total.
        assertEquals("¥9.9", text(won, R.id.tv_money));
        // The reward gets a plus sign and the coin word.
        assertEquals("+100金币", text(won, R.id.tv_reward));
        assertEquals("拼团成功", text(won, R.id.tv_status));
        // A success row colors its status text #33C3A4.
        assertEquals(Color.parseColor("#33C3A4"), ((TextView) won.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals("拼团中", text(row(list, 1), R.id.tv_status));
        assertEquals("5人团", text(row(list, 2), R.id.tv_title));
        assertEquals("拼团失败", text(row(list, 2), R.id.tv_status));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        replies.put(RECORDS, "{\"code\":105}");
        open();
        // The toast is a fixed text ending in 200, not the reply's code 105.
        await(() -> "获取账单失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
    }
}
