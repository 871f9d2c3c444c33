/*
 * Opens the about screen from a plain Intent and checks its title and the version text it shows.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAppNameAndVersion() {
        // setup runs create, start and resume, so the views are filled in before they are read.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(MyApplication2.getContext(), AboutUsActivity.class)).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
