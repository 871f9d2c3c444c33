/*
 * Passes back a list of AddressDetail, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import java.util.List;

public interface ShippingAddressCallback {
    void onSuccess(List<AddressDetail> list);

    void onFailure(int code);
}
