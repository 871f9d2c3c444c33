/*
 * Drives the message centre screen in Robolectric against canned server replies. It checks that
 * the screen asks for the newest message of each kind and for the unread count, fills one row per
 * kind, and sends taps to the screen for that kind. Each test queues its replies by request path
 * before calling openScreen, because the screen makes its requests as soon as it opens. The
 * all-read button in the title bar posts to READ, and that answer decides whether the first row's
 * badge goes away. Failures are checked through the latest toast.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.MessageType;
import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends ServerTestBase {
    private static final String NEWEST = "/playerMessage/agQuerySysMsgDataApi";
    private static final String HOME = "/playerMessage/agQueryUserHomeDataApi";
    private static final String READ = "/playerMessage/agOneButtonIsReadApi";
    /**
     * Three rows in the order the screen lists them. The first carries a time. The second has an
     * empty createTime, so its time view is hidden. The third has a highlightContent holding a
     * name and a colour split by a bar, which colours that name inside logContent.
     */
    private static final String ROWS = "{\"code\":100,\"data\":["
            + "{\"logTitle\":\"系统消息\",\"logContent\":\"欢迎来到游戏大厅\",\"messageType\":\"0\",\"createTime\":\"2026-12-17 09:00\"},"
            + "{\"logTitle\":\"活动消息\",\"logContent\":\"周末充值送金币\",\"messageType\":\"1\",\"createTime\":\"\"},"
            + "{\"logTitle\":\"点赞\",\"logContent\":\"路人甲赞了你的动态\",\"highlightContent\":\"路人甲|#FF0000\","
            + "\"messageType\":\"2\",\"createTime\":\"2026-12-16 12:00\"}]}";

    /** Opened as Navigator.startMessage opens it. */
    private MessageActivity openScreen() throws Exception {
        MessageActivity activity = open(MessageActivity.class, new Intent(context, MessageActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerView_message);
        // Waits for all three rows of ROWS, so callers can look up rows 0 to 2 without racing the
        // load.
        await(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static View row(MessageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_message);
        return row(list, position);
    }

    @Test
    public void showsTheNewestOfEachKindWithTheUnreadCountAndOpensEachKind() throws Exception {
        replies.put(NEWEST, ROWS);
        replies.put(HOME, "{\"code\":100,\"data\":{\"msgUnreadNum\":5}}");
        MessageActivity activity = openScreen();
        assertTrue(awaitBody(NEWEST).contains("\"userId\":\"7\""));
        assertTrue(awaitBody(HOME).contains("\"userId\":\"7\""));
        assertEquals("消息中心", text(activity, R.id.base_title));
        assertEquals("全部已读", text(activity, R.id.tv_title_right_btn));
        // The unread count comes from its own request to HOME, so the badge is awaited apart from
        // the rows.
        await(() -> visible(row(activity, 0), R.id.tv_unread));
        View system = row(activity, 0);
        assertEquals("系统消息", text(system, R.id.tv_msg_type));
        assertEquals("欢迎来到游戏大厅", text(system, R.id.tv_msg_content));
        assertEquals("2026-12-17 09:00", text(system, R.id.tv_time));
        assertEquals("5", text(system, R.id.tv_unread));
        assertFalse(visible(row(activity, 1), R.id.tv_time));
        // The liker's name is coloured as the highlight field says.
        Spanned liked = (Spanned) ((TextView) row(activity, 2).findViewById(R.id.tv_msg_content)).getText();
        ForegroundColorSpan span = liked.getSpans(0, liked.length(), ForegroundColorSpan.class)[0];
        // 路人甲 is three characters at the start of the content, so the span runs from 0 to 3. The
        // colour #FF0000 from the highlight field is expected as the fully opaque 0xFFFF0000.
        assertEquals(0, liked.getSpanStart(span));
        assertEquals(3, liked.getSpanEnd(span));
        assertEquals(0xFFFF0000, span.getForegroundColor());

        row(activity, 1).performClick();
        // Tapping the activity row starts the list screen with that kind's int code in the type
        // extra.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MessageType.ACTIVITY.getCode(), list.getIntExtra("type", -1));
        row(activity, 2).performClick();
        assertEquals(MessageThumbActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allReadClearsTheBadgeAndManyShowAsNinetyNinePlus() throws Exception {
        replies.put(NEWEST, ROWS);
        replies.put(HOME, "{\"code\":100,\"data\":{\"msgUnreadNum\":120}}");
        replies.put(READ, "{\"code\":100,\"info\":\"\"}");
        MessageActivity activity = openScreen();
        // An unread count of 120 is drawn as 99+, while the first test shows that a count of 5 is
        // drawn as it is.
        await(() -> text(row(activity, 0), R.id.tv_unread).equals("99+"));

        view(activity, R.id.tv_title_right_btn).performClick();
        assertTrue(awaitBody(READ).contains("\"userId\":\"7\""));
        // The badge hides only after the read request is answered, and the third row shows no
        // badge at all.
        await(() -> !visible(row(activity, 0), R.id.tv_unread));
        assertFalse(visible(row(activity, 2), R.id.tv_unread));
    }

    @Test
    public void failuresSaySoAndKeepTheBadge() throws Exception {
        replies.put(NEWEST, ROWS);
        replies.put(HOME, "{\"code\":100,\"data\":{\"msgUnreadNum\":2}}");
        replies.put(READ, "{\"code\":105}");
        MessageActivity activity = openScreen();
        await(() -> visible(row(activity, 0), R.id.tv_unread));
        view(activity, R.id.tv_title_right_btn).performClick();
        // The refused read request toasts an error text that ends in a number, and the badge keeps
        // its count of 2.
        await(() -> "操作失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", text(row(activity, 0), R.id.tv_unread));

        // While the newest-message query is refused, a second screen shows the data error toast
        // instead of rows. That is why openScreen, which waits for three rows, is not used here.
        replies.put(NEWEST, "{\"code\":105}");
        open(MessageActivity.class, new Intent(context, MessageActivity.class));
        await(() -> "数据请求失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
    }
}
