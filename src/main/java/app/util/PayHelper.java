package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melvilia.kangarooplanet.data.bean.WxPayResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts an Alipay or WeChat payment for an order the server prepared. Alipay's result comes back
 * to the caller's handler as message 1 with the result map; WeChat's comes to WXPayEntryActivity.
 */
public final class PayHelper {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final int ALIPAY_RESULT = 1;

    private PayHelper() {
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWxInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true).isWXAppInstalled();
    }

    /** Pays on a worker thread, since the SDK blocks until the payment ends. */
    public static void startAlipay(String orderInfo, Activity activity, Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message message = handler.obtainMessage(ALIPAY_RESULT, result);
            handler.sendMessage(message);
        }).start();
    }

    public static void startWxPay(Context context, WxPayResp resp) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        PayReq req = new PayReq();
        req.appId = resp.getAppId();
        req.partnerId = resp.getPartnerId();
        req.prepayId = resp.getPrepayId();
        req.nonceStr = resp.getNonceStr();
        req.timeStamp = resp.getTimeStamp();
        req.packageValue = resp.getPackageValue();
        req.sign = resp.getSign();
        api.sendReq(req);
    }
}
