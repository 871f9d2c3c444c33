/*
 * Receives one Moment on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.Moment;

public interface MomentCallback {
    void onSuccess(Moment moment);

    void onFailure(int code);
}
