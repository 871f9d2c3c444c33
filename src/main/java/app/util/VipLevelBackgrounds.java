/*
 * Maps a VIP level to its large background image resource, one per level from 1 to 20, with a
 * level-0 image as the fallback.
 */
package app.util;

import com.melvilia.kangarooplanet.R;

public final class VipLevelBackgrounds {
    /**
     * A single instance is created eagerly. getVipLevelBg uses no instance state, so any instance
     * gives the same result.
     */
    public static final VipLevelBackgrounds INSTANCE;

    static {
        VipLevelBackgrounds vipLevelBackgrounds = new VipLevelBackgrounds();
        INSTANCE = vipLevelBackgrounds;
    }

    /**
     * Returns a boxed resource id that is never null. Each case returns directly, so there is no
     * fall-through between levels.
     */
    public final Integer getVipLevelBg(int level) {
        switch (level) {
            case 1:
                return R.mipmap.vip_level_big_bg_1;
            case 2:
                return R.mipmap.vip_level_big_bg_2;
            case 3:
                return R.mipmap.vip_level_big_bg_3;
            case 4:
                return R.mipmap.vip_level_big_bg_4;
            case 5:
                return R.mipmap.vip_level_big_bg_5;
            case 6:
                return R.mipmap.vip_level_big_bg_6;
            case 7:
                return R.mipmap.vip_level_big_bg_7;
            case 8:
                return R.mipmap.vip_level_big_bg_8;
            case 9:
                return R.mipmap.vip_level_big_bg_9;
            case 10:
                return R.mipmap.vip_level_big_bg_10;
            case 11:
                return R.mipmap.vip_level_big_bg_11;
            case 12:
                return R.mipmap.vip_level_big_bg_12;
            case 13:
                return R.mipmap.vip_level_big_bg_13;
            case 14:
                return R.mipmap.vip_level_big_bg_14;
            case 15:
                return R.mipmap.vip_level_big_bg_15;
            case 16:
                return R.mipmap.vip_level_big_bg_16;
            case 17:
                return R.mipmap.vip_level_big_bg_17;
            case 18:
                return R.mipmap.vip_level_big_bg_18;
            case 19:
                return R.mipmap.vip_level_big_bg_19;
            case 20:
                return R.mipmap.vip_level_big_bg_20;
            // Any level outside 1 to 20, including 0, negatives and 21 or more, gets the level-0
            // background.
            default:
                return R.mipmap.vip_level_big_bg_0;
        }
    }
}
