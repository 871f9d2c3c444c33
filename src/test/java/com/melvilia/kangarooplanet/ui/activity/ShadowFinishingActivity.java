package com.melvilia.kangarooplanet.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Keeps the result an activity had set when it first finished: on a device finish() hands that
 * result to the caller, a later finish() is a duplicate the system ignores, and a result set after
 * the first is lost (Robolectric's own shadow keeps whatever is set last).
 */
@Implements(Activity.class)
public class ShadowFinishingActivity extends ShadowActivity {
    /** The result code and data at the first finish(); null code when nothing has finished. */
    public static Integer codeAtFinish;
    public static Intent dataAtFinish;

    @Implementation
    @Override
    protected void finish() {
        if (!isFinishing()) {
            codeAtFinish = getResultCode();
            dataAtFinish = getResultIntent();
        }
        super.finish();
    }
}
