/*
 * Robolectric tests for the bill record screen, which takes a record kind from its Intent and
 * posts it to the bill endpoint as billBusyType. Each test scripts the reply, reads the recorded
 * request, then checks how each bill row is worded. Game bills name the machine and show coins
 * spent and lottery gained. Recharge bills show a day block only when dayCount is set, and a
 * failed load shows a toast.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.ProductType;
import app.net.ServerTestBase;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BillRecordActivityTest extends ServerTestBase {
    /**
     * Bill query path, shared by every record kind; only billBusyType in the body differs.
     */
    private static final String BILLS = "/userBillRecords/agQueryAppUserBillRecordsApi";

    /** Opens the screen with the Intent Navigator.startBillRecord builds. */
    private BillRecordActivity open(ProductType kind) {
        Intent intent = new Intent(context, BillRecordActivity.class);
        Bundle bundle = new Bundle();
        // The kind travels as its numeric code under "recordEnumIndex", the key the screen reads.
        bundle.putInt("recordEnumIndex", kind.code);
        intent.putExtras(bundle);
        return open(BillRecordActivity.class, intent);
    }

    @Test
    public void gameRecordsAskForTheFirstPageOfTheirKindAndNameEachBill() throws Exception {
        replies.put(BILLS, "{\"code\":100,\"data\":["
                + "{\"billType\":\"5\",\"machineName\":\"Claw 3\",\"amount\":10,\"outputReward\":20,\"createTime\":\"05-01 12:00\"},"
                + "{\"billType\":\"9\",\"billMoneyType\":1,\"amount\":8,\"createTime\":\"05-01 11:00\"},"
                + "{\"billType\":\"22\",\"billMoneyType\":2,\"amount\":-4,\"createTime\":\"05-01 10:00\"}]}");
        BillRecordActivity activity = open(ProductType.Game);

        // takeRequest returns the first request the screen made, which here is the bill query sent
        // while opening.
        RecordedRequest request = server.takeRequest();
        assertEquals(BILLS, request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"billBusyType\":0")
                && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));
        assertEquals("游戏记录", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 3);
        View played = row(list, 0);
        assertEquals("Claw 3", text(played, R.id.tv_title));
        assertEquals("05-01 12:00", text(played, R.id.tv_time));
        assertEquals("金币\u2003\u2003\u2003\u2003\u200310（消耗）", text(played, R.id.tv_coin));
        assertEquals("彩票\u2003\u2003\u2003\u2003\u2003+20（获得）", text(played, R.id.tv_lottery));
        assertEquals(View.VISIBLE, played.findViewById(R.id.tv_lottery).getVisibility());

        // billType 9 with billMoneyType 1 is expected to read as a customer-service reward in doll
        // coins, with the lottery line hidden.
        View reward = row(list, 1);
        assertEquals("客服奖励", text(reward, R.id.tv_title));
        assertEquals("娃娃币\u2003\u2003\u2003\u2003\u2003+8", text(reward, R.id.tv_coin));
        assertEquals(View.GONE, reward.findViewById(R.id.tv_lottery).getVisibility());
        // billType 22 with billMoneyType 2 shows the signed amount as is, so -4 appears as -4
        // lottery.
        View deduction = row(list, 2);
        assertEquals("客服扣除", text(deduction, R.id.tv_title));
        assertEquals("彩票\u2003\u2003\u2003\u2003\u2003-4", text(deduction, R.id.tv_coin));
    }

    @Test
    public void rechargeRecordsShowTheDayBlockOnlyForDailyGifts() throws Exception {
        // The first entry has dayCount 0 and the second dayCount 3, which chooses between the
        // plain coin line and the day block.
        replies.put(BILLS, "{\"code\":100,\"data\":["
                + "{\"logContent\":\"Recharge\",\"billMoneyType\":0,\"amount\":300,\"rechargeMoney\":\"30\",\"dayCount\":0},"
                + "{\"logContent\":\"Season card\",\"billMoneyType\":1,\"amount\":50,\"rechargeMoney\":\"98\",\"dayCount\":3,"
                + "\"rechargeTime\":\"04-28\"}]}");
        BillRecordActivity activity = open(ProductType.Recharge);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"billBusyType\":1"));

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        View once = row(list, 0);
        assertEquals("充值 ￥30元", text(once, R.id.tv_money));
        assertEquals("金币+300", text(once, R.id.tv_coin));
        // With dayCount 0 the day block stays hidden and the coin line shows, for example 金币+300
        // for amount 300.
        assertEquals(View.GONE, once.findViewById(R.id.rl_day_count).getVisibility());

        View daily = row(list, 1);
        // With dayCount 3 the coin line is hidden and the block reads day 3 plus amount 50, with
        // rechargeTime on its own line.
        assertEquals(View.GONE, daily.findViewById(R.id.tv_coin).getVisibility());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.rl_day_count).getVisibility());
        assertEquals("第3天娃娃币+50", text(daily, R.id.tv_day_count));
        assertEquals("充值时间:04-28", text(daily, R.id.tv_recharge_time));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        replies.put(BILLS, "{\"code\":105}");
        open(ProductType.Attend);
        // Attend is sent as billBusyType 3.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"billBusyType\":3"));
        // Waits for any toast before comparing, since the reply is handled asynchronously.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取账单失败，请重试 200", ShadowToast.getTextOfLatestToast());
    }
}
