/*
 * Gives a UniversalBean, a failure code, or an error code with its message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UniversalBean;

public interface UniversalCallback {
    void onSuccess(UniversalBean bean);

    void onFailure(int code);

    void onError(int code, String message);
}
