/*
 * Receives a list of DailyMission on success, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.DailyMission;

import java.util.List;

public interface DailyTaskCallback {
    void onSuccess(List<DailyMission> list);

    void onError(int code, String message);
}
