/*
 * Checks the lottery-competition join dialog on a bare Robolectric activity. The tip from its data
 * is shown, and joining closes the dialog and reports the clicked view to the listener. A low
 * balance blocks joining unless the player plays free, and the close button reports nothing. Each
 * test saves a login with a chosen balance and free flag through UserSession before clicking,
 * because the dialog reads them when clicked.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.LotteryCompeteInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LotteryCompeteJoinDialogTest {
    private AppCompatActivity activity;
    private LotteryCompeteJoinDialog dialog;
    /** The ids of the views the listener was called with. */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new LotteryCompeteJoinDialog(activity);
        // The tip goes through Gson into LotteryCompeteInfo, so the dialog gets data shaped like a
        // server reply.
        dialog.setData(new Gson().fromJson("{\"tip\":\"报名需10币，赢取彩票大奖\"}", LotteryCompeteInfo.class));
        dialog.setDialogButtonOnclickListener(view -> clicks.add(view.getId()));
    }

    /**
     * Saves a login reply that holds only the balance and free flag the join check reads.
     */
    private void logIn(int balance, int freeFlag) {
        UserSession.saveLoginInfo(activity, "{\"userInfo\":{\"balance\":" + balance + ",\"freeFlag\":" + freeFlag + "}}");
    }

    private void join() {
        dialog.findViewById(R.id.tv_positive).performClick();
        // Runs work posted to the main looper, so any dismissal or toast queued by the click has
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningShowsTheTipThenClosesAndCallsTheListener() {
        logIn(10, 0);
        dialog.show();
        assertEquals("报名需10币，赢取彩票大奖", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());

        join();

        assertFalse(dialog.isShowing());
        assertEquals(1, clicks.size());
        assertEquals(R.id.tv_positive, (int) clicks.get(0));
    }

    @Test
    public void aBalanceUnderTenBlocksJoiningUnlessThePlayerPlaysFree() {
        logIn(9, 0);
        dialog.show();
        join();
        assertTrue(dialog.isShowing());
        assertTrue(clicks.isEmpty());
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());

        // The dialog is still open from the blocked attempt. Logging in again with balance 0 but
        // free flag 1 now lets the same dialog join, so the check reads the session on each click,
        // not when the dialog is shown.
        logIn(0, 1);
        join();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks.size());
    }

    @Test
    public void closingCallsNoListener() {
        logIn(100, 0);
        dialog.show();
        View close = dialog.findViewById(R.id.rl_close);
        close.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(clicks.isEmpty());
        // Robolectric clears toasts between tests, so null here means this test showed none.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
