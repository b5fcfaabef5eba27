/*
 * Starts the app against a local BackendServer and captures its first screen under Robolectric.
 * The test starts the server, sets friendchongchou.server to its URL, then looks up the launcher
 * activity through the package manager and builds it with the launch intent. After letting the
 * main looper run for about five seconds, it prints the window's visible texts, draws the decor
 * view at 720x1280 into target/start.png and stops the server.
 */
package com.zalvalia.friendchongchou.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: starts the backend replacement, points the app at it, launches the manifest's
 * launcher activity under Robolectric as Android does, prints the texts on screen and writes
 * target/start.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property, or 8080 when that is unset.
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 8080));
        // Set before any activity is built, so app code that reads the property at startup sees
        // this server.
        System.setProperty("friendchongchou.server", server.url());
        System.out.println("Backend at " + server.url());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Fifty rounds of a 100 ms sleep plus a looper idle give background requests about five
        // seconds to post their replies to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getName() + ":");
        printTexts(root);

        // Measuring and laying out at exactly 720x1280 first gives every view a size, so draw
        // fills a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped along with all its
     * children, and each TextView with non-empty text (buttons included) prints on its own
     * indented line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
