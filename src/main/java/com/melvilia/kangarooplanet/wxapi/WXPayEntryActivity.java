package com.melvilia.kangarooplanet.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.model.PayResult2;
import callback.WxPayResultListener;

/**
 * The screen WeChat opens when a payment ends: it hands the result, as a PayResult2 code, to the
 * registered listener and closes.
 */
public class WXPayEntryActivity extends WXBaseEntryActivity {
    private static WxPayResultListener listener;

    /** The listener that gets the next payment's result; the last one registered wins. */
    public static void register(WxPayResultListener payResultListener) {
        listener = payResultListener;
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && listener != null) {
            PayResult2 result = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayResult2.Success
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayResult2.Cancel : PayResult2.Error;
            listener.onWxPayResult(result.getCode());
        }
        finish();
    }
}
