/*
 * Exercises the new-feedback form: choosing a problem type and a machine, typing the text, picking
 * a picture that is uploaded, and submitting to SAVE. A picture goes through the picker activity's
 * result and then UPLOAD, and the URL that reply returns is what the save body carries as picList.
 * Submission is checked on the screen before any request: a type and non-blank text are needed, a
 * saved feedback finishes the form with RESULT_OK, and a refusal keeps it open.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTestBase {
    private static final String SAVE = "/userServiceFeedback/agSaveDataApi";
    private static final String UPLOAD = "/fileUploadApi/agUploadFile";

    /** As Navigator.startFeedback opens it. */
    private FeedbackActivity open() {
        // The form is opened with no extras.
        return open(FeedbackActivity.class, new Intent(context, FeedbackActivity.class));
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    @Test
    public void aFeedbackGoesOutWithItsTypesTextAndUploadedPicture() throws Exception {
        // The upload reply supplies the URL later expected as picList in the save body.
        replies.put(UPLOAD, "{\"url\":\"http://pics/1.png\"}");
        FeedbackActivity activity = open();
        assertEquals("意见反馈", text(activity, R.id.base_title));
        GridLayout types = activity.findViewById(R.id.gl_type);
        // Six type cells; the selected one is marked by alpha 1 and the rest are dimmed to 0.5.
        assertEquals(6, types.getChildCount());
        assertEquals("机器问题", ((TextView) types.getChildAt(1)).getText().toString());
        types.getChildAt(1).performClick();
        assertEquals(1f, types.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.5f, types.getChildAt(0).getAlpha(), 0f);
        RadioGroup machines = activity.findViewById(R.id.rg_machine);
        RadioButton doll = (RadioButton) machines.getChildAt(2);
        assertEquals("娃娃机", doll.getText().toString());
        // The third machine button, index 2, is sent as mtype 2, just as type cell 1 is sent as
        // problemType 1.
        doll.setChecked(true);
        ((EditText) activity.findViewById(R.id.et_content)).setText("The claw is stuck");
        // The counter shows typed length over 200: "The claw is stuck" has 17 characters.
        assertEquals("17/200", text(activity, R.id.tv_count));

        // The picker opens, and the picture it returns is uploaded and shown.
        click(activity, R.id.tv_add_pic);
        // Tapping add picture starts the picker, whose intent is needed to deliver its result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Picture2SelectActivity.class.getName(), picker.getComponent().getClassName());
        // A real three-byte file gives the upload something to read and a name to send.
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PictureBean bean = new PictureBean();
        bean.uri = Uri.fromFile(picture);
        // The picker's answer arrives as RESULT_OK with a PictureBean under "picture_result".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picture_result", bean));
        LinearLayout pictures = activity.findViewById(R.id.ll_pics);
        await(() -> pictures.getChildCount() == 2);
        // The multipart upload names the file as it is on disk.
        assertTrue(awaitBody(UPLOAD).contains("filename=\"" + picture.getName() + "\""));

        click(activity, R.id.tv_submit);
        String body = awaitBody(SAVE);
        assertTrue(body, body.contains("\"mtype\":2") && body.contains("\"problemType\":1")
                && body.contains("\"picList\":\"http://pics/1.png\"") && body.contains("\"problemDescription\":\"The claw is stuck\"")
                && body.contains("\"userId\":\"tk-7\""));
        // The form finishes with RESULT_OK once the save is answered.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypeAndATextAreNeededAndARefusalIsShown() throws Exception {
        // The refusal is set first, so the one submit that gets through is refused.
        replies.put(SAVE, "{\"code\":105,\"info\":\"Too many today\"}");
        FeedbackActivity activity = open();
        click(activity, R.id.tv_submit);
        // With no type chosen the screen asks for one and sends nothing.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        ((GridLayout) activity.findViewById(R.id.gl_type)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        // Text of spaces only counts as no description.
        click(activity, R.id.tv_submit);
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit reached SAVE.
        assertTrue(bodies(SAVE).isEmpty());

        // Without pictures no picList goes out; the first machine type is the default.
        ((EditText) activity.findViewById(R.id.et_content)).setText("No coins");
        // The first type cell and an untouched machine group give problemType 0 and mtype 0.
        click(activity, R.id.tv_submit);
        String body = awaitBody(SAVE);
        assertTrue(body, body.contains("\"mtype\":0") && body.contains("\"problemType\":0"));
        assertFalse(body, body.contains("picList"));
        await(() -> "Too many today".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save shows the server's info and leaves the form open.
        assertFalse(activity.isFinishing());
    }
}
