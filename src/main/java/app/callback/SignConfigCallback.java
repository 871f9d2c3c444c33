/*
 * Receives AttendInfo on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.AttendInfo;

public interface SignConfigCallback {
    void onSuccess(AttendInfo attendInfo);

    void onFailure(int code);
}
