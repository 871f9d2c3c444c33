/*
 * Drives the moment-publishing screen through its three outcomes: an empty post is refused, a
 * picked picture is uploaded and then published with text and a sign, and a rejected upload is
 * reported and left out. Each test opens the screen and clicks real views. It feeds the picker
 * result back through the shadow activity. HTTP traffic goes to the base class's mock server, so
 * `replies` sets the canned answers and `bodies`/`awaitBody` read what the screen sent. The upload
 * must finish before publishing, because its returned URL is what `picList` carries.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.model.GameType;
import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class MomentPushActivityTest extends ServerTestBase {
    /**
     * Request paths used as keys for canned replies and for reading back the bodies the screen
     * posted.
     */
    private static final String PUSH = "/communityDynamics/pushDynamics";
    private static final String UPLOAD = "/fileUploadApi/agUploadFile";

    /** Opened as Navigator.startMomentPush opens it. */
    private MomentPushActivity openScreen() {
        return open(MomentPushActivity.class, new Intent(context, MomentPushActivity.class));
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so its layout manager has attached child
     * views. Without a layout pass, findViewByPosition finds no view for the position.
     */
    private static View slot(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aMomentWithNeitherTextNorPictureIsRefused() {
        MomentPushActivity activity = openScreen();
        // With no text and no picture, tapping publish only toasts: no publish request is sent and
        // the screen stays open.
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入动态内容或者选择想要分享的图片！", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(PUSH).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPickedPictureIsUploadedAndPublishedWithTheTextAndSign() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The upload reply hands back the URL that must later appear in picList; the publish
        // reply's info becomes the closing toast.
        replies.put(UPLOAD, "{\"url\":\"http://127.0.0.1/p1.png\"}");
        replies.put(PUSH, "{\"code\":100,\"info\":\"发布成功\"}");
        MomentPushActivity activity = openScreen();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Before any pick the grid holds a single item, the one whose gallery button opens the
        // picker.
        assertEquals(1, grid.getAdapter().getItemCount());

        slot(grid, 0).findViewById(R.id.im_show_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Picture2SelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The default passed is true, so this fails both when crop is requested and when the extra
        // is missing.
        assertFalse(picker.intent.getBooleanExtra("enable_crop", true));

        // A small real file gives the returned PictureBean a file URI the screen can read and
        // upload.
        File picture = new File(context.getCacheDir(), "moment.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        PictureBean bean = new PictureBean();
        bean.setUri(Uri.fromFile(picture));
        // Delivering the result on the picker's own intent routes it to the screen's result
        // handling, which starts the upload.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("picture_result", bean));
        awaitBody(UPLOAD);
        // The grid grows from one item to two only after the upload reply arrives.
        await(() -> grid.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.et_content)).setText("Got a bear!");
        // The counter is the text length over the limit: "Got a bear!" has 11 characters, giving
        // 11/150.
        assertEquals("11/150", text(activity, R.id.tv_count));
        RecyclerView signs = activity.findViewById(R.id.recyclerView_sign);
        // Selecting the sign at position 1 is expected to send GameType.values()[1]'s code as
        // lable.
        slot(signs, 1).performClick();
        activity.findViewById(R.id.tv_push).performClick();

        String body = awaitBody(PUSH);
        // picList is sent as a string holding a JSON array, hence the escaped quotes around the
        // URL inside it.
        assertTrue(body, body.contains("\"content\":\"Got a bear!\"")
                && body.contains("\"picList\":\"[\\\"http://127.0.0.1/p1.png\\\"]\"")
                && body.contains("\"userId\":\"tk-7\"") && body.contains("\"lable\":\"" + GameType.values()[1].getCode() + "\""));
        await(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 2 for its caller, after showing the server's info
        // as a toast.
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFailedUploadLeavesThePictureOutAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This dispatcher replaces the canned replies and answers every request, the upload
        // included, with the same refusal.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The server turns the file down (status 1).
                return new okhttp3.mockwebserver.MockResponse().setBody("{\"status\":1,\"code\":0,\"msg\":\"fail\",\"data\":null}");
            }
        });
        MomentPushActivity activity = openScreen();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        slot(grid, 0).findViewById(R.id.im_show_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(context.getCacheDir(), "moment.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1});
        }
        PictureBean bean = new PictureBean();
        bean.setUri(Uri.fromFile(picture));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("picture_result", bean));
        await(() -> "图片上传失败，请重新选择图片上传".equals(ShadowToast.getTextOfLatestToast()));
        // The refused picture never joins the grid, which keeps its single starting item.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
