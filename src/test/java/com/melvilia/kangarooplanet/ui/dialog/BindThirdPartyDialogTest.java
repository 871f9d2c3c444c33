/*
 * Checks the dialog that offers WeChat or QQ binding after a phone log-in. One list records the
 * two service callbacks and the positive and negative results, so their order can be read. A
 * picked row plus the log-in button starts that service's sign-in through the listener. The screen
 * then hands the service's id back through setWxOpenId or setQQOpenId, which sends the bind
 * request. A code 100 reply fires the positive callback and closes the dialog, while a refusal
 * shows the server's info and leaves the dialog open with no callback.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.ServerTestBase;
import listener.InQueueDialogButtonListener;
import listener.ThirdPartyBindListener;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BindThirdPartyDialogTest extends ServerTestBase {
    private static final String BIND = "/user/bindThirdPartyAccountApi";
    /**
     * Shared log for all four callbacks: "wechat", "qq", "bound" and "cancelled".
     */
    private final List<String> calls = new ArrayList<>();
    private BindThirdPartyDialog dialog;

    @Before
    public void start() {
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // as LoginActivity opens it after a phone log-in of an account with no WeChat or QQ
        dialog = new BindThirdPartyDialog(host);
        dialog.setUserId("7");
        dialog.setBindThirdPartyListener(new ThirdPartyBindListener() {
            @Override
            public void onWechatBind() {
                calls.add("wechat");
            }

            @Override
            public void onQqBind() {
                calls.add("qq");
            }
        });
        dialog.setInQueueDialogButtonListener(new InQueueDialogButtonListener() {
            @Override
            public void onPositiveClick() {
                calls.add("bound");
            }

            @Override
            public void onNegativeClick() {
                calls.add("cancelled");
            }
        });
        dialog.show();
    }

    /**
     * Measuring and laying out the list makes it create its rows; before that, getChildAt returns
     * null. A width of 900 and a height of up to 1000 fit both rows.
     */
    private RecyclerView choices() {
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 900, 1000);
        return recycler;
    }

    @Test
    public void thePickedServiceStartsItsSignInAndItsResultIsBound() throws Exception {
        RecyclerView recycler = choices();
        assertEquals("微信", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("QQ", ((TextView) recycler.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // QQ is picked first, then WeChat, each followed by the log-in button, so the log reads qq
        // then wechat, showing that the button follows the current pick.
        recycler.getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_login).performClick();
        recycler.getChildAt(0).performClick();
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("[qq, wechat]", calls.toString());

        replies.put(BIND, "{\"code\":100,\"info\":\"ok\"}");
        // Handing back the WeChat result sends the bind at once, with bindType 4 and the nickname
        // as bindValueName; the empty argument and the token are not checked here.
        dialog.setWxOpenId("wx-1", "Ann", "", "at-1");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(BIND, request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"bindType\":4") && body.contains("\"bindValue\":\"wx-1\"")
                && body.contains("\"bindValueName\":\"Ann\"") && body.contains("\"userId\":\"7\""));
        // Two service entries come first, so the third entry is the bind result.
        await(() -> calls.size() == 3);
        assertEquals("bound", calls.get(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNothingPickedItAsksForAChoice() {
        // With no row picked, the button only shows a toast and no callback runs.
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("请先选择要验证的方式", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aRejectedQqBindShowsTheServerMessageAndStaysOpen() throws Exception {
        replies.put(BIND, "{\"code\":103,\"info\":\"该QQ已绑定其他账号\"}");
        // The QQ result goes out as bindType 2, and code 103 counts as a refusal.
        dialog.setQQOpenId("qq-1", "Ann", "", "at-2");
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("\"bindType\":2"));
        await(() -> "该QQ已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }
}
