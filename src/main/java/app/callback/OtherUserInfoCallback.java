/*
 * Passes back one FollowedInfo on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.FollowedInfo;

public interface OtherUserInfoCallback {
    void onSuccess(FollowedInfo info);

    void onFailure(int code);
}
