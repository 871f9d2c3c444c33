package com.melvilia.kangarooplanet.data.bean;

/**
 * Holds one object for each of the seven task categories, one field per category key.
 */
public class SubTask{

    private MyMoment myMoment;
    private MyNoble myNoble;
    private MyRecharge myRecharge;
    private MyCoinOperated myCoinOperated;
    private MySign mySign;
    private MyInvited myInvited;
    private MyVRankValue myVrankValue;
}
