/*
 * Invitation data: a code string for inviting others, a tip, an accepted-invite block holding one
 * code, rule lines, and the invited users. Nothing here initialises the two lists, so either may
 * be null and callers should check before iterating.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class InviteData {

    private String toInvitedCode;
    private String tip;
    private AcceptedInfo acceptedInfo;
    private List<String> rulesDescriptionList;
    private List<InviteUser> invitedInfoList;

    public String getToInvitedCode() {
        return toInvitedCode;
    }

    public String getTip() {
        return tip;
    }

    public AcceptedInfo getAcceptedInfo() {
        return acceptedInfo;
    }

    public List<String> getRulesDescriptionList() {
        return rulesDescriptionList;
    }

    public List<InviteUser> getInvitedInfoList() {
        return invitedInfoList;
    }

    public static class AcceptedInfo {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
