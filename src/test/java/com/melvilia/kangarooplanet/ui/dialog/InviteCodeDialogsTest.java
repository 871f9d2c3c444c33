/*
 * Tests two separate dialogs that send a friend's invite code to the same save endpoint.
 * InviteInputCodeDialog reports success through a DialogResultListener, counted in accepted, while
 * InviteCodeInputDialog has no listener. enter() types into the given field, taps the button and
 * idles the main looper. Both dialogs send the code, close on code 100 with the server's info as a
 * toast, stay open on a refusal, and refuse an empty code locally. They differ in the userId they
 * send, "tk-7" against "7", and on a failed request, which leaves the first open and closes the
 * second.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import callback.DialogResultListener;

/** The two dialogs in which a player enters a friend's invite code. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeDialogsTest extends ServerTestBase {
    private static final String SAVE_CODE = "/inviteManagement/preserveInvitationCodeApi";
    private BaseRootActivity host;
    /**
     * Count of onSuccess calls from the first dialog; each test starts a fresh instance at zero.
     */
    private int accepted;

    @Before
    public void host() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
    }

    private InviteInputCodeDialog inputCodeDialog() {
        InviteInputCodeDialog dialog = new InviteInputCodeDialog(host);
        dialog.setResultListener(new DialogResultListener() {
            @Override
            public void onSuccess() {
                accepted++;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        return dialog;
    }

    private InviteCodeInputDialog codeInputDialog() {
        InviteCodeInputDialog dialog = new InviteCodeInputDialog(host);
        dialog.show();
        return dialog;
    }

    /**
     * Takes Object because the two dialog classes share no type used here; the field and button
     * ids differ for each dialog.
     */
    private static void enter(Object dialog, int field, int button, String code) {
        ((EditText) view(dialog, field)).setText(code);
        view(dialog, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAcceptedCodeIsSentWithTheSessionClosesTheDialogAndTellsItsListener() throws Exception {
        replies.put(SAVE_CODE, "{\"code\":100,\"info\":\"填写成功\"}");
        InviteInputCodeDialog dialog = inputCodeDialog();
        enter(dialog, R.id.et_content, R.id.tv_save, "K7Q2M9");
        String body = awaitBody(SAVE_CODE);
        // This dialog's userId field carries "tk-7", the session value, not the player id that the
        // other dialog sends.
        assertTrue(body, body.contains("\"invitationCode\":\"K7Q2M9\"") && body.contains("\"userId\":\"tk-7\""));
        await(() -> !dialog.isShowing());
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, accepted);
    }

    @Test
    public void theOtherDialogSendsTheCodeWithThePlayerAndClosesWhenItIsAccepted() throws Exception {
        replies.put(SAVE_CODE, "{\"code\":100,\"info\":\"填写成功\"}");
        InviteCodeInputDialog dialog = codeInputDialog();
        enter(dialog, R.id.et_invite_code, R.id.tv_accept_invite, "K7Q2M9");
        String body = awaitBody(SAVE_CODE);
        assertTrue(body, body.contains("\"invitationCode\":\"K7Q2M9\"") && body.contains("\"userId\":\"7\""));
        await(() -> !dialog.isShowing());
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCodeKeepsBothDialogsOpenWithTheServersReason() throws Exception {
        // Code 105 is a refusal. The same reply serves both dialogs in turn, and the toast is
        // reset in between so the second wait sees a new one.
        replies.put(SAVE_CODE, "{\"code\":105,\"info\":\"邀请码不存在\"}");
        InviteInputCodeDialog input = inputCodeDialog();
        enter(input, R.id.et_content, R.id.tv_save, "NOPE");
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(input.isShowing());
        assertEquals(0, accepted);
        input.dismiss();

        ShadowToast.reset();
        InviteCodeInputDialog other = codeInputDialog();
        enter(other, R.id.et_invite_code, R.id.tv_accept_invite, "NOPE");
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(other.isShowing());
    }

    @Test
    public void anEmptyCodeIsRefusedWithoutARequest() {
        enter(inputCodeDialog(), R.id.et_content, R.id.tv_save, "");
        assertEquals("先填写邀请码~", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        enter(codeInputDialog(), R.id.et_invite_code, R.id.tv_accept_invite, "");
        assertEquals("先填写邀请码~", ShadowToast.getTextOfLatestToast());
        // No request was recorded for either dialog.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aFailedRequestKeepsTheFirstDialogOpenAndClosesTheOther() throws Exception {
        // With the server down the request fails: the first dialog shows the retry toast and stays
        // open, but the second still closes.
        server.shutdown();
        InviteInputCodeDialog input = inputCodeDialog();
        enter(input, R.id.et_content, R.id.tv_save, "K7Q2M9");
        await(() -> "填写保存邀请码失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(input.isShowing());
        input.dismiss();

        InviteCodeInputDialog other = codeInputDialog();
        enter(other, R.id.et_invite_code, R.id.tv_accept_invite, "K7Q2M9");
        await(() -> !other.isShowing());
    }
}
