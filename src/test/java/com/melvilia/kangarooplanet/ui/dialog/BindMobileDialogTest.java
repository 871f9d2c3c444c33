/*
 * Walks the phone-binding dialog through sending an SMS code and binding the phone, against the
 * test server. It sets the session token the log-in would have left and records the dialog's
 * positive and negative callbacks in calls. It restores the token afterwards so later tests see
 * the old value. click() zeroes the shared throttle time and idles the main looper after each tap.
 * The tests check request paths, the token header, body fields, the countdown that locks the code
 * button, the local checks on number and code, and which callback each way out fires.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.ApiService;
import app.net.ServerTestBase;
import app.util.ThrottleState;
import listener.InQueueDialogButtonListener;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BindMobileDialogTest extends ServerTestBase {
    private static final String SMS = "/shortMessageManagement/sendSMSApi";
    private static final String BIND = "/user/bindThirdPartyAccountApi";
    /**
     * Callback log in order: "bound" for the positive path and "closed" for the negative one.
     */
    private final List<String> calls = new ArrayList<>();
    private BindMobileDialog dialog;
    /**
     * Taken when the test object is built, before start() overwrites appChannel, so stop() can put
     * the earlier value back.
     */
    private final String token = ApiService.appChannel;

    @Before
    public void start() {
        // the session that the log-in before it left
        ApiService.appChannel = "tk-7";
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // as LoginActivity opens it for a new account that has no phone yet
        dialog = new BindMobileDialog(host, "7");
        dialog.setInQueueDialogButtonListener(new InQueueDialogButtonListener() {
            @Override
            public void onPositiveClick() {
                calls.add("bound");
            }

            @Override
            public void onNegativeClick() {
                calls.add("closed");
            }
        });
        dialog.show();
    }

    @After
    public void stop() {
        ApiService.appChannel = token;
        dialog.dismiss();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // Zeroed before every tap so each tap sees the same throttle state, whatever the previous
        // tap did.
        ThrottleState.setLastTime(0);
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheCodeThenBindsThePhone() throws Exception {
        type(R.id.et_phone_number, "13800000000");
        replies.put(SMS, "{\"code\":100}");
        click(R.id.tv_get_code);
        RecordedRequest sms = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(SMS, sms.getPath());
        // The session set in start() travels as the token header, not in the body.
        assertEquals("tk-7", sms.getHeader("token"));
        assertTrue(sms.getBody().readUtf8().contains("\"phoneNumber\":\"13800000000\""));
        View tip = dialog.findViewById(R.id.tv_send_verification_code_tip);
        // The tip shows once the SMS reply is handled; from then on the code button stays
        // unclickable while the countdown runs.
        await(() -> tip.getVisibility() == View.VISIBLE);
        assertFalse(dialog.findViewById(R.id.tv_get_code).isClickable());

        type(R.id.et_verification_code, "123456");
        replies.put(BIND, "{\"code\":100,\"info\":\"ok\"}");
        click(R.id.tv_phone_login);
        RecordedRequest bind = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(BIND, bind.getPath());
        String body = bind.getBody().readUtf8();
        // bindType 1 is the phone binding, and the user id is the one the dialog was built with.
        assertTrue(body, body.contains("\"bindType\":1") && body.contains("\"bindValue\":\"13800000000\"")
                && body.contains("\"smsCode\":\"123456\"") && body.contains("\"userId\":\"7\""));
        await(() -> !calls.isEmpty());
        assertEquals("[bound]", calls.toString());
        assertFalse(dialog.isShowing());
        // closing stops the countdown and frees the button
        assertTrue(dialog.findViewById(R.id.tv_get_code).isClickable());
    }

    @Test
    public void theNumberMustBeElevenDigitsStartingWithOneAndTheCodeSix() {
        // Ten digits fail the length rule, then eleven digits starting with 2 fail the leading-one
        // rule, then a five-digit code fails the code rule. None of the three reaches the server.
        type(R.id.et_phone_number, "1380000000");
        click(R.id.tv_get_code);
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone_number, "23800000000");
        click(R.id.tv_phone_login);
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone_number, "13800000000");
        type(R.id.et_verification_code, "12345");
        click(R.id.tv_phone_login);
        assertEquals("请检查验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aRejectedBindShowsTheServerMessageAndClosingReportsCancel() throws Exception {
        type(R.id.et_phone_number, "13800000000");
        type(R.id.et_verification_code, "123456");
        // Code 102 is not success, so the server's info becomes the toast and the dialog stays
        // open with no callback.
        replies.put(BIND, "{\"code\":102,\"info\":\"验证码错误\"}");
        click(R.id.tv_phone_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // Closing fires the negative callback once and dismisses the dialog.
        click(R.id.iv_close);
        assertEquals("[closed]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
