/*
 * Task description, a rule text, an actual value and TaskItem list myMoment.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MyMoment {

    private String taskDesc;
    private String myMomentRule;
    private String actualValue;
    private List<TaskItem> myMoment;
}
