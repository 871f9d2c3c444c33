/*
 * Passes back an ExchangeLottery on success, or an int failure code.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.ExchangeLottery;

public interface ExchangeCallback {
    void onSuccess(ExchangeLottery lottery);

    void onFailure(int code);
}
