package listener;

/**
 * The positive and negative buttons of a confirmation dialog.
 */
public interface InQueueDialogButtonListener {
    void onPositiveClick();

    void onNegativeClick();
}
