/*
 * Robolectric tests of RankAdapter, built with a board type of 1 or 2, over a four-row board
 * parsed from ranking JSON. They check each bound row's place number, medal background, number
 * colour, score, reward, like count and icon, playing badge and name truncation. They also check
 * that rebinding a holder to a lower row replaces its medal, that taps on the row and on the like
 * count report view and position, and that updateRank redraws a row in a laid-out RecyclerView.
 * Drawables are compared by the resource id Robolectric recorded when it created them.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.RankBean;
import com.melvilia.kangarooplanet.data.bean.RankBeanWithMyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankAdapterTest {
    /**
     * Built per test instance; JUnit makes a new instance for each test method, so each test gets
     * its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** A board as the ranking endpoint sends it. */
    private static List<RankBean> board() {
        // The wrapper also carries rankNum and rankNo, but only its list is used. The rows carry
        // likeNum 120, 8, none and 2, and only the first row has isLike 1 and a machineId.
        return new Gson().fromJson("{\"rankNum\":860,\"rankNo\":4,\"rankingList\":["
                + "{\"userId\":\"2\",\"name\":\"星球玩家\",\"machineId\":\"101\",\"rewardCoins\":500,\"billNum\":3200,\"likeNum\":120,\"isLike\":1},"
                + "{\"userId\":\"3\",\"name\":\"路人甲\",\"rewardCoins\":300,\"billNum\":2100,\"likeNum\":8},"
                + "{\"userId\":\"4\",\"name\":\"推币高手\",\"rewardCoins\":100,\"billNum\":1500},"
                + "{\"userId\":\"7\",\"name\":\"一个名字很长很长的抓娃娃玩家\",\"billNum\":860,\"likeNum\":2}]}",
                RankBeanWithMyInfo.class).getRankBeans();
    }

    private static int resId(Drawable drawable) {
        // Lets a background or compound drawable be compared with an R.mipmap id instead of by
        // drawable identity.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void rowsShowPlaceMedalScoreRewardLikesAndThePlayingBadge() {
        // With type 1 the rewards are shown; type 2, used further down, is expected to hide them.
        RankAdapter adapter = new RankAdapter(1);
        adapter.setRankList(board());
        FrameLayout parent = new FrameLayout(activity);
        // Places 1 to 3 expect medal backgrounds with transparent number text; place 4 expects a
        // transparent background and text_color3.
        int[] medals = {R.mipmap.rank_first_bg, R.mipmap.rank_second_bg, R.mipmap.rank_third_bg, R.mipmap.rank_transparent_bg};
        int[] numberColours = {R.color.transparent, R.color.transparent, R.color.transparent, R.color.text_color3};
        // Row 4 has no rewardCoins, so its reward is expected INVISIBLE rather than GONE, keeping
        // its space in the row.
        String[] rewards = {"500", "300", "100", null};
        // A likeNum of 120 is capped to "99+", and a missing likeNum shows as "0".
        String[] likes = {"99+", "8", "0", "2"};
        for (int i = 0; i < 4; i++) {
            RankAdapter.RankViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(String.valueOf(i + 1), holder.getRankNumText().getText().toString());
            assertEquals(medals[i], resId(holder.getRankNumText().getBackground()));
            assertEquals(ContextCompat.getColor(activity, numberColours[i]), holder.getRankNumText().getCurrentTextColor());
            assertEquals(board().get(i).getBillNum() + "", holder.getScoreView().getText().toString());
            if (rewards[i] == null) {
                assertEquals(View.INVISIBLE, holder.getRewardView().getVisibility());
            } else {
                assertEquals(View.VISIBLE, holder.getRewardView().getVisibility());
                assertEquals(rewards[i], holder.getRewardView().getText().toString());
            }
            assertEquals(likes[i], holder.getLevelView().getText().toString());
            // a like the player gave shows rank_none_like_bg, as the adapter says
            assertEquals(i == 0 ? R.mipmap.rank_none_like_bg : R.mipmap.rank_like_bg,
                    resId(holder.getLevelView().getCompoundDrawables()[1]));
            // Row 1 is the only row with a machineId and the only one expected to show the playing
            // badge.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, holder.getPlayingView().getVisibility());
        }

        RankAdapter.RankViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 3);
        // Row 4's name is longer than ten characters and must be cut to its first ten, followed by
        // three dots.
        assertEquals("一个名字很长很长的抓娃娃玩家".substring(0, 10) + "...", holder.getNameView().getText().toString());

        RankAdapter noRewards = new RankAdapter(2);
        noRewards.setRankList(board());
        RankAdapter.RankViewHolder other = noRewards.onCreateViewHolder(parent, 0);
        noRewards.onBindViewHolder(other, 0);
        // With type 2, even the row with rewardCoins 500 hides its reward, and the reward is GONE
        // rather than INVISIBLE.
        assertEquals(View.GONE, other.getRewardView().getVisibility());
    }

    @Test
    public void aRecycledRowLosesItsMedalAndTapsOnRowAndLikeGiveThePosition() {
        RankAdapter adapter = new RankAdapter(1);
        adapter.setRankList(board());
        List<String> taps = new ArrayList<>();
        adapter.setClickListener((view, position) ->
                taps.add((view.getId() == R.id.rl ? "row " : view.getId() == R.id.tv_thumb ? "like " : "? ") + position));
        RankAdapter.RankViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // One holder is bound to row 0 and then rebound to row 3, as recycling does, so the medal
        // and colour set for row 0 must be replaced.
        adapter.onBindViewHolder(holder, 0);
        holder.getRowLayout().performClick();
        adapter.onBindViewHolder(holder, 3);

        assertEquals(R.mipmap.rank_transparent_bg, resId(holder.getRankNumText().getBackground()));
        assertEquals(ContextCompat.getColor(activity, R.color.text_color3), holder.getRankNumText().getCurrentTextColor());
        holder.getLevelView().performClick();
        holder.getRowLayout().performClick();
        // rl is the row and tv_thumb the like count; the row tap before rebinding reports 0, and
        // both taps after rebinding report 3.
        assertEquals(Arrays.asList("row 0", "like 3", "row 3"), taps);
    }

    @Test
    public void aLikeAppliedToABoardRowRedrawsItsCountAndIcon() {
        // A real RecyclerView inside the activity is used because the effect of updateRank is read
        // from the holder the list itself binds.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RankAdapter adapter = new RankAdapter(1);
        List<RankBean> board = board();
        adapter.setRankList(board);
        list.setAdapter(adapter);
        // Measuring and laying out by hand at 1080 by 1920 makes the list create and bind holders
        // without a real frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Row 2 starts with likeNum 8 and no isLike; the same object held in the list is changed
        // and passed to updateRank with its position.
        RankBean liked = board.get(1);
        liked.setIsLike(1);
        liked.setLikeNum(9);
        adapter.updateRank(1, liked);
        // A second layout pass and idling the main looper let the list handle the change and
        // rebind position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // The holder the list now has for position 1 must show the new count of 9 and the liked
        // icon.
        RankAdapter.RankViewHolder row = (RankAdapter.RankViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("9", row.getLevelView().getText().toString());
        assertEquals(R.mipmap.rank_none_like_bg, resId(row.getLevelView().getCompoundDrawables()[1]));
    }
}
