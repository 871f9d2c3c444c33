/*
 * Robolectric tests for the profile screen. Before every test, a logged-in user is saved to the
 * session, and each test registers canned server replies keyed by request path. The tests check
 * the masked profile view and the label page opened from it. They cover nickname and signature
 * edits sent to the edit endpoint, the refusal of an empty entry, and the avatar flow from the
 * camera permission through the picker, the upload and the profile update. Most tests click a row
 * and let the main looper run, then wait for the request body the app sent and assert what it held
 * and what the screen and session show afterwards.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends ServerTestBase {
    /**
     * Request paths used both to register replies and to read back recorded bodies; EDIT serves
     * nickname, signature and avatar changes alike.
     */
    private static final String EDIT = "/user/agEditUserInfo";
    private static final String UPLOAD = "/fileUploadApi/agUploadFile";

    /**
     * Runs before each test, so every screen opens for user 7 with an empty avatar and no
     * signature.
     */
    @Before
    public void profile() {
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"nickname\":\"Ann\","
                + "\"avatar\":\"\",\"mobile\":\"13812345678\"}}");
    }

    /** Opened as Navigator.startUserInfo opens it. */
    private UserInfoActivity openScreen() {
        return open(UserInfoActivity.class, new Intent(context, UserInfoActivity.class));
    }

    /**
     * Opens the dialog behind a row, types the text and taps save, then idles the main looper so
     * posted work such as a toast has run; the dialog is returned so callers can check whether it
     * closed.
     */
    private static Dialog edit(UserInfoActivity activity, int row, String text) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheProfileWithTheMobileNumberMasked() {
        UserInfoActivity activity = openScreen();
        assertEquals("个人信息", text(activity, R.id.base_title));
        assertEquals("Ann", text(activity, R.id.tv_name));
        assertEquals("uc-7", text(activity, R.id.tv_code));
        // With no signature in the session, the placeholder prompt is shown instead.
        assertEquals("快来设置个性签名吧~", text(activity, R.id.tv_sign));
        // The stored 13812345678 keeps its first three and last four digits, giving 138****5678.
        assertEquals("138****5678", text(activity, R.id.tv_mobile));
    }

    @Test
    public void theLabelRowOpensThePersonalLabels() throws Exception {
        // The label page loads its list as it opens, so this reply must be in place before the
        // click that starts it.
        replies.put("/personalTag/queryDataApi", "{\"code\":100,\"rows\":[{\"id\":\"t3\",\"name\":\"欧皇\",\"icon\":\"\"}]}");
        UserInfoActivity activity = openScreen();
        activity.findViewById(R.id.rl_lable).performClick();
        // The intent the click started is replayed into a real UserLableActivity, which is how the
        // click is followed to the next screen.
        UserLableActivity labels = open(UserLableActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("用户标签", text(labels, R.id.base_title));
        RecyclerView grid = labels.findViewById(R.id.recyclerView1);
        // The grid fills only after the request returns, so its count is awaited rather than
        // asserted at once.
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNewNicknameIsSentShownAndKept() throws Exception {
        replies.put(EDIT, "{\"code\":100,\"info\":\"修改成功\"}");
        UserInfoActivity activity = openScreen();
        activity.findViewById(R.id.rl_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("昵称", text(dialog, R.id.tv_title));
        // The current nickname is offered as the hint, not as text, so the field starts empty.
        assertEquals("Ann", ((EditText) view(dialog, R.id.et_content)).getHint().toString());
        ((EditText) view(dialog, R.id.et_content)).setText("Bob");
        view(dialog, R.id.tv_save).performClick();
        // The dialog closes on save, before any reply has arrived.
        assertFalse(dialog.isShowing());

        String body = awaitBody(EDIT);
        // Only the edited field goes out with the user id; a nickname edit carries no userSign.
        assertTrue(body, body.contains("\"nickName\":\"Bob\"") && body.contains("\"userId\":\"7\"")
                && !body.contains("userSign"));
        await(() -> "Bob".equals(text(activity, R.id.tv_name)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful edit also reaches the stored login info, not only the label on screen.
        assertEquals("Bob", UserSession.getLoginInfo(context).getUserInfo().getNickname());
    }

    @Test
    public void aRejectedSignatureLeavesTheOldOneAndSaysSo() throws Exception {
        // Reply code 105 is handled as a failure: a toast is shown, and neither the screen nor the
        // session takes the new text.
        replies.put(EDIT, "{\"code\":105,\"info\":\"含敏感词\"}");
        UserInfoActivity activity = openScreen();
        edit(activity, R.id.rl_sign, "hello");
        assertTrue(awaitBody(EDIT).contains("\"userSign\":\"hello\""));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改失败请重试 200", ShadowToast.getTextOfLatestToast());
        assertEquals("快来设置个性签名吧~", text(activity, R.id.tv_sign));
        assertNull(UserSession.getLoginInfo(context).getUserInfo().getSignature());
    }

    @Test
    public void anEmptyEntryIsRefusedAndTheDialogStaysOpen() {
        UserInfoActivity activity = openScreen();
        // An empty entry is stopped before any request: a toast is shown, the dialog stays open
        // and no body is recorded.
        Dialog dialog = edit(activity, R.id.rl_name, "");
        assertEquals("还没有输入哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(bodies(EDIT).isEmpty());
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedAsTheUsersPicture() throws Exception {
        // With CAMERA granted first, the avatar click goes straight to the picker rather than to a
        // permission request.
        shadowOf(activityApplication()).grantPermissions(Manifest.permission.CAMERA);
        replies.put(UPLOAD, "{\"url\":\"http://127.0.0.1/avatar.png\"}");
        replies.put(EDIT, "{\"code\":100,\"info\":\"修改成功\"}");
        UserInfoActivity activity = openScreen();
        activity.findViewById(R.id.rl_user_icon).performClick();

        // The picker is started for a result with request code 21 and cropping turned on; the
        // picker launched from that intent shows no action bar.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Picture2SelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(21, picker.requestCode);
        assertTrue(picker.intent.getBooleanExtra("enable_crop", false));
        assertNull(Robolectric.buildActivity(Picture2SelectActivity.class, picker.intent).setup().get().getSupportActionBar());

        // A three-byte file in the cache directory serves as the picked picture; its name has to
        // reach the multipart upload.
        File picture = new File(context.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        PictureBean bean = new PictureBean();
        bean.setPath(picture.getPath());
        bean.setUri(Uri.fromFile(picture));
        // Delivering the result with the bean under picture_result starts the chain: the file is
        // uploaded, then the returned URL is sent as userImg.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("picture_result", bean));

        String upload = awaitBody(UPLOAD);
        assertTrue(upload, upload.contains("filename=\"avatar.jpg\""));
        String body = awaitBody(EDIT);
        assertTrue(body, body.contains("\"userImg\":\"http://127.0.0.1/avatar.png\"") && body.contains("\"userId\":\"7\""));
        // The session avatar changes only after the edit reply, so it is awaited.
        await(() -> "http://127.0.0.1/avatar.png".equals(UserSession.getLoginInfo(context).getUserInfo().getAvatar()));
    }

    @Test
    public void withoutTheCameraPermissionTheAvatarAsksForItFirst() throws Exception {
        // the manifest declares it, so a device can grant it
        assertTrue(Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));
        UserInfoActivity activity = openScreen();
        activity.findViewById(R.id.rl_user_icon).performClick();
        // The only screen started is the system's permission request, not the picture picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // A second call returns null, showing that the picker was not started alongside the
        // request.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Robolectric records the request: code 4, with CAMERA first.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    /**
     * The Robolectric application, whose shadow is used to grant runtime permissions.
     */
    private static android.app.Application activityApplication() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
