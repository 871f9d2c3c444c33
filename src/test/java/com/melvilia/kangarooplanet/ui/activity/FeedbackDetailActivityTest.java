/*
 * Checks the feedback detail screen. It opens from a feedback passed as JSON in the
 * "feedBackDetail" extra, asks DETAIL for the whole record, and shows its type, status, pictures
 * and reply thread. A reply goes to APPEND with the thread's last entry as parent, and an appeal
 * goes to APPEAL; a successful reply or appeal is followed by another DETAIL request. FEEDBACK is
 * left without its closing brace, so it serves both as the listed feedback, ended with "}", and as
 * the whole record, ended by CONVERSATION.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDetailActivityTest extends ServerTestBase {
    private static final String DETAIL = "/userServiceFeedback/agQueryUserFeedbackInfoByIdApi";
    private static final String APPEND = "/userFeedbackAppend/agSaveDataApi";
    private static final String APPEAL = "/userServiceFeedback/agFeedbackReplyAppealApi";
    /**
     * Status 2 with three pictures; the closing brace is left for the caller to add.
     */
    private static final String FEEDBACK = "{\"id\":\"f1\",\"content\":\"The claw is stuck\",\"status\":2,\"time\":\"2024-05-01 10:00\","
            + "\"problemType\":1,\"picList\":\"p1.png,p2.png,p3.png\"";
    /**
     * Four thread entries: r1 with userType 1 and no pictures, r2 with userType 0 and three
     * pictures, r3 with replyType 1 and no content, and r4 with userType 2 and one picture. It
     * also closes the object FEEDBACK opens.
     */
    private static final String CONVERSATION = ",\"replyList\":["
            + "{\"id\":\"r1\",\"time\":\"05-01 10:00\",\"content\":\"The claw is stuck\",\"userType\":\"1\",\"replyType\":\"0\",\"picList\":\"\"},"
            + "{\"id\":\"r2\",\"time\":\"05-01 11:00\",\"content\":\"Checked\",\"userType\":\"0\",\"replyType\":\"0\",\"picList\":\"s1.png,s2.png,s3.png\"},"
            + "{\"id\":\"r3\",\"time\":\"05-02 09:00\",\"userType\":\"1\",\"replyType\":\"1\"},"
            + "{\"id\":\"r4\",\"time\":\"05-02 10:00\",\"content\":\"Refunded\",\"userType\":\"2\",\"replyType\":\"0\",\"picList\":\"s4.png\"}]}";

    /** The feedback as the list has it, passed as Navigator.startFeedbackDetail does; the server then sends it whole. */
    private FeedbackDetailActivity open(String listed, String whole) throws Exception {
        // Passing the listed text through FeedBackDetail and back keeps only the fields that class
        // holds, as the list screen's own extra would. The request is then checked for feedbackId
        // f1, so every listed feedback used here must have id f1.
        replies.put(DETAIL, "{\"code\":100,\"result\":" + whole + "}");
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("feedBackDetail", new Gson().toJson(new Gson().fromJson(listed, FeedBackDetail.class)));
        intent.putExtras(bundle);
        FeedbackDetailActivity activity = open(FeedbackDetailActivity.class, intent);
        assertTrue(awaitBody(DETAIL).contains("\"feedbackId\":\"f1\""));
        return activity;
    }

    private FeedbackDetailActivity open() throws Exception {
        // The listed form has no thread; the whole one adds CONVERSATION.
        return open(FEEDBACK + "}", FEEDBACK + CONVERSATION);
    }

    private static View row(FeedbackDetailActivity activity, int list, int position) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        // Waits for the adapter to hold the row, then lays the list out 5000 pixels tall so every
        // row has a view; findViewByPosition returns null for a row that was not laid out.
        await(() -> recycler.getAdapter().getItemCount() > position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theProblemShowsWithItsPicturesAndTheConversation() throws Exception {
        FeedbackDetailActivity activity = open();
        assertEquals("反馈详情", text(activity, R.id.base_title));
        assertEquals("机器问题", text(activity, R.id.tv_type));
        // Status 2 reads as closed and open to appeal, and only then is the appeal button shown.
        assertEquals("已结单可申诉", text(activity, R.id.tv_status));
        assertEquals("The claw is stuck", text(activity, R.id.tv_content));
        assertTrue(visible(activity, R.id.tv_appeal));
        // Two of the three pictures show; a tap opens all three at the one tapped.
        RecyclerView pictures = activity.findViewById(R.id.rc_pics);
        // The adapter is capped at two of the three pictures; the tap on position 1 still opens
        // all three, starting at the second.
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(row(activity, R.id.rc_pics, 1).findViewById(R.id.iv_crown));
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Arrays.asList("p1.png", "p2.png", "p3.png"), photos.getStringArrayListExtra("list"));
        assertEquals(1, photos.getIntExtra("position", -1));

        View mine = row(activity, R.id.recyclerView1, 0);
        assertEquals("The claw is stuck", text(mine, R.id.tv_content));
        assertTrue(mine.findViewById(R.id.iv_user) != null);
        // r1's empty picList leaves its picture list hidden.
        assertFalse(visible(mine, R.id.rc_pics));
        View service = row(activity, R.id.recyclerView1, 1);
        assertEquals("客服", text(service, R.id.tv_manager_type));
        assertEquals("Checked", text(service, R.id.tv_content));
        assertTrue(visible(service, R.id.tv_dot));
        // The row with userType 0 has its own label and a dot, and its three pictures are capped
        // at two like the problem's.
        assertEquals(2, ((RecyclerView) service.findViewById(R.id.rc_pics)).getAdapter().getItemCount());
        // An entry with replyType 1 and no content is shown as the player's appeal, with its time
        // set into the sentence.
        assertEquals("我于05-02 09:00 提出审议", text(row(activity, R.id.recyclerView1, 2), R.id.tv_time));
        View supervisor = row(activity, R.id.recyclerView1, 3);
        assertEquals("主管", text(supervisor, R.id.tv_manager_type));
        // userType 2 has another label and no dot.
        assertFalse(visible(supervisor, R.id.tv_dot));
        assertEquals(1, ((RecyclerView) supervisor.findViewById(R.id.rc_pics)).getAdapter().getItemCount());
        // Each row keeps its own pictures once the later rows are drawn.
        RecyclerView servicePictures = service.findViewById(R.id.rc_pics);
        // The inner list is laid out on its own so its first picture view exists to be tapped; its
        // photos must be r2's, not those of a row bound after it.
        servicePictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        servicePictures.layout(0, 0, 1000, 400);
        tap(servicePictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_crown));
        Intent servicePhotos = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("s1.png", "s2.png", "s3.png"), servicePhotos.getStringArrayListExtra("list"));
        assertEquals(0, servicePhotos.getIntExtra("position", -1));
    }

    @Test
    public void aReplyAnswersTheLatestMessageAndReloads() throws Exception {
        FeedbackDetailActivity activity = open();
        // The thread is awaited to its fourth row, so r4 is known as the latest entry before
        // sending.
        row(activity, R.id.recyclerView1, 3);
        tap(activity.findViewById(R.id.tv_send));
        // An empty reply is refused on the screen and nothing reaches APPEND.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(APPEND).isEmpty());

        ((EditText) activity.findViewById(R.id.et_reply)).setText("  Thanks  ");
        tap(activity.findViewById(R.id.tv_send));
        String body = awaitBody(APPEND);
        // The reply text is trimmed before sending, and parentId is the last thread entry, r4.
        assertTrue(body, body.contains("\"feedbackId\":\"f1\"") && body.contains("\"parentId\":\"r4\"")
                && body.contains("\"replyInfo\":\"Thanks\"") && body.contains("\"userId\":\"tk-7\""));
        await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success clears the input and loads the detail again, giving the second DETAIL body.
        assertEquals("", text(activity, R.id.et_reply));
        await(() -> bodies(DETAIL).size() == 2);

        replies.put(APPEND, "{\"code\":105,\"info\":\"closed\"}");
        ((EditText) activity.findViewById(R.id.et_reply)).setText("Again");
        tap(activity.findViewById(R.id.tv_send));
        await(() -> "closed".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reply shows the server's info and keeps the typed text for another try.
        assertEquals("Again", text(activity, R.id.et_reply));
    }

    @Test
    public void aClosedFeedbackIsAppealedAndShowsItsNewStatus() throws Exception {
        FeedbackDetailActivity activity = open();
        // The DETAIL reply is switched to status 3 before the tap, so the reload that follows the
        // appeal brings the new status.
        replies.put(DETAIL, "{\"code\":100,\"result\":" + FEEDBACK.replace("\"status\":2", "\"status\":3") + CONVERSATION + "}");
        tap(activity.findViewById(R.id.tv_appeal));
        String body = awaitBody(APPEAL);
        assertTrue(body, body.contains("\"feedbackId\":\"f1\"") && body.contains("\"userId\":\"tk-7\""));
        await(() -> "申诉待处理".equals(text(activity, R.id.tv_status)));
        // Status 3 reads as an appeal waiting, and the appeal button is hidden.
        assertFalse(visible(activity, R.id.tv_appeal));
    }

    @Test
    public void aFeedbackInProgressHasNoAppealNorPictures() throws Exception {
        // Status 1 with problemType 0 and no pictures, used as both the listed and the whole
        // feedback.
        String open = "{\"id\":\"f1\",\"content\":\"Coins missing\",\"status\":1,\"problemType\":0,\"picList\":\"\"}";
        FeedbackDetailActivity activity = open(open, open);
        assertEquals("充值问题", text(activity, R.id.tv_type));
        assertEquals("处理中", text(activity, R.id.tv_status));
        assertFalse(visible(activity, R.id.tv_appeal));
        assertFalse(visible(activity, R.id.rc_pics));
    }

    @Test
    public void aRefusedLoadSaysSoAndKeepsTheFeedbackAsListed() throws Exception {
        replies.put(DETAIL, "{\"code\":105}");
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        // Here the extra is the raw JSON, not passed through FeedBackDetail.
        intent.putExtra("feedBackDetail", FEEDBACK + "}");
        FeedbackDetailActivity activity = open(FeedbackDetailActivity.class, intent);
        await(() -> "获取反馈详情失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        // The refused load leaves the listed content on screen and no thread rows.
        assertEquals("The claw is stuck", text(activity, R.id.tv_content));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
    }
}
