/*
 * Starts the app under Robolectric against a scripted panel server and checks that it comes up
 * whole. The Application has a worker factory, MainActivity reaches RESUMED with a ComposeView as
 * its content, its HomeViewModel holds a slide player, and the device registers with the panel.
 * The server's single queued reply answers that register call.
 */
package es.cynera.ambiente;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import app.ui.HomeViewModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts: Application with its worker factory, MainActivity resumed with its Compose screen, panel sync running. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Serves one queued reply per request, and tearDown shuts it down after every test, whether
     * the test passed or not.
     */
    private final MockWebServer panel = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        panel.shutdown();
    }

    @Test
    public void appStartsAndRegistersWithThePanel() throws Exception {
        panel.enqueue(new MockResponse().setBody("{\"token\":\"t1\",\"paired\":false,\"pairingCode\":\"ABC234\"}"));
        // Points the app at the scripted server; this is set before MainActivity is built.
        System.setProperty("ambiente.panelUrl", panel.url("/").toString());
        CyneRaAmbienteApp app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the mode is stored before the activity starts.
        app.getSharedPreferences("modo", Context.MODE_PRIVATE).edit().putString("modo", "NEGOCIO").commit();
        assertNotNull(app.workerFactory);

        // setup() runs create, start and resume, so the checks below see a resumed activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ComposeView);
        assertNotNull(new ViewModelProvider(activity).get(HomeViewModel.class).slidePlayer);
        // takeRequest blocks until a request arrives or 10 s pass.
        RecordedRequest request = panel.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/device/v1/register", request.getPath());
        // onStop ends the panel sync.
        controller.pause().stop().destroy();
    }
}
