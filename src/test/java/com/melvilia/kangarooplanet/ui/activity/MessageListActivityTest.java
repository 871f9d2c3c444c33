/*
 * Tests the screen that lists messages of one kind page by page, opened with the kind's code in
 * the type extra. Each test first stores a server config through config, because the rows' text
 * and what a tap does depend on whether this device's id is in thirdList. It then queues a page
 * for MESSAGES and reads the request bodies back to see which page was asked for. Load-more and
 * pull-to-refresh are driven by hand through the activity's refreshLayout and swipeRefreshLayout
 * fields, and its page field is read directly.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.model.MessageType;
import app.net.ServerTestBase;
import app.util.DeviceUtil;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends ServerTestBase {
    private static final String MESSAGES = "/playerMessage/agQuerySysMsgDataApi";

    /**
     * Builds a success body whose list holds one row per title, with content set to the title plus
     * " text" and a fixed time. With no titles the list is empty, which the load-more test uses as
     * the end of the data.
     */
    private static String page(String... titles) {
        StringBuilder rows = new StringBuilder();
        for (String title : titles) {
            // The first row gets no leading comma, so page("a", "b") yields [{a},{b}] rather than
            // [,{a},{b}].
            rows.append(rows.length() == 0 ? "" : ",").append("{\"title\":\"").append(title)
                    .append("\",\"content\":\"").append(title).append(" text\",\"type\":\"1\",\"time\":\"2024-05-01 12:00\"}");
        }
        return "{\"code\":100,\"list\":[" + rows + "]}";
    }

    /** The server's config: devices in its third or fourth list are offered the full version. */
    private void config(boolean listed) {
        // The list holds this device's own id from DeviceUtil, so the screen sees the device as
        // listed; an empty list leaves it unlisted.
        String lists = listed ? "[\"" + DeviceUtil.getDeviceId(context) + "\"]" : "[]";
        UserSession.saveDefaultConfig(context, "{\"firstList\":[],\"secondList\":[],\"thirdList\":" + lists
                + ",\"fourthList\":[],\"state\":1}");
    }

    /** Opened as the message centre opens it for one kind of message. */
    private MessageListActivity openScreen(MessageType type) {
        return open(MessageListActivity.class, new Intent(context, MessageListActivity.class).putExtra("type", type.getCode()));
    }

    @Test
    public void showsTheFirstPageOfSystemMessages() throws Exception {
        config(false);
        replies.put(MESSAGES, page("Maintenance", "Welcome"));
        MessageListActivity activity = openScreen(MessageType.SYSTEM);
        String body = awaitBody(MESSAGES);
        // The first request asks for page 0 with a page size of 20.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"pageCurNum\":0")
                && body.contains("\"pageSize\":20"));
        assertEquals("系统消息", text(activity, R.id.base_title));

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("Maintenance", text(first, R.id.tv_title));
        assertEquals("Maintenance text", text(first, R.id.tv_content));
        assertEquals("2024-05-01 12:00", text(first, R.id.tv_time));
    }

    @Test
    public void activityMessagesLoadMorePagesUntilOneComesBackEmpty() throws Exception {
        config(false);
        replies.put(MESSAGES, page("Weekend bonus"));
        MessageListActivity activity = openScreen(MessageType.ACTIVITY);
        assertEquals("活动消息", text(activity, R.id.base_title));
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);

        replies.put(MESSAGES, page("Lucky draw", "New machines"));
        // autoLoadMore fires the load-more callback just as a scroll to the bottom would.
        activity.refreshLayout.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 3);
        // The second request asks for page 1, and its two rows are appended after the first,
        // giving 3.
        assertTrue(bodies(MESSAGES).get(1).contains("\"pageCurNum\":1"));
        assertEquals("New machines", text(row(list, 2), R.id.tv_title));

        replies.put(MESSAGES, page());
        // The footer's finishing animation runs out before the next load-more can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.refreshLayout.autoLoadMore();
        // The empty third page is still requested, as page 2, but it adds no rows and leaves the
        // page field at 2.
        await(() -> bodies(MESSAGES).size() == 3);
        assertTrue(bodies(MESSAGES).get(2).contains("\"pageCurNum\":2"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, activity.page);
    }

    @Test
    public void aFailedRefreshDoesNotMakeLoadMoreRepeatThePage() throws Exception {
        config(false);
        replies.put(MESSAGES, page("Weekend bonus"));
        MessageListActivity activity = openScreen(MessageType.ACTIVITY);
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        failing = true;
        // setRefreshing on its own does not call the refresh listener, so the spinner is shown
        // first and then the handler is called directly.
        activity.swipeRefreshLayout.setRefreshing(true);
        MessageListActivity.onSwipeRefresh(activity);
        await(() -> "刷新失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        failing = false;
        replies.put(MESSAGES, page("Lucky draw"));
        // The first load, the failed refresh and this load-more make three requests. The load-more
        // still asks for page 1, so the failed refresh did not move the page counter.
        activity.refreshLayout.autoLoadMore();
        await(() -> bodies(MESSAGES).size() == 3);
        assertTrue(bodies(MESSAGES).get(2).contains("\"pageCurNum\":1"));
    }

    @Test
    public void aFailedLoadSaysSoWithItsCode() throws Exception {
        config(false);
        failing = true;
        openScreen(MessageType.SYSTEM);
        // With every request failing, the first load toasts the data error followed by a code that
        // this test does not fix.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("数据请求失败，请重试 "));
    }

    @Test
    public void onlyListedDevicesAreOfferedTheFullVersionAndATapChecksForIt() throws Exception {
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"status\":1}}");
        String update = "/appCfgVersion/queryAppCurNewestVersionInfoApi";
        String row = "{\"code\":100,\"list\":[{\"title\":\"Welcome\",\"content\":\"Hi\",\"type\":\"0\",\"time\":\"\"}]}";
        replies.put(MESSAGES, row);
        replies.put(update, "{\"code\":100,\"data\":{\"isUpdate\":\"0\"}}");

        config(false);
        MessageListActivity plain = openScreen(MessageType.SYSTEM);
        RecyclerView list = plain.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Hi", text(row(list, 0), R.id.tv_content));
        row(list, 0).performClick();
        // On an unlisted device the content shows as sent, and a tap makes no request to the
        // update endpoint.
        assertTrue(bodies(update).isEmpty());

        config(true);
        MessageListActivity listed = openScreen(MessageType.SYSTEM);
        RecyclerView offered = listed.findViewById(R.id.recyclerView1);
        await(() -> offered.getAdapter().getItemCount() == 1);
        String shown = text(row(offered, 0), R.id.tv_content);
        // On a listed device a download prompt is added around the content, and a tap sends a
        // request to the update endpoint queued above.
        assertTrue(shown, shown.startsWith("Hi点击下载完整版") && shown.endsWith(">>>立即体验"));
        row(offered, 0).performClick();
        awaitBody(update);
    }
}
