/*
 * Passes back a Protocol on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.Protocol;

public interface ProtocolCallback {
    void onSuccess(Protocol protocol);

    void onFailure(int code);
}
