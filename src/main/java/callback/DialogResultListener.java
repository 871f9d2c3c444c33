package callback;

/**
 * How a dialog ended: its task done, or cancelled.
 */
public interface DialogResultListener {
    void onSuccess();

    void onCancel();
}
