package app.util;

import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.data.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Local check before asking the server to enter a machine's room: a machine with a VIP level admits
 * only players of that level or above.
 */
public final class RoomAccessChecker {
    private RoomAccessChecker() {
    }

    /** "isAllow" is "true" or "false"; "tipStr" tells a refused player why. */
    public static Map<String, String> check(UserInfo userInfo, MachineClassification.MachineDetail machineDetail) {
        Map<String, String> map = new HashMap<>();
        int userLevel = userInfo == null ? 0 : userInfo.getVipLevel();
        if (userLevel >= machineDetail.getVipLevel()) {
            map.put("isAllow", "true");
        } else {
            map.put("isAllow", "false");
            map.put("tipStr", "该房间需VIP" + machineDetail.getVipLevel() + "及以上才能进入");
        }
        return map;
    }
}
