package com.melvilia.kangarooplanet.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.data.bean.WxUserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import app.callback.RawResponseCallback;
import app.net.ApiService;
import app.util.PayHelper;

/**
 * The screen WeChat opens when a sign-in ends: on success it turns the response's code into the
 * user through WeChat's sign-in service (access token by code, then the user info), sends it as a
 * WxUserInfo JSON in the "WeChatLogin" broadcast and closes; on cancel or denial it closes.
 */
public class WXEntryActivity extends WXBaseEntryActivity {
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /** The address of WeChat's sign-in service; a run or a test points it at its own. */
    public static String signInUrl = "http://127.0.0.1:8080";

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        ApiService.getInstance(this).fetchAchievements(signInUrl + "/sns/oauth2/access_token?appid=" + PayHelper.WECHAT_APP_ID
                + "&secret=" + WECHAT_APP_SECRET + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code",
                new SignInStep() {
                    @Override
                    public void onSuccess(String response) {
                        Map<?, ?> token = new Gson().fromJson(response, Map.class);
                        String accessToken = (String) token.get("access_token");
                        ApiService.getInstance(WXEntryActivity.this).fetchAchievements(signInUrl + "/sns/userinfo?access_token="
                                + accessToken + "&openid=" + token.get("openid"), new SignInStep() {
                            @Override
                            public void onSuccess(String response) {
                                WxUserInfo user = new Gson().fromJson(response, WxUserInfo.class);
                                user.setAccessToken(accessToken);
                                user.setUnionId((String) token.get("unionid"));
                                runOnUiThread(() -> {
                                    if (!TextUtils.isEmpty(user.getOpenid())) {
                                        sendBroadcast(new Intent("WeChatLogin").putExtra("data", new Gson().toJson(user)));
                                    }
                                    finish();
                                });
                            }
                        });
                    }
                });
    }

    /** A step of the sign-in: a failed request closes the screen. */
    private abstract class SignInStep implements RawResponseCallback {
        @Override
        public void onFailure(int code) {
            finish();
        }
    }
}
