/*
 * Task description, actual value and TaskItem list, read from key myCoinOperated.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MyCoinOperated {

    private String taskDesc;
    private String actualValue;
    private List<TaskItem> myCoinOperated;
}
