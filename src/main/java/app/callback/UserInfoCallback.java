/*
 * Passes back a UserInfo on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UserInfo;

public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFailure(int code);
}
