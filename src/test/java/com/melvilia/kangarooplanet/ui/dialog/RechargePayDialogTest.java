/*
 * Drives RechargePayDialog with a logged-in VIP-2 user, both pay channels switched on, a 29.9
 * recharge item for 300 coins, and a Handler that copies each message it gets. Tests pick a
 * channel and register the pay app's package, or leave it out, with the package manager. They then
 * check what the dialog posts to the test server, what reaches the handler and which toasts
 * appear. The coupon tests open the coupon dialog from it, pick or skip a coupon, and watch the
 * confirmed price come back into the pay dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.RechargeDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.CurrencyType;
import app.model.UserTag;
import app.net.ServerTestBase;
import app.util.UserSession;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RechargePayDialogTest extends ServerTestBase {
    private static final String ALIPAY = "/fund/aliPayExecuteApi";
    private static final String COUPONS = "/playerCoupon/queryPlayerCouponByCurrencyTypeApi";
    private static final String CHECK = "/playerCoupon/checkPlayerCouponLegalityByIdApi";
    /** What reached the wallet's pay handler. */
    private final List<Message> handled = new ArrayList<>();
    private RechargePayDialog dialog;

    @Before
    public void start() {
        // VIP level 2 with discount 0.1 is what the tip text shows as "VIP-2" and "10%".
        UserSession.saveLoginInfo(context, "{\"userInfo\":{\"userId\":\"7\"},\"vipInfo\":{\"level\":2,\"discount\":0.1}}");
        // Both payment channel flags are set to 1 in the saved default config.
        UserSession.saveDefaultConfig(context, "{\"aliPayStatus\":1,\"wxPayStatus\":1}");

        // As the wallet's game-coin tab opens it, from its host screen, with its pay handler.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The host is added to MyApplication2's activity list before the dialog is built on it.
        MyApplication2.getInstance().addActivity(host);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the Looper recycles the original
                // after handleMessage returns.
                handled.add(Message.obtain(msg));
            }
        };
        // consumeMoney 29.9 is what the total shows as "¥ 29.9". The id r2 is sent back in the pay
        // request and the coupon-check request.
        RechargeDetail detail = new Gson().fromJson("{\"id\":\"r2\",\"consumeMoney\":29.9,\"getCoins\":300,\"rechargeMode\":1}",
                RechargeDetail.class);
        dialog = new RechargePayDialog(host, UserTag.Normal, CurrencyType.Coin, detail, handler);
        dialog.show();
    }

    /**
     * Returns the drawable resource a view's background was created from, which tells the selected
     * channel marker from the unselected one.
     */
    private static int backgroundRes(Dialog dialog, int id) {
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheItemAndPaysByAlipayWhichEndsUnpaid() throws Exception {
        assertEquals("充值金币", text(dialog, R.id.tv_title));
        assertEquals("\u00A5 29.9", text(dialog, R.id.tv_total));
        assertEquals("您是VIP-2会员，充值可额外获得此笔币数的10%赠送，可至充值记录查看详情，未成年人请勿充值",
                text(dialog, R.id.tv_recharge_tip));
        // Both channels are on, so WeChat starts selected.
        assertEquals(R.mipmap.selected_bg, backgroundRes(dialog, R.id.iv_wechat));
        assertEquals(R.mipmap.unselected_bg, backgroundRes(dialog, R.id.iv_alipay));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers the Alipay package so the dialog's installed check passes; without it, paying
        // only toasts, as the next test shows.
        shadowOf(context.getPackageManager()).installPackage(alipay);
        dialog.findViewById(R.id.rl_alipay).performClick();
        assertEquals(R.mipmap.selected_bg, backgroundRes(dialog, R.id.iv_alipay));
        replies.put(ALIPAY, "{\"code\":100,\"data\":{\"resultCode\":\"0\",\"orderInfo\":\"order-1\"}}");
        // Paying posts an order to the server, and takeRequest blocks until that request arrives.
        dialog.findViewById(R.id.tv_pay).performClick();

        RecordedRequest request = server.takeRequest();
        assertEquals(ALIPAY, request.getPath());
        String body = request.getBody().readUtf8();
        // payType 0 with no userCouponId means the Alipay channel with no coupon chosen.
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"id\":\"r2\"") && body.contains("\"payType\":0")
                && !body.contains("userCouponId"));
        // The Alipay stand-in answers unpaid: the handler gets the result, the dialog stays open.
        await(() -> !handled.isEmpty());
        // The handler gets what 1, with the pay result as a map in obj.
        assertEquals(1, handled.get(0).what);
        assertEquals("6001", ((Map<?, ?>) handled.get(0).obj).get("resultStatus"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutTheAppOrWithTheServerRefusingNothingIsPaid() throws Exception {
        // WeChat is selected by default and not installed, so paying only toasts.
        dialog.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先安装微信，再进行支付", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.rl_alipay).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先安装支付宝，再进行支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
        // A reply whose code is not 100 is shown as its info followed by its code, "下单失败 103", and
        // the handler gets nothing.
        replies.put(ALIPAY, "{\"code\":103,\"info\":\"下单失败\"}");
        dialog.findViewById(R.id.tv_pay).performClick();
        server.takeRequest();
        await(() -> "下单失败 103".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(handled.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aChosenCouponIsCheckedAndLowersTheTotal() throws Exception {
        // Two coupons: c1 takes 5 off, and c2 takes 10 off with properType 1.
        replies.put(COUPONS, "{\"code\":100,\"data\":["
                + "{\"couponId\":\"c1\",\"name\":\"5 off\",\"amount\":\"5\",\"reduceMoney\":\"5\",\"periodDate\":\"2030-12-31\",\"properType\":\"0\"},"
                + "{\"couponId\":\"c2\",\"name\":\"10 off\",\"amount\":\"10\",\"reduceMoney\":\"10\",\"periodDate\":\"2030-06-30\",\"properType\":\"1\"}]}");
        // Opening the coupon row shows a second dialog and requests the coupon list.
        dialog.findViewById(R.id.rl_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, coupons);
        assertTrue(coupons.isShowing());

        RecordedRequest request = server.takeRequest();
        assertEquals(COUPONS, request.getPath());
        String body = request.getBody().readUtf8();
        // The Coin currency is sent as currencyType "0", with statusType 0.
        assertTrue(body, body.contains("\"currencyType\":\"0\"") && body.contains("\"statusType\":0"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes the RecyclerView create its item views; without
        // this, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 900, 1600);
        View second = list.getLayoutManager().findViewByPosition(1);
        // The second item shows c2's amount, its expiry date and the label for its properType.
        assertEquals("¥10", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("2030-06-30 到期", ((TextView) second.findViewById(R.id.tv_period_date)).getText().toString());
        assertEquals("适用于：娃娃币充值", ((TextView) second.findViewById(R.id.tv_proper_type)).getText().toString());

        list.getLayoutManager().findViewByPosition(0).performClick();
        replies.put(CHECK, "{\"amount\":\"25.00\"}");
        coupons.findViewById(R.id.tv_ok).performClick();
        // Confirming with a pick closes the coupon dialog and sends the check.
        assertTrue(!coupons.isShowing());

        RecordedRequest check = server.takeRequest();
        assertEquals(CHECK, check.getPath());
        String checkBody = check.getBody().readUtf8();
        assertTrue(checkBody, checkBody.contains("\"userCouponId\":\"c1\"") && checkBody.contains("\"sysRechargeId\":\"r2\""));
        // The total becomes the checked amount, 25.00, not 29.9 minus 5. The reduction line shows
        // c1's reduceMoney as "- 5".
        await(() -> "\u00A5 25.00".equals(text(dialog, R.id.tv_total)));
        assertEquals("- 5", text(dialog, R.id.tv_reduce_money));
    }

    @Test
    public void confirmingWithoutAPickLeavesThePriceAlone() throws Exception {
        // An empty coupon list makes the coupon dialog show its empty text.
        replies.put(COUPONS, "{\"code\":100,\"data\":[]}");
        dialog.findViewById(R.id.rl_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        server.takeRequest();
        await(() -> coupons.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无可用优惠券", text(coupons, R.id.tv_empty));

        coupons.findViewById(R.id.tv_ok).performClick();
        // Runs anything posted by confirming before the requests are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the coupon-list request was sent, so confirming without a pick sends no check.
        assertEquals(1, server.getRequestCount());
        assertEquals("\u00A5 29.9", text(dialog, R.id.tv_total));
        // The reduction line stays empty while the total stays at 29.9.
        assertEquals("", text(dialog, R.id.tv_reduce_money));
    }
}
