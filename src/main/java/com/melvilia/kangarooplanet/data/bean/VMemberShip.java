/*
 * Membership tier list plus a current-VIP block; either is null when unset, because nothing here
 * initialises them.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class VMemberShip {

    private List<MemberShipValue> memberShipValues;
    private CurrentVipInfo userCurVipInfo;

    public List<MemberShipValue> getMemberShipValues() {
        return memberShipValues;
    }

    public CurrentVipInfo getUserCurVipInfo() {
        return userCurVipInfo;
    }
}
