/*
 * Drives the account-deletion screen, opened the way settings open it. Without the agreement tick,
 * the confirm button only toasts. With the tick, it opens a confirmation dialog whose positive
 * button posts the deletion request. A success clears the session token and user id and opens the
 * log-in screen as a normal (not forced) quit. A refused reply or a cancel leaves the session as
 * it was.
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

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.RemoveAccountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

/** Account deletion as settings and privacy settings open it: the agreement tick, the confirmation and the request. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountActivityTest extends ServerTestBase {
    private static final String DELETE = "/user/agLogOutAccountApi";
    private RemoveAccountActivity screen;

    @Before
    public void openScreen() {
        Activity settings = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // Launching through Navigator from a real root activity, then opening the intent it
        // started, gives the screen the same extras that production gives it.
        Navigator.launcher.startRemoveAccount(settings);
        screen = open(RemoveAccountActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so toasts and dialogs exist
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest dialog after checking that it is a RemoveAccountDialog and is showing;
     * the test fails otherwise.
     */
    private Dialog confirm() {
        click(R.id.tv_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoveAccountDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void afterTheTickAndTheConfirmationTheAccountIsDeletedAndTheLogInScreenOpens() throws Exception {
        click(R.id.tv_confirm);
        assertEquals("请选择并同意\"我已知晓帐号注销无法恢复，自愿放弃所有虚拟财产\"", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        click(R.id.iv_check);
        // The tick turns the confirm button's text opaque white (0xFFFFFFFF).
        assertEquals(0xFFFFFFFF, screen.tvConfirm.getCurrentTextColor());
        Dialog dialog = confirm();
        dialog.findViewById(R.id.tv_positive).performClick();
        String body = awaitBody(DELETE);
        assertTrue(body, body.contains("\"userId\":\"7\""));
        await(screen::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals("", UserSession.getToken(context));
        assertEquals("", UserSession.getUserId(context));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isForceQuit", true));
    }

    @Test
    public void aRefusedDeletionKeepsTheSessionAndCancelSendsNothing() throws Exception {
        // the row toggles the tick as the icon does
        click(R.id.ll_protocol);
        // Two taps on the row leave the tick off again, so the confirm click below must open no
        // dialog; the third tap sets it again.
        click(R.id.ll_protocol);
        click(R.id.tv_confirm);
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.ll_protocol);

        Dialog dialog = confirm();
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        // Advancing the main looper 200 ms gives any delayed request a chance to appear before the
        // check that none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bodies(DELETE).isEmpty());

        replies.put(DELETE, "{\"code\":101,\"info\":\"busy\"}");
        // A second confirmation shows the same dialog instance, not a new one.
        assertTrue(confirm() == dialog);
        dialog.findViewById(R.id.tv_positive).performClick();
        await(() -> "注销失败，请稍后再试 200".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals("tk-7", UserSession.getToken(context));
    }
}
