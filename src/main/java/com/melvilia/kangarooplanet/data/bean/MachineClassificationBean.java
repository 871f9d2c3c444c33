/*
 * Machine categories plus an int count; nothing here ties the count to the list's size.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MachineClassificationBean {

    private List<MachineClassification> classifications;
    private int count;

    public List<MachineClassification> getClassifications() {
        return classifications;
    }

    public int getCount() {
        return count;
    }
}
