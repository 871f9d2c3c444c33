/*
 * Drives the arcade room screen end to end under Robolectric. Each test opens the room the way a
 * machine list does, through Navigator, with a machine whose machineType picks the variant. It
 * then checks the room's labels, start buttons and direction pad, and the request bodies the room
 * posts. Settling goes through the settle button and a confirm dialog, after which a RefundDialog
 * waits for an MSG_ROOM_REFUND event that carries the count. The payout dialog's contents and its
 * two buttons are checked for a plain game and for a charter-card game, whose card is picked from
 * a list dialog before play.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.ui.dialog.RefundDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.Navigator;

/**
 * Helpers such as open, text, view, visible, await, bodies and event, the replies map and the
 * COMMAND, OPERATION and LEGALITY keys come from RoomTestBase, as do values this class never sets,
 * such as the 120 coins and 350 lottery shown on entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeActivityTest extends RoomTestBase {

    /** Opens the machine as the machine lists do, through Navigator.startMachineByType. */
    private Activity openArcade(int machineType) {
        // A bare set-up AppCompatActivity serves as the launching list, so the intent it starts
        // can be read back from its shadow instead of really opening a screen.
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The id m1 later reappears as machineInfoId in the command bodies, and the name becomes
        // the room's title.
        MachineClassification.MachineDetail machine = new Gson().fromJson("{\"id\":\"m1\",\"name\":\"Arcade 1\","
                + "\"machineType\":" + machineType + ",\"price\":10,\"status\":\"1\"}", MachineClassification.MachineDetail.class);
        Navigator.launcher.startMachineByType(list, machine);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Asserting the component proves startMachineByType routes this machineType to
        // ArcadeActivity; each type these tests use (101, 102, 103 and 104) must go there.
        assertEquals(ArcadeActivity.class.getName(), intent.getComponent().getClassName());
        return open(ArcadeActivity.class, intent);
    }

    /** Settles from the room's settle button and confirms. */
    private static void settle(Activity room) {
        room.findViewById(R.id.iv_settlement).performClick();
        // The confirm dialog is the latest one shown, so its positive button commits the
        // settlement that leads to the RefundDialog.
        view(ShadowDialog.getLatestDialog(), R.id.tv_positive).performClick();
    }

    @Test
    public void theArcadeOpensFromTheListAndItsPadAimsAndFires() throws Exception {
        Activity room = openArcade(101);
        assertEquals("Arcade 1", text(room, R.id.tv_machine_info));
        assertEquals("120", text(room, R.id.tv_coin));
        assertEquals("350", text(room, R.id.tv_lottery));
        // The avatar count fills in asynchronously, so it is awaited rather than asserted straight
        // away.
        await(() -> avatars(room, R.id.rl_inner_user_icon) == 2);
        assertTrue(visible(room, R.id.ll_go));
        assertFalse(visible(room, R.id.ll_go_gemstone));
        View pad = room.findViewById(R.id.layout_arcade_direction_btn);
        assertEquals("发射", text(pad, R.id.tv_center));
        // While the player is only watching, the pad exists but is not shown.
        assertFalse(pad.isShown());

        startPlaying(room, R.id.tv_go, R.id.layout_arcade_direction_btn);
        // Laid out beside the start buttons, the pad has room to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Robolectric's performClick fires even on a zero-sized view, so the width checks are what
        // catch a layout that squeezes the pad or any of its buttons to nothing.
        assertTrue(pad.getWidth() > 0);
        for (int id : new int[]{R.id.miv_up, R.id.miv_down, R.id.miv_left, R.id.miv_right, R.id.tv_center}) {
            assertTrue(pad.findViewById(id).getWidth() > 0);
            pad.findViewById(id).performClick();
        }
        // Five taps must give exactly five command bodies; waiting for the count keeps the checks
        // from racing the posts.
        await(() -> bodies(COMMAND).size() == 5);
        String commands = String.join("|", bodies(COMMAND));
        // The four arrows and the centre must yield command types 21, 22, 23, 24 and 6; only their
        // presence in the joined bodies is checked, not their order or which button sent which.
        for (int code : new int[]{21, 22, 23, 24, 6}) {
            assertTrue(commands, commands.contains("\"commandType\":" + code));
        }
        assertTrue(commands, commands.contains("\"machineInfoId\":\"m1\""));
    }

    @Test
    public void theGemstoneMachineStartsFromItsOwnButtons() throws Exception {
        // Type 103 swaps the normal start row for the gemstone row, and starting from it hides
        // that row again.
        Activity room = openArcade(103);
        assertFalse(visible(room, R.id.ll_go));
        assertTrue(visible(room, R.id.ll_go_gemstone));
        startPlaying(room, R.id.tv_go_gemstone, R.id.layout_arcade_direction_btn);
        assertFalse(visible(room, R.id.ll_go_gemstone));
        // The first operation body after starting carries operateType 10, the same value sent when
        // the next game starts after a payout.
        assertTrue(bodies(OPERATION).get(0).contains("\"operateType\":\"10\""));
    }

    @Test
    public void aSettledGamePaysOutItsTicketsAndCanGoOn() throws Exception {
        Activity room = openArcade(102);
        startPlaying(room, R.id.tv_go, R.id.layout_arcade_direction_btn);
        settle(room);
        // The RefundDialog comes only after the settlement is posted, so it is awaited; operation
        // body 1, after the start at index 0, carries operateType 30.
        await(() -> ShadowDialog.getLatestDialog() instanceof RefundDialog);
        assertTrue(bodies(OPERATION).get(1).contains("\"operateType\":\"30\""));
        Dialog refund = ShadowDialog.getLatestDialog();
        // Until the count arrives: the ticket picture and the waiting tip, no buttons, no close.
        assertTrue(refund.isShowing());
        assertEquals("出票中...", text(refund, R.id.tv_title));
        assertTrue(visible(refund, R.id.iv_refund2));
        assertTrue(visible(refund, R.id.tv_refunding_tip));
        assertFalse(visible(refund, R.id.ll_buttons));
        assertFalse(visible(refund, R.id.iv_close));

        // The count 35 arrives as the event's payload, and the same dialog switches in place from
        // waiting to done, so the reference taken earlier stays valid.
        event("MSG_ROOM_REFUND", "35");
        // The done tip is compared with its four leading spaces exactly as the screen sets them.
        assertEquals("    出票完成！", text(refund, R.id.tv_refund_done_tip));
        assertEquals("35", text(refund, R.id.tv_refund_num));
        assertFalse(visible(refund, R.id.iv_refund2));
        assertFalse(visible(refund, R.id.tv_refunding_tip));
        // The charter summary block stays hidden for a plain game; only a charter game shows it.
        assertFalse(visible(refund, R.id.ll_charter_card_done));
        assertTrue(visible(refund, R.id.ll_buttons));
        assertTrue(visible(refund, R.id.iv_close));

        // "Go on" closes the payout and starts the next game.
        view(refund, R.id.tv_positive).performClick();
        assertFalse(refund.isShowing());
        // Going on restarts play asynchronously: the pad showing again marks it, after which there
        // are two legality bodies, one per start, and operation body 2 is the new start.
        await(() -> visible(room, R.id.layout_arcade_direction_btn));
        assertEquals(2, bodies(LEGALITY).size());
        assertTrue(bodies(OPERATION).get(2).contains("\"operateType\":\"10\""));
    }

    @Test
    public void aCharterGameEndsWithTheCardsSummaryInsteadOfATicketCount() throws Exception {
        // The charter query is answered with exactly one card before the room opens, so the list
        // dialog will hold a single row.
        replies.put("/playerCharterCard/agQueryPlayerCharterCardInRoomByParammerApi",
                "{\"code\":100,\"data\":[{\"id\":\"charter-1\",\"timeMin\":30,\"cardCoin\":500,\"expireTime\":\"2030-01-01 00:00\"}]}");
        Activity room = openArcade(104);
        room.findViewById(R.id.iv_room_charter).performClick();
        Dialog charters = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) view(charters, R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Selecting row 0 and confirming starts play on that card, whose id comes back as
        // userChartercardId in the first operation body.
        row(list, 0).performClick();
        view(charters, R.id.tv_positive).performClick();
        await(() -> visible(room, R.id.layout_arcade_direction_btn));
        assertTrue(bodies(OPERATION).get(0).contains("\"userChartercardId\":\"charter-1\""));

        room.findViewById(R.id.iv_settlement).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        // A charter game's settle dialog asks about ending the charter and adds a tip pointing to
        // the bill.
        assertEquals("是否要结束包机", text(settle, R.id.tv_tip));
        assertEquals("温馨提示：本次包机卡结算结果，请查看账单。", text(settle, R.id.tv_charter_tip));
        view(settle, R.id.tv_positive).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RefundDialog);
        Dialog refund = ShadowDialog.getLatestDialog();
        assertEquals("包机卡结算", text(refund, R.id.tv_title));

        // For a charter game the count 12 goes into the three summary lines instead of
        // tv_refund_num, and the title keeps the charter wording.
        event("MSG_ROOM_REFUND", "12");
        assertEquals("包机卡结算", text(refund, R.id.tv_title));
        assertEquals("    包机已结束！", text(refund, R.id.tv_refund_done_tip));
        assertFalse(visible(refund, R.id.tv_refund_num));
        assertTrue(visible(refund, R.id.ll_charter_card_done));
        assertEquals("哇！您获得了", text(refund, R.id.tv_charter_done_tip1));
        assertEquals("12", text(refund, R.id.tv_charter_done_tip2));
        assertEquals("已计入余额", text(refund, R.id.tv_charter_done_tip3));

        // Closing it leaves the room watching, with the card spent.
        view(refund, R.id.tv_negative).performClick();
        assertFalse(refund.isShowing());
        assertTrue(visible(room, R.id.ll_go));
        assertEquals(1, bodies(LEGALITY).size());
    }

    @Test
    public void aPayoutWithNothingWonOrNoSettledGameShowsNoCount() throws Exception {
        Activity room = openArcade(101);
        // No game was settled in this room: the count has no dialog to go to.
        event("MSG_ROOM_REFUND", "20");
        assertNull(ShadowDialog.getLatestDialog());

        replies.put("/playerCharterCard/agQueryPlayerCharterCardInRoomByParammerApi",
                "{\"code\":100,\"data\":[{\"id\":\"charter-2\",\"timeMin\":10,\"cardCoin\":100,\"expireTime\":\"2030-01-01 00:00\"}]}");
        room.findViewById(R.id.iv_room_charter).performClick();
        Dialog charters = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) view(charters, R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        view(charters, R.id.tv_positive).performClick();
        await(() -> visible(room, R.id.layout_arcade_direction_btn));
        settle(room);
        await(() -> ShadowDialog.getLatestDialog() instanceof RefundDialog);
        Dialog refund = ShadowDialog.getLatestDialog();
        // A zero count keeps the summary but changes the wording of its first and third lines,
        // compared with the 12 case.
        event("MSG_ROOM_REFUND", "0");
        assertEquals("您获得了", text(refund, R.id.tv_charter_done_tip1));
        assertEquals("0", text(refund, R.id.tv_charter_done_tip2));
        assertEquals("继续加油", text(refund, R.id.tv_charter_done_tip3));
    }
}
