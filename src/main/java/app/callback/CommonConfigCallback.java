/*
 * Receives DefaultConfigData on success, or an error code with its message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;

public interface CommonConfigCallback {
    void onSuccess(DefaultConfigData config);

    void onError(int code, String message);
}
