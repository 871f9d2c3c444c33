/*
 * Receives a list of NobleRechargeInfo on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.NobleRechargeInfo;

import java.util.List;

public interface NobleRechargeCallback {
    void onSuccess(List<NobleRechargeInfo> list);

    void onFailure(int code);
}
