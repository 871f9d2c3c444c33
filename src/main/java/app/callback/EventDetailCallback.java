/*
 * Receives one EventDetail on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.EventDetail;

public interface EventDetailCallback {
    void onSuccess(EventDetail detail);

    void onFailure(int code);
}
