/*
 * Passes back a list of Moment on success, or a failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.Moment;

import java.util.List;

public interface MomentListCallback {
    void onSuccess(List<Moment> list);

    void onFailure(int code);
}
