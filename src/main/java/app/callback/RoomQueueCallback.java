/*
 * Receives a RoomQueueInfo on success, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.RoomQueueInfo;

public interface RoomQueueCallback {
    void onSuccess(RoomQueueInfo info);

    void onError(int code, String message);
}
