package app.model;

/**
 * The business an uploaded picture belongs to, sent as the upload's busyType.
 */
public enum BizType {
    COMMENT(3);

    private final int value;

    BizType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
