/*
 * Starts RadioPlayerService with a manifest written where the repository caches it, and checks how
 * the service drives its player. The station from the manifest plays and is published as playing,
 * a silence window pauses it at volume zero, and after a loss of audio focus it asks to play
 * again. VolumeControl and PlaybackFlags are shared statics, so stop() puts them back after each
 * test.
 */
package es.cynera.ambiente.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import androidx.media3.common.MediaItem;
import androidx.test.core.app.ApplicationProvider;

import app.player.monitor.PlaybackFlags;
import app.player.monitor.VolumeControl;

import es.cynera.ambiente.run.RunApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The service as the app starts it: its manifest comes from the repository's disk cache (what
 * load() reads at start-up) and names a station served by a scripted server. Its audio plays at
 * its own rate, as on the TV (RunApp's output), so the station stays playing while it is looked at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunApp.TvAudioOutput.class)
public class RadioPlayerServiceTest {
    /**
     * Serves one two-second WAV per test; its address goes into the manifest, so the server is
     * started before any manifest is written.
     */
    private final MockWebServer server = new MockWebServer();
    private ServiceController<RadioPlayerService> controller;

    @Before
    public void serveStation() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav(2))));
        server.start();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.destroy();
        VolumeControl.setVolume(1.0f);
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.FALSE);
        server.shutdown();
    }

    @Test
    public void playsTheManifestStationAndPublishesPlaying() throws Exception {
        // A silence that covers this hour on every day but today does not apply.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Calendar counts Sunday as 1, and today above is shifted so that Monday is 1 and Sunday
        // is 7: Sunday gives (1+5)%7+1 = 7 and Monday gives (2+5)%7+1 = 1. The list built here
        // then holds every other day, for example 1,2,3,4,5,6 on a Sunday.
        StringBuilder otherDays = new StringBuilder();
        for (int day = 1; day <= 7; day++) {
            if (day != today) otherDays.append(otherDays.length() == 0 ? "" : ",").append(day);
        }
        RadioPlayerService service = start("[{\"dias\":[" + otherDays + "],\"desde\":\"" + clock(-60)
                + "\",\"hasta\":\"" + clock(60) + "\"}]");
        MediaItem item = service.player.getCurrentMediaItem();
        assertEquals(server.url("/radio.wav").toString(), item.localConfiguration.uri.toString());
        assertEquals("audio/wav", item.localConfiguration.mimeType);
        assertTrue(service.player.getPlayWhenReady());
        // The playing flag is published only after the player starts, so it is polled rather than
        // read at once.
        waitFor(() -> service.radioStatus.playing.getValue());
        assertTrue(service.player.isPlaying());

        // A volume change from the live-video side reaches the player.
        VolumeControl.setVolume(0.25f);
        // The new volume reaches the player through the service, not at once, so this polls until
        // the volume equals 0.25 exactly.
        waitFor(() -> service.player.getVolume() == 0.25f);
    }

    @Test
    public void silenceWindowPausesAtVolumeZero() throws Exception {
        // A window from an hour ago to an hour ahead, every day of the week.
        RadioPlayerService service = start("[{\"dias\":[1,2,3,4,5,6,7],\"desde\":\"" + clock(-60)
                + "\",\"hasta\":\"" + clock(60) + "\"}]");
        // Inside the window the item is loaded but not set to play, and the volume is held at
        // zero.
        assertFalse(service.player.getPlayWhenReady());
        assertEquals(0.0f, service.player.getVolume(), 0.0f);
        assertFalse(service.radioStatus.playing.getValue());

        // While silenced a volume change is kept for later, not applied.
        VolumeControl.setVolume(0.5f);
        // Lets any queued main-thread work run, so the volume check below sees whatever the change
        // led to.
        ShadowLooper.idleMainLooper();
        assertEquals(0.0f, service.player.getVolume(), 0.0f);
    }

    @Test
    public void resumesAfterAnotherAppTookTheAudioWhileInFront() throws Exception {
        // With this flag on, a loss of focus is followed by a new attempt to play; stop() resets
        // the flag to false.
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.TRUE);
        RadioPlayerService service = start("[]");
        waitFor(() -> service.player.isPlaying());
        ShadowAudioManager audio = shadowOf((AudioManager) service.getSystemService(Context.AUDIO_SERVICE));
        // Fires the listener the service registered with its last focus request, as the system
        // does when another app takes the audio.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        waitFor(() -> !service.player.getPlayWhenReady());
        // About 1.5 s later the service asks for the station again.
        waitFor(() -> service.player.getPlayWhenReady());
    }

    private RadioPlayerService start(String silencios) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The station URL, its MIME type and the given silence list go under radio; silencios is a
        // JSON array, and an empty array means no silence windows.
        String manifest = "{\"version\":\"t1\",\"radio\":{\"enabled\":true,\"streamUrl\":\""
                + server.url("/radio.wav") + "\",\"mime\":\"audio/wav\",\"silencios\":" + silencios + "}}";
        Files.write(new File(context.getFilesDir(), "manifest.json").toPath(), manifest.getBytes(StandardCharsets.UTF_8));
        // create() is followed by one start command with start id 1, as when the app starts the
        // service.
        controller = Robolectric.buildService(RadioPlayerService.class).create().startCommand(0, 1);
        RadioPlayerService service = controller.get();
        // The item appears once the cached manifest has been read, so its presence marks the end
        // of start-up.
        waitFor(() -> service.player.getCurrentMediaItem() != null);
        return service;
    }

    /** Runs the main looper (and the player's clock) until the condition holds, for up to 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms looper time plus 10 ms real sleep; the sleep gives the
        // player's own threads real time to run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String clock(int minutesFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutesFromNow);
        // Zero-padded 24-hour HH:mm, the form that desde and hasta take; for example, 60 minutes
        // after 9:05 gives 10:05.
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** A mono 16-bit 8 kHz WAV of silence, the given number of seconds long. */
    private static byte[] wav(int seconds) {
        // Bytes of sample data: 2 seconds × 8000 samples × 2 bytes gives 32000.
        int data = seconds * 8000 * 2;
        // The standard 44-byte RIFF/WAVE header: the RIFF size is 36 plus the data bytes, then a
        // 16-byte PCM fmt chunk (format 1, mono, 8000 Hz, 16000 bytes per second, 2-byte frames,
        // 16 bits), then the data chunk with its length.
        Buffer buffer = new Buffer().writeUtf8("RIFF").writeIntLe(36 + data).writeUtf8("WAVEfmt ")
                .writeIntLe(16).writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(16000)
                .writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(data);
        buffer.write(new byte[data]);
        return buffer.readByteArray();
    }
}
