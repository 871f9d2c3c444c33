/*
 * Robolectric tests for the wallet's three tabs (gold, lottery and doll coin), opened on a chosen
 * tab through Navigator. Each test runs with a session user, canned recharge items and events, and
 * a package registered under the Alipay app's name. Tapping an item opens the pay dialog, and
 * paying sends an order request. The pay SDK's answer then decides the outcome; one test swaps
 * that answer through a Robolectric shadow of PayTask. Balance pushes dispatched through the IM
 * message manager update a tab's balance, and the lottery tab's exchange rules are traced through
 * clamping, multiples of 100 and the bonus rate.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.ExchangeLotterySuccessDialog;
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest extends ServerTestBase {
    private static final String RECHARGE_LIST = "/sysCfgRecharge/agQuerySysRechargeDataByTypeApi";
    private static final String EVENTS = "/playerMessage/agQueryOfficialActivityDataApi";
    private static final String USER_INFO = "/user/agQueryUserInfoApi";
    private static final String ALIPAY = "/fund/aliPayExecuteApi";
    private static final String EXCHANGE = "/planetCoinCfg/agExchangeCoinApi";

    /** The Alipay stand-in answering paid, as only a test may make it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Robolectric runs this in place of the SDK's payV2 wherever the class is listed as a
         * shadow; resultStatus 9000 leads the app to its paid path, as the test using it shows.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "paid " + orderInfo);
            return result;
        }
    }

    @Before
    public void wallet() {
        // The gold balance 120 comes from userInfo.balance and the doll coin balance 3 from
        // wallet.balance; rechargeRate 0.1 yields the 10.0% and 10% texts, while lotteryBalance
        // 350 and rewardRate 0.25 drive the exchange tab.
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"vipLevel\":2,"
                + "\"balance\":120,\"lotteryBalance\":350,\"rechargeRate\":0.1,\"coinBalance\":1.25,\"rewardRate\":0.25},"
                + "\"vipInfo\":{\"level\":2,\"discount\":0.1},\"wallet\":{\"balance\":3}}");
        // Two recharge items; only r2 has a giveContent, so only its row shows the give text.
        replies.put(RECHARGE_LIST, "{\"code\":100,\"list\":[{\"id\":\"r1\",\"consumeMoney\":6.0,\"getCoins\":60,\"giveContent\":\"\"},"
                + "{\"id\":\"r2\",\"consumeMoney\":30.0,\"getCoins\":300,\"giveContent\":\"送30\"}]}");
        // Event e1 has type 3 and carries its own price and rechargeId, so tapping it opens
        // payment at once; e2, with type 1, opens its detail page.
        replies.put(EVENTS, "{\"code\":100,\"data\":[{\"id\":\"e1\",\"type\":\"3\",\"consumeMoney\":12.0,\"rechargeId\":\"r9\",\"imageUrl\":\"\"},"
                + "{\"id\":\"e2\",\"type\":\"1\",\"imageUrl\":\"\"}]}");
        // Order reply given to every Alipay payment request in these tests.
        replies.put(ALIPAY, "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-1\"}}");
        // Makes the package manager report this package as installed before any screen opens.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
    }

    /** Opens the wallet on a tab as the Mine tab and the coupons do, through Navigator.startWallet. */
    private WalletActivity openWallet(int selectedType) {
        // A bare activity launches the wallet, so the intent Navigator builds, extras included, is
        // captured and replayed.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.launcher.startWallet(from, selectedType);
        return open(WalletActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static View tab(WalletActivity wallet, int index) {
        // requireView throws unless the tab fragment's view has already been created.
        return wallet.tabFragments.get(index).requireView();
    }

    /** A click as a user makes it, apart from the one before. */
    private static void push(String type, String payload) {
        // The push type travels in the element's extension bytes and the new balance in its
        // description.
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setExtension(type.getBytes(StandardCharsets.UTF_8));
        elem.setDescription(payload);
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(elem));
        // Idling after the dispatch lets the handlers run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of a list and gives the pay dialog it opens. */
    private static Dialog buy(RecyclerView list, int position) {
        row(list, position).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof RechargePayDialog && pay.isShowing());
        return pay;
    }

    /** Pays by Alipay and waits until the pay helper's answer has been handled. */
    private void payByAlipay(Dialog pay) throws Exception {
        pay.findViewById(R.id.rl_alipay).performClick();
        // The count is taken after picking Alipay but before paying, so the wait ends on this
        // payment's own order request even when earlier ones exist.
        int before = bodies(ALIPAY).size();
        pay.findViewById(R.id.tv_pay).performClick();
        await(() -> bodies(ALIPAY).size() == before + 1);
        settle();
    }

    @Test
    public void theGameCoinTabSellsItsItemsAndPayingEndsUnpaid() throws Exception {
        WalletActivity wallet = openWallet(0);
        assertEquals("钱包", text(wallet, R.id.base_title));
        TabLayout tabs = wallet.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Tab order is gold, lottery, doll coin, and selectedType 0 selects index 0.
        assertEquals("金币|彩票|娃娃币", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());
        assertEquals(0, tabs.getSelectedTabPosition());

        View game = tab(wallet, 0);
        RecyclerView items = game.findViewById(R.id.recyclerView_coin);
        await(() -> items.getAdapter().getItemCount() == 2);
        // The gold tab asks for items with currencyType 0.
        assertTrue(bodies(RECHARGE_LIST).get(0).contains("\"currencyType\":0"));
        assertEquals("120", text(game, R.id.tv_balance));
        // The same 0.1 rate is written 10.0% here, while the pay dialog writes 10%.
        assertEquals("您的等级为vip-2,充值狗币可额外获得充值项的10.0%狗币奖励", text(game, R.id.level_tips));
        View second = row(items, 1);
        assertEquals("300金币", text(second, R.id.tv_coin));
        assertEquals("¥30.0", text(second, R.id.tv_price));
        assertEquals("送30", text(second, R.id.tv_give));
        // The empty giveContent of r1 hides its give text.
        assertFalse(visible(row(items, 0), R.id.tv_give));

        Dialog pay = buy(items, 1);
        assertEquals("充值金币", text(pay, R.id.tv_title));
        assertEquals("\u00A5 30.0", text(pay, R.id.tv_total));
        assertEquals("您是VIP-2会员，充值可额外获得此笔币数的10%赠送，可至充值记录查看详情，未成年人请勿充值",
                text(pay, R.id.tv_recharge_tip));
        payByAlipay(pay);
        String order = bodies(ALIPAY).get(0);
        // A plain item order names the item id r2 with payType 0.
        assertTrue(order, order.contains("\"id\":\"r2\"") && order.contains("\"payType\":0") && order.contains("\"userId\":\"7\""));
        // The stand-in answers unpaid: the dialog stays, nothing is refreshed.
        assertTrue(pay.isShowing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(USER_INFO).isEmpty());
        assertEquals("120", text(game, R.id.tv_balance));

        // The server's balance push closes the dialog and reloads the items.
        push("MSG_BALANCE_GOLD", "180");
        // The push payload becomes the balance text, and the recharge list is requested a second
        // time.
        assertEquals("180", text(game, R.id.tv_balance));
        assertFalse(pay.isShowing());
        await(() -> bodies(RECHARGE_LIST).size() == 2);
    }

    @Test
    public void aRechargeEventIsPaidAtOnceAndAnyOtherOpensItsPage() throws Exception {
        WalletActivity wallet = openWallet(0);
        RecyclerView events = tab(wallet, 0).findViewById(R.id.recyclerView_activity);
        await(() -> events.getAdapter().getItemCount() == 2);
        String asked = bodies(EVENTS).get(0);
        // The events request sends tk-7 as userId rather than the session's 7, and has no
        // isSuspension field.
        assertTrue(asked, asked.contains("\"userId\":\"tk-7\"") && !asked.contains("isSuspension"));

        Dialog pay = buy(events, 0);
        assertEquals("活动充值", text(pay, R.id.tv_title));
        assertEquals("\u00A5 12.0", text(pay, R.id.tv_total));
        payByAlipay(pay);
        String order = bodies(ALIPAY).get(0);
        // An event order uses the event's rechargeId r9, adds activityId e1 and sets payType 3.
        assertTrue(order, order.contains("\"id\":\"r9\"") && order.contains("\"activityId\":\"e1\"")
                && order.contains("\"payType\":3"));
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.ll_close).performClick();
        assertFalse(pay.isShowing());

        row(events, 1).performClick();
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped event's id goes along as the eventId extra.
        assertEquals("e2", detail.getStringExtra("eventId"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaymentReportedPaidRefreshesTheBalanceAndClosesTheDialog() throws Exception {
        // The default config is stored before the wallet opens, so the screen finds it when it
        // starts.
        UserSession.saveDefaultConfig(context, "{\"aliPayStatus\":1,\"wxPayStatus\":1,\"thirdList\":[],\"fourthList\":[]}");
        replies.put(USER_INFO, "{\"userInfo\":{\"userId\":\"7\",\"balance\":420,\"lotteryBalance\":350}}");
        WalletActivity wallet = openWallet(0);
        View game = tab(wallet, 0);
        RecyclerView items = game.findViewById(R.id.recyclerView_coin);
        await(() -> items.getAdapter().getItemCount() == 2);
        Dialog pay = buy(items, 0);
        payByAlipay(pay);

        // A paid answer triggers a user-info reload: its balance of 420 replaces 120 on screen and
        // in the session, and the dialog closes with the success toast.
        await(() -> "420".equals(text(game, R.id.tv_balance)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
        assertEquals(420, UserSession.getLoginInfo(context).getUserInfo().getBalance());
    }

    @Test
    public void theDollCoinTabSellsDollCoinAndAPushClosesThePayment() throws Exception {
        WalletActivity wallet = openWallet(2);
        assertEquals(2, ((TabLayout) wallet.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View doll = tab(wallet, 2);
        RecyclerView items = doll.findViewById(R.id.recyclerView_coin);
        await(() -> items.getAdapter().getItemCount() == 2);
        // The doll tab asks for items with currencyType 1; anyMatch is used because other tabs may
        // have sent their own list requests too.
        assertTrue(bodies(RECHARGE_LIST).stream().anyMatch(body -> body.contains("\"currencyType\":1")));
        // This balance, 3, comes from the session's wallet, not from userInfo.balance.
        assertEquals("3", text(doll, R.id.tv_balance));
        assertEquals("60娃娃币", text(row(items, 0), R.id.tv_coin));

        // The confirm button needs an item picked first.
        doll.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先选择要充值的金币", ShadowToast.getTextOfLatestToast());

        Dialog pay = buy(items, 0);
        assertEquals("充值娃娃币", text(pay, R.id.tv_title));
        payByAlipay(pay);
        assertTrue(bodies(ALIPAY).get(0).contains("\"id\":\"r1\""));
        assertTrue(pay.isShowing());

        // A doll coin push updates this tab and closes the open, unpaid dialog.
        push("MSG_BALANCE_BABY", "63");
        assertEquals("63", text(doll, R.id.tv_balance));
        assertFalse(pay.isShowing());
    }

    @Test
    public void lotteryIsExchangedInHundredsAndTheResultShown() throws Exception {
        replies.put(EXCHANGE, "{\"code\":100,\"data\":{\"prizeName\":330}}");
        replies.put(USER_INFO, "{\"userInfo\":{\"userId\":\"7\",\"lotteryBalance\":50,\"rewardRate\":0.25}}");
        WalletActivity wallet = openWallet(1);
        View lottery = tab(wallet, 1);
        assertEquals("350", text(lottery, R.id.tv_lottery_balance));
        EditText amount = lottery.findViewById(R.id.et_content);
        // With 350 lottery the hint offers 300, the largest multiple of 100 not above the balance.
        assertEquals("最多可兑换300（*请填写100的倍数）", amount.getHint().toString());
        assertEquals("注：默认比例100:100，最少兑换100彩票", text(lottery, R.id.tv_exchange_ratio));

        // More than the balance becomes the balance; the bonus follows the amount.
        amount.setText("500");
        assertEquals("350", amount.getText().toString());
        // Eleven digits exceed the int range, yet the field still falls back to 350; the bonus is
        // then 350 * 0.25 = 87.5, shown as 87.
        amount.setText("99999999999");
        assertEquals("350", amount.getText().toString());
        assertEquals("加送87", text(lottery, R.id.tv_extra));
        tap(lottery.findViewById(R.id.tv_ok));
        // 350 is not a multiple of 100, so the exchange is refused and nothing is sent.
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(EXCHANGE).isEmpty());

        amount.setText("300");
        // 300 * 0.25 = 75.
        assertEquals("加送75", text(lottery, R.id.tv_extra));
        tap(lottery.findViewById(R.id.tv_ok));
        String exchange = awaitBody(EXCHANGE);
        assertTrue(exchange, exchange.contains("\"exchangeNum\":\"300\"") && exchange.contains("\"userId\":\"7\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeLotterySuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        // The reply's prizeName 330 is shown as gold gained and the 300 as lottery spent, and the
        // amount field is cleared.
        assertEquals("金币 +330", text(done, R.id.tv_get_coin));
        assertEquals("彩票  -300", text(done, R.id.tv_consume_lottery));
        assertEquals("", amount.getText().toString());

        // The server's copy of the user replaces the balance, on screen and in the session.
        await(() -> "50".equals(text(lottery, R.id.tv_lottery_balance)));
        // After a successful exchange the user info is reloaded, with userCode 7 in the request.
        assertTrue(awaitBody(USER_INFO).contains("\"userCode\":\"7\""));
        assertEquals(50, UserSession.getLoginInfo(context).getUserInfo().getLotteryBalance());
        tap(lottery.findViewById(R.id.tv_ok));
        // At 50, below the 100 minimum, the button only shows a toast, and the exchange count
        // stays at 1.
        assertEquals("彩票不足100，不可兑换", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bodies(EXCHANGE).size());
    }

    @Test
    public void anExchangeNeedsAnAmountAndSaysWhenTheServerRefuses() throws Exception {
        replies.put(EXCHANGE, "{\"code\":101,\"info\":\"no\"}");
        WalletActivity wallet = openWallet(1);
        View lottery = tab(wallet, 1);
        EditText amount = lottery.findViewById(R.id.et_content);
        tap(lottery.findViewById(R.id.tv_ok));
        assertEquals("先输入要兑换的彩票数量", ShadowToast.getTextOfLatestToast());
        // An amount of 0 counts the same as no amount.
        amount.setText("0");
        // Resetting toasts first ensures the assertion sees a toast from this tap, not from the
        // earlier one.
        ShadowToast.reset();
        tap(lottery.findViewById(R.id.tv_ok));
        assertEquals("先输入要兑换的彩票数量", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(EXCHANGE).isEmpty());

        amount.setText("200");
        tap(lottery.findViewById(R.id.tv_ok));
        awaitBody(EXCHANGE);
        await(() -> "兑换失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused exchange the amount stays in the field and no user-info reload follows.
        assertEquals("200", amount.getText().toString());
        assertTrue(bodies(USER_INFO).isEmpty());

        // A balance push from the server shows at once and is kept for the next visit.
        push("MSG_BALANCE_LOTTERY", "420");
        assertEquals("420", text(lottery, R.id.tv_lottery_balance));
        assertEquals(420, UserSession.getLoginInfo(context).getUserInfo().getLotteryBalance());
    }

    @Test
    public void aShorterListOnReturnToTheDollTabAsksForAPickAgain() throws Exception {
        WalletActivity wallet = openWallet(2);
        RecyclerView items = tab(wallet, 2).findViewById(R.id.recyclerView_coin);
        await(() -> items.getAdapter().getItemCount() == 2);
        // The second item is tapped and its dialog dismissed, which leaves a pick at a position
        // the next, one-item list will not have.
        buy(items, 1).dismiss();

        replies.put(RECHARGE_LIST, "{\"code\":100,\"list\":[{\"id\":\"r1\",\"consumeMoney\":6.0,\"getCoins\":60,\"giveContent\":\"\"}]}");
        // The tab's view is made again, as the pager does when the tab comes back.
        androidx.fragment.app.Fragment dollTab = wallet.tabFragments.get(2);
        // commitNow runs each step at once, so the new view exists by the time tab() reads it and
        // has already asked for the list again.
        dollTab.getParentFragmentManager().beginTransaction().detach(dollTab).commitNow();
        dollTab.getParentFragmentManager().beginTransaction().attach(dollTab).commitNow();
        View doll = tab(wallet, 2);
        await(() -> ((RecyclerView) doll.findViewById(R.id.recyclerView_coin)).getAdapter().getItemCount() == 1);
        // With the list now one item long, the earlier pick no longer counts and the button asks
        // for a pick.
        doll.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先选择要充值的金币", ShadowToast.getTextOfLatestToast());
    }
}
