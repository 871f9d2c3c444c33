package app.util;

import com.melvilia.kangarooplanet.data.bean.MachineClassification;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the machine categories into one list for the machine grid.
 */
public final class ListCopyUtil {
    private ListCopyUtil() {
    }

    /** The machines of every category, category by category, in the server's order. */
    public static List<MachineClassification.MachineDetail> copy(List<MachineClassification> classifications) {
        List<MachineClassification.MachineDetail> list = new ArrayList<>();
        for (MachineClassification classification : classifications) {
            if (classification.getMachineDetails() != null) {
                list.addAll(classification.getMachineDetails());
            }
        }
        return list;
    }
}
