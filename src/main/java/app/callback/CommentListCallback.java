/*
 * Passes back a list of MomentComment, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.MomentComment;

import java.util.List;

public interface CommentListCallback {
    void onSuccess(List<MomentComment> list);

    void onFailure(int code);
}
