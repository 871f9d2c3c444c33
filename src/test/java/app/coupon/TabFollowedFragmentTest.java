/*
 * Tests TabFollowedFragment, the list of followed players' moments, hosted alone in a
 * BaseRootActivity with scripted replies for moments, likes and follows. Before scripts a
 * two-moment first page, another player's and the user's own, and a successful like; each test
 * then calls hostFragment and drives the list. ShadowFinishingActivity's static codeAtFinish and
 * dataAtFinish are read as the result the detail screen finished with and handed back to the host.
 * Paging is checked through request bodies: the first load asks for pageNum 0, the next load asks
 * for page 1, and an empty page stops paging until a reload.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.activity.MomentDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.ShadowFinishingActivity;
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.ServerTestBase;

/**
 * The moments of followed players, the first tab of FollowActivity; tested hosted in a plain
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFinishingActivity.class)
public class TabFollowedFragmentTest extends ServerTestBase {
    /**
     * Moments request; its bodies carry userId, pageNum and pageSize.
     */
    private static final String MOMENTS = "/moment/getAllMomentByFollowedUser";
    /**
     * Like request for a single moment.
     */
    private static final String LIKE = "/communityDynamics/thumbsDynamics";
    /**
     * Follow request, which carries the moment's present follow state.
     */
    private static final String FOLLOW = "/focusOn/focusOnUser";
    /**
     * Activity hosting the fragment, also where the detail screen's start is recorded.
     */
    private BaseRootActivity host;
    private TabFollowedFragment fragment;

    /**
     * Builds one moment JSON. Every moment has levelId 3, two comments, isFollowed 1 and one
     * attached comment; only id, author, thumbs count and isThumbed vary, and the content is the
     * name plus " says hi".
     */
    private static String moment(String id, String userId, String name, int thumbs, int thumbed) {
        return "{\"id\":\"" + id + "\",\"userId\":\"" + userId + "\",\"name\":\"" + name + "\",\"levelId\":3,"
                + "\"momentContent\":\"" + name + " says hi\",\"commentNum\":2,\"thumbsNum\":" + thumbs + ","
                + "\"createTime\":\"2026-12-17T10:30:00Z\",\"userImg\":\"\",\"signDynamicImg\":\"\",\"whetherNoblePlayer\":0,"
                + "\"momentLable\":0,\"isFollowed\":1,\"isThumbed\":" + thumbed + ",\"isContentNoble\":0,\"isLikeNoble\":0,"
                + "\"mapComment\":{\"userId\":\"10003\",\"name\":\"路人甲\",\"commentId\":\"c1\",\"commentContent\":\"恭喜！\"}}";
    }

    /**
     * With no arguments this gives an empty data list, the end-of-paging case.
     */
    private static String page(String... moments) {
        return "{\"code\":100,\"data\":[" + String.join(",", moments) + "]}";
    }

    @Before
    public void host() {
        // m1 by 10002 has 5 likes and is not liked; m2 by the user, 7, has 1 like and is liked.
        replies.put(MOMENTS, page(moment("m1", "10002", "星球玩家", 5, 0), moment("m2", "7", "Ann", 1, 1)));
        replies.put(LIKE, "{\"code\":100,\"info\":\"点赞成功\"}");
        // Cleared so that a value left by an earlier test cannot pass as this test's finish.
        ShadowFinishingActivity.codeAtFinish = null;
    }

    private void hostFragment() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        fragment = new TabFollowedFragment();
        // commitNow makes the fragment's view exist when the method returns, and idling then runs
        // the work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.recyclerView1);
    }

    /**
     * Taps a child view of the row at a position.
     */
    private void tap(int position, int id) {
        tap(row(list(), position).findViewById(id));
    }

    @Test
    public void showsTheFirstPageAndLikesAndFollowsFromTheList() throws Exception {
        replies.put(FOLLOW, "{\"code\":100,\"info\":\"已取消关注\"}");
        hostFragment();
        String body = awaitBody(MOMENTS);
        // The first request asks for user 7's page 0 with a page size of 10.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageNum\":0") && body.contains("\"pageSize\":10"));
        await(() -> list().getAdapter().getItemCount() == 2);
        View first = row(list(), 0);
        assertEquals("星球玩家", text(first, R.id.tv_user_name));
        assertEquals("星球玩家 says hi", text(first, R.id.tv_content));
        assertEquals("5", text(first, R.id.tv_like));
        // isFollowed 1 makes the button offer unfollowing.
        assertEquals("取消关注", text(first, R.id.tv_follow));
        // The attached comment is shown as a colon plus its content.
        assertEquals("：恭喜！", text(first, R.id.tv_single_comment_content));
        // No follow button on the player's own moment.
        assertFalse(visible(row(list(), 1), R.id.tv_follow));

        tap(0, R.id.tv_like);
        String like = awaitBody(LIKE);
        // Liking m1 sends thumbsStatus 1; after the success its count goes from 5 to 6, and the
        // server's info is toasted.
        assertTrue(like, like.contains("\"momentId\":\"m1\"") && like.contains("\"thumbsStatus\":1") && like.contains("\"userId\":\"7\""));
        await(() -> text(row(list(), 0), R.id.tv_like).equals("6"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        tap(0, R.id.tv_follow);
        String follow = awaitBody(FOLLOW);
        // The moment's present state goes with the request (1: followed).
        assertTrue(follow, follow.contains("\"followedUserId\":\"10002\"") && follow.contains("\"followStatus\":1"));
        // After the follow reply the list reloads, so a second moments request is sent.
        await(() -> bodies(MOMENTS).size() == 2);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensTheDetailWhoseChangedMomentComesBackIntoTheList() throws Exception {
        hostFragment();
        await(() -> list().getAdapter().getItemCount() == 2);
        // A row's ll_all area opens MomentDetailActivity for a result with the moment's id.
        tap(0, R.id.ll_all);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MomentDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("m1", started.intent.getStringExtra("momentId"));

        // The detail screen's info and discussion requests are scripted before it opens.
        replies.put("/communityDynamics/getCommunityDynamicsInfoById", "{\"code\":100,\"data\":"
                + moment("m1", "10002", "星球玩家", 5, 0) + "}");
        replies.put("/momentDiscuss/getDiscussList", "{\"code\":100,\"data\":[]}");
        MomentDetailActivity detail = open(MomentDetailActivity.class, started.intent);
        await(() -> text(detail, R.id.tv_like).equals("5"));
        // Liking inside the detail moves its count from 5 to 6, and the back button then finishes
        // the screen.
        detail.findViewById(R.id.tv_like).performClick();
        await(() -> text(detail, R.id.tv_like).equals("6"));
        detail.findViewById(R.id.titlbarback).performClick();

        // what the system hands back to the fragment
        shadowOf(host).receiveResult(started.intent, ShadowFinishingActivity.codeAtFinish, ShadowFinishingActivity.dataAtFinish);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the result is handed back, row 0 shows the detail screen's count of 6.
        assertEquals("6", text(row(list(), 0), R.id.tv_like));
    }

    @Test
    public void anotherPlayersAvatarOpensTheirInfoButOnesOwnDoesNot() throws Exception {
        hostFragment();
        await(() -> list().getAdapter().getItemCount() == 2);
        // Row 1 is the user's own moment, so its avatar opens no PlayerInfoDialog; row 0's avatar
        // does.
        tap(1, R.id.rl_user_icon);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PlayerInfoDialog);
        tap(0, R.id.rl_user_icon);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof PlayerInfoDialog && info.isShowing());
    }

    @Test
    public void anEmptyPageShowsTheDefaultTextAndPagingStopsAtAnEmptyPage() throws Exception {
        replies.put(MOMENTS, page());
        hostFragment();
        // An empty first page shows tv_default in place of refreshLayout.
        await(() -> visible(fragment.requireView(), R.id.tv_default));
        assertFalse(visible(fragment.requireView(), R.id.refreshLayout));

        replies.put(MOMENTS, page(moment("m1", "10002", "星球玩家", 5, 0)));
        // Calling onResume directly reloads the first page, and a one-moment page brings the list
        // back.
        fragment.onResume();
        await(() -> list().getAdapter().getItemCount() == 1);
        assertTrue(visible(fragment.requireView(), R.id.refreshLayout));

        replies.put(MOMENTS, page(moment("m3", "10004", "路人乙", 0, 0)));
        // Load-more asks for page 1 and appends m3, making two rows.
        fragment.refreshLayout.autoLoadMore();
        await(() -> list().getAdapter().getItemCount() == 2);
        assertTrue(bodies(MOMENTS).get(bodies(MOMENTS).size() - 1).contains("\"pageNum\":1"));

        replies.put(MOMENTS, page());
        // Lets delayed main-looper work from the previous load run out before the next load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.refreshLayout.autoLoadMore();
        await(() -> bodies(MOMENTS).get(bodies(MOMENTS).size() - 1).contains("\"pageNum\":2"));
        shadowOf(Looper.getMainLooper()).idle();
        // The empty page 2 appends nothing, so the count stays 2.
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void aRefusedLikeKeepsTheCount() throws Exception {
        // Code 105 with no info shows a fixed failure toast, and m1 keeps its 5 likes.
        replies.put(LIKE, "{\"code\":105}");
        hostFragment();
        await(() -> list().getAdapter().getItemCount() == 2);
        tap(0, R.id.tv_like);
        await(() -> "点赞失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", text(row(list(), 0), R.id.tv_like));
    }

    @Test
    public void aReloadStartsPagingAfreshFromPageOne() throws Exception {
        hostFragment();
        await(() -> list().getAdapter().getItemCount() == 2);
        // Two first-page loads at once, as a resume and a follow can make them.
        fragment.onResume();
        fragment.onResume();
        // The two reloads plus the first load make three requests.
        await(() -> bodies(MOMENTS).size() == 3);
        settle();
        replies.put(MOMENTS, page());
        // Although two reloads happened, the next load-more asks for page 1, not page 2 or higher;
        // its empty reply ends paging.
        fragment.refreshLayout.autoLoadMore();
        await(() -> bodies(MOMENTS).size() == 4);
        assertTrue(bodies(MOMENTS).get(3).contains("\"pageNum\":1"));

        // Paging reached the end; after a resume it goes on again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        replies.put(MOMENTS, page(moment("m1", "10002", "星球玩家", 5, 0)));
        fragment.onResume();
        // The resume reload is the fifth request; the load-more after it must ask for page 1
        // again, and m3 appended to m1 makes two rows.
        await(() -> bodies(MOMENTS).size() == 5);
        settle();
        replies.put(MOMENTS, page(moment("m3", "10004", "路人乙", 0, 0)));
        fragment.refreshLayout.autoLoadMore();
        await(() -> bodies(MOMENTS).size() == 6);
        assertTrue(bodies(MOMENTS).get(5).contains("\"pageNum\":1"));
        await(() -> list().getAdapter().getItemCount() == 2);
    }
}
