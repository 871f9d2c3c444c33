/*
 * Tests the invite screen: loading the player's own code, tip and numbered rules, copying the
 * code, and opening the record screen. It also covers asking for storage before the poster dialog,
 * and accepting a friend's code from the field or from a dialog. An accepted code reloads the
 * invite info and locks the field. Replies are set per path before each screen opens, and the
 * recorded request bodies show what was sent and how often.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.InviteInputCodeDialog;
import com.melvilia.kangarooplanet.ui.dialog.InviteSavePicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest extends ServerTestBase {
    /**
     * The invite info request; its reply is swapped mid-test to follow an accepted code.
     */
    private static final String INVITE = "/inviteManagement/buildWatchInvitationCodeApi";
    /**
     * The request that submits a friend's code.
     */
    private static final String SAVE_CODE = "/inviteManagement/preserveInvitationCodeApi";
    /**
     * The fields shared by every invite reply: the own code K7Q2M9, the tip and two rules, ready
     * to be placed inside a data object.
     */
    private static final String DATA = "\"toInvitedCode\":\"K7Q2M9\",\"tip\":\"每成功邀请一位好友可得100金币\","
            + "\"rulesDescriptionList\":[\"好友填写你的邀请码后，双方各得100金币\",\"每人只能接受一次邀请\"]";

    /** Opened as Navigator.startInvite opens it. */
    private InviteActivity openScreen() {
        return open(InviteActivity.class, new Intent(context, InviteActivity.class));
    }

    @Test
    public void showsTheOwnCodeWhichCopiesTheTipAndTheNumberedRules() throws Exception {
        replies.put(INVITE, "{\"code\":100,\"data\":{" + DATA + "}}");
        InviteActivity activity = openScreen();
        String body = awaitBody(INVITE);
        // The invite info is asked for as page 0 with a page size of 1.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":1"));
        assertEquals("邀请好友", text(activity, R.id.base_title));
        assertEquals("邀请记录", text(activity, R.id.tv_title_right_btn));
        // The own code is placed inside a sentence that invites a tap to copy.
        await(() -> text(activity, R.id.tv_invite_code).equals("我的邀请码：K7Q2M9（点击复制）"));
        assertEquals("每成功邀请一位好友可得100金币", text(activity, R.id.tv_tip));
        RecyclerView rules = activity.findViewById(R.id.recyclerView1);
        assertEquals(2, rules.getAdapter().getItemCount());
        // Rule rows are numbered from 1 with a "、" suffix, so the second row reads "2、".
        assertEquals("2、", text(row(rules, 1), R.id.tv_position));
        assertEquals("每人只能接受一次邀请", text(row(rules, 1), R.id.tv_content));

        view(activity, R.id.tv_invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare code reaches the clipboard, not the surrounding sentence.
        assertEquals("K7Q2M9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        view(activity, R.id.tv_title_right_btn).performClick();
        assertEquals(InviteRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePosterOpensOnceTheAlbumPermissionIsGranted() throws Exception {
        replies.put(INVITE, "{\"code\":100,\"data\":{" + DATA + "}}");
        InviteActivity activity = openScreen();
        await(() -> text(activity, R.id.tv_invite_code).contains("K7Q2M9"));
        view(activity, R.id.tv_save_poster).performClick();
        // Tapping save poster requests WRITE_EXTERNAL_STORAGE before any dialog appears.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // the system's answer: refused, then granted
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 is passed to the result handler directly; a denial only toasts and opens
        // no poster.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许相册权限，以保存海报", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof InviteSavePicDialog);
        // Once granted, and with the data loaded, the poster dialog opens.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof InviteSavePicDialog && poster.isShowing());
    }

    /** Opened with its data loaded, on a server that accepts a friend's code. */
    private InviteActivity openAccepting() throws Exception {
        replies.put(INVITE, "{\"code\":100,\"data\":{" + DATA + "}}");
        // A successful save reply carries an info text, which the screen shows as its toast.
        replies.put(SAVE_CODE, "{\"code\":100,\"info\":\"填写成功\"}");
        InviteActivity activity = openScreen();
        await(() -> text(activity, R.id.tv_invite_code).contains("K7Q2M9"));
        return activity;
    }

    /** Enters the code P3X8L1 in the field of the screen or dialog and sends it with the button, as the session. */
    private void sendAcceptedCode(Object host, int field, int button) throws Exception {
        ((EditText) view(host, field)).setText("P3X8L1");
        replies.put(INVITE, "{\"code\":100,\"data\":{" + DATA + ",\"acceptedInfo\":{\"code\":\"P3X8L1\"}}}");
        view(host, button).performClick();
        String body = awaitBody(SAVE_CODE);
        assertTrue(body, body.contains("\"invitationCode\":\"P3X8L1\"") && body.contains("\"userId\":\"tk-7\""));
    }

    @Test
    public void anAcceptedFriendsCodeLocksTheField() throws Exception {
        InviteActivity activity = openAccepting();
        // An empty field gives a prompt and sends no save request.
        view(activity, R.id.tv_accept_invite).performClick();
        assertEquals("先填写邀请码~", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(SAVE_CODE).isEmpty());

        sendAcceptedCode(activity, R.id.et_invite_code, R.id.tv_accept_invite);
        // Success relabels the button; the field keeps the code and stops taking focus, and the
        // button stops taking clicks.
        await(() -> text(activity, R.id.tv_accept_invite).equals("已接受邀请"));
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P3X8L1", text(activity, R.id.et_invite_code));
        assertFalse(view(activity, R.id.et_invite_code).isFocusable());
        assertFalse(view(activity, R.id.tv_accept_invite).isClickable());
        // The own code reads the same after the reload.
        assertEquals("我的邀请码：K7Q2M9（点击复制）", text(activity, R.id.tv_invite_code));
    }

    @Test
    public void aRefusedCodeOnlySaysWhyAndAFailedLoadSaysSo() throws Exception {
        replies.put(INVITE, "{\"code\":100,\"data\":{" + DATA + "}}");
        // A refused code is toasted with the server's info text.
        replies.put(SAVE_CODE, "{\"code\":105,\"info\":\"邀请码不存在\"}");
        InviteActivity activity = openScreen();
        await(() -> text(activity, R.id.tv_invite_code).contains("K7Q2M9"));
        ((EditText) activity.findViewById(R.id.et_invite_code)).setText("NOPE");
        view(activity, R.id.tv_accept_invite).performClick();
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal triggers no reload, and the button keeps its accept label.
        assertEquals(1, bodies(INVITE).size());
        assertEquals("接受邀请", text(activity, R.id.tv_accept_invite));

        // A failed info load shows a fixed text ending in 200, not the reply's code.
        replies.put(INVITE, "{\"code\":105}");
        openScreen();
        await(() -> "获取邀请信息失败，请重试。 200".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingTheCodeFieldOpensTheCodeDialogWhoseAcceptedCodeLocksTheField() throws Exception {
        InviteActivity activity = openAccepting();
        // Tapping the field opens the code dialog instead of editing in place.
        view(activity, R.id.et_invite_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InviteInputCodeDialog && dialog.isShowing());

        // The dialog has its own field and save button; on success it closes, and the screen's
        // field shows the accepted code.
        sendAcceptedCode(dialog, R.id.et_content, R.id.tv_save);
        await(() -> text(activity, R.id.tv_accept_invite).equals("已接受邀请"));
        assertFalse(dialog.isShowing());
        assertEquals("P3X8L1", text(activity, R.id.et_invite_code));
    }

    @Test
    public void aGrantedAlbumBeforeTheDataLoadedOpensNoPoster() throws Exception {
        // The load fails here, so the screen has no invite data when the permission arrives.
        replies.put(INVITE, "{\"code\":105}");
        InviteActivity activity = openScreen();
        await(() -> "获取邀请信息失败，请重试。 200".equals(ShadowToast.getTextOfLatestToast()));
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted permission without loaded data opens no poster.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InviteSavePicDialog);
    }
}
