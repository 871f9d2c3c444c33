/*
 * Receives LoginInfo on success, or an error code with its message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.LoginInfo;

public interface LoginCallback {
    void onSuccess(LoginInfo loginInfo);

    void onError(int code, String message);
}
