/*
 * Gives a WxPayResp, a failure code, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.WxPayResp;

public interface WxPayCallback {
    void onSuccess(WxPayResp resp);

    void onFailure(int code);

    void onError(int code, String message);
}
