/*
 * Checks the feedback list screen against replies set per path: its request, its rows, the tap
 * into a detail, the appeal badge, the gate on writing new feedback, and the empty and failed
 * states. The list helper must run before open, because the screen sends LIST as it starts and
 * open waits for that request. The reply's isPublish and reason decide whether a new feedback may
 * be started; each status given to the helper becomes one row.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class FeedBackListActivityTest extends ServerTestBase {
    private static final String LIST = "/userServiceFeedback/agQueryFeedbackDataApi";
    private static final String APPEAL = "/userServiceFeedback/agFeedbackReplyAppealApi";

    /** A first page with one feedback per status given. */
    private void list(String isPublish, String reason, int... statuses) {
        // Builds one feedback per status: ids f0, f1, …, content "Problem i" and day i+1 of the
        // month. Statuses 1 and 2 give f0 with status 1 and f1 with status 2. The day is appended
        // as one digit after "0", so the dates stay well formed for up to nine statuses; no
        // statuses give an empty array.
        StringBuilder details = new StringBuilder();
        for (int i = 0; i < statuses.length; i++) {
            details.append(i == 0 ? "" : ",").append("{\"id\":\"f").append(i).append("\",\"content\":\"Problem ").append(i)
                    .append("\",\"status\":").append(statuses[i]).append(",\"time\":\"2024-05-0").append(i + 1)
                    .append(" 10:00\",\"problemType\":1}");
        }
        // Replaces the LIST reply, so a screen opened later in the same test gets the new page.
        replies.put(LIST, "{\"code\":100,\"feedBackListInfo\":{\"isPublish\":\"" + isPublish + "\",\"reason\":\"" + reason
                + "\",\"feedBackDetails\":[" + details + "]}}");
    }

    /** As Navigator.startFeedbackList opens it from the home and mine pages. */
    private FeedBackListActivity open() throws Exception {
        // The intent carries no extras, and open returns only after the list request has gone out,
        // so callers can count LIST bodies from there.
        FeedBackListActivity activity = open(FeedBackListActivity.class, new Intent(context, FeedBackListActivity.class));
        awaitBody(LIST);
        return activity;
    }

    private static View row(FeedBackListActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        // The rows come in asynchronously, so this waits until the adapter holds more than
        // position items before handing the list on.
        await(() -> list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    @Test
    public void theFeedbackListsAndATapOpensItsDetail() throws Exception {
        list("1", "", 1, 2);
        FeedBackListActivity activity = open();
        assertEquals("客服中心", text(activity, R.id.base_title));
        String body = awaitBody(LIST);
        // The first page is index 0 with 20 items per page.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));
        assertEquals("处理中", text(row(activity, 0), R.id.tv_status));
        assertTrue(visible(activity, R.id.refreshLayout));
        // With feedback present the list shows and the empty page stays hidden.
        assertFalse(visible(activity, R.id.rl_default));

        tap(row(activity, 1).findViewById(R.id.ll_all));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the tapped row's feedback as JSON; decoding it back shows row 1's id and
        // content, not row 0's.
        FeedBackDetail feedback = new Gson().fromJson(detail.getStringExtra("feedBackDetail"), FeedBackDetail.class);
        assertEquals("f1", feedback.getId());
        assertEquals("Problem 1", feedback.getContent());
    }

    @Test
    public void onlyAClosedFeedbackIsAppealedAndTheListReloads() throws Exception {
        list("1", "", 2, 3);
        FeedBackListActivity activity = open();
        // The loads so far are counted first, so the reload after the appeal can be told apart
        // from the first load.
        int loads = bodies(LIST).size();
        // The second one's appeal is pending already: its badge sends nothing.
        tap(row(activity, 1).findViewById(R.id.tv_appeal));
        // Nothing reaches APPEAL from the row whose appeal is pending.
        assertTrue(bodies(APPEAL).isEmpty());

        tap(row(activity, 0).findViewById(R.id.tv_appeal));
        String body = awaitBody(APPEAL);
        // The appeal names the feedback of the tapped row, f0.
        assertTrue(body, body.contains("\"feedbackId\":\"f0\"") && body.contains("\"userId\":\"tk-7\""));
        await(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful appeal loads the list exactly once more.
        await(() -> bodies(LIST).size() == loads + 1);

        replies.put(APPEAL, "{\"code\":105,\"info\":\"already appealed\"}");
        tap(row(activity, 0).findViewById(R.id.tv_appeal));
        // A refusal is shown by the server's own info text.
        await(() -> "already appealed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newFeedbackOpensOnlyWhenTheServerAllowsIt() throws Exception {
        // isPublish "0" refuses new feedback, and reason is the text the screen shows for it.
        list("0", "Wait for the last one", 1);
        FeedBackListActivity activity = open();
        // The row is awaited so the reply, which holds the gate, has been bound before commit is
        // tapped.
        row(activity, 0);
        tap(activity.findViewById(R.id.tv_commit));
        assertEquals("Wait for the last one", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        list("1", "", 1);
        FeedBackListActivity allowed = open();
        row(allowed, 0);
        tap(allowed.findViewById(R.id.tv_commit));
        ShadowActivity.IntentForResult started = shadowOf(allowed).getNextStartedActivityForResult();
        assertEquals(FeedbackActivity.class.getName(), started.intent.getComponent().getClassName());
        // Allowed, commit opens the form for a result with request code 1, the form that finishes
        // with RESULT_OK once a feedback is saved.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void noFeedbackShowsTheEmptyPageAndAFailedLoadSaysSo() throws Exception {
        // No statuses give an empty page, which shows the empty view in place of the list.
        list("1", "");
        FeedBackListActivity activity = open();
        await(() -> visible(activity, R.id.rl_default));
        assertFalse(visible(activity, R.id.refreshLayout));

        replies.put(LIST, "{\"code\":105}");
        open();
        await(() -> "数据请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
