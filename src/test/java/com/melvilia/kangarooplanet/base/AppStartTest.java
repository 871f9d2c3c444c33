/*
 * Checks that Robolectric creates MyApplication2 from the manifest and that its static instance
 * and context both point at it, and that exit finishes every activity registered through
 * addActivity and empties the list.
 */
package com.melvilia.kangarooplanet.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void hostCreatesTheApplicationFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication2);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication2.getInstance());
        assertSame(RuntimeEnvironment.getApplication().getApplicationContext(), MyApplication2.getContext());
    }

    @Test
    public void exitFinishesEveryOpenActivity() {
        // Plain activities that are created but never resumed are enough here, since only
        // isFinishing is checked.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        MyApplication2 app = MyApplication2.getInstance();
        app.addActivity(first);
        app.addActivity(second);
        app.addActivity(second);
        // Adding the same activity twice still leaves two entries, so addActivity does not store a
        // repeat.
        assertEquals(2, app.activity.size());

        app.exit();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(app.activity.isEmpty());
    }
}
