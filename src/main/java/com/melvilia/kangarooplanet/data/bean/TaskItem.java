package com.melvilia.kangarooplanet.data.bean;

/**
 * One task entry, with every field held as a String.
 */
public class TaskItem{

    private String id;
    private String taskType;
    private String target;
    private String title;
    private String taskDesc;

    private String taskOrder;
    private String taskStatus;
    private String taskRatio;
    private String rewardListStr;
}
