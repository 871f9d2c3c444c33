/*
 * Task description, actual value and TaskItem list, read from key myRecharge.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class  MyRecharge{

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> myRecharge;
}
