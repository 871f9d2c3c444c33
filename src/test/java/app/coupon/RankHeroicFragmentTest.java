/*
 * Checks the heroic ranking on the Rank tab under Robolectric with scripted server replies. The
 * Before step scripts a two-player board and opens the tab through RankFragmentTest.openRankTab.
 * Each test then reads rows, switches to the week or month board, sends likes, or taps a ranked
 * player's row and follows the room-entry check to the screen or dialog that each reply code leads
 * to. Rows are reached through row, which waits until the adapter holds the position and then lays
 * the list out at a fixed size so that view holders exist. The rank field holds the tab's root
 * view and is shared by every helper.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.ui.activity.ArcadeActivity;
import com.melvilia.kangarooplanet.ui.activity.Coin2Activity;
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog;
import com.melvilia.kangarooplanet.ui.dialog.LockingOutRoomDialog;
import com.melvilia.kangarooplanet.ui.fragment.RankFragmentTest;

import org.junit.Before;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

/** The heroic ranking on the Rank tab: day, week and month boards, likes, and a ranked player's machine. */
@RunWith(RobolectricTestRunner.class)
public class RankHeroicFragmentTest extends ServerTestBase {
    /**
     * Ranking request; each board switch sends it, and its bodies carry rankType and rankBigType.
     */
    private static final String RANKING = "/rankingData/agFindMyRankingDataApi";
    /**
     * Like or unlike request, which the board sends with string-valued fields.
     */
    private static final String PRAISE = "/rankingData/praiseCmdApi";
    /**
     * Room-entry check sent when a ranked player's row is tapped; its reply code decides what
     * follows.
     */
    private static final String CHECK = "/machineManager/agLegalityCheckIntoRoomApi";
    /**
     * Machine JSON with id 202 and machineType 202, reused in the check replies that succeed or
     * queue.
     */
    private static final String CIRCUS = "{\"id\":\"202\",\"name\":\"跳跳球2号\",\"machineType\":202,\"price\":20,\"vipLevel\":0,\"status\":\"1\"}";
    /**
     * Root view of the Rank tab, set in Before and searched by every helper.
     */
    private View rank;

