package app.callback;

/**
 * The locked-machine dialog's outcomes: the lock was cancelled to play on (confirmed) or to settle
 * (declined), or the player asked to leave.
 */
public interface LockingInRoomListener {
    void onConfirmed();

    void onDeclined();

    void onBack(boolean isMyLockCard);
}
