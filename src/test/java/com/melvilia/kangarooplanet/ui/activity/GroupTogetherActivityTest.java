/*
 * Drives the group-buy screen under Robolectric against replies keyed by API path, and checks what
 * the screen shows and sends. Each test first fills the rules reply with rule and rules, then
 * opens the screen, which requests the rules as it opens. It then waits for that request and for
 * the lists to fill, and checks tab texts, list counts, visibility, the payment dialog and toasts.
 * The replies map and the recorded request bodies come from ServerTestBase and are read through
 * awaitBody and bodies.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog;
import com.melvilia.kangarooplanet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class GroupTogetherActivityTest extends ServerTestBase {
    /**
     * The same path is the key for the canned reply and for the recorded request bodies.
     */
    private static final String RULES = "/collageSysCfg/queryCollageListApi";
    /**
     * One group member; a rule's groups field is an array of groups, each group an array of these.
     */
    private static final String MEMBER = "{\"userImg\":\"\",\"nobleLevel\":0,\"vipLevel\":1}";

    /**
     * The type doubles as id suffix, sysCollageId suffix and peopleNum, and scales rewardCoins.
     * For example, rule(5, -1, "[]") yields id g5, sysCollageId c5, peopleNum 5, rewardCoins 250
     * and consumeMoney 29.5, while type 2 costs 9.5. The far endTime keeps the countdown running,
     * and each rule carries two description lines.
     */
    private static String rule(int type, int status, String groups) {
        return "{\"id\":\"g" + type + "\",\"type\":" + type + ",\"status\":" + status + ",\"peopleNum\":" + type
                + ",\"rewardCoins\":" + (type * 50) + ",\"consumeMoney\":" + (type == 2 ? 9.5 : 29.5)
                + ",\"endTime\":\"2099-12-31 23:59:59\",\"sysCollageId\":\"c" + type + "\","
                + "\"rulesDescriptionList\":[\"rule " + type + "a\",\"rule " + type + "b\"],\"groups\":" + groups + "}";
    }

    /**
     * Replaces any earlier rules reply, so a screen opened afterwards sees only these rules under
     * code 100.
     */
    private void rules(String... rules) {
        replies.put(RULES, "{\"code\":100,\"data\":[" + String.join(",", rules) + "]}");
    }

    /** Opened with a plain Intent, as the banner and event links open it. */
    private GroupTogetherActivity open() throws Exception {
        // A plain Intent carries no extras, so the screen must find everything it shows in the
        // rules reply.
        GroupTogetherActivity activity = open(GroupTogetherActivity.class, new Intent(context, GroupTogetherActivity.class));
        // Returns only once the rules request has been sent, so callers can set up the next reply
        // without racing the first load.
        awaitBody(RULES);
        return activity;
    }

    /**
     * Reads the item count of the list's adapter, so it assumes the list already has one.
     */
    private static int count(GroupTogetherActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void eachTabShowsItsRulesCountdownAndGroups() throws Exception {
        // The type 2 rule holds two groups, of two members and of one member, and the type 5 rule
        // holds one group; both are in status -1.
        rules(rule(2, -1, "[[" + MEMBER + "," + MEMBER + "],[" + MEMBER + "]]"), rule(5, -1, "[[" + MEMBER + "]]"));
        GroupTogetherActivity activity = open();
        assertEquals("拼团", text(activity, R.id.base_title));
        assertTrue(awaitBody(RULES).contains("\"userId\":\"tk-7\""));
        // recyclerView1 holds the selected tab's description lines, two per rule; the reply is
        // handled asynchronously, hence the wait.
        await(() -> count(activity, R.id.recyclerView1) == 2);
        // The tip joins peopleNum and rewardCoins: type 2 gives 2 and 100, and type 5 gives 5 and
        // 250.
        assertEquals("2人团购成功\n获得2+100金币", text(activity, R.id.tv_2_group_tip));
        assertEquals("5人团购成功\n获得5+250金币", text(activity, R.id.tv_5_group_tip));
        // Status -1 selects the join label.
        assertEquals("我也加入", text(activity, R.id.tv_join));
        assertEquals(2, count(activity, R.id.recyclerView2));
        assertTrue(visible(activity, R.id.recyclerView2));
        assertFalse(visible(activity, R.id.recyclerView5));
        // The end is decades away, so the hours run past two digits.
        assertTrue(text(activity, R.id.tv_hour).length() > 2);

        // Selecting the five-person tab swaps which group list is visible.
        tap(activity.findViewById(R.id.rl_group_together5));
        assertTrue(visible(activity, R.id.recyclerView5));
        assertFalse(visible(activity, R.id.recyclerView2));
        assertEquals(1, count(activity, R.id.recyclerView5));

        // The title's right view opens the record screen.
        tap(activity.getRightView());
        assertEquals(GroupTogetherRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningPaysTheSelectedGroupAndAnAlipayPaymentEndsUnpaid() throws Exception {
        // The saved login supplies the userId 7 that the payment request must carry.
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\"},\"vipInfo\":{\"level\":1,\"discount\":0.0}}");
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // The package manager now reports an app under Alipay's package name.
        shadowOf(context.getPackageManager()).installPackage(alipay);
        // The reply has result code 0 and an order string, which the following checks show ends as
        // unpaid.
        replies.put("/fund/aliPayExecuteApi", "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-1\"}}");
        rules(rule(2, -1, "[]"), rule(5, -1, "[]"));
        GroupTogetherActivity activity = open();
        await(() -> "我也加入".equals(text(activity, R.id.tv_join)));
        tap(activity.findViewById(R.id.rl_group_together5));
        tap(activity.findViewById(R.id.tv_join));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RechargePayDialog);
        assertTrue(dialog.isShowing());
        // The total is the selected type 5 rule's consumeMoney, 29.5, behind a yen sign and a
        // space.
        assertEquals("\u00A5 29.5", text(dialog, R.id.tv_total));
        // The Alipay option is chosen before paying, so the request uses payType 4.
        dialog.findViewById(R.id.rl_alipay).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        String body = awaitBody("/fund/aliPayExecuteApi");
        // The rule is sent by its id g5 and sysCollageId c5, together with the session's userId.
        assertTrue(body, body.contains("\"id\":\"g5\"") && body.contains("\"sysCollageId\":\"c5\"")
                && body.contains("\"payType\":4") && body.contains("\"userId\":\"7\""));
        // The stand-in answers unpaid: no success, no reload, the dialog stays open.
        settle();
        assertTrue(dialog.isShowing());
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single rules request means the screen did not reload after the payment.
        assertEquals(1, bodies(RULES).size());
    }

    @Test
    public void aWeChatPaymentsResultComesBackToTheScreen() throws Exception {
        rules(rule(2, -1, "[]"), rule(5, -1, "[]"));
        open();
        // WeChat opens its entry screen with the result; an unpaid end is a failure.
        PayResp resp = new PayResp();
        resp.errCode = -1;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment does not reload the rules either.
        assertEquals(1, bodies(RULES).size());
    }

    @Test
    public void onlyOneGroupCanBeJoined() throws Exception {
        // Status 1 on the selected type marks a group already joined, which blocks joining and
        // opens no dialog.
        rules(rule(2, 1, "[]"), rule(5, -1, "[]"));
        GroupTogetherActivity activity = open();
        await(() -> "正在拼团".equals(text(activity, R.id.tv_join)));
        tap(activity.findViewById(R.id.tv_join));
        assertEquals("已参加拼团，只可参加一个拼团", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Status 0 marks a finished group, checked on a second, fresh screen opened with the new
        // reply.
        rules(rule(2, 0, "[]"), rule(5, 0, "[]"));
        GroupTogetherActivity done = open();
        await(() -> "拼团成功".equals(text(done, R.id.tv_join)));
    }

    @Test
    public void aTypeWithoutARuleShowsAnEmptyTab() throws Exception {
        // With no type 2 rule, the default tab shows empty lists and the hours stay "00".
        rules(rule(5, -1, "[[" + MEMBER + "]]"));
        GroupTogetherActivity activity = open();
        await(() -> "5人团购成功\n获得5+250金币".equals(text(activity, R.id.tv_5_group_tip)));
        assertEquals(0, count(activity, R.id.recyclerView1));
        assertEquals(0, count(activity, R.id.recyclerView2));
        assertEquals("00", text(activity, R.id.tv_hour));
        tap(activity.findViewById(R.id.rl_group_together5));
        // After switching tabs, the five-person rule fills both lists: two description lines and
        // one group.
        assertEquals(2, count(activity, R.id.recyclerView1));
        assertEquals(1, count(activity, R.id.recyclerView5));
    }

    @Test
    public void aRefusedLoadShowsTheServersWords() throws Exception {
        // Any code other than 100 is shown as the code and the info, joined by a colon.
        replies.put(RULES, "{\"code\":105,\"info\":\"busy\"}");
        open();
        await(() -> "105:busy".equals(ShadowToast.getTextOfLatestToast()));
    }
}
