/*
 * Checks fetchFeedbackDetail against ServerTestBase's logged-in mock server. The request body must
 * carry the feedback id as feedbackId, and the reply must be parsed into a detail with its status,
 * picture list and replies.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callback.FeedbackDetailCallback;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDetailResponseTest extends ServerTestBase {

    @Test
    public void theDetailArrivesUnderResultWithItsConversation() throws Exception {
        // This endpoint's inner reply puts the detail under result, not data. The two replies
        // differ, so the index check below can tell them apart.
        replies.put("/userServiceFeedback/agQueryUserFeedbackInfoByIdApi", "{\"code\":100,\"info\":\"\",\"result\":"
                + "{\"id\":\"f1\",\"content\":\"No coins\",\"status\":2,\"problemType\":0,\"picList\":\"a.png,b.png\",\"replyList\":["
                + "{\"id\":\"r1\",\"content\":\"No coins\",\"userType\":\"1\",\"replyType\":\"0\"},"
                + "{\"id\":\"r2\",\"content\":\"Checked\",\"userType\":\"0\",\"replyType\":\"0\"}]}}");
        // The callback fills this list on the main looper, and await below idles that looper until
        // an item arrives.
        List<FeedBackDetail> received = new ArrayList<>();
        ApiService.getInstance(context).fetchFeedbackDetail("tk-7", "f1", new FeedbackDetailCallback() {
            @Override
            public void onSuccess(FeedBackDetail detail) {
                received.add(detail);
            }

            @Override
            public void onFailure(int code) {
            }
        });
        assertTrue(awaitBody("/userServiceFeedback/agQueryUserFeedbackInfoByIdApi").contains("\"feedbackId\":\"f1\""));
        await(() -> !received.isEmpty());
        FeedBackDetail detail = received.get(0);
        assertEquals("f1", detail.getId());
        assertEquals(2, detail.getStatus());
        // picList stays the raw comma-separated string from the reply and is not split into a
        // list.
        assertEquals("a.png,b.png", detail.getPicList());
        assertEquals(2, detail.getReplyList().size());
        assertEquals("r2", detail.getReplyList().get(1).getId());
        assertEquals("Checked", detail.getReplyList().get(1).getContent());
    }
}
