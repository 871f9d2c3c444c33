/*
 * Currency kinds with final codes 0, 1 and 99, each with a display name; there is no lookup by
 * code.
 */
package app.model;

public enum  CurrencyType {
    Coin(0, "金币"),
    Doll(1, "娃娃币"),
    Other(99, "其他");

    public final static CurrencyType[] getAll() {
        return new CurrencyType[]{
                Coin,
                Doll,
                Other};
    }

    private CurrencyType(int code, String name){
        this.code = code;
        this.name = name;
    }

    public final int code;
    public final String name;
}
