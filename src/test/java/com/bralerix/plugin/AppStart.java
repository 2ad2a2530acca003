/*
 * Starts the theme server, launches the app's launcher intent and then advances the main looper
 * for a while. At each step it builds any activity the app itself started. Afterwards it takes the
 * last activity that is not finishing, prints the texts it shows and renders its window to a PNG.
 * The server is stopped in finally, even when a step throws.
 */
package com.bralerix.plugin;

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

import app.theme.server.ThemeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app from its launcher activity for a few seconds, following the app's own
 * activity starts, then prints the screen on top and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's start-up requests reach it.
        ThemeServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            List<Activity> started = new ArrayList<>();
            started.add(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            // 40 steps of 250 ms give 10 s of looper time.
            for (int step = 0; step < 40; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // A real pause lets background threads post their results to the main looper.
                Thread.sleep(25);
                // Each step takes at most one started intent, so at most one activity is launched
                // per step.
                Intent next = shadowOf(app).getNextStartedActivity();
                // Intents for other apps, such as the store or settings, and those without a
                // component are not built.
                if (next != null && next.getComponent() != null
                        && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    started.add(launch(next));
                }
            }
            // The last activity is the fallback; the loop replaces it with each non-finishing one,
            // so the result is the last non-finishing activity, or the last started one if all are
            // finishing.
            Activity top = started.get(started.size() - 1);
            for (Activity activity : started) {
                if (!activity.isFinishing()) {
                    top = activity;
                }
            }
            System.out.println("Resumed activity: " + top.getClass().getName());
            View root = top.getWindow().getDecorView();
            printTexts(root);
            // At w360dp-h640dp-xhdpi (2x) the decor view is about 720 x 1280 px; native graphics
            // mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so a target folder must exist there.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            ThemeServer.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start and resume, the way a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only text views with non-empty text are printed, each indented by two spaces.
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
