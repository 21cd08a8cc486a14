package es.cynera.ambiente.run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import es.cynera.ambiente.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the app's start as Android does it (the Application from the manifest, then
 * MainActivity through onCreate, onStart and onResume) on a 1920x1080 TV screen, run for
 * -Dseconds=N seconds with the main looper's clock following the wall clock; a PNG of the screen
 * every five seconds goes to target/screens/. run.sh starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("seconds", 60);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();
        long start = System.nanoTime();
        long nextShot = 0;
        for (long elapsed = 0; elapsed < seconds * 1000; elapsed = (System.nanoTime() - start) / 1_000_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (elapsed >= nextShot) {
                View screen = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                File file = new File(screens, String.format("screen-%03d.png", nextShot / 1000));
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("RunApp: " + file);
                nextShot += 5000;
            }
            Thread.sleep(50);
        }
    }
}
