/*
 * Launches the app in a test JVM and waits on two clocks. The looper is idled for ten seconds of
 * scheduler time so the splash's work runs. The second screen then gets up to five seconds of real
 * time for its link strip to appear. The result is dumped as text and as a 480 by 800 image.
 */
package world.media.timestamp.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import example.apps.AppsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import world.media.timestamp.camera.ui.SplashScreen;

/**
 * The app's start in its host, Robolectric: the promoted-apps server replacement, then the
 * launcher (SplashScreen) with the permissions granted, up to the screen it opens. Prints that
 * screen's texts and saves a picture of it to target/screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, on port 80.
        AppsServer.start(80);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs main-thread tasks due within ten seconds of scheduler time, so a delayed start from
        // the splash fires; if the splash starts nothing, next is null and the lookup below fails.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen class is taken from the started intent, which is also passed to it, so its
        // extras arrive as in the app.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Polls at most 50 times with 100 ms sleeps, about 5 seconds, idling the looper each time
        // so results posted from other threads run; the loop stops early once link_layout is
        // visible, and on timeout the test goes on anyway.
        for (int i = 0; i < 50 && screen.findViewById(R.id.link_layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // Measure and layout must come before draw, or the views have no size and the picture
        // stays empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first and prints each shown TextView, which includes subclasses
     * such as Button.
     */
    private static void print(View view) {
        if (view.isShown() && view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // The instanceof check is part of the loop condition, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
