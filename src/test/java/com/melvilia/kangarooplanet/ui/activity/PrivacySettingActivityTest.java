/*
 * Opens the privacy settings screen with a plain Intent, checks its title, and checks that the
 * remove-account row starts RemoveAccountActivity.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest extends ServerTestBase {
    @Test
    public void theRemoveAccountRowOpensAccountDeletion() {
        // as the settings' privacy row opens it: a plain Intent
        PrivacySettingActivity screen = open(PrivacySettingActivity.class, new Intent(context, PrivacySettingActivity.class));
        assertEquals("隐私设置", text(screen, R.id.base_title));
        // The row starts the deletion screen directly, so the next started activity is
        // RemoveAccountActivity.
        screen.findViewById(R.id.rl_remove_account).performClick();
        assertEquals(RemoveAccountActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
