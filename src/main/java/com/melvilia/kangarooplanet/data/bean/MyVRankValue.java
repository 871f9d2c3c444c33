/*
 * Task description, actual value and TaskItem list, read from key myVrankValue.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MyVRankValue{

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> myVrankValue;
}
