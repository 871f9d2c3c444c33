/*
 * Receives the HomePageEvent banner list, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.HomePageEvent;

import java.util.List;

public interface BannerCallback {
    void onSuccess(List<HomePageEvent> list);

    void onFailure(int code);
}
