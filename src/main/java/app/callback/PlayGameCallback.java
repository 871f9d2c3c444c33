/*
 * Receives a PlayGame on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.PlayGame;

public interface PlayGameCallback {
    void onSuccess(PlayGame playGame);

    void onFailure(int code);
}
