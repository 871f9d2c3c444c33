/*
 * Passes back a UniversalBean on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UniversalBean;

public interface ActionCallback {
    void onSuccess(UniversalBean bean);

    void onFailure(int code);
}
