/*
 * Builds the room check from JSON with a chosen lock count and remaining seconds, and drives the
 * dialog's countdown by advancing the main looper's clock. A positive count is named in the tip
 * and starts a once-a-second countdown that closes the dialog at zero without opening anything. A
 * count of zero leaves the layout's own tip and starts no countdown. The room button closes the
 * dialog and starts ArcadeActivity, and the close button stops the countdown, so its text freezes.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck;
import com.melvilia.kangarooplanet.ui.activity.ArcadeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The locked-machine dialog, opened here on a screen with the room check's answer, as the Rank tab
 * opens it for a player locked in another room than the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LockingOutRoomDialogTest {
    /**
     * Built when the test object is, so each test has its own activity, whose started intents the
     * tests read.
     */
    private final AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Only lockCount and remainingSeconds vary; room, machine and machine type stay at 101.
     */
    private static BeforeEntryRoomCheck check(int lockCount, int remainingSeconds) {
        return new Gson().fromJson("{\"roomId\":\"101\",\"machineId\":\"101\",\"lockCount\":" + lockCount
                + ",\"remainingSeconds\":" + remainingSeconds + ",\"machineInfo\":{\"id\":\"101\",\"machineType\":101}}",
                BeforeEntryRoomCheck.class);
    }

    private static String text(LockingOutRoomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void countsDownTheLockAndClosesWhenItEnds() {
        LockingOutRoomDialog dialog = new LockingOutRoomDialog(screen, check(2, 90));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已锁机2次", text(dialog, R.id.tv_tip));
        // 90 seconds shows as 1 minute 30; after 35 more seconds 55 remain, shown with the minutes
        // padded to "00".
        assertEquals("剩余锁机时间：1分:30秒", text(dialog, R.id.tv_tip2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals("剩余锁机时间：00分:55秒", text(dialog, R.id.tv_tip2));
        // only the close button, the room button or the end of the lock close it
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // 56 more seconds carry the 55 that are left past zero, which closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(56));
        assertFalse(dialog.isShowing());
        // Running out opens no room.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theRoomButtonOpensTheMachineAndTheCloseButtonStopsTheCount() {
        LockingOutRoomDialog dialog = new LockingOutRoomDialog(screen, check(1, 30));
        dialog.show();
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArcadeActivity.class.getName(), room.getComponent().getClassName());

        LockingOutRoomDialog closed = new LockingOutRoomDialog(screen, check(1, 30));
        closed.show();
        shadowOf(Looper.getMainLooper()).idle();
        closed.findViewById(R.id.ll_close).performClick();
        assertFalse(closed.isShowing());
        // The text left at closing must not change over five more seconds, which holds only if the
        // countdown stopped.
        String left = text(closed, R.id.tv_tip2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, text(closed, R.id.tv_tip2));
    }

    @Test
    public void withoutALockCountTheLayoutsTipStaysAndNothingCounts() {
        LockingOutRoomDialog dialog = new LockingOutRoomDialog(screen, check(0, 90));
        dialog.show();
        // 100 seconds is past the 90 given, yet the dialog stays open because nothing counts down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals("该机台已被锁定", text(dialog, R.id.tv_tip));
        assertTrue(dialog.isShowing());
    }
}
