/*
 * Robolectric tests for the collage adapters. Member groups are parsed with Gson from JSON and
 * handed to CollageGroupAdapter, CollagePreviewAdapter or CollageUserAdapter. View holders are
 * then created and bound against a plain FrameLayout parent to check row counts, text and
 * visibility. Each test builds its own activity only to give the views a themed context.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.CollageOnlineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageAdaptersTest {
    /**
     * Parses a JSON array of arrays into member groups; the TypeToken keeps the nested generic
     * type, which a plain class literal would lose to erasure.
     */
    private static List<List<CollageOnlineData>> groups(String json) {
        return new Gson().fromJson(json, new TypeToken<List<List<CollageOnlineData>>>() { }.getType());
    }

    @Test
    public void twoPersonGroupsShowAtMostFourRowsAndThePlusOnlyBetweenAPair() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollageGroupAdapter adapter = new CollageGroupAdapter();
        // Six groups go in: a pair, a single and four empty ones, and the assertion below expects
        // only four rows out of them.
        adapter.setRules(groups("[[{\"vipLevel\":1},{\"vipLevel\":0}],[{\"vipLevel\":2}],[],[],[],[]]"));
        assertEquals(4, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        // Holders are bound through bindViewHolder, which records the position on the holder and
        // then calls onBindViewHolder.
        CollageGroupAdapter.CollageGroupViewHolder pair = adapter.onCreateViewHolder(parent, 0);
        adapter.bindViewHolder(pair, 0);
        assertEquals(View.VISIBLE, pair.getPlusIcon().getVisibility());
        assertEquals(2, pair.getAdapter().getItemCount());
        CollageGroupAdapter.CollageGroupViewHolder single = adapter.onCreateViewHolder(parent, 0);
        adapter.bindViewHolder(single, 1);
        assertEquals(View.GONE, single.getPlusIcon().getVisibility());
    }

    @Test
    public void aMemberShowsItsVipLevelAndAPlusUnlessItIsTheLast() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollagePreviewAdapter preview = new CollagePreviewAdapter();
        // Six empty groups again; unlike the two-person adapter, this one is expected to keep the
        // count at six.
        preview.setRules(groups("[[],[],[],[],[],[]]"));
        // The five-person list keeps every group.
        assertEquals(6, preview.getItemCount());

        CollageUserAdapter adapter = new CollageUserAdapter();
        // get(0) takes the single two-member group: index 0 has vipLevel 3 and a nobleLevel, index
        // 1 has vipLevel 0 and no nobleLevel.
        adapter.setCollageList(groups("[[{\"vipLevel\":3,\"nobleLevel\":1},{\"vipLevel\":0}]]").get(0));
        FrameLayout parent = new FrameLayout(activity);
        CollageUserAdapter.UserViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("VIP3", first.getVipTextView().getText().toString());
        assertEquals(View.VISIBLE, first.getVipTextView().getVisibility());
        assertEquals(View.VISIBLE, first.getNobleIconView().getVisibility());
        assertEquals(View.VISIBLE, first.getPlusIconView().getVisibility());
        CollageUserAdapter.UserViewHolder last = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is the last of two members, so its plus icon is expected INVISIBLE rather
        // than GONE, which keeps its space in the row.
        adapter.bindViewHolder(last, 1);
        assertEquals(View.GONE, last.getVipTextView().getVisibility());
        assertEquals(View.GONE, last.getNobleIconView().getVisibility());
        assertEquals(View.INVISIBLE, last.getPlusIconView().getVisibility());
    }
}
