/*
 * Passes back a list of MissionRewardBean, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.MissionRewardBean;

import java.util.List;

public interface RechargeTaskCallback {
    void onSuccess(List<MissionRewardBean> list);

    void onError(int code, String message);
}
