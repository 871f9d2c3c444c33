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
public class ExchangeLotterySuccessDialogTest {
    @Test
    public void showsTheCoinGainedAndTheLotterySpentUntilClosed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the lottery tab opens it after an exchange: the amount typed, then the coin the server gave.
        ExchangeLotterySuccessDialog dialog = new ExchangeLotterySuccessDialog(host);
        dialog.setContentText(300, 330);
        dialog.show();

        // The gain is HTML, where the two spaces fold into one.
        assertEquals("金币 +330", ((TextView) dialog.findViewById(R.id.tv_get_coin)).getText().toString());
        assertEquals("彩票  -300", ((TextView) dialog.findViewById(R.id.tv_consume_lottery)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
