/*
 * Passes back InviteData on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.InviteData;

public interface DataCallback {
    void onSuccess(InviteData data);

    void onFailure(int code);
}
