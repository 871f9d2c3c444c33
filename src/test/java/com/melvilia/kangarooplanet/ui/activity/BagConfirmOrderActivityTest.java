/*
 * Tests the screen that ships prizes out of the bag. open() saves a session with 4 in stock,
 * answers the default-address query and waits until that query goes out with the user id. The
 * tests cover the default address, keeping the count between 3 and the stock, picking an address
 * through AddressListActivity for a result when there is none, and a refused order.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BagConfirmOrderActivityTest extends ServerTestBase {
    private static final String DEFAULT = "/shipToAddressCfg/queryDefaultAdressApi";
    private static final String ORDER = "/userOrderMananger/saveOrderApi";
    private static final String USER = "/user/agQueryUserInfoApi";

    /** As Navigator.startBagConfirmOrder opens it, for a player with 4 prizes in the bag. */
    private BagConfirmOrderActivity open(String defaultAddress) throws Exception {
        // Stock 4 is the count's upper bound; the screen sets the lower bound of 3.
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"stock\":4}}");
        // The argument is raw JSON placed as data, so "null" gives a reply with no default
        // address.
        replies.put(DEFAULT, "{\"code\":100,\"data\":" + defaultAddress + "}");
        BagConfirmOrderActivity activity = open(BagConfirmOrderActivity.class, new Intent(context, BagConfirmOrderActivity.class));
        // Waiting for the body makes sure the address query has gone out before the test acts.
        assertTrue(awaitBody(DEFAULT).contains("\"userId\":\"7\""));
        return activity;
    }

    @Test
    public void theDefaultAddressIsShownAndConfirmingShipsThreeAndOpensTheResult() throws Exception {
        // The user-info reply reports stock 1, the value the screen saves after a successful
        // order.
        replies.put(USER, "{\"userInfo\":{\"userId\":\"7\",\"stock\":1}}");
        BagConfirmOrderActivity activity = open("{\"id\":\"a1\",\"receiver\":\"Ann\",\"contact\":\"138\","
                + "\"selectAddress\":\"Shenzhen\",\"specificAddress\":\"Road 1\",\"isDefault\":\"1\"}");
        assertEquals("发货订单", text(activity, R.id.base_title));
        await(() -> "Ann 138".equals(text(activity, R.id.tv_name_phone)));
        assertEquals("Shenzhen Road 1", text(activity, R.id.tv_address));
        // The count starts at the minimum, 3.
        assertEquals("3", text(activity, R.id.tv_count));

        activity.findViewById(R.id.tv_confirm_button).performClick();
        String body = awaitBody(ORDER);
        // The order body carries the user id, the chosen address id, the count 3 and the goods
        // name.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"receivingAddressId\":\"a1\"")
                && body.contains("\"goodsNum\":3") && body.contains("\"goodsName\":\"娃娃\""));
        // A successful order finishes this screen and starts BagOrderResultActivity.
        await(activity::isFinishing);
        assertEquals(BagOrderResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bag's new count is saved for the next visit.
        await(() -> UserSession.getLoginInfo(context).getUserInfo().getStock() == 1);
    }

    @Test
    public void theCountStaysBetweenThreeAndTheBagsStock() throws Exception {
        BagConfirmOrderActivity activity = open("null");
        // Minus at 3 only toasts; plus goes to 4; plus at the stock of 4 toasts with that stock;
        // minus then returns to 3.
        activity.findViewById(R.id.tv_minus).performClick();
        assertEquals("最少要选择3件~", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(activity, R.id.tv_count));
        activity.findViewById(R.id.tv_plus).performClick();
        assertEquals("4", text(activity, R.id.tv_count));
        activity.findViewById(R.id.tv_plus).performClick();
        assertEquals("背包中暂存数量只有4个~", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(activity, R.id.tv_count));
        activity.findViewById(R.id.tv_minus).performClick();
        assertEquals("3", text(activity, R.id.tv_count));
    }

    @Test
    public void withoutAnAddressNothingShipsUntilOneIsPicked() throws Exception {
        BagConfirmOrderActivity activity = open("null");
        activity.findViewById(R.id.tv_confirm_button).performClick();
        // Without an address, confirming only toasts and posts no order.
        assertEquals("请选择添加收货地址~", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(ORDER).isEmpty());

        activity.findViewById(R.id.rl_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The list is opened with request code 2 and type extra 2.
        assertEquals(2, pick.requestCode);
        assertEquals(2, pick.intent.getIntExtra("type", 0));
        // What the address list gives back when an address is tapped.
        shadowOf(activity).receiveResult(pick.intent, 2, new Intent().putExtra("address",
                "{\"id\":\"a2\",\"receiver\":\"Bob\",\"contact\":\"139\",\"selectAddress\":\"Shanghai\",\"specificAddress\":\"Road 2\"}"));
        assertEquals("Bob 139", text(activity, R.id.tv_name_phone));
        assertEquals("Shanghai Road 2", text(activity, R.id.tv_address));

        activity.findViewById(R.id.tv_confirm_button).performClick();
        assertTrue(awaitBody(ORDER).contains("\"receivingAddressId\":\"a2\""));
    }

    @Test
    public void aRefusedOrderKeepsTheScreen() throws Exception {
        // Code 105 makes the order fail: the toast quotes the code, the screen stays open and user
        // info is never asked for.
        replies.put(ORDER, "{\"code\":105}");
        BagConfirmOrderActivity activity = open("{\"id\":\"a1\",\"receiver\":\"Ann\",\"contact\":\"138\","
                + "\"selectAddress\":\"Shenzhen\",\"specificAddress\":\"Road 1\"}");
        await(() -> "Ann 138".equals(text(activity, R.id.tv_name_phone)));
        activity.findViewById(R.id.tv_confirm_button).performClick();
        await(() -> "确认订单失败，请重试 105".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(bodies(USER).isEmpty());
    }
}
