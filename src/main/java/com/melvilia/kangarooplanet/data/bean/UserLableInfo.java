/*
 * A label with id, name, icon and value strings, matching UserInfo's four label fields by name.
 */
package com.melvilia.kangarooplanet.data.bean;

public class UserLableInfo {

    private String id;
    private String name;
    private String icon;
    private String value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }
}
