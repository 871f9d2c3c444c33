/*
 * Robolectric tests for the card screen, which holds three tabs, each a fragment listing one card
 * kind from its own endpoint. Screens are opened through Navigator from a bare host activity, so
 * the Intent is the real one. Pull-to-refresh and load-more are driven by reading the private
 * listener fields of SwipeRefreshLayout and SmartRefreshLayout by reflection and calling them
 * directly. Tests check request bodies page by page, row text, the no-more-data flag, and which
 * screen a tap opens.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.coupon.CouponTabCharterCardFragment;
import app.coupon.CouponTabCouponFragment;
import app.coupon.CouponTabLockCardFragment;
import app.model.CardType;
import app.net.ServerTestBase;
import app.util.Navigator;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest extends ServerTestBase {
    /**
     * The three endpoints, one per tab: coupons, charter cards, lock cards.
     */
    private static final String COUPONS = "/playerCoupon/queryPlayerCouponByCurrencyTypeApi";
    private static final String CHARTERS = "/playerCharterCard/agQueryPlayerCharterCardByParammerApi";
    private static final String LOCKS = "/userCharterCard/findLockCardByCurrencyTypeApi";
    /**
     * A success reply with no items, used to end paging or empty a list.
     */
    private static final String EMPTY = "{\"code\":100,\"data\":[]}";

    /**
     * Runs before each test so that every tab has data whichever one is shown first.
     */
    @Before
    public void cards() {
        replies.put(COUPONS, "{\"code\":100,\"data\":["
                + "{\"couponId\":\"c1\",\"name\":\"Off 5\",\"amount\":\"5\",\"periodDate\":\"2030-12-31\",\"properType\":\"0\"},"
                + "{\"couponId\":\"c2\",\"name\":\"Off 10\",\"amount\":\"10\",\"periodDate\":\"2030-06-30\",\"properType\":\"1\"}]}");
        replies.put(CHARTERS, "{\"code\":100,\"data\":[{\"id\":\"charter-1\",\"timeMin\":30,\"cardCoin\":500,"
                + "\"expireTime\":\"2030-01-01 00:00\",\"status\":\"0\",\"applyTo\":\"Claw\"}]}");
        replies.put(LOCKS, "{\"code\":100,\"data\":[{\"id\":\"lock-1\",\"timeMin\":10,"
                + "\"expireTime\":\"2030-02-01 00:00\",\"status\":\"0\",\"applyTo\":\"All\"}]}");
    }

    /** Opens the cards on a tab as the Mine tab does, through Navigator.startCoupon. */
    private CouponActivity openCards(CardType selected) {
        // A bare activity stands in for the Mine tab so startCoupon has a context to start from.
        AppCompatActivity mine = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.launcher.startCoupon(mine, selected.code);
        // The Intent that startCoupon fired is taken and opened, so the selected tab travels
        // exactly as in the app.
        return open(CouponActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    /**
     * Finds the fragment of the given class among those attached and returns its view; fails when
     * that tab was never created.
     */
    private static View page(CouponActivity cards, Class<? extends Fragment> tab) {
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Reads a private field declared on owner; the owner class is passed because the fields live
     * on library classes, not on the subclass of the target.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Pulls the list down: the spinner shows and the refresh listener runs. */
    private static void pull(View page) throws Exception {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /** Scrolls to the end of the list: the load-more listener runs with the layout as finisher. */
    private static void loadMore(View page) throws Exception {
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        ((OnLoadMoreListener) field(refresh, SmartRefreshLayout.class, "mLoadMoreListener")).onLoadMore(refresh);
    }

    /**
     * Reads SmartRefreshLayout's private flag for the no-more-data footer; wrapped so it can be
     * used inside await lambdas.
     */
    private static boolean noMoreData(View page) {
        try {
            return (boolean) field(page.findViewById(R.id.refreshLayout), SmartRefreshLayout.class, "mFooterNoMoreData");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the "unavailable" entry and gives the screen it opens. */
    private static Intent unavailable(CouponActivity cards, View page) {
        page.findViewById(R.id.ll_bottom).performClick();
        Intent intent = shadowOf(cards).getNextStartedActivity();
        assertEquals(CouponUnavailableActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theCouponsTabListsCouponsAndACouponLeadsToTheWallet() throws Exception {
        CouponActivity cards = openCards(CardType.COUPON);
        assertEquals("卡券", text(cards, R.id.base_title));
        TabLayout tabs = cards.findViewById(R.id.tabLayout);
        // Tab order is coupon, charter card, lock card, matching CardType codes 0, 1 and 2 used by
        // the later tests.
        assertEquals("优惠券|包机卡|锁机卡", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());
        assertEquals(0, tabs.getSelectedTabPosition());

        View coupons = page(cards, CouponTabCouponFragment.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        String asked = bodies(COUPONS).get(0);
        // The coupon query sends status 0 and page 0 of 20 for user 7, and no currencyType field.
        assertTrue(asked, asked.contains("\"userId\":\"7\"") && asked.contains("\"statusType\":0")
                && asked.contains("\"pageCurNum\":0") && asked.contains("\"pageSize\":20") && !asked.contains("currencyType"));
        View first = row(list, 0);
        assertEquals("¥5", text(first, R.id.tv_money));
        assertEquals("Off 5", text(first, R.id.tv_name));
        assertEquals("2030-12-31 到期", text(first, R.id.tv_period_date));
        // properType "0" reads as gold-coin recharge and "1" as doll-coin recharge.
        assertEquals("适用于：金币充值", text(first, R.id.tv_proper_type));
        assertEquals("适用于：娃娃币充值", text(row(list, 1), R.id.tv_proper_type));

        // Any coupon tap opens the wallet on selectedType 0, the same row-1 coupon here being of
        // type "1".
        row(list, 1).performClick();
        Intent wallet = shadowOf(cards).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(0, wallet.getIntExtra("selectedType", -1));
        assertEquals(0, unavailable(cards, coupons).getIntExtra("selectedType", -1));
    }

    @Test
    public void couponsLoadPageByPageAndAPullStartsAgain() throws Exception {
        CouponActivity cards = openCards(CardType.COUPON);
        View coupons = page(cards, CouponTabCouponFragment.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);

        // The next page has one coupon, so load more should make three rows.
        replies.put(COUPONS, "{\"code\":100,\"data\":[{\"couponId\":\"c3\",\"name\":\"Off 20\",\"amount\":\"20\","
                + "\"periodDate\":\"2030-09-30\",\"properType\":\"0\"}]}");
        loadMore(coupons);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(bodies(COUPONS).get(1).contains("\"pageCurNum\":1"));
        assertEquals("¥20", text(row(list, 2), R.id.tv_money));
        // An empty page ends paging: the footer flag turns on, page 2 was asked for, and the three
        // rows stay.
        replies.put(COUPONS, EMPTY);
        loadMore(coupons);
        await(() -> noMoreData(coupons));
        assertTrue(bodies(COUPONS).get(2).contains("\"pageCurNum\":2"));
        assertEquals(3, list.getAdapter().getItemCount());

        // A pull reloads the first page only, and lets paging run again.
        replies.put(COUPONS, "{\"code\":100,\"data\":[{\"couponId\":\"c9\",\"name\":\"Off 1\",\"amount\":\"1\","
                + "\"periodDate\":\"2030-01-31\",\"properType\":\"0\"}]}");
        // A pull asks for page 0 again and replaces the rows, so the count falls from 3 to 1.
        pull(coupons);
        await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bodies(COUPONS).get(3).contains("\"pageCurNum\":0"));
        assertEquals(1, list.getAdapter().getItemCount());
        // A finished pull must stop the spinner and clear the no-more flag, or paging would stay
        // blocked after a refresh.
        assertFalse(((SwipeRefreshLayout) coupons.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertFalse(noMoreData(coupons));
        loadMore(coupons);
        // Five requests by now: first load, pages 1 and 2, the pull, then this load more, which
        // restarts at page 1.
        await(() -> bodies(COUPONS).size() == 5);
        assertTrue(bodies(COUPONS).get(4).contains("\"pageCurNum\":1"));
    }

    @Test
    public void charterCardsShowTheirCoinsAndSayWhenNoneAreLeft() throws Exception {
        // Opening on the charter-card code selects tab 1 on arrival.
        CouponActivity cards = openCards(CardType.CHARTER_CARD);
        assertEquals(1, ((TabLayout) cards.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View charters = page(cards, CouponTabCharterCardFragment.class);
        RecyclerView list = charters.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        String asked = bodies(CHARTERS).get(0);
        // The charter request sends userId "tk-7", unlike the "7" the other two tabs send.
        assertTrue(asked, asked.contains("\"userId\":\"tk-7\"") && asked.contains("\"statusType\":0")
                && asked.contains("\"pageCurNum\":0") && asked.contains("\"pageSize\":20"));
        View card = row(list, 0);
        assertEquals("包", text(card, R.id.tv_tip));
        assertEquals("30min", text(card, R.id.tv_time_min));
        assertEquals("2030-01-01 00:00到期", text(card, R.id.tv_time));
        // The content line puts applyTo and the card coin on two lines.
        assertEquals("适用于：Claw\n包机卡币：500", text(card, R.id.tv_content));
        assertFalse(visible(charters, R.id.tv_none));

        // A failed pull says so; one that finds no cards says there are none.
        replies.put(CHARTERS, "null");
        pull(charters);
        await(() -> "刷新失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) charters.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // After the failed pull, load-more goes on with the next page, not the first again.
        loadMore(charters);
        // Three requests: the first load, the failed pull, then this load more, which asks for
        // page 1 and not page 0.
        await(() -> bodies(CHARTERS).size() == 3);
        assertTrue(bodies(CHARTERS).get(2).contains("\"pageCurNum\":1"));
        replies.put(CHARTERS, EMPTY);
        // A pull that returns no cards empties the list, shows tv_none, and still counts as a
        // successful refresh.
        pull(charters);
        await(() -> visible(charters, R.id.tv_none));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unavailable(cards, charters).getIntExtra("selectedType", -1));
    }

    @Test
    public void lockCardsComeTenAPage() throws Exception {
        // Opening on the lock-card code selects tab 2.
        CouponActivity cards = openCards(CardType.LOCK_CARD);
        assertEquals(2, ((TabLayout) cards.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View locks = page(cards, CouponTabLockCardFragment.class);
        RecyclerView list = locks.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        String asked = bodies(LOCKS).get(0);
        assertTrue(asked, asked.contains("\"userId\":\"7\"") && asked.contains("\"statusType\":0")
                && asked.contains("\"pageCurNum\":0") && asked.contains("\"pageSize\":10"));
        View card = row(list, 0);
        assertEquals("锁", text(card, R.id.tv_tip));
        assertEquals("10min", text(card, R.id.tv_time_min));
        assertEquals("适用于：All", text(card, R.id.tv_content));
        card.performClick();
        // Tapping a lock card shows a toast naming its position, here index 0.
        assertEquals("第0个去使用", ShadowToast.getTextOfLatestToast());

        replies.put(LOCKS, "{\"code\":100,\"data\":[{\"id\":\"lock-2\",\"timeMin\":20,"
                + "\"expireTime\":\"2030-03-01 00:00\",\"status\":\"0\",\"applyTo\":\"Doll\"}]}");
        loadMore(locks);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(bodies(LOCKS).get(1).contains("\"pageCurNum\":1"));
        assertEquals("20min", text(row(list, 1), R.id.tv_time_min));
        // Each tab passes its own kind to the unavailable screen: coupons 0, charters 1, locks 2.
        assertEquals(2, unavailable(cards, locks).getIntExtra("selectedType", -1));
    }
}
