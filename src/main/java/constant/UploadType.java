package constant;

/**
 * What an uploaded file is for, sent as the upload's busyType.
 */
public enum UploadType {
    HEAD_PORTRAIT(1);

    private final int value;

    UploadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
