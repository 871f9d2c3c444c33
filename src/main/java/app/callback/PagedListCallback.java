package app.callback;

import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;

import java.util.List;

/**
 * The callback of ApiClient2.fetchThumbsMessages (one page of likes received) and fetchPlan.
 */
public interface PagedListCallback {
    void onSuccess(List<MessageThumbAndCommentData> list);

    void onError(int code, String message);
}
