/*
 * Single-entry catalogue of claw-machine games, code 301, with a title and a rule text.
 * isValidCode returns true only for 301.
 */
package app.model;

public enum DollClawGame {

    Doll(301, "娃娃机",
            "游戏开始后，每次抓娃娃游戏时间为25秒，用户在25秒内控制爪子上下左右移动，判断下爪位置，按下下爪按钮等待游戏结果；"
                    + "或者未按下下爪按钮，25秒后同样完成游戏，等待游戏结果。"
                    + "\n\n"
                    + "祝您游戏愉快！"),
    ;

    /**
     * Returns a new one-element array on each call.
     */
    public static DollClawGame[] getAll() {
        return new DollClawGame[]{
                Doll,
        };
    }

    public static boolean isValidCode(int code) {
        DollClawGame[] all = values();
        for (DollClawGame item : all) {
            if (item.getCode() == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fields are set only here but stay public and non-final.
     */
    DollClawGame(int code, String title, String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int code;

    public String title;
    public String description;
}
