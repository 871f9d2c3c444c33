/*
 * Checks the account screen's three rows (mobile, WeChat and QQ) for a session whose saved log-in
 * has user 7 and a mobile number. WeChat binding starts from a WeChatLogin broadcast, after which
 * the screen sends a bind request to the test server and shows the result both in a toast and in
 * the WeChat row. rows lays out the list so its row views exist and joins them as name=status
 * pairs; the last test taps rows and checks that nothing is sent.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.UserSession;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends ServerTestBase {
    /**
     * Path of the bind request, used both as the key for its stubbed reply and to check the
     * recorded request.
     */
    private static final String BIND = "/user/bindThirdPartyAccountApi";

    @Before
    public void start() {
        // Every test starts with user 7 logged in with a mobile number and no linked WeChat.
        UserSession.saveLoginInfo(context, "{\"token\":\"tk\",\"userInfo\":{\"userId\":\"7\",\"mobile\":\"13812345678\"}}");
    }

    /** Opens the screen with the Intent Navigator.startAccount builds. */
    private AccountActivity open() {
        return open(AccountActivity.class, new Intent(context, AccountActivity.class));
    }

    /** The status text of each row (mobile, WeChat, QQ), after laying the list out. */
    private static String rows(AccountActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // A RecyclerView adds row views only during layout, so the list is measured 1080 wide with
        // a height of at most 1920 and laid out before its children are read. Each row adds
        // "name=status;".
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
        // The action and extra carry the sign-in JSON; idling the main looper delivers the
        // broadcast to the screen's receiver before this returns.
        Intent intent = new Intent("WeChatLogin");
        intent.putExtra("data", json);
        MyApplication2.getContext().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheLinkedAccountsAndBindsWeChatFromItsSignIn() throws Exception {
        AccountActivity activity = open();
        // The mobile number keeps only its first three and last four digits: 13812345678 shows as
        // 138****5678.
        assertEquals("手机账号=138****5678;微信账号=未绑定;QQ账号=未绑定;", rows(activity));

        replies.put(BIND, "{\"code\":100,\"info\":\"ok\"}");
        sendWeChatLogin("{\"openid\":\"wx-1\",\"nickname\":\"Ann\",\"headimgurl\":\"\",\"accessToken\":\"at-1\"}");
        // takeRequest blocks until the screen's request reaches the server.
        RecordedRequest request = server.takeRequest();
        assertEquals(BIND, request.getPath());
        String body = request.getBody().readUtf8();
        // The bind carries bindType 4, the openid as bindValue, the user id and the WeChat access
        // token.
        assertTrue(body, body.contains("\"bindType\":4") && body.contains("\"bindValue\":\"wx-1\"")
                && body.contains("\"userId\":\"7\"") && body.contains("\"accessToken\":\"at-1\""));

        // The toast and the row change follow the reply on the main thread, so the test waits for
        // them; the openid is also written into the saved log-in.
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机账号=138****5678;微信账号=已绑定;QQ账号=未绑定;", rows(activity));
        assertEquals("wx-1", UserSession.getLoginInfo(context).getUserInfo().getWechatOpenId());
    }

    @Test
    public void aRejectedBindShowsTheServerMessageAndLeavesTheRowUnbound() throws Exception {
        AccountActivity activity = open();
        // Code 101 rejects the bind, and its info text is what the toast must show.
        replies.put(BIND, "{\"code\":101,\"info\":\"该微信已绑定其他账号\"}");
        sendWeChatLogin("{\"openid\":\"wx-2\",\"nickname\":\"Bo\",\"headimgurl\":\"\",\"accessToken\":\"at-2\"}");
        // Waits until the request has been sent before the toast is awaited.
        server.takeRequest();
        await(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机账号=138****5678;微信账号=未绑定;QQ账号=未绑定;", rows(activity));
    }

    @Test
    public void tappingQqEndsWhereQqSignInIsNotAvailableAndBoundRowsDoNothing() throws Exception {
        AccountActivity activity = open();
        // Called only to lay out the list so that its rows exist to be clicked.
        rows(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Row 2 is QQ and row 0 is the already bound mobile; neither click may send a request.
        recycler.getChildAt(2).performClick();
        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        // An unbound row shows its arrow, while a bound row hides it.
        assertEquals(View.VISIBLE, recycler.getChildAt(2).findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.INVISIBLE, recycler.getChildAt(0).findViewById(R.id.iv_arrow).getVisibility());
    }
}
