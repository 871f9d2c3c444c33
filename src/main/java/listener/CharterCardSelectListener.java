package listener;

import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

/**
 * The charter card the player confirmed in the charter card dialog.
 */
public interface CharterCardSelectListener {
    void onCharterCardSelected(CharterCardInfo cardInfo);
}
