/*
 * Receives a list of CharterCardInfo on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

import java.util.List;

public interface CharterCardCallback {
    void onSuccess(List<CharterCardInfo> list);

    void onFailure(int code);
}
