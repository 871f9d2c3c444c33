/*
 * A task reward: id, an int money amount, the task text, and its status kept as a string for the
 * caller to match.
 */
package com.melvilia.kangarooplanet.data.bean;

public class MissionRewardBean {

    private String id;
    private int money;
    private String task;
    private String taskStatus;

    public String getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public String getTask() {
        return task;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
