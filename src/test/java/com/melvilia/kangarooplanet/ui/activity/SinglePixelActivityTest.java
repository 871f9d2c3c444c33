/*
 * Checks the one-pixel activity and the screen broadcasts that drive it, with the screen state set
 * through the PowerManager shadow. With the screen off, the activity takes a 1×1 window at the
 * top-left corner and stays open until a "finishPixelActivity" broadcast. With the screen on, it
 * finishes as soon as setup resumes it. The app starts it on ACTION_SCREEN_OFF and finishes it on
 * ACTION_SCREEN_ON.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SinglePixelActivityTest {
    private final Context context = MyApplication2.getContext();

    private void screenOn(boolean on) {
        // Sets what PowerManager reports as interactive, that is, whether the screen counts as on
        // for the code under test.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
    }

    private static SinglePixelActivity open() {
        return Robolectric.buildActivity(SinglePixelActivity.class,
                new Intent(MyApplication2.getContext(), SinglePixelActivity.class)).setup().get();
    }

    @Test
    public void withTheScreenOffItKeepsAOnePixelWindowUntilToldToFinish() {
        screenOn(false);
        SinglePixelActivity activity = open();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertEquals(1, params.width);
        assertEquals(1, params.height);
        assertEquals(Gravity.START | Gravity.TOP, params.gravity);
        assertFalse(activity.isFinishing());

        // A plain "finish" action is ignored; only "finishPixelActivity" closes the activity.
        context.sendBroadcast(new Intent("finish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        context.sendBroadcast(new Intent("finishPixelActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void itFinishesWhenItResumesWithTheScreenOn() {
        screenOn(true);
        // setup() runs through onResume, so with the screen on the activity is already finishing
        // when it is returned.
        assertTrue(open().isFinishing());
    }

    @Test
    public void theAppStartsItWhenTheScreenTurnsOffAndClosesItWhenTheScreenTurnsOn() {
        screenOn(false);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-off broadcast starts the activity from the application context, so its intent
        // is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());
        // Building from that intent shows that the started activity stays open while the screen is
        // off.
        SinglePixelActivity activity = Robolectric.buildActivity(SinglePixelActivity.class, started).setup().get();
        assertFalse(activity.isFinishing());

        screenOn(true);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
