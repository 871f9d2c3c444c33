/*
 * Receives an ISHomeMessage on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.ISHomeMessage;

public interface HomeMessageCallback {
    void onSuccess(ISHomeMessage message);

    void onFailure(int code);
}
