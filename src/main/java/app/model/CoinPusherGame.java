/*
 * Fixed catalogue of coin-pusher games with codes 201 to 205, each holding a title and a rule text
 * but no image id. isValidCode reports whether any constant carries a code. getAll hands out a new
 * array in declaration order.
 */
package app.model;

public enum CoinPusherGame {

    /**
     * Each description is one string with \n breaks, so it displays as several paragraphs.
     */
    SuperCircus(201, "超级马戏团",
            "投币后，机器掉落相应数量的头号币。如果头号币穿过中间的spin，即触发组合，当组合符合图案时，获得额外头号币奖励；金币经过水果通道，则增加对应的分数；每90S需要投币一次；否则将自动下机。"
                    + "\n\n"
                    + "祝您游戏愉快！"),

    MagicJumpBall(202, "魔法跳跳球",
            "每次开始游戏，自动投入10枚头号币，点“球”按钮，上面的球将落下，当3个或以上相连时，获得额外头号币奖励；所投头号币在Credit处展示；赢得的分数将在Total Win处展示。"
                    + "\n"
                    + " \n"
                    + "祝您七连！"),

    CowboyKing(203, "牛仔王",
            "投币说明：\n当局游戏开始，投入1次头号币，个人头号币总数额对应减少相应数额，可抓1头牛仔，以此类推，当一次性投入小于等于5次头号币时（达5次头号币时可抓5头牛仔），头号币次数记录显示为0，投入大于5次时，再投入的头号币次数会被记录在左下角的投币记录其次数，留到下局玩，最多可投币存入30次，超过会被吃掉，但投币次数记录上限只显示25次。\n"
                    + "操作说明：\n当牛仔经过时，点击红色“套圈”按钮，套住后连续点击可抓住牛仔，用户抓到的牛仔会实时退出爆币给到玩家，并记录到爆币余额中，套住不同的牛仔可触发神秘大挑战哦！祝您游戏愉快哦！"),

    CatchLoach(204, "捉泥鳅",
            "投币说明：\n当局游戏开始，投入1次头号币，个人头号币总数额对应减少相应数额，可抓1洞泥鳅，以此类推，当一次性投入小于等于5次头号币时（达5次头号币时可抓5洞泥鳅），头号币次数记录显示为0，投入大于5次时，再投入的头号币次数会被记录在左下角的投币记录其次数，留到下局玩，最多可投币存入30次，超过会被吃掉，但投币次数记录上限只显示25次。\n"
                    + "操作说明：\n当泥鳅出洞时，点击红色“抓”按钮，抓住后连续点击可抓入框中，用户抓到的泥鳅会实时退出爆币给到玩家，并记录到爆币余额中，抓住不同的泥鳅可触发神秘大挑战哦！祝您游戏愉快哦！"),

    CoinLegend(205, "金币传说",
            "投币说明：\n当局游戏开始，投入1次头号币，个人头号币总数额对应减少相应数额，可抓1洞泥鳅，以此类推，当一次性投入小于等于5次头号币时（达5次头号币时可抓5洞泥鳅），头号币次数记录显示为0，投入大于5次时，再投入的头号币次数会被记录在左下角的投币记录其次数，留到下局玩，最多可投币存入30次，超过会被吃掉，但投币次数记录上限只显示25次。\n"
                    + "操作说明：\n当泥鳅出洞时，点击红色“抓”按钮，抓住后连续点击可抓入框中，用户抓到的泥鳅会实时退出爆币给到玩家，并记录到爆币余额中，抓住不同的泥鳅可触发神秘大挑战哦！祝您游戏愉快哦！"),
    ;

    public static CoinPusherGame[] getAll() {
        return new CoinPusherGame[]{
                SuperCircus,
                MagicJumpBall,
                CowboyKing,
                CatchLoach,
                CoinLegend,
        };
    }

    /**
     * Checks only the five codes here, so codes used by the other game enums, such as 101 or 301,
     * give false.
     */
    public static boolean isValidCode(int code) {
        CoinPusherGame[] all = values();
        for (CoinPusherGame item : all) {
            if (item.getCode() == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike ArcadeGame, the constructor takes no background resource, so these constants carry no
     * image.
     */
    CoinPusherGame(int code, String title, String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * The public, non-final fields can be reassigned by any caller, and isValidCode then compares
     * against the new code.
     */
    public int code;

    public String title;
    public String description;
}
