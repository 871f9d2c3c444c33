package listener;

import com.melvilia.kangarooplanet.data.bean.LockCardInfo;

/**
 * Listener that the lock card dialog hands the card picked for use.
 */
public interface DialogLockCardListener {
    void onLockCardSelected(LockCardInfo lockCardInfo);
}
