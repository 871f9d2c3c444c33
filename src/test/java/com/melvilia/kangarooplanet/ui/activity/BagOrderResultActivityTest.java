/*
 * Robolectric tests for the screen shown once a shipment is confirmed. The check-orders button
 * replaces it with the order list, and the back button only finishes it without starting anything
 * or calling the server.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class BagOrderResultActivityTest extends ServerTestBase {

    /** As Navigator.startBagOrderResult opens it once a shipment is confirmed. */
    private BagOrderResultActivity open() {
        return open(BagOrderResultActivity.class, new Intent(context, BagOrderResultActivity.class));
    }

    @Test
    public void checkingTheOrdersOpensTheListInItsPlace() {
        BagOrderResultActivity activity = open();
        assertEquals("发货订单", text(activity, R.id.base_title));
        // The list is started and this screen finishes, so back from the list does not return
        // here.
        activity.findViewById(R.id.tv_check_order).performClick();
        assertEquals(BagOrderListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goingBackOnlyCloses() {
        BagOrderResultActivity activity = open();
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Going back sends no request at all.
        assertTrue(requests.isEmpty());
    }
}
