/*
 * Passes back a list of HeadlineBean, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.HeadlineBean;

import java.util.List;

public interface NoticeCallback {
    void onSuccess(List<HeadlineBean> list);

    void onFailure(int code);
}
