package com.melvilia.kangarooplanet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.model.PayResult2;
import app.util.PayHelper;
import callback.WxPayResultListener;

/**
 * The screen WeChat opens when a payment ends: it hands the result, as a PayResult2 code, to the
 * registered listener and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static WxPayResultListener listener;
    private IWXAPI api;

    /** The listener that gets the next payment's result; the last one registered wins. */
    public static void register(WxPayResultListener payResultListener) {
        listener = payResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayHelper.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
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
