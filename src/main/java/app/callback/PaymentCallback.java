/*
 * Receives an ActualPayment on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.ActualPayment;

public interface PaymentCallback {
    void onSuccess(ActualPayment payment);

    void onFailure(int code);
}
