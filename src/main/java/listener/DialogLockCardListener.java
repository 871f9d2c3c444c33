package listener;

/**
 * Listener that the lock card dialog accepts; the dialog calls nothing on it.
 */
public interface DialogLockCardListener {
}
