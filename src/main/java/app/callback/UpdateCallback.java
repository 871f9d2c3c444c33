/*
 * Passes back a CheckUpdate on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.CheckUpdate;

public interface UpdateCallback {
    void onSuccess(CheckUpdate checkUpdate);

    void onFailure(int code);
}
