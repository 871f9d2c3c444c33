package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.ApiClient2;
import app.net.ApiService;
import app.util.UserSession;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = MyApplication2.getContext();

    @Before
    public void start() throws Exception {
        server.start();
        ApiClient2.instance = null;
        ((ApiClient2) ApiService.getInstance(context)).baseUrl = server.url("").toString().replaceAll("/$", "");
        UserSession.saveLoginInfo(context, "{\"token\":\"tk\",\"userInfo\":{\"userId\":\"7\",\"mobile\":\"13812345678\"}}");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse reply(String inner) {
        return new MockResponse().setBody("{\"status\":0,\"code\":200,\"msg\":\"SUCCESS\",\"data\":" + inner + "}");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the screen with the Intent Navigator.startAccount builds. */
    private static AccountActivity open() {
        return Robolectric.buildActivity(AccountActivity.class,
                new Intent(MyApplication2.getContext(), AccountActivity.class)).setup().get();
    }

    /** The status text of each row (mobile, WeChat, QQ), after laying the list out. */
    private static String rows(AccountActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            text.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_status)).getText()).append(';');
        }
        return text.toString();
    }

    private static void sendWeChatLogin(String json) {
        Intent intent = new Intent("WeChatLogin");
        intent.putExtra("data", json);
        MyApplication2.getContext().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheLinkedAccountsAndBindsWeChatFromItsSignIn() throws Exception {
        AccountActivity activity = open();
        assertEquals("手机账号=138****5678;微信账号=未绑定;QQ账号=未绑定;", rows(activity));

        server.enqueue(reply("{\"code\":100,\"info\":\"ok\"}"));
        sendWeChatLogin("{\"openid\":\"wx-1\",\"nickname\":\"Ann\",\"headimgurl\":\"\",\"accessToken\":\"at-1\"}");
        RecordedRequest request = server.takeRequest();
        assertEquals("/user/bindThirdPartyAccountApi", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"bindType\":4") && body.contains("\"bindValue\":\"wx-1\"")
                && body.contains("\"userId\":\"7\"") && body.contains("\"accessToken\":\"at-1\""));

        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机账号=138****5678;微信账号=已绑定;QQ账号=未绑定;", rows(activity));
        assertEquals("wx-1", UserSession.getLoginInfo(context).getUserInfo().getWechatOpenId());
    }

    @Test
    public void aRejectedBindShowsTheServerMessageAndLeavesTheRowUnbound() throws Exception {
        AccountActivity activity = open();
        server.enqueue(reply("{\"code\":101,\"info\":\"该微信已绑定其他账号\"}"));
        sendWeChatLogin("{\"openid\":\"wx-2\",\"nickname\":\"Bo\",\"headimgurl\":\"\",\"accessToken\":\"at-2\"}");
        server.takeRequest();
        await(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机账号=138****5678;微信账号=未绑定;QQ账号=未绑定;", rows(activity));
    }

    @Test
    public void tappingQqEndsWhereQqSignInIsNotAvailableAndBoundRowsDoNothing() throws Exception {
        AccountActivity activity = open();
        rows(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.getChildAt(2).performClick();
        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        assertEquals(View.VISIBLE, recycler.getChildAt(2).findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.INVISIBLE, recycler.getChildAt(0).findViewById(R.id.iv_arrow).getVisibility());
    }
}
