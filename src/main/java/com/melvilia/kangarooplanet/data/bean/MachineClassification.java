/*
 * A machine category holding a list of machine entries. Each entry gives an id, a name, an int
 * machine type and price, a logo URL, an int VIP level and a status string. The list may be null
 * when unset. The nested class is static, so entries need no outer instance.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class MachineClassification {

    private List<MachineDetail> machineDetails;

    public List<MachineDetail> getMachineDetails() {
        return machineDetails;
    }

    public static class MachineDetail {

        private String id;
        private String name;
        private int machineType;
        private int price;
        private String logoUrl;
        private int vipLevel;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMachineType() {
            return machineType;
        }

        public int getPrice() {
            return price;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public String getStatus() {
            return status;
        }
    }
}
