/*
 * Receives a list of GroupTogetherRecord on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.GroupTogetherRecord;

import java.util.List;

public interface CollageLogCallback {
    void onSuccess(List<GroupTogetherRecord> list);

    void onFailure(int code);
}
