package app.coupon;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck;
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.ui.dialog.ContinueGameDialog;
import com.melvilia.kangarooplanet.ui.dialog.InQueueDialog;
import com.melvilia.kangarooplanet.ui.dialog.LockingOutRoomDialog;

import app.callback.RoomCheckCallback;
import app.net.ApiService;
import app.util.Navigator;
import app.util.ToastUtils;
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

    /**
     * Opens the machine's room after the server's room check, as the machine lists do: the room the
     * check names, the queue dialog, or the continue-game dialog. A player locked in another room is
     * shown the lock and its way into that room. A player who plays no machine has none.
     */
    public void openMachine(String machineId) {
        if (TextUtils.isEmpty(machineId)) {
            return;
        }
        api().checkLegality(UserSession.getToken(requireContext()), machineId, new RoomCheckCallback() {
            @Override
            public void onMachineDetail(MachineClassification.MachineDetail machineDetail) {
                if (!BaseFragment.this.isAdded()) {
                    return;
                }
                Navigator.launcher.startMachineByType(requireContext(), machineDetail);
            }

            @Override
            public void onRoomCheck102(BeforeEntryRoomCheck check) {
                if (!BaseFragment.this.isAdded()) {
                    return;
                }
                if (machineId.equals(check.getMachineId())) {
                    Navigator.launcher.startMachineByType(requireContext(), check.getMachineInfo());
                } else {
                    new LockingOutRoomDialog(requireContext(), check).show();
                }
            }

            @Override
            public void onRoomCheck103(BeforeEntryRoomCheck check) {
                if (!BaseFragment.this.isAdded()) {
                    return;
                }
                new InQueueDialog(requireContext(), check).show();
            }

            @Override
            public void onRoomCheck104(BeforeEntryRoomCheck check) {
                if (!BaseFragment.this.isAdded()) {
                    return;
                }
                new ContinueGameDialog(requireContext(), check).show();
            }

            @Override
            public void onError(int code, String message) {
                if (!BaseFragment.this.isAdded()) {
                    return;
                }
                ToastUtils.show(requireContext(), message);
            }
        });
    }

    /** The status bar's height in pixels, for pages drawn under it. */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
