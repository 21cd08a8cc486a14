/*
 * Drives the whole app in real time from one loop. Each round advances the main looper by the wall
 * time since the last round, handles the services and activities the app asked for as Android
 * would, presses remote keys read from a file, and saves a screenshot when one is due. The rounds
 * share the shown activity, the live services keyed by class name, the read offset in the key file
 * and the time of the next screenshot.
 */
package es.cynera.ambiente.run;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import es.cynera.ambiente.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the app's start as Android does it (the Application from the manifest, then
 * MainActivity through onCreate, onStart and onResume, with window focus and out of touch mode) on a
 * 1920x1080 TV screen, run for -Dseconds=N seconds with the main looper's clock following the wall
 * clock. It does Android's part while it runs: each service the app starts is created and started
 * (and destroyed when stopped), audio plays at its own rate, an activity the app starts replaces the
 * shown one, and each line appended to target/remote (up, down, left, right, ok, back) is pressed
 * once as a remote key. A PNG of the screen every five seconds goes to target/screens/. run.sh
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = RunApp.TvAudioOutput.class)
public class RunApp {
    /**
     * Maps remote words to D-pad key codes, with ok as the centre button; a line that is not in
     * the map is logged and skipped.
     */
    private static final Map<String, Integer> KEYS = Map.of("up", KeyEvent.KEYCODE_DPAD_UP,
            "down", KeyEvent.KEYCODE_DPAD_DOWN, "left", KeyEvent.KEYCODE_DPAD_LEFT,
            "right", KeyEvent.KEYCODE_DPAD_RIGHT, "ok", KeyEvent.KEYCODE_DPAD_CENTER, "back", KeyEvent.KEYCODE_BACK);

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("seconds", 60);
        // Frames wait for their 15 ms like any other message, so an endless animation does not
        // move the clock by itself: only the loop below does.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication android = shadowOf(app);
        // Keeps one controller per service class, so a second start of a running service gets
        // another start command instead of a new instance.
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        int startId = 0;
        ActivityController<? extends Activity> shown = show(Robolectric.buildActivity(MainActivity.class));
        File screens = new File("target/screens");
        screens.mkdirs();
        File remote = new File("target/remote");
        // Empties the key file, so lines left over from an earlier run are not pressed.
        new FileOutputStream(remote).close();
        long read = 0;
        long start = System.nanoTime();
        // Looper time already given, in ms; each round idles only the difference, so the looper's
        // clock stays with the wall clock.
        long clock = 0;
        long nextShot = 0;
        // elapsed is the wall-clock time in ms since start; for example, a round at 1234 ms after
        // one at 1180 ms idles the looper for 54 ms.
        for (long elapsed = 0; elapsed < seconds * 1000; elapsed = (System.nanoTime() - start) / 1_000_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed - clock));
            clock = elapsed;
            for (Intent intent; (intent = android.getNextStartedService()) != null; ) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            }
            for (Intent intent; (intent = android.getNextStoppedService()) != null; ) {
                // Removing the controller lets a later start create a fresh instance; a stop for a
                // service that was never started is ignored.
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            for (Intent intent; (intent = android.getNextStartedActivity()) != null; ) {
                ComponentName component = intent.getComponent();
                // Only the app's own explicit activities are shown; an implicit intent has no
                // component and is skipped.
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    System.out.println("RunApp: not an activity of the app, not shown: " + intent);
                    continue;
                }
                System.out.println("RunApp: the app started " + intent);
                ActivityController<? extends Activity> next = Robolectric.buildActivity(
                        Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
                // Follows Android's order for a switch: the old activity pauses, the new one
                // resumes, and only then is the old one stopped and destroyed.
                if (shown != null) shown.pause();
                show(next);
                if (shown != null) shown.stop().destroy();
                shown = next;
            }
            // An activity that finished itself is torn down; with nothing shown, no keys are
            // pressed and no screenshots are taken.
            if (shown != null && shown.get().isFinishing()) {
                System.out.println("RunApp: " + shown.get() + " finished");
                shown.pause().stop().destroy();
                shown = null;
            }
            try (RandomAccessFile keys = new RandomAccessFile(remote, "r")) {
                keys.seek(read);
                // Lines are read only while an activity is shown; otherwise the offset stays where
                // it is, and the lines wait for the next activity.
                for (String line; shown != null && (line = keys.readLine()) != null; ) {
                    Integer code = KEYS.get(line.trim());
                    System.out.println("RunApp: remote " + line + (code == null ? " (not a key)" : ""));
                    if (code == null) continue;
                    shown.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    shown.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                }
                read = keys.getFilePointer();
            }
            if (elapsed >= nextShot && shown != null) {
                View screen = shown.get().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                File file = new File(screens, String.format("screen-%03d.png", nextShot / 1000));
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("RunApp: " + file);
                // At most one screenshot per round; the next one is due five seconds after this
                // one was due.
                nextShot += 5000;
            }
            Thread.sleep(50);
        }
    }

    /** Shows the activity as on a TV: resumed, its window focused and out of touch mode. */
    private static <T extends Activity> ActivityController<T> show(ActivityController<T> controller) {
        controller.setup();
        // The window is attached on its first frame.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        controller.windowFocusChanged(true);
        // Leaves touch mode, so focus moves between views with the D-pad keys as on a TV.
        controller.get().getWindow().getDecorView().requestFocusFromTouch();
        return controller;
    }

    /**
     * The TV's audio output: what the app writes plays at its sample rate, as on a speaker, where
     * Robolectric's AudioTrack counts it played the moment it is written (a live stream then runs dry
     * at once and never stays playing). Like many outputs it gives no timestamps, so the player
     * follows the head position. RadioPlayerServiceTest plays its station through it too.
     */
    @Implements(AudioTrack.class)
    public static class TvAudioOutput extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        /**
         * Frames counted as played so far, kept fractional so that short intervals are not lost to
         * rounding.
         */
        private double played;
        /**
         * Time of the last head-position query; the whole gap since then counts if the track is
         * playing when asked.
         */
        private long last = System.nanoTime();

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = System.nanoTime();
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                // Adds the frames that the sample rate gives for the time since the last query;
                // for example, 50 ms at 8000 Hz adds 400.
                played += (now - last) * track.getSampleRate() / 1e9;
            }
            last = now;
            // Never runs ahead of the frames written, which the base class reports as played, so a
            // stream whose data stops arriving runs dry instead of playing on.
            played = Math.min(played, super.getPlaybackHeadPosition());
            return (int) played;
        }

        @Implementation
        protected boolean getTimestamp(AudioTimestamp timestamp) {
            // Reports no timestamp, so the player falls back to the head position above.
            return false;
        }
    }
}
