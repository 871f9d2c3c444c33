/*
 * Receives a list of EventDetail on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.EventDetail;

import java.util.List;

public interface ActivityListCallback {
    void onSuccess(List<EventDetail> list);

    void onFailure(int code);
}
