/*
 * Downloads a newer APK of this app and hands it to the platform package installer. maybeInstall
 * checks each attempt against the version code, the installing flag and an exponential wait, then
 * launches UpdateInstallJob, which calls downloadApk, then installApk, and clears installing at
 * the end. downloadApk deletes other files in the cache's updates folder and accepts a file only
 * when its sha256Of digest equals the advertised one. installApk streams that file into a
 * PackageInstaller session and commits it, and InstallResultReceiver gets the outcome later. The
 * flag and backoff fields are volatile because the job may read or write them on a different
 * thread from the caller.
 */
package app.format;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import es.cynera.ambiente.BuildConfig;
import es.cynera.ambiente.panel.api.AppUpdateDto;
import es.cynera.ambiente.panel.update.InstallResultReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class AppUpdater {
    private static final String TAG = "AppUpdater";

    public final Context context;
    /**
     * maybeInstall sets this true just before launch, and UpdateInstallJob sets it false when the
     * job ends, whether it succeeded or threw. While it is true, maybeInstall does nothing.
     */
    public volatile boolean installing;
    /**
     * Holds the wall-clock start time of the latest launch. At 0, the first call passes the wait
     * check because now minus 0 is far more than an hour.
     */
    public volatile long lastAttemptMillis;
    public final OkHttpClient httpClient;
    /**
     * Grows by one for each launched attempt, whether it succeeds or fails, and sets the backoff
     * shift, which is clamped to 6.
     */
    public volatile int retryCount;
    /**
     * Runs UpdateInstallJob, so the job runs on whatever dispatcher this scope carries.
     */
    public final CoroutineScope scope;

    public AppUpdater(Context context, OkHttpClient client, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.context = context;
        this.scope = scope;
        // A separate client is built from the given one's builder. The logging interceptor is
        // dropped and the timeout is set on the client built below.
        OkHttpClient.Builder builder = client.newBuilder();
        CollectionsKt.removeAll(builder.interceptors(), (Function1) HexByteFormatter.IS_LOGGING_INTERCEPTOR);
        // OkHttp's read timeout limits the gap between reads, not the whole transfer. A large APK
        // can take more than 120 s in total as long as data keeps arriving.
        builder.readTimeout(120L, TimeUnit.SECONDS);
        this.httpClient = builder.build();
    }

    /**
     * Starts UpdateInstallJob on the scope for a version newer than this build, unless an install
     * is running or the wait after the last attempt has not passed: after n attempts the next one
     * waits 2^n minutes, at most an hour.
     */
    public final void maybeInstall(AppUpdateDto update) {
        Intrinsics.checkNotNullParameter(update, "update");
        if (update.getVersionCode() <= BuildConfig.VERSION_CODE || this.installing) {
            return;
        }
        long now = System.currentTimeMillis();
        // The wait is min(60000 << min(retryCount, 6), 3600000) ms. With retryCount 3 the shift
        // gives 480000 ms, which is 8 minutes. With 6 or more it gives 3840000, and the cap cuts
        // that to 3600000. Clamping the shift at 6 also keeps it far from overflow.
        if (now - this.lastAttemptMillis < Math.min(60000L << Math.min(this.retryCount, 6), 3600000L)) {
            return;
        }
        // All three values are set before launch, so a call that arrives while the job runs
        // returns at the installing check.
        this.installing = true;
        this.lastAttemptMillis = now;
        this.retryCount++;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateInstallJob(this, update, null));
    }

    public static final File downloadApk(AppUpdater appUpdater, AppUpdateDto appUpdateDto)
            throws IOException, NoSuchAlgorithmException {
        File updatesDir = new File(appUpdater.context.getCacheDir(), "updates");
        updatesDir.mkdirs();
        File[] cachedApks = updatesDir.listFiles();
        // listFiles returns null when the directory can't be listed. In that case cleanup is
        // skipped and the method goes on.
        if (cachedApks != null) {
            // Drop cached APKs of other versions
            ArrayList<File> staleFiles = new ArrayList<>();
            for (File cached : cachedApks) {
                if (!Intrinsics.areEqual(cached.getName(), appUpdateDto.getVersionCode() + ".apk")) {
                    staleFiles.add(cached);
                }
            }
            for (File stale : staleFiles) {
                stale.delete();
            }
        }
        File apkFile = new File(updatesDir, appUpdateDto.getVersionCode() + ".apk");
        // A cached file is reused only if its digest matches exactly. sha256Of emits lowercase
        // hex, so an advertised hash in uppercase, or a null one, never matches and forces a new
        // download.
        if (apkFile.exists() && Intrinsics.areEqual(sha256Of(apkFile), appUpdateDto.getSha256())) {
            return apkFile;
        }
        Log.i(TAG, "Descargando " + appUpdateDto.getVersionName() + " (" + (appUpdateDto.getSize() / 1024) + " KB)");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(appUpdateDto.getUrl());
        Request request = requestBuilder.build();
        Response response = appUpdater.httpClient.newCall(request).execute();
        // This try/catch pair does the same as Kotlin's use. The response is closed on both paths,
        // and on failure the original error is rethrown with any close error attached as
        // suppressed.
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IllegalStateException("sin cuerpo");
            }
            // FileOutputStream truncates an existing file. A partial file left by a failed copy
            // fails its digest check on the next attempt and is then overwritten here.
            FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
            try {
                ByteStreamsKt.copyTo(body.source().inputStream(), fileOutputStream, 8192);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, error);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(response, error);
            }
        }
        CloseableKt.closeFinally(response, null);
        // The digest is checked only after both streams are closed, so it covers every byte
        // written. On a mismatch the file is deleted so it can't be reused.
        if (Intrinsics.areEqual(sha256Of(apkFile), appUpdateDto.getSha256())) {
            return apkFile;
        }
        apkFile.delete();
        throw new IllegalStateException("SHA-256 no coincide (descarga corrupta)");
    }

    public static final void installApk(AppUpdater appUpdater, File file, AppUpdateDto appUpdateDto)
            throws IOException {
        Context context = appUpdater.context;
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        Intrinsics.checkNotNullExpressionValue(packageInstaller, "getPackageInstaller(...)");
        // MODE_FULL_INSTALL: the session carries the whole APK.
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // Setting the package name makes the platform reject an APK whose package differs from
        // this app's.
        sessionParams.setAppPackageName(context.getPackageName());
        // USER_ACTION_NOT_REQUIRED exists from API 31. It asks for the update to go ahead without
        // a confirmation prompt, and the platform decides whether to allow that. Older versions
        // keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sessionParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
        }
        int sessionId = packageInstaller.createSession(sessionParams);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        try {
            // The session entry's length is declared up front from the cached file's size.
            OutputStream apkStream = session.openWrite("pantallas.apk", 0L, file.length());
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    Intrinsics.checkNotNull(apkStream);
                    ByteStreamsKt.copyTo(fileInputStream, apkStream, 8192);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(fileInputStream, error);
                    }
                }
                CloseableKt.closeFinally(fileInputStream, null);
                // fsync flushes the written bytes to the session before the stream is closed. The
                // session needs its streams closed before commit, which is why commit comes after
                // the close.
                session.fsync(apkStream);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(apkStream, error);
                }
            }
            CloseableKt.closeFinally(apkStream, null);
            Intent intent = new Intent(context, InstallResultReceiver.class).putExtra("es.cynera.ambiente.VERSION", appUpdateDto.getVersionName());
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            // FLAG_MUTABLE is set from API 31 so the installer can add its status extras. The
            // session id serves as the request code, so each session gets its own PendingIntent.
            // Commit returns at once, and the outcome arrives later at InstallResultReceiver.
            session.commit(PendingIntent.getBroadcast(context, sessionId, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(session, error);
            }
        }
        CloseableKt.closeFinally(session, null);
        Log.i(TAG, "Instalación de " + appUpdateDto.getVersionName() + " enviada (sesión " + sessionId + ")");
    }

    /**
     * Hashes the file in 64 KB chunks and returns the 32-byte digest as a 64-character string.
     */
    public static String sha256Of(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[65536];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(fileInputStream, error);
            }
        }
        CloseableKt.closeFinally(fileInputStream, null);
        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        // Lowercase hex, no separators
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int i = 0;
        for (byte value : digest) {
            i++;
            if (i > 1) {
                sb.append("");
            }
            // %02x on a Byte prints its unsigned 8-bit value padded to two digits: byte 10 gives
            // 0a and byte -1 gives ff.
            sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
        }
        sb.append("");
        String hex = sb.toString();
        Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
        return hex;
    }
}
