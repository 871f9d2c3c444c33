/*
 * Checks two lookups: a tab label gives its code, with an unknown label giving 1, and VIP levels
 * past 20 get the level-zero background.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;

import app.util.VipLevelBackgrounds;

public class MainTabTest {
    @Test
    public void tabsAreFoundByLabelAndFallBackToHome() {
        assertEquals(4, MainTab.codeForLabel("排行榜"));
        assertEquals(1, MainTab.codeForLabel("不存在"));
    }

    @Test
    public void vipLevelsOutsideOneToTwentyGetTheLevelZeroBackground() {
        assertEquals(R.mipmap.vip_level_big_bg_20, (int) VipLevelBackgrounds.INSTANCE.getVipLevelBg(20));
        // Level 20 still has its own image, while 21 is out of range and falls back to level
        // zero's.
        assertEquals(R.mipmap.vip_level_big_bg_0, (int) VipLevelBackgrounds.INSTANCE.getVipLevelBg(21));
    }
}
