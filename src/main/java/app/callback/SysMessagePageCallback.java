/*
 * Receives a list of MessageInfo on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.MessageInfo;

import java.util.List;

public interface SysMessagePageCallback {
    void onSuccess(List<MessageInfo> list);

    void onFailure(int code);
}
