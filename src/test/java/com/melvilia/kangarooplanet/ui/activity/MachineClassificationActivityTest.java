/*
 * Drives MachineClassificationActivity, opened the way the home page opens it through Navigator,
 * against the test server's list, room-check, queue, operate and leave replies. Setup stores a
 * config with four empty lists and a list answer of three machines in two groups, the third
 * needing VIP5. Helpers reach the current tab's fragment through the screen's tabFragments and
 * viewPager, lay out its list so every position has a view holder, and read the machine id from
 * the started room's "machineDetail" extra. The check helper builds a room-check answer whose code
 * picks the branch: 100 and 102 enter a room, 101 and others refuse, 103 opens the queue dialog
 * and 104 the continue-game dialog, with status "0" choosing the look-only form.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.ui.dialog.ContinueGameDialog;
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.coupon.TabArcadeFragment;
import app.coupon.TabCoinFragment;
import app.coupon.TabEntertainmentFragment;
import app.model.GameRoomCategory;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

/** The machine lists by category, and entering a machine from a list through the server's room check. */
@RunWith(RobolectricTestRunner.class)
public class MachineClassificationActivityTest extends ServerTestBase {
    /**
     * Paths of the list, room-check, queue, operate and leave requests, used to set replies and to
     * await their bodies.
     */
    private static final String LIST = "/machineManager/agQueryingMachineDataApi";
    private static final String CHECK = "/machineManager/agLegalityCheckIntoRoomApi";
    private static final String QUEUE = "/machineManager/appointmentQueuingCmdApi";
    private static final String OPERATE = "/machineManager/agPlayGameOperateCmdApi";
    private static final String LEAVE = "/machineManager/agRoomOperationApi";
    /**
     * Machine 101 opens ArcadeActivity and machine 202 opens Coin2Activity in these tests, while
     * machine 301 needs VIP5 and is refused before any check.
     */
    private static final String HALLOWEEN = "{\"id\":\"101\",\"name\":\"万圣夜1号\",\"machineType\":101,\"price\":10,\"vipLevel\":0,\"status\":\"1\"}";
    private static final String CIRCUS = "{\"id\":\"202\",\"name\":\"跳跳球2号\",\"machineType\":202,\"price\":20,\"vipLevel\":0,\"status\":\"1\"}";
    private static final String DOLL = "{\"id\":\"301\",\"name\":\"娃娃机\",\"machineType\":301,\"price\":5,\"vipLevel\":5,\"status\":\"1\"}";
    private MachineClassificationActivity screen;

    @Before
    public void replies() {
        // With all four lists empty no category is hidden; putting this device's id in secondList
        // drops one tab.
        UserSession.saveDefaultConfig(context, "{\"firstList\":[],\"secondList\":[],\"thirdList\":[],\"fourthList\":[]}");
        // The same answer serves every tab: two groups holding three machines in all, shown as
        // three items, with count 3 making the quick-room button visible.
        replies.put(LIST, "{\"classifications\":[{\"machineDetails\":[" + HALLOWEEN + "," + CIRCUS + "]},"
                + "{\"machineDetails\":[" + DOLL + "]}],\"count\":3}");
    }

    /** The list screen as the home page's entry opens it. */
    private MachineClassificationActivity openOn(GameRoomCategory category) {
        // A bare home activity starts the screen with the category's code; the captured intent is
        // then opened as the screen under test.
        BaseRootActivity home = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startMachineClassification(home, category.getCode());
        screen = open(MachineClassificationActivity.class, shadowOf(home).getNextStartedActivity());
        return screen;
    }

    private Fragment page() {
        // The page shown is the tabFragments entry at the pager's current item.
        return screen.tabFragments.get(screen.viewPager.getCurrentItem());
    }

    private RecyclerView machines() {
        return page().requireView().findViewById(R.id.recycler_coin);
    }

