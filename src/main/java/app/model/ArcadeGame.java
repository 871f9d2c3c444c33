/*
 * Fixed catalogue of arcade games. Each has a code in the 100s, a title, a multi-line rule text
 * and a background image resource id. findBgResId, findDescription and isValidCode each scan
 * values() and compare getCode() with the given code. When nothing matches they return 0, an empty
 * string or false.
 */
package app.model;

import com.melvilia.kangarooplanet.R;

public enum ArcadeGame {

    HalloweenNight(101, "万圣夜",
            "1. 投币：开始游戏即自动投币100，游戏时间为180S。\n"
                    + "2. 结算：结算时低于1000的分值将会保留在炮台。\n"
                    + "3. 倍数：点击加号可增加倍数，50/次，上限为1000。\n"
                    + "4. 换炮：向下键连续两次切换子弹。\n"
                    + "5. 如机器故障，先保留截图，结算下机，找客服反馈。如机器故障时因继续游戏造成的损失，由玩家自行承担。\n\n"
                    + "祝您游戏愉快！",R.mipmap.room_arcade_halloweennight_bg),

    /**
     * Fruit is built with a bgResId of 0, so findBgResId(102) gives the same 0 as a code that
     * matches nothing.
     */
    Fruit(102, "水果炸翻天",
            "1. 投币：10币/次，游戏时间为180S。\n"
                    + "2. 操作：轮盘上下左右滑动进行方向控制。\n"
                    + "3. 换炮：点击“切换”可进行武器切换；不同类型的武器决定每次发炮所耗头号币不同。\n"
                    + "4. 击杀炸弹人可获得区域性爆炸；击杀宝箱可获得随机卡（加倍、免费武器卡、宝珠）；击杀获得一定的积分会触发超级武器；\n"
                    + "5. 集齐七颗彩珠可进行惊喜大挑战。\n\n"
                    + "祝您游戏愉快！", 0),

    Gemstone(103, "宝石爆爆乐",
            "1. 开始游戏即自动投币100，游戏时间为180S，投币和结算都可重置时间。\n"
                    + "2. 长按“GO”可开启自动游戏，\n"
                    + "3. 结算低于1000的分值会保留在机器。\n"
                    + "4. 点击加号可增加倍数，50/次，上限为500。\n\n"
                    + "祝您游戏愉快！", R.mipmap.room_arcade_gemstone_bg),

    Monster(104, "疯狂魔鬼城",
            "1. 投币：开始游戏即自动投币100，游戏时间为180S。\n"
                    + "2. 结算：结算时低于1000的分值将会保留在炮台。\n"
                    + "3. 倍数：点击加号可增加倍数，50/次，上限为1000。\n"
                    + "4. 换炮：向下键连续两次切换子弹。\n"
                    + "5. 如机器故障，先保留截图，结算下机，找客服反馈。如机器故障时因继续游戏造成的损失，由玩家自行承担。\n\n"
                    + "祝您游戏愉快！", R.mipmap.room_arcade_bg),
    ;

    /**
     * Builds a new array on each call, in declaration order, so a caller can change it without
     * touching the enum.
     */
    public static ArcadeGame[] getAll() {
        return new ArcadeGame[]{
                HalloweenNight,
                Fruit,
                Gemstone,
                Monster,
        };
    }

    /**
     * Example: for 103 the loop passes HalloweenNight and Fruit, then matches Gemstone and returns
     * its image id; for 999 it falls through to 0.
     */
    public static int findBgResId(int id) {
        ArcadeGame[] all = values();
        for (ArcadeGame item : all) {
            if (item.getCode() == id) {
                return item.bgResId;
            }
        }
        return 0;
    }

    /**
     * An unknown code gives "" rather than null, so the result can be shown as text directly.
     */
    public static String findDescription(int id) {
        ArcadeGame[] all = values();
        for (ArcadeGame item : all) {
            if (item.getCode() == id) {
                return item.description;
            }
        }
        return "";
    }

    public static boolean isValidCode(int code) {
        ArcadeGame[] all = values();
        for (ArcadeGame item : all) {
            if (item.getCode() == code) {
                return true;
            }
        }
        return false;
    }


    ArcadeGame(int code, String title, String description, int bgResId) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.bgResId = bgResId;
    }

    public int getCode() {
        return code;
    }

    /**
     * The fields are public and not final, so a reassignment anywhere changes what the lookups
     * return.
     */
    public int code;

    public String title;
    public String description;
    public int bgResId;
}
