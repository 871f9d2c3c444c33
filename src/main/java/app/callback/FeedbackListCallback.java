/*
 * Passes back a FeedBackListBean on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.FeedBackListBean;

public interface FeedbackListCallback {
    void onSuccess(FeedBackListBean bean);

    void onFailure(int code);
}
