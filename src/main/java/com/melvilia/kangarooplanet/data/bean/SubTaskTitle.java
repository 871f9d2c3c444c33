package com.melvilia.kangarooplanet.data.bean;

/**
 * A task heading, with a drawable resource id and text fields.
 */
public class SubTaskTitle{

    private String taskDesc;
    private int drawableResId;
    private String myMomentRule;
    private String actualValue;
}
