package com.melvilia.kangarooplanet.data.bean;

/**
 * The server's reply to a game start: a result code and an info message, the last game status, the
 * machine details and the batch number of this round. The code is a boxed Integer, so it is null
 * when the key is absent.
 */
public class PlayGame {

    private Integer code;
    private String info;

    //游戏状态信息
    private int lastGameStatus;
    private MachineClassification.MachineDetail machineInfo;
    private String gameBatchNo;     //本局游戏批次号

    /**
     * Returns null, not 0, when the JSON has no code key.
     */
    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public int getLastGameStatus() {
        return lastGameStatus;
    }

    public MachineClassification.MachineDetail getMachineInfo() {
        return machineInfo;
    }

    public String getGameBatchNo() {
        return gameBatchNo;
    }
}