    /**
     * Builds a ranking reply whose first name is the playing, rewarded, not yet liked leader.
     * Index 0 gets machineId 202, rewardCoins 500, likeNum 12 and isLike 0. Later names get an
     * empty machineId, reward 0, likeNum 4 and isLike 1. billNum falls by 1000 per place, so for
     * ("Zed", "Yan") Zed has 3200 and Yan 2200.
     */
    private static String board(String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // A comma goes before every row except the first, which keeps the array valid.
            rows.append(i == 0 ? "" : ",").append("{\"userId\":\"u-").append(names[i]).append("\",\"name\":\"").append(names[i])
                    .append("\",\"machineId\":\"").append(i == 0 ? "202" : "").append("\",\"userImg\":\"\",\"levelNum\":3,")
                    .append("\"rewardCoins\":").append(i == 0 ? 500 : 0).append(",\"billNum\":").append(3200 - i * 1000)
                    .append(",\"likeNum\":").append(i == 0 ? 12 : 4).append(",\"isLike\":").append(i == 0 ? 0 : 1).append("}");
        }
        // The player's own rank fields are the same on every board; only the list changes.
        return "{\"code\":100,\"data\":{\"rankNum\":860,\"rankNo\":4,\"totalNum\":5,\"rankingList\":[" + rows + "]}}";
    }

    @Before
    public void openTheRankTab() throws Exception {
        // The board reply must be in place before the tab opens, because opening sends the ranking
        // request; awaitBody then waits until it has gone out.
        replies.put(RANKING, board("Zed", "Yan"));
        rank = RankFragmentTest.openRankTab(this);
        awaitBody(RANKING);
    }

    /**
     * Overload taking a list id; it returns that board's RecyclerView, unlike the static reply
     * builder of the same name.
     */
    private RecyclerView board(int list) {
        return (RecyclerView) view(rank, list);
    }

    private View row(int list, int position) throws Exception {
        // Waits until the adapter holds the position; otherwise findViewHolderForAdapterPosition
        // in laidOut would give null.
        await(() -> board(list).getAdapter().getItemCount() > position);
        return laidOut(list, position);
    }

    private View laidOut(int list, int position) {
        RecyclerView rows = board(list);
        // No window lays the list out under the test, so measuring and laying it out at exactly
        // 1080 by 1920 makes RecyclerView bind holders. Only positions that fit that size get one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int topIcon(TextView view) {
        // Index 1 of the compound drawables is the top one.
        Drawable top = view.getCompoundDrawables()[1];
        // The shadow reports the resource id the drawable was loaded from, so icons can be
        // compared with mipmap ids.
        return shadowOf(top).getCreatedFromResId();
    }

    @Test
    public void theDayBoardListsThePlayers() throws Exception {
        // Zed's row shows bill number 3200, reward 500 and 12 likes, and it has the playing marker
        // because it has a machine id.
        View first = row(R.id.recyclerView1, 0);
        assertEquals("Zed", text(first, R.id.tv_player_name));
        assertEquals("3200", text(first, R.id.tv_num));
        assertEquals("500", text(first, R.id.tv_reward));
        assertEquals("12", text(first, R.id.tv_thumb));
        assertTrue(visible(first, R.id.tv_playing));
        View second = row(R.id.recyclerView1, 1);
        // Yan is numbered 2; its reward of 0 is made INVISIBLE, so it keeps its space, and it has
        // no playing marker.
        assertEquals("2", text(second, R.id.tv_rank_num));
        assertEquals(View.INVISIBLE, view(second, R.id.tv_reward).getVisibility());
        assertFalse(visible(second, R.id.tv_playing));
        // The day board's container is shown and the week one is not.
        assertTrue(visible(rank, R.id.ov_1));
        assertFalse(visible(rank, R.id.ov_2));
    }

    @Test
    public void weekAndMonthAskForTheirBoardAndAnEmptyOneSaysSo() throws Exception {
        // The hosting activity, taken from a view's context, resolves the colour resources
        // compared below.
        Activity activity = (Activity) view(rank, R.id.tv_rank).getContext();
        int[] tabs = {R.id.ll_week, R.id.ll_month};
        int[] texts = {R.id.tv_week, R.id.tv_month};
        int[] boards = {R.id.ov_2, R.id.ov_3};
        int[] lists = {R.id.recyclerView2, R.id.recyclerView3};
        // Pass 0 is the week board (rankType 1), pass 1 the month board (rankType 2).
        for (int i = 0; i < 2; i++) {
            replies.put(RANKING, board("W" + i));
            // Counting the bodies first lets only the requests caused by this tap be checked.
            int before = bodies(RANKING).size();
            tap(view(rank, tabs[i]));
            // Each tab tap sends two ranking requests, and both must carry the board's rankType
            // and rankBigType 2.
            await(() -> bodies(RANKING).size() == before + 2);
            for (String body : bodies(RANKING).subList(before, before + 2)) {
                assertTrue(body, body.contains("\"rankType\":" + (i + 1)) && body.contains("\"rankBigType\":2"));
            }
            int list = lists[i];
            View first = row(list, 0);
            assertEquals("W" + i, text(first, R.id.tv_player_name));
            assertTrue(visible(rank, boards[i]));
            assertFalse(visible(rank, R.id.ov_1));
            TextView selected = (TextView) view(rank, texts[i]);
            // The picked label turns text_color3 and bold, while the day label falls back to
            // text_color9.
            assertEquals(ContextCompat.getColor(activity, R.color.text_color3), selected.getCurrentTextColor());
            assertEquals(Typeface.BOLD, selected.getTypeface().getStyle());
            assertEquals(ContextCompat.getColor(activity, R.color.text_color9), ((TextView) view(rank, R.id.tv_day)).getCurrentTextColor());
        }

        // An empty list with rankNum 0 shows tv_none_rank2 in place of the week list.
        replies.put(RANKING, "{\"code\":100,\"data\":{\"rankNum\":0,\"rankingList\":[]}}");
        tap(view(rank, R.id.ll_week));
        await(() -> visible(rank, R.id.tv_none_rank2));
        assertFalse(visible(rank, R.id.recyclerView2));
    }

    @Test
    public void aLikeIsSentAndCountedOnlyWhenTheServerTakesIt() throws Exception {
        TextView likes = (TextView) view(row(R.id.recyclerView1, 0), R.id.tv_thumb);
        // The leader has isLike 0 and shows the rank_like_bg icon.
        assertEquals(R.mipmap.rank_like_bg, topIcon(likes));
        replies.put(PRAISE, "{\"code\":100,\"info\":\"点赞成功\"}");
        tap(likes);
        String body = awaitBody(PRAISE);
        // The like carries strings: the day board is rankBigType "0" and rankType "0",
        // thumbsStatus "1" likes, userId "7" and the liked player's userId "u-Zed".
        assertTrue(body, body.contains("\"rankBigType\":\"0\"") && body.contains("\"rankType\":\"0\"")
                && body.contains("\"thumbsStatus\":\"1\"") && body.contains("\"userId\":\"7\"")
                && body.contains("\"likeUserId\":\"u-Zed\""));
        // laidOut is used in place of row because await repeats it each poll, so a rebound count
        // of 13 (12 plus one) shows up; the icon then switches to rank_none_like_bg.
        await(() -> "13".equals(text(laidOut(R.id.recyclerView1, 0), R.id.tv_thumb)));
        assertEquals(R.mipmap.rank_none_like_bg, topIcon((TextView) view(row(R.id.recyclerView1, 0), R.id.tv_thumb)));

        // a liked player is unliked
        tap(view(row(R.id.recyclerView1, 0), R.id.tv_thumb));
        await(() -> bodies(PRAISE).size() == 2);
        assertTrue(bodies(PRAISE).get(1).contains("\"thumbsStatus\":\"0\""));
        await(() -> "12".equals(text(laidOut(R.id.recyclerView1, 0), R.id.tv_thumb)));

        // refused: the count stays
        replies.put(PRAISE, "{\"code\":105,\"info\":\"今日点赞已达上限\"}");
        // Yan starts liked (isLike 1), so this is an unlike; code 105 refuses it.
        tap(view(row(R.id.recyclerView1, 1), R.id.tv_thumb));
        await(() -> bodies(PRAISE).size() == 3);
        // Idles the main looper so that any count change from the refusal would already be shown
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bodies(PRAISE).get(2).contains("\"thumbsStatus\":\"0\""));
        // The refused unlike leaves Yan's count at 4.
        assertEquals("4", text(row(R.id.recyclerView1, 1), R.id.tv_thumb));
    }

    @Test
    public void weekAndMonthLikesNameTheirBoard() throws Exception {
        // One success reply with empty info serves both boards.
        replies.put(PRAISE, "{\"code\":100,\"info\":\"\"}");
        int[] tabs = {R.id.ll_week, R.id.ll_month};
        int[] lists = {R.id.recyclerView2, R.id.recyclerView3};
        for (int i = 0; i < 2; i++) {
            tap(view(rank, tabs[i]));
            int list = lists[i];
            int before = bodies(PRAISE).size();
            // The week and month boards get the same two-player reply from Before, so each leader
            // goes from 12 to 13 likes.
            tap(view(row(list, 0), R.id.tv_thumb));
            await(() -> bodies(PRAISE).size() == before + 1);
            // The like names the board: rankType "1" for week and "2" for month.
            assertTrue(bodies(PRAISE).get(before).contains("\"rankType\":\"" + (i + 1) + "\""));
            await(() -> "13".equals(text(laidOut(list, 0), R.id.tv_thumb)));
        }
    }

    @Test
    public void tappingAPlayingPlayerOpensTheirMachine() throws Exception {
        Activity activity = (Activity) view(rank, R.id.tv_rank).getContext();
        replies.put(CHECK, "{\"code\":100,\"info\":\"\",\"machineInfo\":" + CIRCUS + "}");
        // The row's rl container starts the check, and the request names the row's machineId 202
        // as machineInfoId.
        tap(view(row(R.id.recyclerView1, 0), R.id.rl));
        assertTrue(awaitBody(CHECK).contains("\"machineInfoId\":\"202\""));
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        // Machine type 202 opens Coin2Activity, and its machineDetail extra carries the machine as
        // JSON with id 202.
        assertEquals(Coin2Activity.class.getName(), room.getComponent().getClassName());
        assertEquals("202", new Gson().fromJson(room.getStringExtra("machineDetail"), MachineClassification.MachineDetail.class).getId());

        // Code 103 with room data leads to InQueueDialog; dismissing it lets the next tap start
        // from a closed dialog.
        replies.put(CHECK, "{\"code\":103,\"info\":\"\",\"data\":{\"roomId\":\"202\",\"machineId\":\"202\",\"status\":\"1\",\"machineInfo\":" + CIRCUS + "}}");
        tap(view(row(R.id.recyclerView1, 0), R.id.rl));
        await(() -> ShadowDialog.getLatestDialog() instanceof InQueueDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Code 101 shows the server's info as a toast and starts no screen.
        replies.put(CHECK, "{\"code\":101,\"info\":\"机器维护中\"}");
        tap(view(row(R.id.recyclerView1, 0), R.id.rl));
        await(() -> "机器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPlayerWhoPlaysNoMachineOpensNone() throws Exception {
        Activity activity = (Activity) view(rank, R.id.tv_rank).getContext();
        // A success reply is in place, so a request, had one been sent, would open a room.
        replies.put(CHECK, "{\"code\":100,\"info\":\"\",\"machineInfo\":" + CIRCUS + "}");
        tap(view(row(R.id.recyclerView1, 1), R.id.rl));
        // Sleeping and then idling gives a background request and its callback time to happen
        // before the test asserts that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // asking without a machine would let the server pick any room
        assertTrue(bodies(CHECK).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPlayerLockedInAnotherRoomIsShownTheLockWhichEntersThatRoom() throws Exception {
        Activity activity = (Activity) view(rank, R.id.tv_rank).getContext();
        // Code 102 reports a lock in another room, 101, with lockCount 2.
        replies.put(CHECK, "{\"code\":102,\"info\":\"\",\"data\":{\"roomId\":\"101\",\"machineId\":\"101\",\"lockCount\":2,"
                + "\"remainingSeconds\":90,\"machineInfo\":{\"id\":\"101\",\"machineType\":101}}}");
        tap(view(row(R.id.recyclerView1, 0), R.id.rl));
        await(() -> ShadowDialog.getLatestDialog() instanceof LockingOutRoomDialog);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without starting anything.
        tap(cancelled.findViewById(R.id.tv_negative));
        assertFalse(cancelled.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(view(row(R.id.recyclerView1, 0), R.id.rl));
        // A second tap builds a new dialog instance, told apart from the cancelled one by
        // identity.
        await(() -> ShadowDialog.getLatestDialog() != cancelled);
        Dialog lock = ShadowDialog.getLatestDialog();
        // The tip includes lockCount 2.
        assertEquals("您已锁机2次", text(lock, R.id.tv_tip));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The positive button closes the lock and enters the locked room 101 through
        // ArcadeActivity, not the tapped player's machine 202.
        tap(lock.findViewById(R.id.tv_positive));
        assertFalse(lock.isShowing());
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcadeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", new Gson().fromJson(room.getStringExtra("machineDetail"), MachineClassification.MachineDetail.class).getId());
    }

    @Test
    public void aRankArrivingAfterTheBoardIsLeftIsDropped() throws Exception {
        // Lets the work left from opening the tab finish before the fragment is looked up.
        settle();
        // findFragment gives the fragment that owns the week tab view, the heroic board itself.
        Fragment heroic = FragmentManager.findFragment(view(rank, R.id.ll_week));
        int before = bodies(RANKING).size();
        tap(view(rank, R.id.ll_week));
        // commitNow removes the fragment right after the tap sent its two requests, so their
        // replies arrive after it is gone; handling them must not throw or re-add it.
        heroic.getParentFragmentManager().beginTransaction().remove(heroic).commitNow();
        await(() -> bodies(RANKING).size() == before + 2);
        settle();
        assertFalse(heroic.isAdded());
    }
}
