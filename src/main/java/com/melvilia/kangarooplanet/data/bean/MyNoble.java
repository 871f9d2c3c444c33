/*
 * Task description, actual value and TaskItem list, read from key myNoble.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MyNoble {

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> myNoble;
}
