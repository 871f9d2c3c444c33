/*
 * Checks two message-centre requests against ServerTestBase's mock server and collects whatever
 * the callbacks deliver in one list. fetchSysMessages must send the user id with a page size of
 * 100 and deliver the entries under data as NewMessage rows. fetchThumbsMessages must send the
 * page number and size and deliver MessageThumbAndCommentData rows. When the server refuses, it
 * passes the server's code and info to onError instead.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;
import com.melvilia.kangarooplanet.data.bean.NewMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callback.PagedListCallback;
import app.callback.SysMessageListCallback;

/** The message centre's requests: the newest message of each kind, and the likes received. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestsTest extends ServerTestBase {
    /**
     * Rows, failure codes and error texts all land here, so each test casts an entry to the type
     * it expects.
     */
    private final List<Object> delivered = new ArrayList<>();

    private final PagedListCallback likes = new PagedListCallback() {
        @Override
        public void onSuccess(List<MessageThumbAndCommentData> list) {
            delivered.addAll(list);
        }

        @Override
        public void onError(int code, String message) {
            delivered.add(code + " " + message);
        }
    };

    @Test
    public void theNewestMessagesArriveTypedWithTheirKind() throws Exception {
        // The two entries under data are the rows the test waits for, and the extra list key sits
        // beside them in the same reply.
        replies.put("/playerMessage/agQuerySysMsgDataApi", "{\"code\":100,\"data\":["
                + "{\"logTitle\":\"系统消息\",\"logContent\":\"Hi\",\"messageType\":\"0\",\"createTime\":\"05-01\"},"
                + "{\"logTitle\":\"点赞\",\"logContent\":\"Bob liked\",\"messageType\":\"2\",\"createTime\":\"05-02\"}],"
                + "\"list\":[{\"title\":\"other\"}]}");
        // No second argument is passed, and the body check below shows that pageSize 100 is still
        // sent.
        ApiService.getInstance(context).fetchSysMessages("7", null, new SysMessageListCallback() {
            @Override
            public void onSuccess(List<NewMessage> list) {
                delivered.addAll(list);
            }

            @Override
            public void onFailure(int code) {
                delivered.add(code);
            }
        });
        String body = awaitBody("/playerMessage/agQuerySysMsgDataApi");
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageSize\":100"));
        await(() -> delivered.size() == 2);
        // Index 1 is the second entry under data, so the rows keep the reply's order.
        NewMessage likesRow = (NewMessage) delivered.get(1);
        assertEquals("点赞", likesRow.getLogTitle());
        assertEquals("Bob liked", likesRow.getLogContent());
        assertEquals("2", likesRow.getMessageType());
    }

    @Test
    public void aPageOfLikesReceivedIsRequestedAndDelivered() throws Exception {
        replies.put("/playerMessage/agQueryThumbsMsgDataApi", "{\"code\":100,\"data\":["
                + "{\"userId\":\"9\",\"name\":\"Bob\",\"level\":3,\"time\":\"2024-05-01T12:00:00Z\",\"momentId\":\"m1\","
                + "\"momentContent\":\"My bear\",\"images\":[\"http://127.0.0.1/a.png\"]}]}");
        // Asks for page 1 with 20 rows, and both numbers must appear in the body as pageCurNum and
        // pageSize.
        ApiService.getInstance(context).fetchThumbsMessages("7", 1, 20, likes);
        String body = awaitBody("/playerMessage/agQueryThumbsMsgDataApi");
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":1")
                && body.contains("\"pageSize\":20"));
        await(() -> delivered.size() == 1);
        MessageThumbAndCommentData like = (MessageThumbAndCommentData) delivered.get(0);
        assertEquals("Bob", like.getName());
        assertEquals("m1", like.getMomentId());
        assertEquals(3, like.getLevel());
        // images arrives as a list of URL strings.
        assertEquals("http://127.0.0.1/a.png", like.getImages().get(0));
    }

    @Test
    public void aTurnedDownLikesPageReportsTheServersCodeAndMessage() throws Exception {
        // Inner code 105 is a refusal, so onError gets 105 and the info text, which this test
        // joins with a space.
        replies.put("/playerMessage/agQueryThumbsMsgDataApi", "{\"code\":105,\"info\":\"请稍后再试\"}");
        ApiService.getInstance(context).fetchThumbsMessages("7", 0, 20, likes);
        await(() -> delivered.size() == 1);
        assertEquals("105 请稍后再试", delivered.get(0));
    }
}
