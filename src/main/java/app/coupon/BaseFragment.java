package app.coupon;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;
import com.melvilia.kangarooplanet.data.bean.UserInfo;

import app.net.ApiService;
import app.util.UserSession;

/**
 * A tab or page of the app: it reaches the server through api(), and holds the logged-in user's
 * info, read from the session until a page sets a newer one.
 */
public class BaseFragment extends Fragment {
    private ApiService apiService;
    private UserInfo userInfo;

    public ApiService api() {
        if (apiService == null) {
            apiService = ApiService.getInstance(requireContext());
        }
        return apiService;
    }

    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserSession.getLoginInfo(requireContext()).getUserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public DefaultConfigData getConfig() {
        return UserSession.getDefaultConfig(requireContext());
    }

    /** The status bar's height in pixels, for pages drawn under it. */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
