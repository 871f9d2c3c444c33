/*
 * Passes back a list of BillDetail, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.BillDetail;

import java.util.List;

public interface BillListCallback {
    void onSuccess(List<BillDetail> list);

    void onFailure(int code);
}
