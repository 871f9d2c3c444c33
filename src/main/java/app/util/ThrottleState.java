/*
 * Rate-limits actions with one static timestamp shared by every caller in the process. Both
 * Companion checks read and update it, so mixing them makes each measure from the other's last
 * update.
 */
package app.util;

public final class ThrottleState {
    public static final Companion Companion = new Companion();

    public static final int INTERVAL = 300;

    public static long lastTime;

    public static final class Companion {
        public Companion() {
        }

        /**
         * 判断当前时间是否在限制时间内
         * @return true表示在限制内，false表示不在限制内
         */
        public final boolean isFastClick() {
            long currentTime = System.currentTimeMillis();
            // The timestamp moves on every call, even a rejected one. With lastTime 1000, calls at
            // 1250 and 1500 both return true, since each gap is 250 ms.
            boolean isWithinInterval = (currentTime - getLastTime()) < getInterval();
            // 更新上一次访问的时间
            setLastTime(currentTime);
            return isWithinInterval;
        }

        /**
         * 判断当前时间是否在限制时间间隔内
         * @param checkInterval 限制时间间隔（毫秒）
         * @return true表示在限制内，false表示已超出限制
         */
        public final boolean isWithinInterval(long checkInterval) {
            long currentTime = System.currentTimeMillis();
            // Unlike isFastClick, the timestamp moves only once the interval has passed. With
            // lastTime 5000 and checkInterval 1000, a call at 5600 returns true and leaves 5000,
            // and one at 6000 returns false and stores 6000.
            if ((currentTime - getLastTime()) >= checkInterval) {
                // 如果超出了限制时间间隔，则重置上一次访问时间为0
                setLastTime(0);
                // 更新上一次访问的时间
                setLastTime(currentTime);
                return false;
            }
            return true;
        }
    }

    /**
     * Companion.isFastClick as a static call, for callers that can't reach the Companion field.
     */
    public static boolean isFastClick() {
        return Companion.isFastClick();
    }

    /**
     * 获取上一次访问的时间
     */
    public static final long getLastTime() {
        return lastTime;
    }

    /**
     * 获取限制时间间隔
     */
    public static final int getInterval() {
        return INTERVAL;
    }

    /**
     * 设置上一次访问的时间
     * @param lastTime 上一次访问的时间
     */
    public static final void setLastTime(long lastTime) {
        ThrottleState.lastTime = lastTime;
    }
}
