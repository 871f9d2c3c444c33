/*
 * Opens the invite poster dialog for a code and checks saving and closing. show() is followed by
 * idling the main looper so that work posted to it finishes before a test taps anything. Saving
 * writes one non-empty JPEG into a "dearxy" folder under external storage and sends a
 * media-scanner broadcast as the last one. It also brings the close button back and leaves the
 * dialog open.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** The invite poster, as the invite screen opens it once the album permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class InviteSavePicDialogTest {
    private BaseRootActivity host;
    private InviteSavePicDialog dialog;

    @Before
    public void show() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // The same activity fills both of the first two constructor arguments.
        dialog = new InviteSavePicDialog(host, host, "K7Q2M9");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingWritesThePosterToTheAlbumFolderAndAsksForAGalleryScan() {
        dialog.findViewById(R.id.tv_save).performClick();
        // listFiles returns null if the folder was never made, which the null check catches before
        // the count.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "dearxy").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        List<Intent> broadcasts = shadowOf(MyApplication2.getInstance()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        // The close button, hidden while the poster is drawn, is back.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_close).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closeClosesIt() {
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
