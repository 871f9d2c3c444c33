/*
 * Task description, actual value and TaskItem list, read from key mySign.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MySign{

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> mySign;
}