    private void tapMachine(int position) throws Exception {
        // Waits for the three items to arrive, then lays the list out at 1080 by 1920; a
        // RecyclerView without layout has no view holder to tap.
        await(() -> machines().getAdapter().getItemCount() == 3);
        RecyclerView list = machines();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private Intent awaitStarted() throws Exception {
        // Peeking does not consume the intent, so the test waits until a start appears and then
        // takes it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String machineOf(Intent room) {
        return new Gson().fromJson(room.getStringExtra("machineDetail"), MachineClassification.MachineDetail.class).getId();
    }

    /**
     * Example: check(103, "101", "1") gives roomId and machineId "101", status "1" and the
     * HALLOWEEN machine; roomId "202" picks CIRCUS instead.
     */
    private static String check(int code, String roomId, String status) {
        return "{\"code\":" + code + ",\"info\":\"\",\"data\":{\"roomId\":\"" + roomId + "\",\"machineId\":\"" + roomId
                + "\",\"status\":\"" + status + "\",\"machineInfo\":" + (roomId.equals("202") ? CIRCUS : HALLOWEEN) + "}}";
    }

    @Test
    public void opensOnTheCategoryGivenAndEachTabListsItsOwnMachines() throws Exception {
        // Coin opens on tab 1 of three, with Arcade first.
        openOn(GameRoomCategory.Coin);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(GameRoomCategory.Arcade.getTitle(), tabs.getTabAt(0).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(page() instanceof TabCoinFragment);
        // The Coin tab asks with mType 1; the loop below shows mType equals the tab index for tabs
        // 0 and 2.
        assertTrue(awaitBody(LIST).contains("\"mType\":1"));
        await(() -> machines().getAdapter().getItemCount() == 3);
        await(() -> visible(page().requireView(), R.id.tv_room_lock));

        // the refresh button asks again and tells when it is done
        tap(page().requireView().findViewById(R.id.tv_refresh));
        await(() -> bodies(LIST).size() == 2 && "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        // Null at index 1 because the loop only revisits tabs 0 and 2.
        Class<?>[] pages = {TabArcadeFragment.class, null, TabEntertainmentFragment.class};
        for (int tab : new int[]{0, 2}) {
            tabs.getTabAt(tab).select();
            // Idles so the pager has switched fragments before page() is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(pages[tab].isInstance(page()));
            await(() -> bodies(LIST).stream().anyMatch(body -> body.contains("\"mType\":" + tab)));
            await(() -> machines().getAdapter().getItemCount() == 3);
        }
    }

    @Test
    public void anEmptyCountHidesTheQuickRoomAndAFailureIsToldWithItsCode() throws Exception {
        // A count of 0 hides the quick-room button.
        replies.put(LIST, "{\"classifications\":[],\"count\":0}");
        openOn(GameRoomCategory.Arcade);
        awaitBody(LIST);
        await(() -> machines().getAdapter() != null);
        assertFalse(visible(page().requireView(), R.id.tv_room_lock));

        // With failing set, the refresh ends in a toast beginning with the network-error text;
        // String.valueOf keeps the check from throwing while no toast exists yet.
        failing = true;
        tap(page().requireView().findViewById(R.id.tv_refresh));
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络发生错误，请重试。"));
    }

    @Test
    public void categoriesListedForThisDeviceAreLeftOut() throws Exception {
        // This device's id in secondList removes the Coin tab, leaving Arcade and Entertainment.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-9");
        UserSession.saveDefaultConfig(context, "{\"firstList\":[],\"secondList\":[\"dev-9\"],\"thirdList\":[],\"fourthList\":[]}");
        openOn(GameRoomCategory.Coin);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(GameRoomCategory.Entertainment.getTitle(), tabs.getTabAt(1).getText().toString());
        // the category asked for is gone, so the first tab stays
        assertEquals(0, tabs.getSelectedTabPosition());
        // The first tab now asks with mType 0.
        assertTrue(awaitBody(LIST).contains("\"mType\":0"));
    }

    @Test
    public void eachListEntersAMachineAsTheRoomCheckSays() throws Exception {
        GameRoomCategory[] categories = {GameRoomCategory.Arcade, GameRoomCategory.Coin, GameRoomCategory.Entertainment};
        for (GameRoomCategory category : categories) {
            openOn(category);
            // admitted: the tapped machine's room
            replies.put(CHECK, "{\"code\":100,\"info\":\"\",\"machineInfo\":" + CIRCUS + "}");
            tapMachine(0);
            assertTrue(awaitBody(CHECK).contains("\"machineInfoId\":\"101\""));
            Intent room = awaitStarted();
            assertEquals(category.name(), ArcadeActivity.class.getName(), room.getComponent().getClassName());
            assertEquals("101", machineOf(room));

            // already on this machine, whatever the room is numbered: the room the check names
            replies.put(CHECK, check(102, "202", "1").replace("\"roomId\":\"202\"", "\"roomId\":\"r2\""));
            tapMachine(1);
            room = awaitStarted();
            assertEquals(Coin2Activity.class.getName(), room.getComponent().getClassName());
            assertEquals("202", machineOf(room));

            // held on another machine
            tapMachine(0);
            await(() -> "您处在锁机状态，无法进入该房间".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Code 103 opens the queue dialog and code 104 the continue-game dialog; each is
            // dismissed so the next tap's wait sees a fresh one.
            replies.put(CHECK, check(103, "101", "1"));
            tapMachine(0);
            await(() -> ShadowDialog.getLatestDialog() instanceof InQueueDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();

            replies.put(CHECK, check(104, "101", "1"));
            tapMachine(0);
            await(() -> ShadowDialog.getLatestDialog() instanceof ContinueGameDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            // Cleared so the next category's wait for the lock toast cannot be met by this
            // category's toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void aMachineAboveThePlayersVipLevelIsRefusedWithoutAsking() throws Exception {
        for (GameRoomCategory category : GameRoomCategory.values()) {
            openOn(category);
            // Machine 301 is refused at once with the VIP toast, which is why no await is needed.
            tapMachine(2);
            assertEquals("该房间需VIP5及以上才能进入", ShadowToast.getTextOfLatestToast());
        }
        // Idles so any queued check request would have reached the server before asserting none
        // did.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(bodies(CHECK).isEmpty());
    }

    @Test
    public void aRefusedCheckShowsTheServersWordsForCode101AndTheCodeOtherwise() throws Exception {
        openOn(GameRoomCategory.Coin);
        // Code 101 shows the server's info as it is; any other code appends the code to the
        // network-error text, with no space.
        replies.put(CHECK, "{\"code\":101,\"info\":\"机器维护中\"}");
        tapMachine(0);
        await(() -> "机器维护中".equals(ShadowToast.getTextOfLatestToast()));
        replies.put(CHECK, "{\"code\":105,\"info\":\"busy\"}");
        tapMachine(0);
        await(() -> "网络发生错误，请重试。105".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theQuickRoomLetsTheServerChooseTheMachine() throws Exception {
        // The quick room sends no machineInfoId, and the answer's machineInfo (CIRCUS) picks
        // Coin2Activity with machine 202.
        openOn(GameRoomCategory.Entertainment);
        await(() -> visible(page().requireView(), R.id.tv_room_lock));
        replies.put(CHECK, "{\"code\":100,\"info\":\"\",\"machineInfo\":" + CIRCUS + "}");
        tap(page().requireView().findViewById(R.id.tv_room_lock));
        assertFalse(awaitBody(CHECK).contains("machineInfoId"));
        Intent room = awaitStarted();
        assertEquals(Coin2Activity.class.getName(), room.getComponent().getClassName());
        assertEquals("202", machineOf(room));

        // queue and continue-game answers do nothing here
        replies.put(CHECK, check(103, "101", "1"));
        tap(page().requireView().findViewById(R.id.tv_room_lock));
        // Waits for the second check, then idles so any dialog or start would have happened;
        // neither does.
        await(() -> bodies(CHECK).size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theQueueDialogEntersTheRoomOrLeavesTheQueue() throws Exception {
        openOn(GameRoomCategory.Arcade);
        replies.put(CHECK, check(103, "101", "1"));
        tapMachine(0);
        await(() -> ShadowDialog.getLatestDialog() instanceof InQueueDialog);
        Dialog queue = ShadowDialog.getLatestDialog();
        assertEquals("您正在排队中", text(queue, R.id.tv_tip));
        // The positive button closes the dialog and enters the checked machine's room.
        queue.findViewById(R.id.tv_positive).performClick();
        assertFalse(queue.isShowing());
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArcadeActivity.class.getName(), room.getComponent().getClassName());

        // With a 100 queue answer, leaving sends operateQueueType 0 with the machine id and closes
        // the dialog.
        replies.put(QUEUE, "{\"code\":100,\"info\":\"\",\"data\":{\"queueCurNo\":0,\"queueSize\":0,\"isJoinQueue\":0}}");
        tapMachine(0);
        // The latest dialog stays the old one until a new one shows, so the wait also requires a
        // different object.
        await(() -> ShadowDialog.getLatestDialog() != queue && ShadowDialog.getLatestDialog() instanceof InQueueDialog);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tv_negative).performClick();
        String body = awaitBody(QUEUE);
        assertTrue(body, body.contains("\"operateQueueType\":0") && body.contains("\"machineInfoId\":\"101\""));
        await(() -> !second.isShowing());

        // a refusal keeps the dialog and tells why
        replies.put(QUEUE, "{\"code\":106,\"info\":\"排队已结束\"}");
        tapMachine(0);
        await(() -> ShadowDialog.getLatestDialog() != second && ShadowDialog.getLatestDialog() instanceof InQueueDialog);
        Dialog third = ShadowDialog.getLatestDialog();
        third.findViewById(R.id.tv_negative).performClick();
        // Queue refusals join the info and the code with a space, unlike room-check refusals.
        await(() -> "排队已结束 106".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(third.isShowing());
    }

    @Test
    public void theContinueGameDialogReturnsToTheGameOrLeavesTheMachine() throws Exception {
        openOn(GameRoomCategory.Coin);
        // Code 104 with status "1" shows the continue form, with its continue button and the leave
        // row visible.
        replies.put(CHECK, check(104, "202", "1"));
        tapMachine(1);
        await(() -> ShadowDialog.getLatestDialog() instanceof ContinueGameDialog);
        Dialog playing = ShadowDialog.getLatestDialog();
        assertEquals("好像还有游戏在继续...", text(playing, R.id.tv_tip));
        assertEquals("继续玩", text(playing, R.id.tv_positive));
        assertTrue(visible(playing, R.id.ll_negative));
        playing.findViewById(R.id.tv_positive).performClick();
        assertFalse(playing.isShowing());
        assertEquals(Coin2Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // leaving stops the automatic launch and coin feed, then gets off the machine
        replies.put(LEAVE, "{\"code\":106,\"info\":\"下机失败\"}");
        tapMachine(1);
        await(() -> ShadowDialog.getLatestDialog() != playing && ShadowDialog.getLatestDialog() instanceof ContinueGameDialog);
        Dialog leaving = ShadowDialog.getLatestDialog();
        leaving.findViewById(R.id.tv_negative).performClick();
        // Leaving first sends two operate requests, the first naming machine 202, then the leave
        // request with operateType 30.
        await(() -> bodies(OPERATE).size() == 2 && !bodies(LEAVE).isEmpty());
        assertTrue(bodies(OPERATE).get(0).contains("\"machineInfoId\":\"202\""));
        String leave = awaitBody(LEAVE);
        assertTrue(leave, leave.contains("\"operateType\":\"30\"") && leave.contains("\"machineInfoId\":\"202\"")
                && leave.contains("\"userId\":\"7\""));
        // A failed leave keeps the dialog and shows the server's info; a successful one closes it.
        await(() -> "下机失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(leaving.isShowing());
        replies.put(LEAVE, "{\"code\":100,\"info\":\"下机成功\"}");
        leaving.findViewById(R.id.tv_negative).performClick();
        await(() -> !leaving.isShowing());

        // a finished game that is still being settled: only a look
        replies.put(CHECK, check(104, "202", "0"));
        // Status "0" turns the dialog into the look-only form, with a different button text and
        // tip and no leave row.
        tapMachine(1);
        await(() -> ShadowDialog.getLatestDialog() != leaving && ShadowDialog.getLatestDialog() instanceof ContinueGameDialog);
        Dialog settling = ShadowDialog.getLatestDialog();
        assertEquals("去看看", text(settling, R.id.tv_positive));
        assertEquals("上局游戏已结束，还有游戏在结算...", text(settling, R.id.tv_tip));
        assertFalse(visible(settling, R.id.ll_negative));
    }

    @Test
    public void aRoomCheckAnsweredAfterTheListIsLeftIsDropped() throws Exception {
        openOn(GameRoomCategory.Entertainment);
        replies.put(CHECK, check(103, "101", "1"));
        tapMachine(0);
        Fragment left = page();
        // The page is removed with commitNow while its room check is still unanswered.
        screen.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        awaitBody(CHECK);
        settle();
        // The 103 answer that would open the queue dialog arrives after the removal and shows
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
