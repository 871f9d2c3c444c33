/*
 * Holds the room and machine ids, the machine's details, a status string, a remaining-seconds
 * count and a lock count, all read-only. The details use the same MachineDetail type whose VIP
 * level RoomAccessChecker compares.
 */
package com.melvilia.kangarooplanet.data.bean;

public class BeforeEntryRoomCheck {

    private String roomId;
    private String machineId;
    private MachineClassification.MachineDetail machineInfo;
    private String status;
    private int remainingSeconds;
    private int lockCount;

    public String getRoomId() {
        return roomId;
    }

    public String getMachineId() {
        return machineId;
    }

    public MachineClassification.MachineDetail getMachineInfo() {
        return machineInfo;
    }

    public String getStatus() {
        return status;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public int getLockCount() {
        return lockCount;
    }
}
