/*
 * Submits the real-name check dialog on a live activity and inspects what reaches the test server.
 * The dialog is built with a phone number and a user id. submit() types the name and ID number,
 * taps save and idles the main looper so the click's work runs before the checks. A full
 * submission sends all four fields and closes the dialog once the server answers code 100. A
 * 17-character ID or an empty name is refused with a toast and no request, and back does not close
 * the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.net.ServerTestBase;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationDialogTest extends ServerTestBase {
    private AuthenticationDialog dialog;

    @Before
    public void start() {
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // The phone number and user id given here are the values the request must carry alongside
        // what is typed.
        dialog = new AuthenticationDialog(host, "13800000000", "7");
        dialog.show();
    }

    private void submit(String name, String id) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_id)).setText(id);
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheNameAndAnEighteenCharacterIdWithTheUser() throws Exception {
        replies.put("/user/phoneVerificationApi", "{\"code\":100}");
        submit("张三", "11010519491231002X");
        // Waits up to five seconds, since the request is made off the test thread.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/phoneVerificationApi", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"idCard\":\"11010519491231002X\"") && body.contains("\"name\":\"张三\"")
                && body.contains("\"phone\":\"13800000000\"") && body.contains("\"userId\":\"7\""));
        // a passed check closes it
        await(() -> !dialog.isShowing());
    }

    @Test
    public void aShortIdOrAnEmptyNameIsRefusedWithoutARequest() {
        // This ID is one character short of eighteen; the next attempt has a full ID but no name,
        // and both stop at the same toast.
        submit("张三", "11010519491231002");
        assertEquals("请检查姓名或身份证号", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit("", "11010519491231002X");
        assertEquals("请检查姓名或身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void onlyTheCloseButtonClosesIt() {
        // Back is ignored, so the close view is the only way out shown here.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
