/*
 * Holds one address: its id, receiver, contact, selected area, specific address and default flag.
 * All fields are strings with getters only, and nothing in the class sets them.
 */
package com.melvilia.kangarooplanet.data.bean;

public class AddressDetail {

    private String id;
    private String receiver;
    private String contact;
    private String selectAddress;
    private String specificAddress;
    /**
     * "1" for the default address.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getContact() {
        return contact;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
