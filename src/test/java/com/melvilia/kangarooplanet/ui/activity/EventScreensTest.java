/*
 * Drives the event list and event detail screens under Robolectric against replies set per
 * endpoint path, and checks both the request bodies the screens send and what they show. Each test
 * sets the reply for EVENTS or DETAIL before opening a screen, because the screen sends its
 * request as it starts. Screens are reached as the app reaches them: a set-up BaseRootActivity
 * host is handed to Navigator.launcher, and the intent the host recorded is then opened. The
 * detail tests go on to the recharge button, the WeChat pay result callback, an incoming IM custom
 * message, the logged-out case and a refused load.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog;
import com.melvilia.kangarooplanet.ui.dialog.VIPLevelUpDialog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.model.PayResult2;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

/** The event list and an event's detail with its recharge. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest extends ServerTestBase {
    private static final String EVENTS = "/playerMessage/agQueryOfficialActivityDataApi";
    private static final String DETAIL = "/authorityActivity/agQueryOfficialActivityByIdApi";
    /**
     * One event as the server sends it, reused by the list and detail replies. Its activityStatus
     * "0" lets the recharge open; the expired test switches it to "1" by plain string replacement,
     * so the exact text "\"activityStatus\":\"0\"" must stay in it. consumeMoney 30.0 reappears as
     * "30.0" in the pay button and dialog, and the HTML in content is expected back with its tags
     * gone.
     */
    private static final String SPRING = "{\"id\":\"31\",\"title\":\"春季充值礼\",\"content\":\"<p>充值送<b>金币</b></p>\","
            + "\"imageUrl\":\"\",\"time\":\"2024-03-01\",\"startTime\":\"03-01\",\"endTime\":\"03-31\",\"consumeMoney\":30.0,"
            + "\"payType\":\"2\",\"activityStatus\":\"0\",\"sysCollageId\":\"c-5\"}";

    /**
     * Opening through the host and Navigator, rather than building the intent here, makes the
     * detail get exactly the extras Navigator writes. The DETAIL reply must already be set, since
     * the screen asks for the event as soon as it is opened.
     */
    private EventDetailActivity openDetail(String eventId) {
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startEventDetail(host, eventId);
        return open(EventDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Builds an incoming custom IM message: the control word goes UTF-8 encoded into the extension
     * bytes and the JSON payload into the description, and dispatch hands it to the message
     * manager as if it had arrived.
     */
    private static void message(String control, String user) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setDescription(user);
        elem.setExtension(control.getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(elem));
    }

    @Test
    public void theListShowsTheEventsAndATapOpensOne() throws Exception {
        // The second event leaves out content, image, money, payType and status, so the list must
        // bind a row from the title and times alone.
        replies.put(EVENTS, "{\"code\":100,\"data\":[" + SPRING + ",{\"id\":\"32\",\"title\":\"夏日狂欢\",\"time\":\"2024-06-01\","
                + "\"startTime\":\"06-01\",\"endTime\":\"06-30\"}]}");
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startEventList(host);
        EventListActivity list = open(EventListActivity.class, shadowOf(host).getNextStartedActivity());
        // The list request is awaited before the rows, because the reply is bound only after that
        // request has gone out and been answered.
        String body = awaitBody(EVENTS);
        // every event, not only those that pop up
        assertFalse(body, body.contains("isSuspension"));
        // The list asks for one page of 50.
        assertTrue(body, body.contains("\"pageSize\":50") && body.contains("\"userId\":\"tk-7\""));

        RecyclerView rows = list.findViewById(R.id.recycler_event);
        // The adapter fills asynchronously once the reply is parsed, so the count is polled until
        // both events are in.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out; without this
        // the holder lookup below returns null. 1920 pixels tall leaves room for both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("夏日狂欢", text(second, R.id.tv_title));
        assertEquals("2024-06-01", text(second, R.id.tv_time));
        // The row joins startTime and endTime with " ~ " after a fixed label: "06-01" and "06-30"
        // give the text asserted.
        assertEquals("活动时间：06-01 ~ 06-30", text(second, R.id.tv_start_end_time));

        second.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The click passes the row's own event id, "32", so the tap uses the bound item and not
        // only the row position.
        assertEquals("32", detail.getStringExtra("eventId"));
    }

    @Test
    public void theListTellsAFailureWithItsCode() throws Exception {
        // Code 104 with an empty info: the screen falls back to its fixed error text.
        replies.put(EVENTS, "{\"code\":104,\"info\":\"\"}");
        BaseRootActivity host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startEventList(host);
        open(EventListActivity.class, shadowOf(host).getNextStartedActivity());
        // Only the prefix is checked, so whatever text the screen appends after it does not matter
        // here.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络发生错误，请重试。"));
    }

    @Test
    public void theDetailShowsTheEventAndItsRechargeOpensThePayment() throws Exception {
        replies.put(DETAIL, "{\"code\":100,\"data\":" + SPRING + "}");
        EventDetailActivity detail = openDetail("31");
        String body = awaitBody(DETAIL);
        // The detail asks by activityId, the id given to openDetail.
        assertTrue(body, body.contains("\"activityId\":\"31\"") && body.contains("\"userId\":\"tk-7\""));
        // The title is polled because it is set only once the reply arrives; the other fields are
        // read after it, in the same binding.
        await(() -> "春季充值礼".equals(text(detail, R.id.tv_title)));
        assertEquals("活动详情", text(detail, R.id.base_title));
        assertEquals("活动时间：03-01 ~ 03-31", text(detail, R.id.tv_time));
        // The HTML content is shown as plain text with its markup removed; trim drops the trailing
        // whitespace that rendering paragraph tags can leave.
        assertEquals("充值送金币", text(detail, R.id.tv_content).trim());
        // The pay label is built from consumeMoney as a double, so 30.0 keeps its ".0".
        assertEquals("立即充值 30.0元", text(detail, R.id.iv_pay));

        detail.findViewById(R.id.iv_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof RechargePayDialog);
        assertTrue(pay.isShowing());
        // The dialog shows the same amount, 30.0, as its total.
        assertEquals("¥ 30.0", text(pay, R.id.tv_total));
    }

    @Test
    public void anExpiredEventTakesNoPaymentAndAPaidOneReloads() throws Exception {
        // activityStatus "1" marks the event as expired.
        replies.put(DETAIL, "{\"code\":100,\"data\":" + SPRING.replace("\"activityStatus\":\"0\"", "\"activityStatus\":\"1\"") + "}");
        EventDetailActivity detail = openDetail("31");
        await(() -> "春季充值礼".equals(text(detail, R.id.tv_title)));
        // An expired event answers the recharge tap with a toast and opens no payment dialog.
        detail.findViewById(R.id.iv_pay).performClick();
        assertEquals("活动已失效", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // WeChat's answer: paid reloads the event, cancelled does nothing more
        detail.onWxPayResult(PayResult2.Cancel.getCode());
        // Cancel shows nothing checked here; Success toasts and asks for the event again.
        detail.onWxPayResult(PayResult2.Success.getCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Two DETAIL bodies: the first load and the reload after the successful payment.
        await(() -> bodies(DETAIL).size() == 2);
        detail.onWxPayResult(PayResult2.Error.getCode());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipUpgradeMessageShowsTheLevelUpAndClosesThePayment() throws Exception {
        replies.put(DETAIL, "{\"code\":100,\"data\":" + SPRING + "}");
        EventDetailActivity detail = openDetail("31");
        await(() -> "春季充值礼".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.iv_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();

        // A custom message with another control word leaves the open payment dialog alone.
        message("MSG_OTHER", "{\"level\":4,\"rate\":0.1}");
        assertTrue(pay.isShowing());
        message("MSG_VIP_CHANGE", "{\"level\":4,\"rate\":0.1}");
        // Idling the main looper runs whatever handling the message posted before the dialogs are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog levelUp = ShadowDialog.getLatestDialog();
        assertTrue(levelUp instanceof VIPLevelUpDialog);
        assertTrue(levelUp.isShowing());
        assertEquals("恭喜升级到Lv.4!", text(levelUp, R.id.tv_title));
        // rate 0.1 is shown as a percentage with one decimal: 0.1 becomes "10.0%".
        assertEquals("您的VIP等级充值额外送10.0%，感谢陪伴", text(levelUp, R.id.tv_tip));
        // The level-up replaces the payment: the dialog opened by the recharge tap is dismissed.
        assertFalse(pay.isShowing());
    }

    @Test
    public void withoutALogInTheDetailSendsThePlayerToLogIn() throws Exception {
        replies.put(DETAIL, "{\"code\":100,\"data\":" + SPRING + "}");
        // The token is saved empty, so the detail runs as for a player who has not logged in.
        UserSession.saveToken(context, "");
        EventDetailActivity detail = openDetail("31");
        // The detail request still goes out before the screen sends the player to log in.
        awaitBody(DETAIL);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // The time stays empty, so the event in the reply is never bound once the screen turns to
        // the login.
        assertEquals("", text(detail, R.id.tv_time));
    }

    @Test
    public void aFailedDetailSaysSoAndItsPayButtonWaits() throws Exception {
        // Code 105: the detail load is refused and no event is bound.
        replies.put(DETAIL, "{\"code\":105}");
        EventDetailActivity detail = openDetail("31");
        await(() -> "活动详情加载失败".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.iv_pay).performClick();
        // With no event loaded the recharge button opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
