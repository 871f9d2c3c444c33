/*
 * Builds a VIPLevelUpDialog with chained setters for its title, level number and tip. It checks
 * the texts the dialog shows and that its button closes it.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VIPLevelUpDialogTest {
    /**
     * Reads a TextView's text by id from the dialog.
     */
    private static String text(VIPLevelUpDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewLevelAsTheWalletOpensItAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each setter returns the dialog. The level is passed as an int and shown as "3".
        VIPLevelUpDialog dialog = new VIPLevelUpDialog(activity).setTitleText("恭喜升级到Lv.3!")
                .setLevelNumText(3)
                .setTipText("您的VIP等级充值额外送10.0%，感谢陪伴");
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("恭喜升级到Lv.3!", text(dialog, R.id.tv_title));
        assertEquals("3", text(dialog, R.id.tv_level_num));
        assertEquals("您的VIP等级充值额外送10.0%，感谢陪伴", text(dialog, R.id.tv_tip));

        // The positive button closes the dialog.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
    }
}
