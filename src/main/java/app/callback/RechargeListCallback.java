/*
 * Receives a list of RechargeDetail on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.RechargeDetail;

import java.util.List;

public interface RechargeListCallback {
    void onSuccess(List<RechargeDetail> list);

    void onFailure(int code);
}
