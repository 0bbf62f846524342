/*
 * Runs the app the way a launch would and prints what the first real screen shows. When the grant
 * system property is true, it first grants location and call permissions. It then builds
 * Splash_Activity, advances the main looper by two seconds so that a delayed start can fire, and
 * builds whatever activity the splash started. Finally it prints that class's name and every shown
 * non-empty text, and draws the window into a PNG. It asserts nothing; its output is for a person
 * to read.
 */
package com.dalverix.location.callerid.number.locator;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverix.location.callerid.number.locator.Activity.Splash_Activity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the launcher: starts Splash_Activity (granting both permissions when -Dgrant=true), lets the
 * splash pass, starts the screen it opens, prints its name and texts and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        }
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // If the splash waits longer than two seconds before starting its next screen, follow
        // finds no intent and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = CodesTest.follow(splash);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The window's size comes from the configured qualifiers, 360 by 640 dp at xhdpi, which is
        // 720 by 1280 pixels. The NATIVE graphics mode is what makes draw put real pixels into the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so hidden texts are left
        // out.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view, so one
        // loop covers both leaves and groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
