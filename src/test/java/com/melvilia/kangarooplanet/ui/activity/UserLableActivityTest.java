/*
 * Robolectric tests for the personal label page, using a session user with a given memberType, a
 * canned two-label list, and clicks on grid cells and the title-bar save button. A user with
 * memberType 1 can pick and save a label. The label is sent by id and then copied into the stored
 * login info. A user with memberType 0 sees a bottom bar that leads to the noble page, and saving
 * only shows a toast. The failure of a save and of the list load are checked through their toasts.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserLableActivityTest extends ServerTestBase {
    private static final String LABELS = "/personalTag/queryDataApi";
    private static final String SAVE = "/personalTag/personalTagSaveApi";

    /**
     * Saves a user with the given memberType and queues the label list reply; it has to run before
     * openScreen, because the page asks for the list as it opens.
     */
    private void player(int memberType) {
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\",\"avatar\":\"\",\"memberType\":"
                + memberType + "}}");
        replies.put(LABELS, "{\"code\":100,\"rows\":[{\"id\":\"t1\",\"name\":\"抓娃娃达人\",\"icon\":\"\",\"value\":\"1\"},"
                + "{\"id\":\"t3\",\"name\":\"欧皇\",\"icon\":\"\",\"value\":\"3\"}]}");
    }

    /** Nothing in the app opens the labels page with extras; it opens with a plain Intent. */
    private UserLableActivity openScreen() {
        return open(UserLableActivity.class, new Intent(context, UserLableActivity.class));
    }

    /**
     * The grid is measured at exactly 1080 wide and up to 1920 tall, then laid out, so that
     * findViewByPosition has a view for the position; it returns null for positions that have not
     * been laid out.
     */
    private static View chip(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aNoblePicksALabelAndSavesIt() throws Exception {
        player(1);
        replies.put(SAVE, "{\"code\":100,\"info\":\"保存成功\"}");
        UserLableActivity activity = openScreen();
        assertTrue(awaitBody(LABELS).contains("\"userId\":\"7\""));
        assertEquals("用户标签", text(activity, R.id.base_title));
        assertEquals("保存", text(activity, R.id.tv_title_right_btn));
        assertEquals("Ann", text(activity, R.id.tv_name));
        // The bottom bar stays hidden for memberType 1 and is shown for 0.
        assertFalse(visible(activity, R.id.ll_bottom));

        RecyclerView grid = activity.findViewById(R.id.recyclerView1);
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("欧皇", text(chip(grid, 1), R.id.tv_name));
        // Clicking the chip at position 1 copies its name into the header at once, before anything
        // is saved.
        chip(grid, 1).performClick();
        assertEquals("欧皇", text(activity, R.id.tv_name));

        view(activity, R.id.tv_title_right_btn).performClick();
        String body = awaitBody(SAVE);
        // The pick is sent by label id, as personalSignId.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"personalSignId\":\"t3\""));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The session is checked as Gson-serialized JSON, so the asserted keys are the field names
        // Gson writes for the stored label.
        String saved = new Gson().toJson(UserSession.getLoginInfo(context));
        assertTrue(saved, saved.contains("\"labelName\":\"欧皇\"") && saved.contains("\"labelId\":\"t3\"")
                && saved.contains("\"labelValue\":\"3\""));
    }

    @Test
    public void othersAreSentToTheNoblePageInsteadOfSaving() throws Exception {
        player(0);
        UserLableActivity activity = openScreen();
        RecyclerView grid = activity.findViewById(R.id.recyclerView1);
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertTrue(visible(activity, R.id.ll_bottom));
        chip(grid, 0).performClick();
        view(activity, R.id.tv_title_right_btn).performClick();
        assertEquals("开通贵族即可设置个性标签", ShadowToast.getTextOfLatestToast());
        // Idling runs the queued main-thread work, so a save posted by the click would show up in
        // the recorded bodies.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bodies(SAVE).isEmpty());

        view(activity, R.id.tv_commit).performClick();
        assertEquals(NobleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNothingPickedNothingIsSentAndFailuresSaySo() throws Exception {
        player(1);
        replies.put(SAVE, "{\"code\":105}");
        UserLableActivity activity = openScreen();
        RecyclerView grid = activity.findViewById(R.id.recyclerView1);
        await(() -> grid.getAdapter().getItemCount() == 2);
        // With no chip picked, the save button sends nothing.
        view(activity, R.id.tv_title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bodies(SAVE).isEmpty());

        chip(grid, 0).performClick();
        view(activity, R.id.tv_title_right_btn).performClick();
        // Reply code 105 gives the failure toast and leaves the session without any label field.
        await(() -> "保存失败 200".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new Gson().toJson(UserSession.getLoginInfo(context)).contains("labelName"));

        // Swapping the list reply and opening a fresh page checks the toast for a failed label
        // load.
        replies.put(LABELS, "{\"code\":105}");
        openScreen();
        await(() -> "获取标签信息失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
    }
}
