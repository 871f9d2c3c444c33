/*
 * Exercises the picture picker exactly as PictureSelector starts it. The tests cover album picks,
 * crop, camera shots, the camera permission request and cancellation. A real caller activity is
 * built to capture the Intent the selector starts, which then opens the picker under test. Each
 * source starts its own sub-activity with its own request code: 17 for the album, 18 for the
 * camera, 19 for crop. The tests answer those sub-activities through the shadow activity. A
 * successful flow ends with the picker finishing RESULT_OK and a PictureBean under
 * "picture_result". A cancelled flow finishes RESULT_CANCELED with no data.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.picture.CameraHelper;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.net.ServerTestBase;

/** The picture picker, opened through PictureSelector as the profile and moment screens open it. */
@RunWith(RobolectricTestRunner.class)
public class Picture2SelectActivityTest extends ServerTestBase {

    /** The Intent PictureSelector builds, as the screen would start it. */
    private static Intent selectorIntent(boolean enableCrop) {
        // A fully set-up caller is needed so startActivityForResult is recorded. The asserted 21
        // confirms the selector keeps the request code it was created with.
        BaseRootActivity caller = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        PictureSelector.create(caller, 21).start(enableCrop, 0, 0, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        return started.intent;
    }

    /**
     * Shared ending check: the picker must already be finishing with RESULT_OK. Only then is the
     * PictureBean read back from the result intent.
     */
    private static PictureBean result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("picture_result");
    }

    @Test
    public void aGalleryPictureComesBackWithItsPathAndUri() {
        Picture2SelectActivity activity = open(Picture2SelectActivity.class, selectorIntent(false));
        activity.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album is opened with ACTION_PICK under request code 17.
        assertEquals(17, pick.requestCode);

        // The file need not exist; the bean's path is taken from the file URI itself.
        Uri picked = Uri.fromFile(new File(context.getCacheDir(), "cat.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        PictureBean bean = result(activity);
        assertEquals(picked, bean.getUri());
        assertEquals(new File(context.getCacheDir(), "cat.jpg").getPath(), bean.getPath());
    }

    @Test
    public void withCropOnThePickedPictureIsCroppedBeforeItComesBack() {
        Picture2SelectActivity activity = open(Picture2SelectActivity.class, selectorIntent(true));
        activity.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = Uri.fromFile(new File(context.getCacheDir(), "cat.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // With crop on, the picked URI is passed to a crop activity (code 19) instead of coming
        // back, and the picker stays open.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(19, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The crop reply carries no data, so the returned URI is CameraHelper.cropUri.
        assertEquals(CameraHelper.cropUri, result(activity).getUri());
    }

    @Test
    public void aShotComesBackWithTheUriTheCameraWroteTo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Picture2SelectActivity activity = open(Picture2SelectActivity.class, selectorIntent(false));
        activity.findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(18, shot.requestCode);
        // The camera writes to the EXTRA_OUTPUT URI. Its reply here has no data at all, so the
        // result must come from that URI.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(output, result(activity).getUri());
    }

    @Test
    public void withoutTheCameraPermissionShootingAsksForItInstead() {
        Picture2SelectActivity activity = open(Picture2SelectActivity.class, selectorIntent(false));
        activity.findViewById(R.id.tv_camera).performClick();
        // Without the grant, tapping the camera requests CAMERA instead of starting a capture.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every activity the picker started, checking that none of them is an image
        // capture.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()));
        }
    }

    @Test
    public void cancellingReturnsNothing() {
        Picture2SelectActivity activity = open(Picture2SelectActivity.class, selectorIntent(false));
        activity.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A cancelled pick gives no result intent at all, not an empty one.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
