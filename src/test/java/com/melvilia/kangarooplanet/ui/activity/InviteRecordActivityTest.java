/*
 * Tests the invite record screen's paging. The first request asks for page 0, and a load-more call
 * appends the next page and advances pageIndex. An empty page appends nothing and leaves pageIndex
 * alone. A failed load toasts, and a failed refresh keeps pageIndex where it was.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class InviteRecordActivityTest extends ServerTestBase {
    /**
     * The same path the invite screen uses; the records come from its invitedInfoList.
     */
    private static final String RECORDS = "/inviteManagement/buildWatchInvitationCodeApi";

    /**
     * Builds one row per name, with commas only between rows, so page() with no names gives an
     * empty list.
     */
    private static String page(String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            rows.append(rows.length() == 0 ? "" : ",")
                    .append("{\"userName\":\"").append(name).append("\",\"userImg\":\"\",\"createTime\":\"05-01 12:00\"}");
        }
        return "{\"code\":100,\"data\":{\"invitedInfoList\":[" + rows + "]}}";
    }

    /** Opened as Navigator.startInviteRecord opens it. */
    private InviteRecordActivity openScreen() {
        return open(InviteRecordActivity.class, new Intent(context, InviteRecordActivity.class));
    }

    @Test
    public void showsTheFirstPageOfThePlayersInvitedFriends() throws Exception {
        replies.put(RECORDS, page("Bob", "Cleo"));
        InviteRecordActivity activity = openScreen();
        String body = awaitBody(RECORDS);
        // The first page is page 0, with 20 rows, under userId 7.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":0")
                && body.contains("\"pageSize\":20"));
        assertEquals("邀请记录", text(activity, R.id.base_title));

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bob", text(row(list, 0), R.id.tv_name));
        assertEquals("05-01 12:00", text(row(list, 0), R.id.tv_time));
        assertEquals("Cleo", text(row(list, 1), R.id.tv_name));
    }

    /** What the list's load-more listener runs. */
    @Test
    public void loadingMoreAppendsTheNextPageAndAnEmptyPageEndsPaging() throws Exception {
        replies.put(RECORDS, page("Bob"));
        InviteRecordActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);

        replies.put(RECORDS, page("Cleo", "Dan"));
        // Called as the load-more listener calls it. After the first page pageIndex is 1, so this
        // asks for page 1, appends two rows to reach 3, and moves pageIndex to 2.
        InviteRecordActivity.loadMore(activity, activity.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(bodies(RECORDS).get(1).contains("\"pageCurNum\":1"));
        assertEquals(2, activity.pageIndex);

        replies.put(RECORDS, page());
        // The empty page is requested as page 2; the list stays at 3 rows and pageIndex stays at
        // 2.
        InviteRecordActivity.loadMore(activity, activity.refreshLayout);
        await(() -> bodies(RECORDS).size() == 3);
        assertTrue(bodies(RECORDS).get(2).contains("\"pageCurNum\":2"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, activity.pageIndex);
    }

    @Test
    public void aFailedFirstLoadSaysSo() throws Exception {
        replies.put(RECORDS, "{\"code\":105}");
        openScreen();
        // Waits for any toast first, so a wrong text fails the assertion instead of timing out.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取账单失败，请重试 200", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRefreshKeepsTheNextPage() throws Exception {
        replies.put(RECORDS, page("Bob"));
        InviteRecordActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        replies.put(RECORDS, "{\"code\":105}");
        // A refresh that fails leaves pageIndex at 1, the page after the one already shown.
        InviteRecordActivity.onSwipeRefresh(activity);
        await(() -> "获取账单失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.pageIndex);
    }
}
