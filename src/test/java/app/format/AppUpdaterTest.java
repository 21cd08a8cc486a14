package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import es.cynera.ambiente.BuildConfig;
import es.cynera.ambiente.panel.api.AppUpdateDto;
import es.cynera.ambiente.panel.update.InstallResultReceiver;

import java.io.IOException;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the updater needs no app start-up.
@Config(application = Application.class)
public class AppUpdaterTest {
    private static final ByteString APK = ByteString.encodeUtf8("PK\u0003\u0004 apk de prueba");

    private final Application context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    // Unconfined runs UpdateInstallJob inside maybeInstall, so it has finished when the call returns.
    private final AppUpdater updater = new AppUpdater(context, new OkHttpClient(),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private AppUpdateDto offer(int versionCode, String sha256) {
        server.enqueue(new MockResponse().setBody(new Buffer().write(APK)));
        return new AppUpdateDto(versionCode, "1.6.0", sha256, APK.size(), server.url("/ambiente.apk").toString());
    }

    @Test
    public void newerVersionIsDownloadedAndCommitted() {
        updater.maybeInstall(offer(BuildConfig.VERSION_CODE + 1, APK.sha256().hex()));

        assertEquals(1, server.getRequestCount());
        // The committed session's status goes to InstallResultReceiver with the version name.
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(InstallResultReceiver.class.getName(), sent.get(0).getComponent().getClassName());
        assertEquals("1.6.0", sent.get(0).getStringExtra("es.cynera.ambiente.VERSION"));
    }

    @Test
    public void wrongSha256CommitsNothingAndBacksOff() {
        AppUpdateDto dto = offer(BuildConfig.VERSION_CODE + 1, ByteString.encodeUtf8("otra").sha256().hex());
        updater.maybeInstall(dto);
        // Offered again at once: the back-off keeps it from downloading a second time.
        updater.maybeInstall(dto);

        assertEquals(1, server.getRequestCount());
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
        assertTrue(context.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void installedVersionDownloadsNothing() {
        updater.maybeInstall(offer(BuildConfig.VERSION_CODE, APK.sha256().hex()));

        assertEquals(0, server.getRequestCount());
    }
}
