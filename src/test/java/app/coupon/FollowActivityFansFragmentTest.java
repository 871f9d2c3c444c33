/*
 * Robolectric tests of FollowActivityFansFragment using the replies and request bodies kept by
 * ServerTestBase. Each test sets the JSON returned for the fans and player-info paths and adds the
 * fragment to a BaseRootActivity. It then reads the request bodies the fragment sent and the rows
 * and dialog it shows. The tests cover the first page and the info dialog a tap opens, with and
 * without a signature. They also cover loading further pages, until an empty page leaves the list
 * unchanged.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.ServerTestBase;

/** The fans list, and the player info dialog a tap on a fan opens. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityFansFragmentTest extends ServerTestBase {
    /**
     * Request paths, used both to set replies and to look up the bodies that were sent.
     */
    private static final String FANS = "/focusOn/getFocusOnUserOrFans";
    private static final String PLAYER = "/focusOn/getOtherUserInfo";
    private FollowActivityFansFragment fragment;

    /**
     * Builds a reply with code 100 whose data holds one fan per name; page("Bob") gives
     * followedUserId id-Bob, nickname Bob and signature "Bob plays", and page() gives an empty
     * data array.
     */
    private static String page(String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"followedUserId\":\"id-").append(name)
                    .append("\",\"nickname\":\"").append(name).append("\",\"avatarUrl\":\"\",\"levelId\":\"2\",\"signature\":\"")
                    .append(name).append(" plays\"}");
        }
        return "{\"code\":100,\"data\":[" + rows + "]}";
    }

    @Before
    public void host() {
        // The fans reply is set before the fragment is added, because the first fans request is
        // expected without any further action by the test.
        replies.put(FANS, page("Bob", "Cleo"));
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        fragment = new FollowActivityFansFragment();
        // commitNow attaches the fragment's view at once, and idling the main looper runs the work
        // that was posted while it started.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.recyclerView1);
    }

    @Test
    public void showsTheFirstPageOfFans() throws Exception {
        String body = awaitBody(FANS);
        // The first request must ask for page 0 of size 20, with followStatus 1 and user id tk-7.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"followStatus\":1")
                && body.contains("\"pageNum\":0") && body.contains("\"pageSize\":20"));
        // The list fills only after the reply is handled, so the count is polled rather than read
        // once.
        await(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("Bob", text(row(list(), 0), R.id.tv_name));
        assertEquals("Bob plays", text(row(list(), 0), R.id.tv_sign));
        assertEquals("Cleo", text(row(list(), 1), R.id.tv_name));
    }

    @Test
    public void tappingAFanShowsThatPlayersInfo() throws Exception {
        replies.put(PLAYER, "{\"code\":100,\"data\":{\"followedUserId\":\"id-Cleo\",\"nickname\":\"Cleo\","
                + "\"avatarUrl\":\"\",\"backgroundUrl\":\"\",\"levelId\":\"2\",\"signature\":\"Claw queen\"}}");
        await(() -> list().getAdapter().getItemCount() == 2);
        // Tapping the second row must request Cleo's info by her followedUserId.
        row(list(), 1).performClick();

        String body = awaitBody(PLAYER);
        // This request is expected to carry user id 7, not the tk-7 sent with the fans request.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"otherUserId\":\"id-Cleo\""));
        // The tap shows the dialog, but its fields are filled from the info reply, so the name is
        // awaited before anything else is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> "Cleo".equals(text(dialog, R.id.tv_name)));
        assertEquals("Claw queen", text(dialog, R.id.tv_user_sign));
        assertTrue(visible(dialog, R.id.tv_user_sign));
        // The close button must dismiss the dialog.
        view(dialog, R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPlayerWithoutASignatureShowsNone() throws Exception {
        replies.put(PLAYER, "{\"code\":100,\"data\":{\"followedUserId\":\"id-Bob\",\"nickname\":\"Bob\","
                + "\"avatarUrl\":\"\",\"backgroundUrl\":\"\",\"levelId\":\"1\",\"signature\":\"\"}}");
        await(() -> list().getAdapter().getItemCount() == 2);
        row(list(), 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> "Bob".equals(text(dialog, R.id.tv_name)));
        // An empty signature is expected to hide the signature view.
        assertFalse(visible(dialog, R.id.tv_user_sign));
    }

    @Test
    public void loadingMoreShowsEveryPageAndATapFindsTheRightFan() throws Exception {
        await(() -> list().getAdapter().getItemCount() == 2);
        // The next fans reply holds only Dan, so a load more must append him as the third row.
        replies.put(FANS, page("Dan"));
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> bodies(FANS).size() == 2);
        // The second request must ask for page 1.
        assertTrue(bodies(FANS).get(1).contains("\"pageNum\":1"));
        await(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("Dan", text(row(list(), 2), R.id.tv_name));

        // Dan's info has no avatar, background or signature; only the request is checked, and it
        // must use the id of row 2, the row the load more added.
        replies.put(PLAYER, "{\"code\":100,\"data\":{\"followedUserId\":\"id-Dan\",\"nickname\":\"Dan\",\"levelId\":\"1\"}}");
        row(list(), 2).performClick();
        assertTrue(awaitBody(PLAYER).contains("\"otherUserId\":\"id-Dan\""));

        // An empty page comes next, and two seconds of main-looper time pass before the next load
        // more starts.
        replies.put(FANS, page());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        await(() -> bodies(FANS).size() == 3);
        assertTrue(bodies(FANS).get(2).contains("\"pageNum\":2"));
        // The third request asked for page 2, and the empty reply must leave the three rows as
        // they were.
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
