/*
 * Runs the four machine room screens against canned replies and incoming IM events: watching, the
 * entry check, queueing, starting, commands, chat, the catch result, and settling on the way out.
 * open takes a room class and the number given with it in the tests; startPlaying is given the
 * start button and the layout shown while playing; event feeds in a control word and its payload.
 * The checks read the request bodies recorded for each endpoint, by count or by index in the order
 * the room sent them.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.CatchDollResultDialog;
import com.melvilia.kangarooplanet.ui.dialog.CatchedDollWaitingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GameRoomTest extends RoomTestBase {
    private static final String HEARTBEAT = "/playerOnlineUsers/agRoomUserHeartbeatApi";

    @Test
    public void eachRoomShowsItsMachineAndKeepsItsHeartbeat() throws Exception {
        // Each row: the room class, the number opened with it, the coin text expected, its playing
        // layout, and one control from that layout.
        Object[][] rooms = {
                {DollActivity.class, 301, "3", R.id.layout_doll_playing, R.id.layout_doll_direction_btn},
                {Coin1Activity.class, 201, "120", R.id.ll_playing_game_super_circus, R.id.tv_push_coin},
                {Coin2Activity.class, 202, "120", R.id.layout_jump_ball_playing, R.id.tv_push_coin_jump_ball},
                {Coin3Activity.class, 204, "120", R.id.layout_catch_loach_playing, R.id.tv_catch_loach_catch},
        };
        // All four rooms are opened in one test, so the heartbeat checked after the loop may come
        // from any of them.
        for (Object[] row : rooms) {
            @SuppressWarnings("unchecked")
            Activity room = open((Class<? extends Activity>) row[0], (Integer) row[1]);
            assertEquals("Machine 1", text(room, R.id.tv_machine_name));
            assertEquals(row[2], text(room, R.id.tv_coin));
            assertEquals("350", text(room, R.id.tv_lottery));
            assertTrue(visible(room, R.id.ll_go));
            // A watcher sees the start button and not the playing layout.
            assertFalse(visible(room, (Integer) row[3]));
            // A watcher sees none of the playing controls.
            assertFalse(room.findViewById((Integer) row[4]).isShown());
            // The watcher count comes from a reply and is polled; the two avatars are checked once
            // it shows.
            await(() -> "2人在线".equals(text(room, R.id.tv_watch_count)));
            assertEquals(2, avatars(room, R.id.rl_inner_user));
        }
        // The avatars are loaded from the players' addresses.
        await(() -> !bodies(AVATAR).isEmpty());
        String heartbeat = awaitBody(HEARTBEAT);
        // The heartbeat names the player by userCode and the machine by machineInfoId.
        assertTrue(heartbeat, heartbeat.contains("\"userCode\":\"uc-7\"") && heartbeat.contains("\"machineInfoId\":\"m1\""));
        int beats = bodies(HEARTBEAT).size();
        // Advancing the main looper ten seconds must bring at least one more heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> bodies(HEARTBEAT).size() > beats);
    }

    @Test
    public void aGameIsCheckedQueuedAndStartedAndCommandsReachTheMachine() throws Exception {
        Activity room = open(Coin1Activity.class, 201);
        startPlaying(room, R.id.tv_go, R.id.ll_playing_game_super_circus);
        // The entry check goes out first with the player and machine.
        String check = bodies(LEGALITY).get(0);
        assertTrue(check, check.contains("\"userId\":\"tk-7\"") && check.contains("\"machineInfoId\":\"m1\""));
        // The queue request asks with operateQueueType 1.
        assertTrue(bodies(QUEUE).get(0).contains("\"operateQueueType\":1"));
        String start = bodies(OPERATION).get(0);
        // The start is operateType "10" and carries no userChartercardId.
        assertTrue(start, start.contains("\"operateType\":\"10\"") && start.contains("\"userId\":\"7\"")
                && !start.contains("userChartercardId"));
        assertFalse(visible(room, R.id.ll_go));

        // Each control sends one command; the bodies are joined only to search them, so their
        // order is not checked.
        room.findViewById(R.id.tv_push_coin).performClick();
        room.findViewById(R.id.tv_three_coin).performClick();
        room.findViewById(R.id.ll_swing).performClick();
        await(() -> bodies(COMMAND).size() == 3);
        String commands = String.join("|", bodies(COMMAND));
        assertTrue(commands, commands.contains("\"commandType\":5") && commands.contains("\"commandType\":42")
                && commands.contains("\"commandType\":7"));
    }

    @Test
    public void commandsBeforeAGameOnlyAskToStart() {
        Activity room = open(Coin3Activity.class, 204);
        room.findViewById(R.id.tv_catch_loach_catch).performClick();
        // Before a game, a control only asks the player to start, and no command goes out.
        assertEquals("请先开始游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(COMMAND).isEmpty());
    }

    @Test
    public void aCheckThatDoesNotAdmitKeepsThePlayerOffTheMachine() throws Exception {
        Activity room = open(Coin2Activity.class, 202);
        // Each entry-check code with the toast it should bring: 102 with another room's id locks
        // the player out, and 105 appends its code to the fixed error text.
        String[][] answers = {
                {"{\"code\":103,\"data\":{}}", "您正在其他房间排队"},
                {"{\"code\":104,\"data\":{}}", "您还有游戏正在进行"},
                {"{\"code\":102,\"data\":{\"roomId\":\"m9\"}}", "您处在锁机状态，无法进入该房间"},
                {"{\"code\":101,\"info\":\"余额不足\"}", "余额不足"},
                {"{\"code\":105,\"info\":\"x\"}", "网络发生错误，请重试。105"},
        };
        // One room takes every answer in turn; each toast is awaited before the next reply is set.
        for (String[] answer : answers) {
            replies.put(LEGALITY, answer[0]);
            room.findViewById(R.id.tv_go).performClick();
            await(() -> answer[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // No refused check got as far as the queue.
        assertTrue(bodies(QUEUE).isEmpty());

        // Locked to this very machine: the game may start.
        replies.put(LEGALITY, "{\"code\":102,\"data\":{\"roomId\":\"r1\",\"machineId\":\"m1\"}}");
        // A 102 naming this room's machine, m1, is let through to a start.
        startPlaying(room, R.id.tv_go, R.id.layout_jump_ball_playing);
    }

    @Test
    public void aQueuedPlayerGoesOnWhenItsTurnComes() throws Exception {
        // Joined to a queue at place 2 of 3, the player waits, and no start goes out yet.
        replies.put(QUEUE, "{\"code\":100,\"data\":{\"isJoinQueue\":1,\"queueCurNo\":2,\"queueSize\":3}}");
        Activity room = open(Coin3Activity.class, 204);
        room.findViewById(R.id.tv_go).performClick();
        await(() -> visible(room, R.id.ll_waiting_game));
        assertEquals("排队中，您排在第2位", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(room, R.id.ll_go));
        assertTrue(bodies(OPERATION).isEmpty());

        // a turn that cannot go on offers the start again
        failing = true;
        // With failing set, the turn event ends back at the start button with the waiting layout
        // hidden.
        event("MSG_QUEUE_TURN", "m1");
        await(() -> visible(room, R.id.ll_go));
        assertFalse(visible(room, R.id.ll_waiting_game));
        failing = false;
        room.findViewById(R.id.tv_go).performClick();
        await(() -> visible(room, R.id.ll_waiting_game));

        // With failing cleared, the turn starts the game: the first start request goes out and the
        // catch control shows.
        event("MSG_QUEUE_TURN", "m1");
        await(() -> visible(room, R.id.layout_catch_loach_playing));
        assertTrue(room.findViewById(R.id.tv_catch_loach_catch).isShown());
        assertTrue(bodies(OPERATION).get(0).contains("\"operateType\":\"10\""));
        assertFalse(visible(room, R.id.ll_waiting_game));
    }

    @Test
    public void aWatcherListAnsweredAfterTheRoomIsLeftIsDropped() throws Exception {
        Activity room = open(Coin1Activity.class, 201);
        await(() -> "2人在线".equals(text(room, R.id.tv_watch_count)));
        // the next heartbeat's list is answered only after the room is gone
        Dispatcher replying = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return replying.dispatch(request).setBodyDelay(1, TimeUnit.SECONDS);
            }
        });
        // Ten seconds bring the next heartbeat, whose late answer is still pending when the second
        // room opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        open(Coin2Activity.class, 202);
        // Sleeping past the one-second delay lets the late answer arrive; the idle then runs what
        // it posted, and the test needs that to throw nothing once the first room is destroyed.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isDestroyed());
    }

    @Test
    public void chatIsSavedShownAsBarrageAndReceived() throws Exception {
        Activity room = open(DollActivity.class, 301);
        // What ran over the video: each barrage item as it was added.
        List<String> barrage = new ArrayList<>();
        ((ViewGroup) room.findViewById(R.id.dan_mu_view)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            // Each child added to the barrage view is recorded by its text, in order.
            @Override
            public void onChildViewAdded(View parent, View child) {
                barrage.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        room.findViewById(R.id.tv_chat_send).performClick();
        // Empty chat is refused on the screen.
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());

        EditText input = room.findViewById(R.id.et_chat);
        input.setText("hi all");
        room.findViewById(R.id.tv_chat_send).performClick();
        String saved = awaitBody("/userRoomTalk/agSaveUserTalkInfoApi");
        // The saved chat carries the text, the player and the machine.
        assertTrue(saved, saved.contains("\"chatContent\":\"hi all\"") && saved.contains("\"userId\":\"7\"")
                && saved.contains("\"machineInfoId\":\"m1\""));
        RecyclerView list = room.findViewById(R.id.recyclerView_chat);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[hi all]", barrage.toString());
        // A sent line shows in the chat list and the barrage at once, and the input is cleared.
        assertEquals("", input.getText().toString());

        // An incoming chat event adds a second line to both the list and the barrage, taken from
        // the payload's content.
        event("MSG_ROOM_CHAT", "{\"icon\":\"\",\"content\":\"hello\"}");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[hi all, hello]", barrage.toString());
    }

    @Test
    public void theClawDropsAndTheResultEndsTheGame() throws Exception {
        Activity room = open(DollActivity.class, 301);
        startPlaying(room, R.id.tv_go, R.id.layout_doll_playing);
        ViewGroup pad = room.findViewById(R.id.layout_doll_direction_btn);
        pad.findViewById(R.id.miv_up).performClick();
        pad.findViewById(R.id.tv_center).performClick();
        await(() -> bodies(COMMAND).size() == 2);
        String commands = String.join("|", bodies(COMMAND));
        // Up and the centre drop each send one command; the centre also opens the waiting dialog.
        assertTrue(commands, commands.contains("\"commandType\":21") && commands.contains("\"commandType\":6"));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof CatchedDollWaitingDialog && waiting.isShowing());

        // A result of "1" closes the waiting dialog and shows the caught result.
        event("MSG_CATCH_RESULT", "1");
        assertFalse(waiting.isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof CatchDollResultDialog && result.isShowing());
        assertEquals("恭喜抓到啦~", text(result, R.id.tv_obtain));
        // The leave button counts down from ten seconds.
        assertEquals("离开(10)", text(result, R.id.tv_negative));
        // The result ends the game, so the start button is back.
        assertTrue(visible(room, R.id.ll_go));
        // Unanswered, the result leaves by itself after ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten seconds the unanswered result has dismissed itself.
        assertFalse(result.isShowing());
    }

    @Test
    public void leavingDuringAGameSettlesItBehindTheExitDialog() throws Exception {
        // The start reply's gameBatchNo is later expected in the snapshot sent on leaving.
        replies.put(OPERATION, "{\"code\":100,\"info\":\"\",\"gameBatchNo\":\"b-1\"}");
        Activity room = open(Coin2Activity.class, 202);
        startPlaying(room, R.id.tv_go, R.id.layout_jump_ball_playing);
        // Back during a game asks to settle first, and the exit dialog shows while the settlement
        // runs.
        room.findViewById(R.id.tv_back).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(settle, R.id.tv_title));
        view(settle, R.id.tv_positive).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("退出房间", text(exit, R.id.tv_title));
        assertTrue(exit.isShowing());

        await(room::isFinishing);
        assertFalse(exit.isShowing());
        // The settlement is the second operation, operateType "30", after the start's "10".
        assertTrue(bodies(OPERATION).get(1).contains("\"operateType\":\"30\""));
        String snapshot = awaitBody("/playerUpanddownLog/agSnapshotWhenGoDownApi");
        // The snapshot repeats the settle type as operateTag and names the game's batch.
        assertTrue(snapshot, snapshot.contains("\"operateTag\":\"30\"") && snapshot.contains("\"gameBatchNo\":\"b-1\""));
    }

    @Test
    public void settlingEndsTheGameAndTheRoomShowsThePayout() throws Exception {
        Activity room = open(Coin2Activity.class, 202);
        startPlaying(room, R.id.tv_go, R.id.layout_jump_ball_playing);
        // This control shows only while playing and settles without leaving the room.
        assertTrue(room.findViewById(R.id.tv_get_coin_jump_ball).isShown());
        room.findViewById(R.id.tv_get_coin_jump_ball).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        assertEquals("结算", text(settle, R.id.tv_title));
        view(settle, R.id.tv_positive).performClick();
        await(() -> visible(room, R.id.ll_go));
        assertTrue(bodies(OPERATION).get(1).contains("\"operateType\":\"30\""));
        event("MSG_ROOM_REFUND", "35");
        // A refund event sets the payout shown in the room.
        assertEquals("35", text(room, R.id.tv_refund_num));

        // Not on the machine, leaving asks once and goes.
        room.findViewById(R.id.tv_back).performClick();
        // With the game settled, back asks only to leave.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定退出房间吗？", text(leave, R.id.tv_tip));
        view(leave, R.id.tv_positive).performClick();
        assertTrue(room.isFinishing());
        // Leaving without a game sends no further operation: still only the start and the
        // settlement.
        assertEquals(2, bodies(OPERATION).size());
    }

    @Test
    public void aRefusedSettlementKeepsThePlayerOnTheMachine() throws Exception {
        Activity room = open(Coin1Activity.class, 201);
        startPlaying(room, R.id.tv_go, R.id.ll_playing_game_super_circus);
        // The settlement is refused after the game has started.
        replies.put(OPERATION, "{\"code\":101,\"info\":\"结算失败\"}");
        room.findViewById(R.id.tv_back).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.tv_positive).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        await(() -> "结算失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused settlement shows its info, closes the exit dialog, keeps the room open and
        // sends no snapshot.
        assertFalse(exit.isShowing());
        assertFalse(room.isFinishing());
        assertTrue(visible(room, R.id.ll_playing_game_super_circus));
        assertTrue(bodies("/playerUpanddownLog/agSnapshotWhenGoDownApi").isEmpty());
    }
}
