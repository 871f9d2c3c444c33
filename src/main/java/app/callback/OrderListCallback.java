/*
 * Receives a list of OrderDetail on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.OrderDetail;

import java.util.List;

public interface OrderListCallback {
    void onSuccess(List<OrderDetail> list);

    void onFailure(int code);
}
