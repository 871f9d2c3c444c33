/*
 * Receives one FeedBackDetail on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;

public interface FeedbackDetailCallback {
    void onSuccess(FeedBackDetail detail);

    void onFailure(int code);
}
