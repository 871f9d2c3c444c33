package app.callback;

import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;

/**
 * The legality check before entering a room: code 100 admits entry with the machine's detail, and
 * codes 102, 103 and 104 each report another pre-entry check result.
 */
public interface RoomCheckCallback {
    void onMachineDetail(MachineClassification.MachineDetail machineDetail);

    void onRoomCheck102(BeforeEntryRoomCheck check);

    void onRoomCheck103(BeforeEntryRoomCheck check);

    void onRoomCheck104(BeforeEntryRoomCheck check);

    void onError(int code, String message);
}
