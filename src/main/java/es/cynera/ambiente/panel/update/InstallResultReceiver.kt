/*
 * Handles the status broadcast for an install session. The version extra is whatever the
 * committing side attached. The status decides between three outcomes: showing the system's
 * confirmation screen, logging success, or logging any other status as a failure.
 */
package es.cynera.ambiente.panel.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.util.Log
import androidx.core.content.IntentCompat

/**
 * Receives the status of the PackageInstaller session that AppUpdater committed. When the system
 * asks for the user's confirmation, its installer screen is started; success and failure are
 * logged.
 */
class InstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val version = intent.getStringExtra("es.cynera.ambiente.VERSION")
        // A broadcast with no status extra defaults to STATUS_FAILURE and so takes the failure
        // branch.
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // If the confirmation intent is absent, nothing is started; the NEW_TASK flag is
                // needed because a receiver's context is not an activity.
                IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java)
                    ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
            PackageInstaller.STATUS_SUCCESS -> Log.i(TAG, "Actualización a $version instalada")
            else -> Log.w(
                TAG,
                "Actualización a $version fallida ($status): " +
                    intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
            )
        }
    }

    private companion object {
        const val TAG = "AppUpdater"
    }
}
