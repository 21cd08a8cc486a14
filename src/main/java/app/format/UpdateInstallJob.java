package app.format;

import app.base.UnitValue;
import app.checks.RuntimeChecks;
import app.functions.ComposableContent;
import app.resume.TaskContinuation;
import app.scope.TaskScope;
import app.suspend.SuspendTask;

import android.util.Log;

import es.cynera.ambiente.panel.api.AppUpdateDto;

import java.io.File;

/**
 * Downloads, verifies and installs one update as a suspend task. Any failure is logged and not
 * rethrown, so the surrounding scope never sees it.
 */
public final class UpdateInstallJob extends SuspendTask implements ComposableContent {
    public final AppUpdateDto dto;
    public final AppUpdater updater;

    public UpdateInstallJob(AppUpdater appUpdater, AppUpdateDto appUpdateDto, TaskContinuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.updater = appUpdater;
        this.dto = appUpdateDto;
    }

    @Override 
    public final TaskContinuation create(Object value, TaskContinuation continuation) {
        return new UpdateInstallJob(this.updater, this.dto, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a freshly created job, so no state carries over between runs.
        UpdateInstallJob updateInstallJob = (UpdateInstallJob) create((TaskScope) scope, (TaskContinuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        updateInstallJob.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // Rethrows if the task was resumed with a failure rather than a value.
        RuntimeChecks.throwOnFailure(result);
        try {
            File downloadAndVerify = AppUpdater.downloadApk(this.updater, this.dto);
            AppUpdater appUpdater = this.updater;
            // Installation starts only after downloadApk returned a file whose SHA-256 matched the
            // DTO.
            AppUpdater.installApk(appUpdater, downloadAndVerify, this.dto);
        } catch (Throwable error) {
            Log.w("AppUpdater", "Actualización a " + this.dto.getVersionName() + " fallida: " + error.getMessage());
        } finally {
            // Always clear the flag so a later update can start
            AppUpdater appUpdater2 = this.updater;
            appUpdater2.installing = false;
        }
        return UnitValue.INSTANCE;
    }
}
