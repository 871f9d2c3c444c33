/*
 * Passes back a list of LockCardInfo, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.LockCardInfo;

import java.util.List;

public interface LockCardListCallback {
    void onSuccess(List<LockCardInfo> list);

    void onFailure(int code);
}
