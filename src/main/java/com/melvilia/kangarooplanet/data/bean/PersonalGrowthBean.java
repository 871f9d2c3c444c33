package com.melvilia.kangarooplanet.data.bean;

/**
 * Holds task progress counts and status strings, plus a SubTask that groups the task lists by
 * category.
 */
public class PersonalGrowthBean {

    private String id;
    private int taskNum;
    private int taskFinishNum;
    private String taskStatus;
    private String taskRatio;
    private String rewardListStr;
    private SubTask subTask;

}
