/*
 * Drives ApiClient2 against a MockWebServer with replies queued per test, and records each
 * callback as a string in calls. Setup clears the shared instance so that getInstance builds a
 * fresh client, then points that client at the server. Each test enqueues a reply, calls an API
 * method and reads what the server recorded. It then waits in awaitCallback until the reply has
 * been handled on the main looper.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoginCallback;
import app.callback.UniversalCallback;
import app.util.UserSession;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {
    private final MockWebServer server = new MockWebServer();
    private ApiClient2 api;
    /** What the callbacks received, in order, each as "method:value". */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server.start();
        // Without this reset, getInstance could return a client from an earlier test that still
        // points at that test's server, which has been shut down.
        ApiClient2.instance = null;
        api = (ApiClient2) ApiService.getInstance(MyApplication2.getContext());
        // server.url("") ends in a slash, and dropping it lets paths such as /app_agLoginApi be
        // appended without a double slash.
        api.baseUrl = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps an inner reply in the outer envelope with status 0 and code 200, so tests vary only
     * the inner code and fields.
     */
    private static String reply(String inner) {
        return "{\"status\":0,\"code\":200,\"msg\":\"SUCCESS\",\"data\":" + inner + "}";
    }

    /** Runs the main looper until a callback has arrived there. */
    private void awaitCallback() throws InterruptedException {
        // Each round sleeps 10 ms so the HTTP call on its own thread can finish, then runs what it
        // posted to the main looper. After 500 rounds, about 5 seconds, the loop gives up.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback must have come, so a reply handled twice or never fails here.
        assertEquals(1, calls.size());
    }

    private final UniversalCallback universal = new UniversalCallback() {
        @Override
        public void onSuccess(UniversalBean bean) {
            // Success must be delivered on the main thread, not on the thread that ran the HTTP
            // call.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            calls.add("onSuccess:" + bean.info);
        }

        @Override
        public void onFailure(int code) {
            calls.add("onFailure:" + code);
        }

        @Override
        public void onError(int code, String message) {
            calls.add("onError:" + code + " " + message);
        }
    };

    @Test
    public void logInPostsTheCredentialsAndKeepsTheSession() throws Exception {
        server.enqueue(new MockResponse().setBody(reply(
                "{\"code\":100,\"data\":{\"token\":\"tk-9\",\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"nickname\":\"Ann\"}}}")));
        api.appLogin("Ann", "open-1", null, "13800000000", "1234", null, 2, null, new LoginCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                calls.add("onSuccess:" + loginInfo.getUserInfo().getNickname());
            }

            @Override
            public void onError(int code, String message) {
                calls.add("onError:" + code);
            }
        });
        RecordedRequest request = server.takeRequest();
        assertEquals("/app_agLoginApi", request.getPath());
        assertEquals("zh", request.getHeader("languageTag"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"phoneNumber\":\"13800000000\"") && body.contains("\"smsCode\":\"1234\"")
                && body.contains("\"loginType\":2") && !body.contains("\"pid\""));

        awaitCallback();
        assertEquals("onSuccess:Ann", calls.get(0));
        // On success the reply's token becomes ApiService.appChannel and is saved in UserSession,
        // and the reply's userCode is saved as the device id.
        assertEquals("tk-9", ApiService.appChannel);
        assertEquals("tk-9", UserSession.getToken(MyApplication2.getContext()));
        assertEquals("uc-7", UserSession.getDeviceId(MyApplication2.getContext()));
    }

    @Test
    public void serverRejectionsGoToOnErrorAndTransportFailuresToOnFailure() throws Exception {
        // Inner code 101 is a rejection by the server, so it reaches onError with the code and the
        // inner info text.
        server.enqueue(new MockResponse().setBody(reply("{\"code\":101,\"info\":\"too long\"}")));
        api.pushMoment("7", "hi", "", null, universal);
        awaitCallback();
        assertEquals("onError:101 too long", calls.remove(0));

        // Outer status 2 with no data is a transport-level failure, so it reaches onFailure as -20
        // instead of onError.
        server.enqueue(new MockResponse().setBody("{\"status\":2,\"code\":200}"));
        api.pushMoment("7", "hi", "", null, universal);
        awaitCallback();
        assertEquals("onFailure:-20", calls.remove(0));
    }

    @Test
    public void someHandlersPassTheServerCodeOthersTheTransportStatus() throws Exception {
        // The same inner code 105 reaches onFailure differently per handler: fetchAgreement passes
        // the server's 105, while thumbsMoment passes the envelope's 200.
        server.enqueue(new MockResponse().setBody(reply("{\"code\":105}")));
        api.fetchAgreement("p1", universal);
        awaitCallback();
        assertEquals("onFailure:105", calls.remove(0));

        server.enqueue(new MockResponse().setBody(reply("{\"code\":105}")));
        api.thumbsMoment("7", "m1", 1, universal);
        awaitCallback();
        assertEquals("onFailure:200", calls.remove(0));

        server.enqueue(new MockResponse().setBody(reply("{\"code\":100,\"info\":\"liked\"}")));
        api.thumbsMoment("7", "m1", 1, universal);
        awaitCallback();
        assertEquals("onSuccess:liked", calls.remove(0));
        // The server keeps requests in arrival order, so the first one taken is the agreement
        // request and the second is the first like.
        assertEquals("/agreementCfg/agFindAgreementInfoApi", server.takeRequest().getPath());
        assertEquals("/communityDynamics/thumbsDynamics", server.takeRequest().getPath());
    }
}
