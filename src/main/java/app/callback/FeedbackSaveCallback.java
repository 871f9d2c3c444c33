/*
 * Receives a UniversalBean on success, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UniversalBean;

public interface FeedbackSaveCallback {
    void onSuccess(UniversalBean bean);

    void onError(int code, String message);
}
