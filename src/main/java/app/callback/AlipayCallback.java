/*
 * Gives an AlipayResp, a failure code, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.AlipayResp;

public interface AlipayCallback {
    void onSuccess(AlipayResp resp);

    void onFailure(int code);

    void onError(int code, String message);
}
