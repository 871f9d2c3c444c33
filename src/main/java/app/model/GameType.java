/*
 * Enumerates games as code-label pairs, with codes grouped by hundreds (101-104, 201-205, 301)
 * rather than by position.
 */
package app.model;

public enum GameType {
    HalloweenNight(101, "万圣夜"),
    Fruit(102, "水果炸翻天"),
    Gemstone(103, "宝石爆爆乐"),
    Monster(104, "疯狂魔鬼城"),
    SuperCircus(201, "超级马戏团"),
    MagicJumpBall(202, "魔法跳跳球"),
    CowboyKing(203, "牛仔王"),
    CatchLoach(204, "捉泥鳅"),
    CoinLegend(205, "金币传说"),
    Doll(301, "抓娃娃");

    public int code;
    public String label;

    GameType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public static GameType[] all() {
        return new GameType[] { HalloweenNight, Fruit, Gemstone, Monster, SuperCircus, MagicJumpBall,
                CowboyKing, CatchLoach, CoinLegend, Doll};
    }

    /**
     * Scans values() for an exact code match; unmatched codes such as 0 or 105 return an empty
     * string, not null, so callers need no null check.
     */
    public static String labelForCode(int code) {
        for (GameType type : GameType.values()) {
            if (code == type.getCode()) {
                return type.label;
            }
        }
        return "";
    }
}
