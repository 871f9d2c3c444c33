/*
 * Passes back a list of FollowedInfo, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.FollowedInfo;

import java.util.List;

public interface FollowedInfoCallback {
    void onSuccess(List<FollowedInfo> list);

    void onFailure(int code);
}
