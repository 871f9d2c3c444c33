/*
 * Receives a list of SharingInfo on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.SharingInfo;

import java.util.List;

public interface SharingListCallback {
    void onSuccess(List<SharingInfo> list);

    void onFailure(int code);
}
