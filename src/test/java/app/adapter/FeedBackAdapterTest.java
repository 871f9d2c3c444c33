/*
 * Robolectric test of FeedBackAdapter over seven feedback entries whose status runs from 0 to 6.
 * Each row is bound and checked for its status label and colour, its time, its unread count, its
 * appeal badge and its appeal time. Taps on one row are recorded through the item click listener.
 * The JSON is built in a loop, so entry i carries id f plus i, status i, time 05-0(i+1) and an
 * unread count of two only at status 1.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackAdapterTest {

    @Test
    public void eachStatusHasItsLabelAndOnlyTheClosedOnesAnAppealBadge() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder json = new StringBuilder("[");
        for (int status = 0; status <= 6; status++) {
            // For status 2 this appends
            // {"id":"f2","status":2,"time":"05-03","appealTime":"05-09","unreadNum":0}, with a
            // comma before every entry but the first.
            json.append(status == 0 ? "" : ",").append("{\"id\":\"f").append(status).append("\",\"status\":").append(status)
                    .append(",\"time\":\"05-0").append(status + 1).append("\",\"appealTime\":\"05-09\",\"unreadNum\":")
                    .append(status == 1 ? 2 : 0).append("}");
        }
        List<FeedBackDetail> details = new Gson().fromJson(json.append("]").toString(), new TypeToken<List<FeedBackDetail>>() { }.getType());
        FeedBackAdapter adapter = new FeedBackAdapter();
        adapter.setFeedBackDetails(details);
        List<String> taps = new ArrayList<>();
        // The listener tells the two tap targets apart by view id: tv_appeal records an appeal,
        // and any other view records an open.
        adapter.setOnItemClickListener((view, position) -> taps.add(view.getId() == R.id.tv_appeal ? "appeal " + position : "open " + position));
        FrameLayout parent = new FrameLayout(activity);

        // Expected values by status index: statuses 2 to 6 share one label and one grey colour and
        // differ only in the badge.
        String[] labels = {"待处理", "处理中", "已完结", "已完结", "已完结", "已完结", "已完结"};
        int[] colours = {Color.parseColor("#FA6400"), Color.parseColor("#44D7B6"), Color.parseColor("#666666"),
                Color.parseColor("#666666"), Color.parseColor("#666666"), Color.parseColor("#666666"), Color.parseColor("#666666")};
        String[] badges = {null, null, "申诉", "申诉待处理", "申诉处理中", "申诉已完结", null};
        int purple = ContextCompat.getColor(activity, R.color.main_purple);
        // A 0 marks the statuses with no badge; those entries are never compared, because their
        // badge is null.
        int[] badgeColours = {0, 0, Color.WHITE, purple, purple, Color.parseColor("#666666"), 0};
        for (int i = 0; i <= 6; i++) {
            FeedBackAdapter.FeedBackViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(labels[i], holder.getStatusText().getText().toString());
            assertEquals(colours[i], holder.getStatusText().getCurrentTextColor());
            assertEquals("05-0" + (i + 1), holder.getTimeText().getText().toString());
            // Only the status 1 entry has unreadNum 2, so only its unread count is expected to
            // show.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, holder.getUnreadNumText().getVisibility());
            if (badges[i] == null) {
                assertEquals(View.GONE, holder.getAppealText().getVisibility());
            } else {
                assertEquals(View.VISIBLE, holder.getAppealText().getVisibility());
                assertEquals(badges[i], holder.getAppealText().getText().toString());
                assertEquals(badgeColours[i], holder.getAppealText().getCurrentTextColor());
            }
            // The appeal time shows only once an appeal was made.
            assertEquals(i >= 3 && i <= 5 ? View.VISIBLE : View.GONE, holder.getAppealTimeText().getVisibility());
            if (i >= 3 && i <= 5) {
                assertEquals("申诉时间：05-09", holder.getAppealTimeText().getText().toString());
            }
            // Only the status 2 row is tapped, first on the row and then on its badge, so taps
            // must hold exactly those two, in that order.
            if (i == 2) {
                holder.getRootLayout().performClick();
                holder.getAppealText().performClick();
            }
        }
        assertEquals(Arrays.asList("open 2", "appeal 2"), taps);
    }
}
