/*
 * Passes back a MachineClassificationBean on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.MachineClassificationBean;

public interface ClassificationCallback {
    void onSuccess(MachineClassificationBean bean);

    void onFailure(int code);
}
