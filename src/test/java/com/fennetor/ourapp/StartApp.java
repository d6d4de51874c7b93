/*
 * Starts the app the way a device would and follows it to the screen it settles on: it resolves
 * the manifest's launcher intent, builds each started activity with Robolectric, lets server calls
 * and timers run, and takes the activity that screen starts next, stopping after ten hops, on an
 * intent with no component, or when nothing more is started. It then prints the texts of that last
 * screen and saves a PNG of it; native graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.fennetor.ourapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): not a test of a job. Run with {@code mvn -B -q test -Dtest=StartApp}.
 * Launches the manifest's launcher activity against the stand-in server, follows every activity
 * the app starts until none follows, then prints that screen's visible texts and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The hop limit stops the loop after ten screens even if the app keeps starting new ones.
        for (int hop = 0; next != null && hop < 10; hop++) {
            // An intent without a component targets another app, so there is no activity here to
            // build.
            if (next.getComponent() == null) {
                System.out.println("The app leaves for " + next);
                break;
            }
            System.out.println("Opens " + next.getComponent().getClassName());
            // Builds the activity from the intent's class name with the intent itself, and runs it
            // through create, start and resume.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shop.waitForApp();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // splash and other timers
            // Waits again because the timers released by the idle above can start new server
            // calls.
            shop.waitForApp();
            next = shadowOf(app).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Settled on " + screen.getClass().getName() + ", showing:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and the view draws straight into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped along with its whole subtree, so only what is
        // visible on screen gets printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
