/*
 * Holds a VIP level and the maximum level, a point total, the level's start points and the next
 * level's points. All are read-only ints that stay 0 until filled.
 */
package com.melvilia.kangarooplanet.data.bean;

public class CurrentVipInfo {

    private int level;
    private int maxLevel;
    private int points;
    private int levelStartPoints;
    private int nextLevelPoints;

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getPoints() {
        return points;
    }

    public int getLevelStartPoints() {
        return levelStartPoints;
    }

    public int getNextLevelPoints() {
        return nextLevelPoints;
    }
}
