/*
 * Runs one update attempt as a coroutine body. It calls downloadApk and then installApk directly
 * from invokeSuspend, with no suspension point, so both block the scope's thread. Any throwable is
 * logged with its message and ends the attempt, and a retry then waits for maybeInstall's backoff.
 */
package app.format;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import es.cynera.ambiente.panel.api.AppUpdateDto;

import java.io.File;

public final class UpdateInstallJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppUpdateDto dto;
    public final AppUpdater updater;

    public UpdateInstallJob(AppUpdater appUpdater, AppUpdateDto appUpdateDto, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.updater = appUpdater;
        this.dto = appUpdateDto;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new UpdateInstallJob(this.updater, this.dto, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance bound to the continuation and runs it once. The scope argument
        // is not used.
        UpdateInstallJob updateInstallJob = (UpdateInstallJob) (Continuation) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        updateInstallJob.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            File apk = AppUpdater.downloadApk(this.updater, this.dto);
            // installApk returns once the session is committed, so installing turns false before
            // InstallResultReceiver hears the outcome.
            AppUpdater.installApk(this.updater, apk, this.dto);
        } catch (Throwable error) {
            Log.w("AppUpdater", "Actualización a " + this.dto.getVersionName() + " fallida: " + error.getMessage());
        } finally {
            // Always clear the flag so a later update can start
            this.updater.installing = false;
        }
        return Unit.INSTANCE;
    }
}
