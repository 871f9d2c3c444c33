package app.model;

/**
 * The kinds of bill record. A code is the kind's index among the values, which
 * Navigator.startBillRecord hands to the bill record screen.
 */
public enum ProductType {
    Game(0),
    Recharge(1),
    Exchange(2),
    Attend(3);

    public int code;

    ProductType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
