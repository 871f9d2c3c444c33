/*
 * Enumerates machine categories as codes 0 to 3 with labels, plus a code-to-label lookup.
 */
package app.model;

public enum MachineType {
    Arcade(0, "万圣夜"),
    Coin(1, "马戏团"),
    Doll(2, "娃娃机"),
    Entertainment(3, "游乐机");

    public int code;
    public String label;

    MachineType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public static MachineType[] all() {
        return new MachineType[] { Arcade, Coin, Doll, Entertainment};
    }

    /**
     * Unknown codes, such as 4 or -1, return a fixed catch-all label rather than null or empty.
     */
    public static String labelForCode(int code) {
        for (MachineType type : MachineType.values()) {
            if (code == type.getCode()) {
                return type.label;
            }
        }
        return "其他机器";
    }
}
