/*
 * Passes back one AddressDetail on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.AddressDetail;

public interface AddressCallback {
    void onSuccess(AddressDetail address);

    void onFailure(int code);
}
