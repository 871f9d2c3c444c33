/*
 * Exercises the dialogs of coin-pusher rooms opened with machine type 201 (Coin1Activity) or 204
 * (Coin3Activity). These are the tools dialog, the lock dialog for another player's lock and for
 * one's own, recharge, lottery exchange, the lock and charter card lists, the repair call and the
 * rules tip. Each test plants canned JSON in replies before the action that fetches it, acts
 * through views and pushes room events with event(). It then checks both the bodies that reached
 * the test server and what the dialogs show.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.ExchangeLotteryDialog;
import com.melvilia.kangarooplanet.ui.dialog.LockingInRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.CoinPusherGame;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RoomDialogsTest extends RoomTestBase {
    private static final String RECHARGE_LIST = "/sysCfgRecharge/agQuerySysRechargeDataByTypeApi";

    /** Lays the list out so that its rows exist, and gives the row at a position. */
    @Test
    public void toolsSaveTheMusicSwitchAndStartAutoCoin() throws Exception {
        // The game is started first, so the tools dialog is tested as a player in play sees it.
        Activity room = open(Coin1Activity.class, 201);
        startPlaying(room, R.id.tv_go, R.id.ll_playing_game_super_circus);
        room.findViewById(R.id.iv_tools).performClick();
        Dialog tools = ShadowDialog.getLatestDialog();
        assertEquals("工具", text(tools, R.id.tv_title));
        Switch music = (Switch) view(tools, R.id.switch_button_music);
        assertTrue(music.isChecked());
        music.setChecked(false);
        view(tools, R.id.tv_save).performClick();
        assertFalse(tools.isShowing());
        // Save sends userGameMusic "0" for the unticked switch together with user 7, and the
        // session's music status then follows.
        String saved = awaitBody("/user/agEditUserInfo");
        assertTrue(saved, saved.contains("\"userGameMusic\":\"0\"") && saved.contains("\"userId\":\"7\""));
        // The session changes only after the reply arrives, so it is polled rather than read once.
        await(() -> UserSession.getLoginInfo(context).getUserInfo().getMusicStatus() == 0);

        room.findViewById(R.id.iv_tools).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopened, the tools dialog shows the coin row; tapping it reveals the coin layout, whose
        // start button sends a game command with commandType 11 and coinTimes 2.
        assertTrue(visible(again, R.id.ll_coin));
        view(again, R.id.ll_coin).performClick();
        assertTrue(visible(again, R.id.layout_coin));
        view(again, R.id.tv_start_auto_coin).performClick();
        String auto = awaitBody(COMMAND);
        assertTrue(auto, auto.contains("\"commandType\":11") && auto.contains("\"coinTimes\":2"));
    }

    @Test
    public void aLockShowsWhoHoldsTheMachineAndTheOwnLockCanBeCancelled() throws Exception {
        Activity room = open(Coin3Activity.class, 204);
        startPlaying(room, R.id.tv_go, R.id.layout_catch_loach_playing);
        // User 8 is not the session user, so the dialog only says who holds the machine. The tip
        // string is filled with the holder's displayed name and the lockTime "2", the other-player
        // tip shows and the buttons stay hidden.
        event("MSG_ROOM_LOCK", "{\"userId\":\"8\",\"userName\":\"Bob\",\"lockTime\":2,\"remainingLockTime\":60,\"rechargeMode\":\"1\"}");
        Dialog others = ShadowDialog.getLatestDialog();
        assertTrue(others instanceof LockingInRoomDialog && others.isShowing());
        assertEquals(String.format(room.getString(R.string.dialog_lock_in_room_tip), "月卡贵族Bob", "2"),
                text(others, R.id.tv_lock_card_time));
        assertTrue(visible(others, R.id.tv_other_tip));
        assertFalse(visible(others, R.id.ll_buttons));

        // A lock by user 7, the session user, closes the first dialog and opens one with buttons.
        event("MSG_ROOM_LOCK", "{\"userId\":\"7\",\"userName\":\"Ann\",\"lockTime\":1,\"remainingLockTime\":60}");
        assertFalse(others.isShowing());
        Dialog mine = ShadowDialog.getLatestDialog();
        assertTrue(visible(mine, R.id.ll_buttons));
        // A coin pusher cannot settle from the lock.
        assertFalse(visible(mine, R.id.ll_negative));
        // A refused release shows the server's message and keeps the lock.
        replies.put("/machineManager/freePlayerLockCardApi", "{\"code\":101,\"info\":\"锁机中，暂不可取消\"}");
        tap(view(mine, R.id.tv_positive));
        await(() -> "锁机中，暂不可取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mine.isShowing());
        // With the refusing reply removed, the next release goes through; the second recorded body
        // is the one checked, and the dialog then closes with a success toast.
        replies.remove("/machineManager/freePlayerLockCardApi");
        tap(view(mine, R.id.tv_positive));
        await(() -> bodies("/machineManager/freePlayerLockCardApi").size() == 2);
        String freed = bodies("/machineManager/freePlayerLockCardApi").get(1);
        // The release names machine m1, taken from the machineDetail extra that open() puts on the
        // room intent.
        assertTrue(freed, freed.contains("\"userId\":\"tk-7\"") && freed.contains("\"machineInfoId\":\"m1\""));
        await(() -> !mine.isShowing());
        assertEquals("取消锁机成功", ShadowToast.getTextOfLatestToast());
        // Once the lock is cancelled, the room shows its start area again.
        assertTrue(visible(room, R.id.ll_go));
    }

    @Test
    public void aLockedPlayerRechargesFromTheLock() throws Exception {
        // Two recharge items, the second with isRecommend 1, are planted before the room opens so
        // that the recharge dialog's query gets them.
        replies.put(RECHARGE_LIST, "{\"code\":100,\"list\":[{\"id\":\"r1\",\"getCoins\":100,\"consumeMoney\":10.0,\"isRecommend\":0},"
                + "{\"id\":\"r2\",\"getCoins\":900,\"consumeMoney\":90.0,\"isRecommend\":1}]}");
        Activity room = open(Coin1Activity.class, 201);
        event("MSG_ROOM_LOCK", "{\"userId\":\"7\",\"userName\":\"Ann\",\"lockTime\":1,\"remainingLockTime\":60}");
        // The own-lock dialog's recharge button opens the recharge dialog, which asks for items
        // with currencyType 0.
        view(ShadowDialog.getLatestDialog(), R.id.tv_recharge_exchange).performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge instanceof ExchangeLotteryDialog && recharge.isShowing());
        assertEquals("充值", text(recharge, R.id.tv_title));
        String asked = awaitBody(RECHARGE_LIST);
        assertTrue(asked, asked.contains("\"currencyType\":0"));
        RecyclerView list = (RecyclerView) view(recharge, R.id.recyclerView1);
        // The recommended item is left out.
        await(() -> list.getAdapter().getItemCount() == 1);

        // Paying with nothing selected only toasts; after row 0 is picked, the WeChat path stops
        // at its not-installed toast because no such package is installed.
        tap(view(recharge, R.id.tv_wechat_pay));
        assertEquals("请先选择要充值的金币", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        tap(view(recharge, R.id.tv_wechat_pay));
        assertEquals("请先安装微信，再进行支付", ShadowToast.getTextOfLatestToast());

        // Paying by Alipay before the user refresh has brought anything ends unpaid, the dialog open.
        replies.put("/fund/aliPayExecuteApi", "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-1\"}}");
        // Installing a package under the Alipay name lets the Alipay path go on and request an
        // order.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
        tap(view(recharge, R.id.tv_ali_pay));
        // The order request carries r1, the id of the item picked from the list.
        assertTrue(awaitBody("/fund/aliPayExecuteApi").contains("\"id\":\"r1\""));
        settle();
        assertTrue(recharge.isShowing());
    }

    @Test
    public void rechargeEndsUnpaidAndLotteryIsExchangedInTheRoom() throws Exception {
        replies.put(RECHARGE_LIST, "{\"code\":100,\"list\":[{\"id\":\"r1\",\"getCoins\":100,\"consumeMoney\":10.0,\"isRecommend\":0}]}");
        replies.put("/fund/aliPayExecuteApi", "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-1\"}}");
        Activity room = open(Coin1Activity.class, 201);
        // Here the recharge dialog comes from the room's own recharge button, and its item query
        // carries user 7.
        room.findViewById(R.id.iv_recharge_exchange).performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("充值", text(recharge, R.id.tv_title));
        assertTrue(awaitBody(RECHARGE_LIST).contains("\"userId\":\"7\""));
        RecyclerView list = (RecyclerView) view(recharge, R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
        view(recharge, R.id.tv_ali_pay).performClick();
        String order = awaitBody("/fund/aliPayExecuteApi");
        // The Alipay button's order goes out with payType 2 for item r1.
        assertTrue(order, order.contains("\"id\":\"r1\"") && order.contains("\"payType\":2"));
        // The Alipay stand-in answers unpaid, so no success is shown.
        Thread.sleep(300);
        // The sleep gives the payment outcome time to arrive, and idling runs what it posted, so a
        // success toast would be visible by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isShowing());
        // Dismissing the recharge dialog lets the await below tell the exchange result dialog
        // apart from it.
        recharge.dismiss();

        // The exchange reply reports prizeName 150, which the result dialog shows in its coin
        // text.
        replies.put("/planetCoinCfg/agExchangeCoinApi", "{\"code\":100,\"data\":{\"prizeName\":150}}");
        room.findViewById(R.id.tv_lottery).performClick();
        String exchange = awaitBody("/planetCoinCfg/agExchangeCoinApi");
        // The lottery button sends an exchange of 300 for user 7.
        assertTrue(exchange, exchange.contains("\"exchangeNum\":\"300\"") && exchange.contains("\"userId\":\"7\""));
        await(() -> ShadowDialog.getLatestDialog() != recharge && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("成功兑换150金币", text(done, R.id.tv_get_coin));
        assertFalse(visible(done, R.id.ll_noble_exchange));
    }

    @Test
    public void lockCardsAreListedAndUsedAndACharterCardStartsTheGame() throws Exception {
        // One lock card of 10 minutes and one charter card of 30 minutes costing 500 coins are
        // planted before the room opens.
        replies.put("/playerCharterCard/findPlayerLockCardInRoomByParammerApi",
                "{\"code\":100,\"data\":[{\"id\":\"lock-1\",\"lockTime\":10,\"expireTime\":\"2030-01-01 00:00\"}]}");
        replies.put("/playerCharterCard/agQueryPlayerCharterCardInRoomByParammerApi",
                "{\"code\":100,\"data\":[{\"id\":\"charter-1\",\"timeMin\":30,\"cardCoin\":500,\"expireTime\":\"2030-01-01 00:00\"}]}");
        Activity room = open(Coin1Activity.class, 201);
        room.findViewById(R.id.ll_occupy_button).performClick();
        Dialog locks = ShadowDialog.getLatestDialog();
        assertEquals("锁机卡", text(locks, R.id.tv_title));
        String asked = awaitBody("/playerCharterCard/findPlayerLockCardInRoomByParammerApi");
        // The lock-card query carries mtypeCode 201, the machine type the room was opened with.
        assertTrue(asked, asked.contains("\"mtypeCode\":201"));
        RecyclerView lockList = (RecyclerView) view(locks, R.id.recyclerView1);
        await(() -> lockList.getAdapter().getItemCount() == 1);
        // The row shows lockTime with a "min" suffix, so 10 gives "10min".
        assertEquals("10min", text(row(lockList, 0), R.id.tv_time_min));
        // Confirming with no card picked only toasts.
        view(locks, R.id.tv_positive).performClick();
        assertEquals("请选择要使用的锁机卡", ShadowToast.getTextOfLatestToast());
        // The picked card goes with the room operation (the server then pushes the lock), and the list closes.
        row(lockList, 0).performClick();
        view(locks, R.id.tv_positive).performClick();
        assertFalse(locks.isShowing());
        String used = awaitBody(OPERATION);
        assertTrue(used, used.contains("\"userLockcardId\":\"lock-1\"") && used.contains("\"machineInfoId\":\"m1\"")
                && used.contains("\"userId\":\"7\""));

        room.findViewById(R.id.iv_room_charter).performClick();
        Dialog charters = ShadowDialog.getLatestDialog();
        assertEquals("包机卡", text(charters, R.id.tv_title));
        String charterAsked = awaitBody("/playerCharterCard/agQueryPlayerCharterCardInRoomByParammerApi");
        assertTrue(charterAsked, charterAsked.contains("\"mtypeCode\":201") && charterAsked.contains("\"userId\":\"7\""));
        RecyclerView charterList = (RecyclerView) view(charters, R.id.recyclerView1);
        await(() -> charterList.getAdapter().getItemCount() == 1);
        // Picking the charter card and confirming closes the list and starts play; the second room
        // operation (index 1) carries the charter card id.
        row(charterList, 0).performClick();
        view(charters, R.id.tv_positive).performClick();
        assertFalse(charters.isShowing());
        await(() -> visible(room, R.id.ll_playing_game_super_circus));
        assertTrue(bodies(OPERATION).get(1).contains("\"userChartercardId\":\"charter-1\""));

        // With a charter card in use, the settlement dialog shows the charter tip.
        room.findViewById(R.id.iv_settlement).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示：包机卡为一次性道具，下机则结束！", text(settle, R.id.tv_charter_tip));
    }

    @Test
    public void aFaultIsReportedOncePerInterval() throws Exception {
        // The repair dialog opens from the fix button of the type-204 room.
        Activity room = open(Coin3Activity.class, 204);
        room.findViewById(R.id.iv_fix).performClick();
        Dialog fix = ShadowDialog.getLatestDialog();
        assertEquals("维修", text(fix, R.id.tv_title));
        assertEquals("立即呼叫", text(fix, R.id.tv_positive));
        // The first call sends one repair report for user 7 on machine m1 and closes the dialog.
        view(fix, R.id.tv_positive).performClick();
        String report = awaitBody("/machineReportForRepairLog/agSaveReportRepairLogApi");
        assertTrue(report, report.contains("\"userId\":\"7\"") && report.contains("\"machineInfoId\":\"m1\""));
        await(() -> !fix.isShowing());

        // Reopened within the interval, the same dialog instance comes back with its button
        // relabelled and a tip shown; pressing the button then only toasts.
        room.findViewById(R.id.iv_fix).performClick();
        assertSame(fix, ShadowDialog.getLatestDialog());
        assertEquals("已呼叫", text(fix, R.id.tv_positive));
        assertTrue(visible(fix, R.id.tv_tip));
        view(fix, R.id.tv_positive).performClick();
        assertEquals("稍等，正在为您紧急处理，请勿下机以免被占用！", ShadowToast.getTextOfLatestToast());
        // The sleep leaves room for a late request, so a count of one shows that the second press
        // sent nothing.
        Thread.sleep(100);
        assertEquals(1, bodies("/machineReportForRepairLog/agSaveReportRepairLogApi").size());
    }

    @Test
    public void theStrategyTipShowsTheGameRules() {
        Activity room = open(Coin1Activity.class, 201);
        room.findViewById(R.id.iv_strategy_tip).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("玩法", text(tip, R.id.tv_title));
        // Machine type 201 shows the rules of CoinPusherGame.SuperCircus.
        assertEquals(CoinPusherGame.SuperCircus.description, text(tip, R.id.tv_tip));
    }
}
