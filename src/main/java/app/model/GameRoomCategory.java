/*
 * Home-screen room categories with codes 0 to 2, each holding a title and a background image id.
 * findByCode scans values() and returns null, not a default, when nothing matches, so callers need
 * a null check.
 */
package app.model;

import com.melvilia.kangarooplanet.R;

public enum GameRoomCategory {

    /**
     * The title has an embedded \n so it renders on two lines.
     */
    Arcade(0, "万圣夜\n魔鬼城", R.mipmap.home_arcade_bg),

    Coin(1, "马戏团", R.mipmap.home_coin_pusher_bg),

    Entertainment(2, "游乐娃娃机", R.mipmap.home_arcade_bg);

    public static GameRoomCategory[] getAll() {
        return new GameRoomCategory[]{
                Arcade,
                Coin,
                Entertainment
        };
    }

    /**
     * Example: findByCode(1) returns Coin; findByCode(3) returns null.
     */
    public static GameRoomCategory findByCode(int code) {
        GameRoomCategory[] all = values();
        for (GameRoomCategory item : all) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return null;
    }

    GameRoomCategory(int code, String title, int bgDrawableResId) {
        this.code = code;
        this.title = title;
        this.bgResId = bgDrawableResId;
    }

    public int getCode() {
        return code;
    }


    public String getTitle() {
        return title;
    }

    public int code;

    public String title;
    public int bgResId;
}
