/*
 * Tests the moment detail screen, opened with a momentId extra. It loads the moment from DETAIL
 * and its comments from COMMENTS, and lets the player like, follow, comment and reply. On leaving,
 * it hands the changed Moment back to its caller. ShadowFinishingActivity records the result code
 * and data set when the activity finishes, and its static fields are cleared before each test so
 * no test sees another's result. The constants are package-visible because
 * MessageThumbActivityTest answers the same requests. Comments and replies are sent through write,
 * so the screen's own input checks run before any request.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.Moment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFinishingActivity.class)
public class MomentDetailActivityTest extends ServerTestBase {
    static final String DETAIL = "/communityDynamics/getCommunityDynamicsInfoById";
    static final String COMMENTS = "/momentDiscuss/getDiscussList";
    static final String LIKE = "/communityDynamics/thumbsDynamics";
    static final String FOLLOW = "/focusOn/focusOnUser";
    static final String COMMENT = "/momentDiscuss/postDiscuss";
    static final String REPLY = "/momentDiscuss/postDiscussReply";
    /**
     * The moment as the server returns it, with isThumbed and isFollowed both 0. The tests count
     * from its 5 likes and 2 comments.
     */
    static final String MOMENT = "{\"id\":\"m1\",\"userId\":\"10002\",\"name\":\"星球玩家\",\"levelId\":3,"
            + "\"momentContent\":\"今天抓到了一只大熊！\",\"commentNum\":2,\"thumbsNum\":5,\"createTime\":\"2026-12-17T10:30:00Z\","
            + "\"userImg\":\"\",\"signDynamicImg\":\"\",\"whetherNoblePlayer\":0,\"momentLable\":0,\"isFollowed\":0,\"isThumbed\":0}";
    /**
     * Two comments, the first with one reply from the moment's author 10002, so the screen counts
     * three in all. The reply's id r1 and its author are what a reply to a reply must name.
     */
    static final String COMMENT_LIST = "{\"code\":100,\"data\":["
            + "{\"userId\":\"10003\",\"name\":\"路人甲\",\"levelId\":\"1\",\"userImg\":\"\",\"commentId\":\"c1\",\"commentContent\":\"恭喜！\",\"createTime\":\"2026-12-17T11:00:00Z\","
            + "\"replyInfo\":[{\"id\":\"r1\",\"commentId\":\"c1\",\"replyContent\":\"谢谢\",\"userId\":\"10002\",\"userName\":\"星球玩家\"}]},"
            + "{\"userId\":\"10004\",\"name\":\"路人乙\",\"levelId\":\"2\",\"userImg\":\"\",\"commentId\":\"c2\",\"commentContent\":\"厉害\",\"createTime\":\"2026-12-17T12:00:00Z\"}]}";

    @Before
    public void moment() {
        replies.put(DETAIL, "{\"code\":100,\"data\":" + MOMENT + "}");
        replies.put(COMMENTS, COMMENT_LIST);
        replies.put(LIKE, "{\"code\":100,\"info\":\"点赞成功\"}");
        ShadowFinishingActivity.codeAtFinish = null;
        ShadowFinishingActivity.dataAtFinish = null;
    }

    /** Opened as Navigator.startMomentDetail opens it. */
    private MomentDetailActivity openScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("momentId", "m1");
        MomentDetailActivity activity = open(MomentDetailActivity.class, new Intent(context, MomentDetailActivity.class).putExtras(extras));
        RecyclerView comments = activity.findViewById(R.id.recyclerView_comment);
        // The adapter is checked for null first, since it may not be set yet when the wait starts.
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        return activity;
    }

    /**
     * Types the words into the chat box and taps send; an empty string tests the empty-input
     * check.
     */
    private static void write(Activity activity, String words) {
        ((EditText) activity.findViewById(R.id.et_chat)).setText(words);
        activity.findViewById(R.id.tv_chat_send).performClick();
    }

    @Test
    public void showsTheMomentAndItsCommentsAndLikesAndFollows() throws Exception {
        replies.put(FOLLOW, "{\"code\":100,\"info\":\"关注成功\"}");
        MomentDetailActivity activity = openScreen();
        String asked = awaitBody(DETAIL);
        // The detail request carries both the moment's id and the user's id.
        assertTrue(asked, asked.contains("\"momentId\":\"m1\"") && asked.contains("\"userId\":\"7\""));
        assertEquals("动态详情", text(activity, R.id.base_title));
        assertEquals("星球玩家", text(activity, R.id.tv_user_name));
        assertEquals("今天抓到了一只大熊！", text(activity, R.id.tv_content));
        assertEquals("5", text(activity, R.id.tv_like));
        assertEquals("2", text(activity, R.id.tv_comment));
        // two comments and one reply
        assertEquals("所有评论(3)", text(activity, R.id.tv_comment_count));
        RecyclerView comments = activity.findViewById(R.id.recyclerView_comment);
        assertEquals("恭喜！", text(row(comments, 0), R.id.tv_content));

        activity.findViewById(R.id.tv_like).performClick();
        String like = awaitBody(LIKE);
        // A like sends thumbsStatus 1 for the moment. Once answered, it raises the count from 5 to
        // 6 and toasts the server's info.
        assertTrue(like, like.contains("\"momentId\":\"m1\"") && like.contains("\"thumbsStatus\":1"));
        await(() -> text(activity, R.id.tv_like).equals("6"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_follow).performClick();
        String follow = awaitBody(FOLLOW);
        // The follow request names the moment's author, 10002, and sends followStatus 0.
        assertTrue(follow, follow.contains("\"followedUserId\":\"10002\"") && follow.contains("\"followStatus\":0"));
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentIsSentAndCountedAndRepliesGoToTheirTarget() throws Exception {
        replies.put(COMMENT, "{\"code\":100,\"info\":\"评论成功\"}");
        replies.put(REPLY, "{\"code\":100,\"info\":\"回复成功\"}");
        MomentDetailActivity activity = openScreen();
        write(activity, "好可爱");
        String comment = awaitBody(COMMENT);
        assertTrue(comment, comment.contains("\"momentId\":\"m1\"") && comment.contains("\"content\":\"好可爱\""));
        // A sent comment raises the moment's count from 2 to 3, clears the box and reloads the
        // comments, which makes a second COMMENTS request.
        await(() -> text(activity, R.id.tv_comment).equals("3"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.et_chat));
        await(() -> bodies(COMMENTS).size() == 2);

        // to a comment
        RecyclerView comments = activity.findViewById(R.id.recyclerView_comment);
        // Tapping the second comment makes 路人乙 the reply target and puts that name in the hint.
        row(comments, 1).performClick();
        assertEquals("回复给：路人乙", ((EditText) activity.findViewById(R.id.et_chat)).getHint().toString());
        write(activity, "同意");
        String reply = awaitBody(REPLY);
        // A reply to a comment carries replyType 1 and the comment's id. Afterwards the comments
        // reload and the hint goes back to its default.
        assertTrue(reply, reply.contains("\"commentId\":\"c2\"") && reply.contains("\"replyType\":\"1\"")
                && reply.contains("\"replyContent\":\"同意\"") && reply.contains("\"momentId\":\"m1\""));
        await(() -> bodies(COMMENTS).size() == 3);
        assertEquals("评论一下再走吧~", ((EditText) activity.findViewById(R.id.et_chat)).getHint().toString());

        // to a reply, inside its comment's thread
        RecyclerView thread = row(comments, 0).findViewById(R.id.recyclerView_reply);
        ((ViewGroup) thread).getChildAt(0).performClick();
        // Tapping the first reply inside the first comment's nested list makes that reply's author
        // the target.
        assertEquals("回复给：星球玩家", ((EditText) activity.findViewById(R.id.et_chat)).getHint().toString());
        write(activity, "哈哈");
        await(() -> bodies(REPLY).size() == 2);
        String second = bodies(REPLY).get(1);
        // A reply to a reply carries replyType 2, the parent comment c1, the reply's id r1 and its
        // author 10002, all from COMMENT_LIST.
        assertTrue(second, second.contains("\"commentId\":\"c1\"") && second.contains("\"toReplyId\":\"r1\"")
                && second.contains("\"toReplyUserId\":\"10002\"") && second.contains("\"replyType\":\"2\""));
        // A reply leaves the moment's own count alone.
        assertEquals("3", text(activity, R.id.tv_comment));
    }

    @Test
    public void backReturnsTheChangedMomentToTheCaller() throws Exception {
        MomentDetailActivity activity = openScreen();
        activity.findViewById(R.id.tv_like).performClick();
        await(() -> text(activity, R.id.tv_like).equals("6"));

        // The title bar's back button finishes the activity with result 1 and the updated Moment
        // under momentInfo, here with 6 likes and isThumbed 1.
        activity.findViewById(R.id.titlbarback).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(1), ShadowFinishingActivity.codeAtFinish);
        Moment returned = (Moment) ShadowFinishingActivity.dataAtFinish.getSerializableExtra("momentInfo");
        assertEquals(6, returned.getThumbsNum());
        assertEquals(1, returned.getIsThumbed());
    }

    @Test
    public void backWithoutAChangeReturnsNothingAndTheBackKeyReturnsTheChange() throws Exception {
        MomentDetailActivity unchanged = openScreen();
        unchanged.findViewById(R.id.titlbarback).performClick();
        // Leaving with nothing changed finishes with RESULT_CANCELED and no data.
        assertEquals(Integer.valueOf(Activity.RESULT_CANCELED), ShadowFinishingActivity.codeAtFinish);
        assertNull(ShadowFinishingActivity.dataAtFinish);

        replies.put(COMMENT, "{\"code\":100,\"info\":\"评论成功\"}");
        MomentDetailActivity commented = openScreen();
        write(commented, "好可爱");
        await(() -> text(commented, R.id.tv_comment).equals("3"));
        // After a comment, the back key also returns result 1, with commentNum now at 3.
        commented.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Integer.valueOf(1), ShadowFinishingActivity.codeAtFinish);
        assertEquals(3, ((Moment) ShadowFinishingActivity.dataAtFinish.getSerializableExtra("momentInfo")).getCommentNum());
    }

    @Test
    public void commentsAreRefusedWhenMutedEmptyOrBelowTheLevelUnlessVip() throws Exception {
        // Comments need level 5; the user is at VIP level 3 with vipFlag 0 and muteStatus 2.
        UserSession.saveDefaultConfig(context, "{\"minCommentLevel\":5}");
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"vipLevel\":3,\"vipFlag\":0,\"muteStatus\":2}}");
        replies.put(COMMENT, "{\"code\":100,\"info\":\"评论成功\"}");
        MomentDetailActivity activity = openScreen();
        write(activity, "好可爱");
        // With muteStatus 2 the send is refused with the muted toast, and no request is made.
        assertEquals("因您违规，已被禁言", ShadowToast.getTextOfLatestToast());

        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"vipLevel\":3,\"vipFlag\":0}}");
        write(activity, "");
        // Once unmuted, empty input gets the empty toast even though the level check would also
        // fail, so emptiness is checked before level.
        assertEquals("还没有输入任何内容~", ShadowToast.getTextOfLatestToast());
        write(activity, "好可爱");
        // With text entered, VIP level 3 is below the configured 5 and vipFlag is 0, so the level
        // toast shows; none of these tries has sent a comment request.
        assertEquals("贵族或VIP5及以上才可发布评论", ShadowToast.getTextOfLatestToast());
        assertTrue(bodies(COMMENT).isEmpty());

        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"vipLevel\":3,\"vipFlag\":1}}");
        // With vipFlag 1 the same level-3 user gets through, and the comment is sent.
        write(activity, "好可爱");
        awaitBody(COMMENT);
    }

    @Test
    public void failuresLeaveTheMomentAsItWas() throws Exception {
        replies.put(LIKE, "{\"code\":105,\"info\":\"\"}");
        replies.put(COMMENT, "{\"code\":106,\"info\":\"评论过于频繁\"}");
        MomentDetailActivity activity = openScreen();
        activity.findViewById(R.id.tv_like).performClick();
        // A refused like toasts a fixed error and leaves the count at 5.
        await(() -> "点赞失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", text(activity, R.id.tv_like));

        write(activity, "好可爱");
        // A refused comment toasts the server's info, keeps the count at 2 and leaves the typed
        // text in the box for another try.
        await(() -> "评论过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", text(activity, R.id.tv_comment));
        assertEquals("好可爱", text(activity, R.id.et_chat));

        activity.findViewById(R.id.titlbarback).performClick();
        // Neither the like nor the comment went through, so back returns RESULT_CANCELED.
        assertEquals(Integer.valueOf(Activity.RESULT_CANCELED), ShadowFinishingActivity.codeAtFinish);
    }
}
