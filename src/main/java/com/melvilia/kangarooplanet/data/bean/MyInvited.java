/*
 * Task description, actual value and TaskItem list, read from key myInvited.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MyInvited{

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> myInvited;
}
