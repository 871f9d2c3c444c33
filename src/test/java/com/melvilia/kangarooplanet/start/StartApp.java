/*
 * Runs as a JUnit test, and the order of its steps matters. The server address is first written to
 * the API client and to the two static sign-in addresses, before any screen is built. The launcher
 * activity is then resolved through the package manager and built, and the main looper is pumped.
 * Only after that are the texts collected and the window drawn. collect walks the view tree
 * depth-first.
 */
package com.melvilia.kangarooplanet.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.activity.LoginActivity;
import com.melvilia.kangarooplanet.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient2;
import app.net.ApiService;

/**
 * The start command (see README, "Start"), not a test: starts the app from its launcher under
 * Robolectric against the game server at -Dgame.server (the stand-in in stubs/; the test account's
 * avatar address and WeChat's sign-in service point there too), then prints the first screen's visible texts and saves a PNG of
 * it to target/start/first-screen.png, and the texts of a dialog open over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The cast expects getInstance to return an ApiClient2, so that baseUrl can be set on it.
        ApiClient2 api = (ApiClient2) ApiService.getInstance(MyApplication2.getContext());
        // Without -Dgame.server, a local address on port 8080 is used.
        api.baseUrl = System.getProperty("game.server", "http://127.0.0.1:8080");
        LoginActivity.testAccountAvatarUrl = api.baseUrl + "/avatar.png";
        WXEntryActivity.signInUrl = api.baseUrl;
        // A launcher Intent restricted to this package; the first matching activity is taken as
        // the first screen, and its class is loaded by name so that Robolectric can build it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MyApplication2.getContext().getPackageName());
        ResolveInfo info = MyApplication2.getContext().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // 100 rounds of a 20 ms sleep followed by a main-looper idle give about two seconds in
        // which background replies can post their results to the main thread and have them run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("First screen: " + screen.getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The latest dialog may already have been dismissed, so its texts are printed only if it
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("Over it, " + dialog.getClass().getSimpleName() + ":");
            for (String text : dialogTexts) {
                System.out.println("  " + text);
            }
        }
        // NATIVE graphics mode lets draw render real pixels into an ARGB_8888 bitmap the size of
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/first-screen.png");
        // Creates target/start if it is missing, before the file is written.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Adds the non-empty text of each TextView in depth-first order. A view that is not shown is
     * skipped together with all its children, since isShown is false for any view under a hidden
     * parent.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
