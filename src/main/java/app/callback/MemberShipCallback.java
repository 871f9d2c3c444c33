/*
 * Passes back a VMemberShip on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.VMemberShip;

public interface MemberShipCallback {
    void onSuccess(VMemberShip memberShip);

    void onFailure(int code);
}
