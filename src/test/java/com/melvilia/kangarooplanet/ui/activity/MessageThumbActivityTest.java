/*
 * Tests the screen that lists who liked the player's moments, fed from LIKES in pages of 20 and
 * opened with no extras. like builds one liker's entry with images as raw JSON, so an entry can
 * have pictures or none, and page wraps entries in a success body. The first test follows a row
 * into MomentDetailActivity, using MomentDetailActivityTest's constants for the detail and comment
 * replies, so the moment's picture layout and photo viewer are checked from this entry point. The
 * other tests cover avatar taps and page-by-page loading through the activity's refreshLayout and
 * pageIndex.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class MessageThumbActivityTest extends ServerTestBase {
    private static final String LIKES = "/playerMessage/agQueryThumbsMsgDataApi";

    /**
     * momentContent is the liker's name followed by 's moment, so the text shown in place of a
     * picture can be told apart for each row.
     */
    private static String like(String userId, String name, String momentId, String images) {
        return "{\"userId\":\"" + userId + "\",\"name\":\"" + name + "\",\"avatar\":\"\",\"level\":2,\"signDynamicImg\":\"\","
                + "\"time\":\"2026-12-16T12:00:00Z\",\"momentId\":\"" + momentId + "\",\"momentContent\":\"" + name
                + "'s moment\",\"images\":" + images + "}";
    }

    private static String page(String... likes) {
        return "{\"code\":100,\"data\":[" + String.join(",", likes) + "]}";
    }

    /** Opened as the message centre opens it for the likes received. */
    private MessageThumbActivity openScreen() {
        return open(MessageThumbActivity.class, new Intent(context, MessageThumbActivity.class));
    }

    private static View row(MessageThumbActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        return row(list, position);
    }

    @Test
    public void showsWhoLikedWhichMomentAndOpensIt() throws Exception {
        // The first liker's moment has one image and the second has none, giving one row of each
        // layout.
        replies.put(LIKES, page(like("10003", "路人甲", "m1", "[\"http://127.0.0.1/a.png\"]"), like("10004", "路人乙", "m2", "[]")));
        MessageThumbActivity activity = openScreen();
        String body = awaitBody(LIKES);
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));
        assertEquals("点赞", text(activity, R.id.base_title));
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(activity, 0);
        assertEquals("路人甲", text(first, R.id.tv_name));
        assertEquals("赞了你的动态", text(first, R.id.tv_content));
        // A moment with a picture shows the picture and hides its text.
        assertTrue(visible(first, R.id.iv_pic));
        assertFalse(visible(first, R.id.tv_moment_content));
        // Without a picture the moment's text stands in for it.
        assertEquals("路人乙's moment", text(row(activity, 1), R.id.tv_moment_content));

        // Tapping a row opens the detail screen with that row's momentId in the extras.
        row(activity, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m2", detail.getStringExtra("momentId"));

        // The moment's two pictures are laid out and open the photo viewer.
        replies.put(MomentDetailActivityTest.COMMENTS, MomentDetailActivityTest.COMMENT_LIST);
        // MOMENT holds just one closing brace, so replace adds momentPics as its last field. That
        // field is a JSON string which itself holds an array of two URLs, escaped once for JSON
        // and once for Java.
        replies.put(MomentDetailActivityTest.DETAIL, "{\"code\":100,\"data\":" + MomentDetailActivityTest.MOMENT.replace("}",
                ",\"momentPics\":\"[\\\"http://127.0.0.1/a.png\\\",\\\"http://127.0.0.1/b.png\\\"]\"}") + "}");
        // The detail screen is opened with the intent the row tap produced, so it asks for m2; the
        // canned replies are keyed by path, so the m1-based MOMENT still answers.
        MomentDetailActivity moment = open(MomentDetailActivity.class, detail);
        ViewGroup pictures = moment.findViewById(R.id.postContentLayout);
        // Waits until both pictures are laid out and the second carries id 1, the same number the
        // viewer is later given as position.
        await(() -> pictures.getChildCount() == 2 && pictures.getChildAt(1).getId() == 1);
        tap(pictures.getChildAt(1));
        Intent viewer = shadowOf(moment).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void anotherPlayersAvatarOpensTheirInfoButOnesOwnDoesNot() throws Exception {
        replies.put(LIKES, page(like("7", "Ann", "m1", "[]"), like("10004", "路人乙", "m2", "[]")));
        MessageThumbActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The first liker has userId 7, the same id the requests are sent for, so tapping that
        // avatar opens neither a dialog nor a screen.
        row(activity, 0).findViewById(R.id.rl_user_icon).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Another player's avatar shows a PlayerInfoDialog.
        tap(row(activity, 1).findViewById(R.id.rl_user_icon));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof PlayerInfoDialog && info.isShowing());
    }

    @Test
    public void moreLikesAreAppendedPageByPage() throws Exception {
        replies.put(LIKES, page(like("10003", "路人甲", "m1", "[]")));
        MessageThumbActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);

        replies.put(LIKES, page(like("10004", "路人乙", "m2", "[]"), like("10005", "路人丙", "m3", "[]")));
        activity.refreshLayout.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 3);
        // After the first page and one load-more, which asked for pages 0 and 1, pageIndex stands
        // at 2.
        assertTrue(bodies(LIKES).get(1).contains("\"pageCurNum\":1"));
        assertEquals(2, activity.pageIndex);
        assertEquals("路人丙", text(row(activity, 2), R.id.tv_name));

        // A refused page leaves the list and the next page as they were.
        replies.put(LIKES, "{\"code\":105,\"info\":\"\"}");
        // Lets the load-more footer finish its closing animation; otherwise the next autoLoadMore
        // would start while it is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.refreshLayout.autoLoadMore();
        await(() -> bodies(LIKES).size() == 3);
        // Runs whatever handling of the refused answer was posted to the main looper before the
        // count and page are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, activity.pageIndex);
    }
}
