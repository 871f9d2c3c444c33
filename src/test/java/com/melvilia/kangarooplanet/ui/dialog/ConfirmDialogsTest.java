/*
 * Checks three confirm dialogs on a real activity and which button reaches the listener. The
 * forced-quit notice ignores back and closes only on its button. The log-out dialog closes on
 * either button but reports only the one labelled "退出登录". The deletion dialog reports its positive
 * button and stays open, then closes on the negative one without reporting. Clicks are logged by
 * view id so the tests can tell the buttons apart.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The forced-quit notice, the log-out confirmation and the account-deletion confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {
    private BaseRootActivity host;
    /**
     * Ids of the views the listener received, in click order.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void start() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
    }

    @Test
    public void theForcedQuitNoticeStaysUntilAcknowledged() {
        ForceQuitDialog dialog = new ForceQuitDialog(host);
        dialog.show();
        assertEquals("我知道了", ((TextView) dialog.findViewById(R.id.tv_positive)).getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logOutGoesToTheListenerAndTheOtherButtonOnlyCloses() {
        LogoutDialog dialog = new LogoutDialog(host);
        dialog.setDialogButtonOnclickListener(view -> clicks.add(view.getId()));
        dialog.show();
        // Here tv_positive is the button that only closes the dialog, so the log stays empty.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(clicks.isEmpty());

        // The same dialog is reopened; the log-out action sits on tv_negative.
        dialog.show();
        View logOut = dialog.findViewById(R.id.tv_negative);
        assertEquals("退出登录", ((TextView) logOut).getText().toString());
        logOut.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(R.id.tv_negative), clicks);
    }

    @Test
    public void deletionIsConfirmedToTheListenerWhichClosesItWhenDone() {
        RemoveAccountDialog dialog = new RemoveAccountDialog(host);
        dialog.setDialogButtonOnclickListener(view -> clicks.add(view.getId()));
        dialog.show();
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals(List.of(R.id.tv_positive), clicks);
        // The dialog is still open after the listener runs, because closing it on deletion is left
        // to the listener.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        // The cancel button adds nothing, so only the earlier confirmation is logged.
        assertEquals(1, clicks.size());
    }
}
