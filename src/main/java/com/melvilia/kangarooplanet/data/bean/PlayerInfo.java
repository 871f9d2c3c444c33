package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

/**
 * A player's id, position, avatar and level, all read as strings.
 */
public class PlayerInfo {

    private String id;
    private String position;
    private String userImg;
    private String levelNum;

    private String userCode;     //玩家ID

    private String whetherNoblePlayer;


    public String getId() {
        return id;
    }

    /**
     * A null or empty level becomes the string "0", so a player without a level shows as level
     * zero.
     */
    public String getLevelNum() {
        return TextUtils.isEmpty(levelNum) ? "0" : levelNum;
    }

    public String getPosition() {
        return position;
    }

    public String getUserImg() {
        return userImg;
    }
}
