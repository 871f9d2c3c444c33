/*
 * Receives a RankBeanWithMyInfo on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.RankBeanWithMyInfo;

public interface RankInfoCallback {
    void onSuccess(RankBeanWithMyInfo rankBeanWithMyInfo);

    void onFailure(int code);
}
