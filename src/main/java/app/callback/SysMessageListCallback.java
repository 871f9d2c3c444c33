/*
 * Passes back a list of NewMessage on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.NewMessage;

import java.util.List;

public interface SysMessageListCallback {
    void onSuccess(List<NewMessage> list);

    void onFailure(int code);
}
