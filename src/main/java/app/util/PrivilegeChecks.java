/*
 * Tests whether this device's id appears in the lists of the stored default configuration. Each
 * check fetches the config and the device id on every call. Membership is tested with the list's
 * contains, so only an equal id matches.
 */
package app.util;

import android.content.Context;

import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;

public final class PrivilegeChecks {
    public static final Companion Companion = new Companion();

    /**
     * This class is held in the static Companion field. Its methods are instance methods, so call
     * them as PrivilegeChecks.Companion.isInFirstList(context).
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * 判断是否在第一个配置列表中
         * @param context 上下文
         * @return 是否在第一个配置列表中
         */
        public final boolean isInFirstList(Context context) {
            return UserSession.getDefaultConfig(context).getFirstList().contains(DeviceUtil.getDeviceId(context));
        }

        /**
         * 判断是否在第二个配置列表中
         * @param context 上下文
         * @return 是否在第二个配置列表中
         */
        public final boolean isInSecondList(Context context) {
            return UserSession.getDefaultConfig(context).getSecondList().contains(DeviceUtil.getDeviceId(context));
        }

        /**
         * 判断是否在第三个配置列表中
         * @param context 上下文
         * @return 是否在第三个配置列表中
         */
        public final boolean isInThirdList(Context context) {
            return UserSession.getDefaultConfig(context).getThirdList().contains(DeviceUtil.getDeviceId(context));
        }

        /**
         * 判断是否既不在第三个也不在第四个配置列表中
         * @param context 上下文
         * @return 两个列表中都没有时返回true
         */
        public final boolean isInNeitherThirdNorFourthList(Context context) {
            // Fetches the id and config once and reuses them for both lookups. The result equals
            // the negation of isInThirdList or isInFourthList.
            String deviceId = DeviceUtil.getDeviceId(context);
            DefaultConfigData defaultConfigData = UserSession.getDefaultConfig(context);
            return !defaultConfigData.getThirdList().contains(deviceId) && !defaultConfigData.getFourthList().contains(deviceId);
        }

        /**
         * 判断是否在第四个配置列表中
         * @param context 上下文
         * @return 是否在第四个配置列表中
         */
        public final boolean isInFourthList(Context context) {
            return UserSession.getDefaultConfig(context).getFourthList().contains(DeviceUtil.getDeviceId(context));
        }
    }
}
