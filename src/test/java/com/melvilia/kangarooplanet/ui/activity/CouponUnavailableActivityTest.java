/*
 * Robolectric tests for the screen listing cards that can no longer be used. Its Intent carries a
 * CardType code under "selectedType", which picks the endpoint, the title, and the row layout;
 * every query it sends asks for statusType 4. Rows are checked for text and for the status stamp
 * drawable, identified by the resource it was created from. Load-more and pull-to-refresh are
 * driven by calling the private listeners of the refresh layouts through reflection, with page
 * numbers checked from the recorded requests.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.kangarooplanet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.model.CardType;
import app.net.ServerTestBase;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CouponUnavailableActivityTest extends ServerTestBase {
    /**
     * The same three endpoints the card tabs use; this screen differs in the status it asks for.
     */
    private static final String CHARTERS = "/playerCharterCard/agQueryPlayerCharterCardByParammerApi";
    private static final String LOCKS = "/userCharterCard/findLockCardByCurrencyTypeApi";
    private static final String COUPONS = "/playerCoupon/queryPlayerCouponByCurrencyTypeApi";
    /**
     * Two charter cards: status "3" should get the expired stamp and status "2" the used stamp.
     */
    private static final String CHARTER_PAGE = "{\"code\":100,\"data\":["
            + "{\"id\":\"c1\",\"timeMin\":30,\"cardCoin\":500,\"expireTime\":\"2024-01-01 00:00\",\"status\":\"3\",\"applyTo\":\"Claw\"},"
            + "{\"id\":\"c2\",\"timeMin\":60,\"cardCoin\":900,\"expireTime\":\"2024-02-01 00:00\",\"status\":\"2\",\"applyTo\":\"Pusher\"}]}";

    /** Opens the screen with the Intent Navigator.startCouponUnavailable builds. */
    private CouponUnavailableActivity open(CardType kind) {
        Intent intent = new Intent(context, CouponUnavailableActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", kind.code);
        intent.putExtras(bundle);
        return open(CouponUnavailableActivity.class, intent);
    }

    /**
     * Gives the resource id the row's iv_status background was inflated from, which tells the two
     * stamps apart.
     */
    private static int stamp(View row) {
        return shadowOf(row.findViewById(R.id.iv_status).getBackground()).getCreatedFromResId();
    }

    /**
     * Reads a private field declared on owner, since the listeners and flags are private to the
     * library classes.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Pulls the list down as a user would: the swipe spinner shows and its listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /** Scrolls to the end of the list: the load-more listener runs with the layout as finisher. */
    private static void loadMore(SmartRefreshLayout refresh) throws Exception {
        ((OnLoadMoreListener) field(refresh, SmartRefreshLayout.class, "mLoadMoreListener")).onLoadMore(refresh);
    }

    @Test
    public void charterCardsShowWhyEachCanNoLongerBeUsed() throws Exception {
        replies.put(CHARTERS, CHARTER_PAGE);
        CouponUnavailableActivity activity = open(CardType.CHARTER_CARD);

        RecordedRequest request = server.takeRequest();
        assertEquals(CHARTERS, request.getPath());
        String body = request.getBody().readUtf8();
        // The unavailable query sends statusType 4 with page 0 of 20.
        assertTrue(body, body.contains("\"statusType\":4") && body.contains("\"pageCurNum\":0")
                && body.contains("\"pageSize\":20"));
        assertEquals("不可用包机卡", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        View expired = row(list, 0);
        assertEquals("包", text(expired, R.id.tv_tip));
        // Time shows as the bare minute count, unlike the available list, which adds "min".
        assertEquals("30", text(expired, R.id.tv_time_min));
        assertEquals("2024-01-01 00:00到期", text(expired, R.id.tv_time));
        assertEquals("适用于：Claw\n包机卡币：500", text(expired, R.id.tv_content));
        assertEquals(R.mipmap.unavailable_coupon_expired_bg, stamp(expired));
        assertEquals(R.mipmap.unavailable_coupon_used_bg, stamp(row(list, 1)));
    }

    @Test
    public void lockCardsShowWhatTheyApplyTo() throws Exception {
        replies.put(LOCKS, "{\"code\":100,\"data\":["
                + "{\"id\":\"l1\",\"timeMin\":10,\"expireTime\":\"2024-03-01 00:00\",\"status\":\"3\",\"applyTo\":\"All\"}]}");
        CouponUnavailableActivity activity = open(CardType.LOCK_CARD);

        RecordedRequest request = server.takeRequest();
        assertEquals(LOCKS, request.getPath());
        String body = request.getBody().readUtf8();
        // The lock-card query also carries userId 7 and statusType 4.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"statusType\":4")
                && body.contains("\"pageCurNum\":0"));
        assertEquals("不可用锁机卡", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        View card = row(list, 0);
        assertEquals("锁", text(card, R.id.tv_tip));
        assertEquals("10", text(card, R.id.tv_time_min));
        assertEquals("适用于：All", text(card, R.id.tv_content));
        assertEquals(R.mipmap.unavailable_coupon_expired_bg, stamp(card));
    }

    @Test
    public void couponsShowTheirAmountAndUse() throws Exception {
        replies.put(COUPONS, "{\"code\":100,\"data\":["
                + "{\"couponId\":\"k1\",\"name\":\"Off 5\",\"amount\":\"5\",\"periodDate\":\"2024-01-31\",\"properType\":\"0\"},"
                + "{\"couponId\":\"k2\",\"name\":\"Off 10\",\"amount\":\"10\",\"periodDate\":\"2024-02-29\",\"properType\":\"1\"}]}");
        CouponUnavailableActivity activity = open(CardType.COUPON);

        RecordedRequest request = server.takeRequest();
        assertEquals(COUPONS, request.getPath());
        String body = request.getBody().readUtf8();
        // As in the available list, the coupon query sends no currencyType field.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"statusType\":4")
                && body.contains("\"pageCurNum\":0") && !body.contains("currencyType"));
        assertEquals("不可用优惠券", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        View gold = row(list, 0);
        assertEquals("¥5", text(gold, R.id.tv_money));
        assertEquals("Off 5", text(gold, R.id.tv_name));
        assertEquals("2024-01-31 到期", text(gold, R.id.tv_period_date));
        assertEquals("适用于：金币充值", text(gold, R.id.tv_proper_type));
        assertEquals("适用于：娃娃币充值", text(row(list, 1), R.id.tv_proper_type));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilOneComesBackEmpty() throws Exception {
        replies.put(CHARTERS, CHARTER_PAGE);
        CouponUnavailableActivity activity = open(CardType.CHARTER_CARD);
        // Taking the first request off the server queue means the later takeRequest calls see only
        // the paging requests.
        server.takeRequest();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);

        replies.put(CHARTERS, "{\"code\":100,\"data\":["
                + "{\"id\":\"c3\",\"timeMin\":90,\"cardCoin\":1200,\"expireTime\":\"2024-04-01 00:00\",\"status\":\"3\",\"applyTo\":\"Doll\"}]}");
        loadMore(refresh);
        // Load more after the first page asks for page 1 and appends, so the new card lands at
        // index 2.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"pageCurNum\":1"));
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("90", text(row(list, 2), R.id.tv_time_min));

        // An empty page must set the no-more-data footer and leave the three rows in place.
        replies.put(CHARTERS, "{\"code\":100,\"data\":[]}");
        loadMore(refresh);
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"pageCurNum\":2"));
        await(() -> {
            try {
                return (boolean) field(refresh, SmartRefreshLayout.class, "mFooterNoMoreData");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownReloadsFromTheFirstPageAndSaysWhenItFails() throws Exception {
        replies.put(CHARTERS, CHARTER_PAGE);
        CouponUnavailableActivity activity = open(CardType.CHARTER_CARD);
        server.takeRequest();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 2);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);

        // With failing set, the pull's request still reaches the server but the screen gets a
        // failure; it still sends page 0.
        failing = true;
        pull(swipe);
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"pageCurNum\":0"));
        await(() -> !swipe.isRefreshing());
        assertEquals("刷新失败，请重试", ShadowToast.getTextOfLatestToast());
        // A failed pull keeps the rows already shown.
        assertEquals(2, list.getAdapter().getItemCount());

        failing = false;
        replies.put(CHARTERS, "{\"code\":100,\"data\":["
                + "{\"id\":\"c9\",\"timeMin\":15,\"cardCoin\":100,\"expireTime\":\"2024-05-01 00:00\",\"status\":\"2\",\"applyTo\":\"Claw\"}]}");
        pull(swipe);
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"pageCurNum\":0"));
        await(() -> !swipe.isRefreshing());
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // A successful pull replaces the rows with the first page, here one card.
        assertEquals(1, list.getAdapter().getItemCount());
        // A refresh must clear the no-more-data flag so paging can run again.
        assertFalse((boolean) field(activity.findViewById(R.id.refreshLayout), SmartRefreshLayout.class, "mFooterNoMoreData"));
    }
}
