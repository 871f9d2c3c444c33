/*
 * Opens the noble-recharge tip on a bare activity and checks both ways out of it: its button
 * closes it and starts NobleActivity, while the back key closes it and starts nothing.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.NobleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The noble-recharge tip; nothing in the app opens it yet, so it is opened on a screen here. */
@RunWith(RobolectricTestRunner.class)
public class NobleRechargeTipDialogTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and its
     * own record of started activities.
     */
    private final AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void itsButtonClosesItAndOpensTheNoblePage() {
        NobleRechargeTipDialog tip = new NobleRechargeTipDialog(screen);
        tip.show();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_positive).performClick();
        assertFalse(tip.isShowing());
        // getNextStartedActivity takes the intent the button started off the shadow's record.
        assertEquals(NobleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBackKeyClosesItWithoutOpeningAnything() {
        NobleRechargeTipDialog tip = new NobleRechargeTipDialog(screen);
        tip.show();
        tip.onBackPressed();
        assertFalse(tip.isShowing());
        // Null means the back press started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
