/*
 * Tests ApiClient directly against a MockWebServer, catching each call's outcome in a Result whose
 * latch lets a test block until the callback fires. The post helper queues one reply body and
 * posts an empty parameter map to it. The cases check how the envelope's status, code and data
 * become the callback's status, message and data. They also check how unparsable bodies and
 * refused connections map to ErrorCode values, which session fields go out as headers, and how
 * uploads and GETs report.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    private final ApiClient client = new ApiClient();

    /** What one call handed to its callback. */
    private static final class Result implements ApiClient.Callback {
        /**
         * Counted down once per callback, so await returns after the first result.
         */
        final CountDownLatch done = new CountDownLatch(1);
        int status;
        String message;
        String data;

        @Override
        public void onResult(int status, String message, String data) {
            this.status = status;
            this.message = message;
            this.data = data;
            done.countDown();
        }

        /**
         * Fails the test if no callback comes within 10 seconds, so a lost callback does not hang
         * the run.
         */
        Result await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Queues the body first so that the server has a reply ready for the request that follows.
     */
    private Result post(String body) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(body));
        Result result = new Result();
        client.postJson(new HashMap<>(), server.url("/x").toString(), result);
        return result.await();
    }

    @Test
    public void statusZeroHandsOnTheCodeAndTheDataAsJson() throws Exception {
        Result result = post("{\"status\":0,\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":100,\"info\":\"fine\"}}");
        // With status 0, the callback's status is the envelope's code. Data is the inner object
        // written back out from a generic parse, so the integer 100 returns as 100.0.
        assertEquals(200, result.status);
        assertEquals("{\"code\":100.0,\"info\":\"fine\"}", result.data);
    }

    @Test
    public void failuresMapToErrorCodes() throws Exception {
        // Status 0 with no data field still fails, as EMPTY_DATA.
        assertEquals(ErrorCode.EMPTY_DATA.getCode(), post("{\"status\":0,\"code\":200}").status);
        // Outer status 3 arrives as -30.
        assertEquals(-30, post("{\"status\":3,\"code\":200,\"data\":{}}").status);
        Result unparsable = post("not json");
        // A body that is not JSON gives JSON_ANALYSIS_ERROR and no data.
        assertEquals(ErrorCode.JSON_ANALYSIS_ERROR.getCode(), unparsable.status);
        assertNull(unparsable.data);

        // Starting and then shutting down a server leaves a URL that nothing listens on, so the
        // connection itself fails and the callback gets NET_ERROR.
        MockWebServer closed = new MockWebServer();
        closed.start();
        String url = closed.url("/x").toString();
        closed.shutdown();
        Result broken = new Result();
        client.postJson(new HashMap<>(), url, broken);
        assertEquals(ErrorCode.NET_ERROR.getCode(), broken.await().status);
    }

    @Test
    public void postJsonSendsTheSessionAsHeadersAndTheVersionInTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"code\":200,\"data\":{}}"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", "t-1");
        params.put("userCode", "u-1");
        params.put("userId", "42");
        Result result = new Result();
        client.postJson(params, server.url("/p").toString(), result);
        result.await();

        RecordedRequest request = server.takeRequest();
        // token and userCode go out as headers and are removed from the caller's own map, as the
        // last check shows. userId stays in the JSON body next to the added phoneSys.
        assertEquals("t-1", request.getHeader("token"));
        assertEquals("u-1", request.getHeader("userCode"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"userId\":\"42\"") && body.contains("\"phoneSys\":\"android\""));
        assertTrue(!params.containsKey("token"));
    }

    @Test
    public void uploadAppendsANonZeroCodeToTheMessage() throws Exception {
        File file = File.createTempFile("upload", ".png");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("png");
        }
        // A non-zero envelope code on upload becomes the status and is appended to msg, so "ok"
        // turns into "ok[err=5]".
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"code\":5,\"msg\":\"ok\",\"data\":{\"url\":\"u\"}}"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", "t-1");
        params.put("userCode", "u-1");
        Result result = new Result();
        client.uploadFile(params, file, server.url("/up").toString(), result);
        result.await();
        assertEquals(5, result.status);
        assertEquals("ok[err=5]", result.message);
        // The file goes up as a multipart part carrying the temp file's name.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("filename=\"" + file.getName() + "\""));
    }
    @Test
    public void aGetThatCannotConnectStillAnswers() throws Exception {
        MockWebServer closed = new MockWebServer();
        closed.start();
        String url = closed.url("/x").toString();
        closed.shutdown();
        Result broken = new Result();
        // get uses the same closed-server URL and must still call back, with NET_ERROR and null
        // data.
        client.get(url, broken);
        assertEquals(ErrorCode.NET_ERROR.getCode(), broken.await().status);
        assertNull(broken.data);
    }

    @Test
    public void anUploadWithAnEmptyReplyReportsAFailure() throws Exception {
        File file = File.createTempFile("upload", ".png");
        // An empty body in reply to an upload reports -1.
        server.enqueue(new MockResponse().setBody(""));
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", "t-1");
        params.put("userCode", "u-1");
        Result result = new Result();
        client.uploadFile(params, file, server.url("/up").toString(), result);
        assertEquals(-1, result.await().status);

        // without a session the upload still goes out, with empty session headers
        server.enqueue(new MockResponse().setBody(""));
        Result unsigned = new Result();
        client.uploadFile(new HashMap<>(), file, server.url("/up").toString(), unsigned);
        assertEquals(-1, unsigned.await().status);
    }
}
