/*
 * Passes back a list of CouponInfo, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.CouponInfo;

import java.util.List;

public interface CouponLoadCallback {
    void onSuccess(List<CouponInfo> list);

    void onFailure(int code);
}
