/*
 * Tests the daily sign-in screen against canned server replies. config() builds the config reply
 * from the seven-day reward list in WEEK, a progress index, a type and a watched count. Type 0
 * tests sign in directly and check the reward dialog and the reload that follows; type 1 tests use
 * the video button and its remaining watches out of maxWatchCount 3. Other tests cover an empty
 * day list and a balance message updating the coin label.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.AttendSuccessDialog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class AttendActivityTest extends ServerTestBase {
    /**
     * These paths key both the canned replies and the recorded request bodies.
     */
    private static final String CONFIG = "/cfgSignReward/agQueryCfgDataApi";
    private static final String SIGN_IN = "/cfgSignReward/agUserSignInApi";
    /**
     * Seven days rewarding 5 to 50; progress indexes this list from 0, so progress 2 is day 3 with
     * +15, and the next entry, 20, is tomorrow's reward.
     */
    private static final String WEEK = "\"days\":[{\"coinCount\":5},{\"coinCount\":10},{\"coinCount\":15},{\"coinCount\":20},"
            + "{\"coinCount\":25},{\"coinCount\":30},{\"coinCount\":50}],\"ruleUrl\":\"about:blank#rules\",\"videoReward\":10";

    /**
     * Remaining watches are maxWatchCount minus watched: watched 1 shows 2 left, and watched 3
     * leaves none.
     */
    private static String config(int progress, int type, int watched) {
        return "{\"code\":100,\"data\":{" + WEEK + ",\"progress\":" + progress + ",\"type\":" + type
                + ",\"maxWatchCount\":3,\"watchedCount\":" + watched + "}}";
    }

    /** Opened as Navigator.startAttend opens it. */
    private AttendActivity openScreen() {
        return open(AttendActivity.class, new Intent(context, AttendActivity.class));
    }

    /**
     * A RecyclerView creates children only once laid out, so the grid is measured 1080 wide, at
     * most 1920 high, and laid out first; otherwise findViewByPosition could return null.
     */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Resolves the view by id in the given activity or dialog, then taps it.
     */
    private static void tap(Object host, int id) {
        tap(view(host, id));
    }

    @Test
    public void showsTheWeekAndSigningInShowsTodaysRewardAndReloads() throws Exception {
        replies.put(CONFIG, config(2, 0, 0));
        replies.put(SIGN_IN, "{\"code\":100,\"info\":\"签到成功\"}");
        AttendActivity activity = openScreen();
        // The config request is sent with the session's user id, tk-7.
        assertTrue(awaitBody(CONFIG).contains("\"userId\":\"tk-7\""));
        // its own top bar, not the theme's action bar
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("：120", text(activity, R.id.tv_coin));

        RecyclerView week = activity.findViewById(R.id.recyclerView1);
        await(() -> week.getAdapter().getItemCount() == 7);
        // Days before progress show the signed label; the day at progress, index 2, shows its
        // number and its +15 reward.
        assertEquals("已签", text(cell(week, 1), R.id.tv_day));
        assertEquals("第3天", text(cell(week, 2), R.id.tv_day));
        assertEquals("+15", text(cell(week, 2), R.id.tv_coin));
        // Both the hint and the seek bar reflect progress 2.
        assertEquals("2", text(activity, R.id.tv_attend_hint));
        assertEquals(2, ((AppCompatSeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertEquals("立即签到", text(activity, R.id.tv_attend));
        assertFalse(visible(activity, R.id.tv_watch_left_num));
        // The rules page is the ruleUrl from the config, loaded into the WebView.
        assertEquals("about:blank#rules", shadowOf((WebView) activity.findViewById(R.id.tv_rule)).getLastLoadedUrl());

        tap(activity, R.id.rl_attend);
        assertTrue(awaitBody(SIGN_IN).contains("\"userId\":\"tk-7\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof AttendSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        String coin = activity.getString(R.string.game_recharge_reward_name);
        // With progress 2, today's reward is WEEK's third entry, 15, and tomorrow's is the fourth,
        // 20.
        assertEquals("获得15" + coin, text(done, R.id.tv_obtain_coin));
        assertEquals("明天签到可得20" + coin, text(done, R.id.tv_hint));
        // The page asks the server again for the signed day.
        await(() -> bodies(CONFIG).size() == 2);
    }

    @Test
    public void onTheLastDayTheDialogHasNoTomorrowAndARefusedSignInShowsNothing() throws Exception {
        // Progress 6 is the last of seven days (50 coins); with no tomorrow the hint is INVISIBLE
        // rather than gone.
        replies.put(CONFIG, config(6, 0, 0));
        AttendActivity activity = openScreen();
        RecyclerView week = activity.findViewById(R.id.recyclerView1);
        await(() -> week.getAdapter().getItemCount() == 7);
        tap(activity, R.id.rl_attend);
        await(() -> ShadowDialog.getLatestDialog() instanceof AttendSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("获得50" + activity.getString(R.string.game_recharge_reward_name), text(done, R.id.tv_obtain_coin));
        assertEquals(View.INVISIBLE, view(done, R.id.tv_hint).getVisibility());
        done.dismiss();

        replies.put(SIGN_IN, "{\"code\":105,\"info\":\"今天已签到\"}");
        // Resetting forgets the earlier dialog, so the null check below sees only what the refused
        // second tap might show.
        ShadowDialog.reset();
        tap(activity, R.id.rl_attend);
        await(() -> bodies(SIGN_IN).size() == 2);
        // Idling the main looper runs anything posted after the reply, so a dialog shown late
        // would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRewardVideoOffersTheWatchesLeftAndTheStandInHasNoAd() throws Exception {
        // Type 1 with one watch used: the button offers videoReward 10, and 2 watches remain.
        replies.put(CONFIG, config(2, 1, 1));
        AttendActivity activity = openScreen();
        await(() -> text(activity, R.id.tv_attend).equals("观看视频领取10" + activity.getString(R.string.game_recharge_reward_name)));
        assertEquals("今日观看次数剩余2次", text(activity, R.id.tv_watch_left_num));
        assertTrue(visible(activity, R.id.tv_watch_left_num));

        tap(activity, R.id.rl_attend);
        // No video loads under the test, so the tap ends in the load-failure toast and sign-in is
        // never called.
        await(() -> "视频加载失败，请稍后再试，重复点击会导致一直加载视频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bodies(SIGN_IN).isEmpty());
    }

    @Test
    public void withNoWatchesLeftTheVideoIsRefused() throws Exception {
        // Watched 3 equals maxWatchCount 3, so the remaining label hides and the tap toasts at
        // once, without any wait.
        replies.put(CONFIG, config(2, 1, 3));
        AttendActivity activity = openScreen();
        await(() -> text(activity, R.id.tv_attend).startsWith("观看视频领取"));
        assertFalse(visible(activity, R.id.tv_watch_left_num));
        tap(activity, R.id.rl_attend);
        assertEquals("今日观看视频次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(SIGN_IN).isEmpty());
    }

    @Test
    public void anEmptyWeekIsTakenAsAFailedLoad() throws Exception {
        // An empty days list counts as a failed load: the error toast shows and the grid stays
        // empty.
        replies.put(CONFIG, "{\"code\":100,\"data\":{\"days\":[],\"progress\":0,\"type\":0}}");
        AttendActivity activity = openScreen();
        await(() -> "请求签到数据失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
    }

    @Test
    public void aBalanceMessageUpdatesTheCoinsShown() throws Exception {
        replies.put(CONFIG, config(2, 0, 0));
        AttendActivity activity = openScreen();
        V2TIMCustomElem elem = new V2TIMCustomElem();
        // The extension names the message kind and the description carries the new balance; the
        // check right after dispatch shows the label updates before dispatch returns.
        elem.setExtension("MSG_BALANCE_GOLD".getBytes(StandardCharsets.UTF_8));
        elem.setDescription("135");
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(elem));
        assertEquals("：135", text(activity, R.id.tv_coin));
    }
}
