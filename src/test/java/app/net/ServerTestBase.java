package app.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.util.ThrottleState;
import app.util.UserSession;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A logged-in session against a MockWebServer that answers each path with the inner reply set for
 * it (by default a plain success) in ApiClient's envelope, and keeps every request; screens open as
 * the app opens them.
 */
public abstract class ServerTestBase {
    public final MockWebServer server = new MockWebServer();
    public final Context context = MyApplication2.getContext();
    /** The inner reply ({"code":100,...}) per path. */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each request as {path, body}. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    /** While set, every request fails with HTTP 500. */
    public volatile boolean failing;
    private ActivityController<? extends Activity> controller;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // a copy of the body, so that server.takeRequest() still has it
                requests.add(new String[]{request.getPath(), request.getBody().clone().readUtf8()});
                if (failing) {
                    return new MockResponse().setResponseCode(500);
                }
                String inner = replies.getOrDefault(request.getPath(), "{\"code\":100,\"info\":\"\"}");
                return new MockResponse().setBody("{\"status\":0,\"code\":200,\"msg\":\"SUCCESS\",\"data\":" + inner + "}");
            }
        });
        server.start();
        ApiClient2.instance = null;
        ((ApiClient2) ApiService.getInstance(context)).baseUrl = server.url("").toString().replaceAll("/$", "");
        UserSession.saveAccount(context, "7");
        UserSession.saveToken(context, "tk-7");
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"nickname\":\"Ann\","
                + "\"avatar\":\"\",\"coin\":120,\"dollCoin\":3,\"lotteryBalance\":350,\"musicStatus\":1},"
                + "\"vipInfo\":{\"level\":1,\"discount\":0.05},\"wallet\":{\"balance\":3}}");
        UserSession.saveDefaultConfig(context, "{\"aliPayStatus\":1,\"wxPayStatus\":1,\"fixIntervalSeconds\":60}");
        ThrottleState.lastTime = 0;
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** Starts a screen with the Intent, as the app does, and lets its first requests go out. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        shadowOf(Looper.getMainLooper()).idle();
        return started.get();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Gives replies on their way time to arrive and be handled, before checking that something did not happen. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bodies of the requests to a path so far. */
    public List<String> bodies(String path) {
        List<String> found = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals(path)) {
                found.add(request[1]);
            }
        }
        return found;
    }

    /** Waits for a request to the path and gives the last one's body. */
    public String awaitBody(String path) throws InterruptedException {
        await(() -> !bodies(path).isEmpty());
        List<String> found = bodies(path);
        return found.get(found.size() - 1);
    }

    /** A view of a screen (an Activity), a dialog or a list row. */
    public static View view(Object host, int id) {
        if (host instanceof View) {
            return ((View) host).findViewById(id);
        }
        return host instanceof Activity ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
    }

    public static String text(Object host, int id) {
        return ((TextView) view(host, id)).getText().toString();
    }

    public static boolean visible(Object host, int id) {
        return view(host, id).getVisibility() == View.VISIBLE;
    }

    /** Clicks the view past the app's guard against quick repeated clicks. */
    public static void tap(View view) {
        ThrottleState.lastTime = 0;
        view.performClick();
    }

    /** The row at the position, after laying the list out on a 1080x1920 screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
