/*
 * Opens the photo viewer on a list of three picture URLs with a starting position, the same extras
 * the moment list passes. It checks that the pager starts on that picture, that the counter
 * follows page turns, and that tapping a page closes the viewer.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest extends ServerTestBase {

    /** Opened as Navigator.startPhotoView opens it, on the tapped picture of a moment. */
    private PhotoViewActivity openScreen(int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        // The URL list must go under "list" and the start index under "position"; the screen reads
        // both from the extras.
        bundle.putStringArrayList("list", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")));
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        return open(PhotoViewActivity.class, intent);
    }

    @Test
    public void showsTheTappedPictureAndCountsThePagesAsTheyTurn() {
        PhotoViewActivity activity = openScreen(1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter shows the one-based page over the total: position 1 of three reads 2/3.
        assertEquals("2/3", text(activity, R.id.mTvImageCount));

        pager.setCurrentItem(2);
        // Idling the main looper delivers the page change so the counter updates to 3/3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(activity, R.id.mTvImageCount));
    }

    @Test
    public void tappingThePictureClosesTheViewer() {
        PhotoViewActivity activity = openScreen(0);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Child 0 is the page view for the current picture; clicking it alone finishes the screen.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
