/*
 * Checks the noble membership page against a mock server and a Tencent IM message dispatch. The
 * tests cover a non-member browsing tiers and starting an Alipay payment that stays unpaid, a
 * failed tier load that blocks buying, and an existing noble renewing. The saved login session
 * supplies the name, member state and expiry shown on the page. Tiers arrive asynchronously, so
 * tests await the privilege list before selecting. A custom IM element tagged
 * MSG_WHETHER_NOBLE_PLAYER opens the welcome dialog whether or not tiers loaded. In the renewal
 * case, that notice also makes the page reload the player from the user-info endpoint.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.NobleOpenedDialog;
import com.melvilia.kangarooplanet.ui.dialog.RechargePayDialog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.net.ServerTestBase;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest extends ServerTestBase {
    private static final String TIERS = "/cfgNobleRecharge/queryCfgNobleRechargeDataApi";
    private static final String ALIPAY = "/fund/aliPayExecuteApi";
    /**
     * Two tiers: n1 at 18.0 with two privileges, and n2 at 68.0 with three. The privilege counts
     * are what the tests await to tell which tier is shown.
     */
    private static final String TIER_LIST = "{\"code\":100,\"rows\":["
            + "{\"id\":\"n1\",\"nobleRechargeLabel\":\"周卡贵族\",\"consumeMoney\":18.0,\"rechargeMode\":0,\"childrenData\":["
            + "{\"name\":\"专属标识\",\"privilegeContent\":\"尊贵身份标识\"},{\"name\":\"进场特效\",\"privilegeContent\":\"房间进场特效\"}]},"
            + "{\"id\":\"n2\",\"nobleRechargeLabel\":\"月卡贵族\",\"consumeMoney\":68.0,\"rechargeMode\":1,\"childrenData\":["
            + "{\"name\":\"专属标识\"},{\"name\":\"进场特效\"},{\"name\":\"个性标签\",\"privilegeContent\":\"自选个性标签\"}]}]}";

    /**
     * Saves a session for player 7 who is not noble (vipFlag 0) but has VIP level 2 and a 0.1
     * discount.
     */
    @Before
    public void member() {
        // The pay dialog's tip reads the player's VIP info from the session.
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\",\"avatar\":\"\",\"vipLevel\":2,"
                + "\"vipFlag\":0},\"vipInfo\":{\"level\":2,\"discount\":0.1}}");
    }

    /** Opened as Navigator.startNoble opens it. */
    private NobleActivity openScreen() {
        return open(NobleActivity.class, new Intent(context, NobleActivity.class));
    }

    @Test
    public void showsTheTiersAndBuysTheChosenOneWhichEndsUnpaid() throws Exception {
        replies.put(TIERS, TIER_LIST);
        // resultCode "0" with an order string is a reply the payment step accepts without ever
        // reporting success.
        replies.put(ALIPAY, "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-n2\"}}");
        NobleActivity activity = openScreen();
        // The tier query carries userId tk-7, not the session's 7, while the payment body carries
        // 7.
        assertTrue(awaitBody(TIERS).contains("\"userId\":\"tk-7\""));
        assertEquals("Ann", text(activity, R.id.tv_name));
        assertEquals("您尚未开通贵族会员业务", text(activity, R.id.tv_expire_date));
        assertEquals("立即开通", text(activity, R.id.tv_commit));
        // A non-noble sees the not-opened notice, an open-now button, and no medal.
        assertFalse(visible(activity, R.id.iv_noble_medal));

        // The first tier's privileges show first; choosing the monthly tier shows its three.
        RecyclerView privileges = activity.findViewById(R.id.recyclerView_privilege);
        await(() -> privileges.getAdapter().getItemCount() == 2);
        assertEquals("专属标识", text(row(privileges, 0), R.id.tv_name));
        // Selecting banner item 1 switches the privilege list to tier n2's three entries.
        activity.selectBannerItem(1);
        await(() -> privileges.getAdapter().getItemCount() == 3);
        assertEquals("个性标签", text(row(privileges, 2), R.id.tv_name));

        view(activity, R.id.tv_commit).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof RechargePayDialog && pay.isShowing());
        // The total is n2's consumeMoney as sent, 68.0, with no change from the session's 0.1
        // discount.
        assertEquals("\u00A5 68.0", text(pay, R.id.tv_total));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers the Alipay package in the shadow package manager so the dialog treats Alipay
        // as installed.
        shadowOf(context.getPackageManager()).installPackage(alipay);
        view(pay, R.id.rl_alipay).performClick();
        view(pay, R.id.tv_pay).performClick();
        String body = awaitBody(ALIPAY);
        // The noble tier is paid for as a noble purchase (UserTag.Noble).
        assertTrue(body, body.contains("\"id\":\"n2\"") && body.contains("\"userId\":\"7\"") && body.contains("\"payType\":1"));
        // The Alipay stand-in answers unpaid: no success, the dialog stays open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isShowing());
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nothingIsSoldBeforeTheTiersArriveOrWhenTheyFail() throws Exception {
        // Any code other than 100, such as 105 here, leads to the retry toast.
        replies.put(TIERS, "{\"code\":105}");
        NobleActivity activity = openScreen();
        await(() -> "数据请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The server's noble notice still opens the welcome, with no tier to read.
        V2TIMCustomElem notice = new V2TIMCustomElem();
        // The extension bytes name the notice type; the description carries the JSON flag the page
        // reads.
        notice.setExtension("MSG_WHETHER_NOBLE_PLAYER".getBytes(StandardCharsets.UTF_8));
        notice.setDescription("{\"whetherNoblePlayer\":1}");
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(notice));
        // dispatch runs the listener at once, so the welcome dialog exists right after it without
        // waiting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NobleOpenedDialog);
        view(activity, R.id.tv_commit).performClick();
        // With no tier loaded, buying only toasts, and no pay dialog opens.
        assertEquals("请先选择要开通的贵族套餐", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RechargePayDialog);
    }

    @Test
    public void aNobleSeesTheExpiryAndRenewsAndTheServersNoticeOpensTheWelcome() throws Exception {
        // Replaces the session from member() with a noble one (vipFlag 1) expiring on 2099-01-31.
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\",\"avatar\":\"\",\"vipFlag\":1,"
                + "\"rechargeMode\":\"1\",\"expireTime\":\"2099-01-31 10:00:00\",\"effectiveDateyMd\":\"2099-01-31\"},"
                + "\"vipInfo\":{\"level\":2,\"discount\":0.1}}");
        replies.put(TIERS, TIER_LIST);
        // The reload after the notice returns an expiry one month later, which is how the test
        // sees that the reload happened.
        replies.put("/user/agQueryUserInfoApi", "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\",\"avatar\":\"\",\"vipFlag\":1,"
                + "\"rechargeMode\":\"1\",\"expireTime\":\"2099-02-28 10:00:00\",\"effectiveDateyMd\":\"2099-02-28\"}}");
        NobleActivity activity = openScreen();
        // Before any reload, the expiry comes from the saved session; a noble gets a renew button
        // and the medal.
        assertEquals("有效期至：2099-01-31", text(activity, R.id.tv_expire_date));
        assertEquals("续费", text(activity, R.id.tv_commit));
        assertTrue(visible(activity, R.id.iv_noble_medal));
        RecyclerView privileges = activity.findViewById(R.id.recyclerView_privilege);
        await(() -> privileges.getAdapter().getItemCount() == 2);

        // The server tells of the purchase through IM; the page reloads the player and welcomes them.
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setExtension("MSG_WHETHER_NOBLE_PLAYER".getBytes(StandardCharsets.UTF_8));
        elem.setDescription("{\"whetherNoblePlayer\":1}");
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(elem));
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof NobleOpenedDialog && welcome.isShowing());
        // An already-noble player gets the renewal wording in the welcome dialog.
        assertEquals("续费成功！", text(welcome, R.id.tv_tip));
        await(() -> text(activity, R.id.tv_expire_date).equals("有效期至：2099-02-28"));
    }
}
