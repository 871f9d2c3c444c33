/*
 * Passes back a list of UserLableInfo, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UserLableInfo;

import java.util.List;

public interface PersonalTagCallback {
    void onSuccess(List<UserLableInfo> list);

    void onFailure(int code);
}
