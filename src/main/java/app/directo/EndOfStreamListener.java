package app.directo;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.C;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Escucha los errores de carga de la lista para detectar el fin de la emisión:
 * una respuesta 404 o 410 al cargar la lista marca la emisión como terminada.
 */
public final class EndOfStreamListener implements AnalyticsListener {
    /**
     * Shared with the caller. This listener only ever writes true to it and never resets it to
     * false.
     */
    public final MutableState endedState;

    public EndOfStreamListener(final MutableState playbackEnded) {
        endedState = playbackEnded;
    }

    /**
     * Only HTTP 404 or 410 on a playlist load ends the emission. Timeouts, connection failures and
     * other status codes leave the state alone. wasCancelled is not consulted, so a cancelled load
     * with such a code counts too.
     */
    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo info, MediaLoadData datos, IOException error, boolean wasCancelled) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(datos, "datos");
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors without an HTTP status map to null, so the checks below fail for them.
        Integer responseCode = error instanceof HttpDataSource.InvalidResponseCodeException
                ? ((HttpDataSource.InvalidResponseCodeException) error).responseCode
                : null;
        // Only the playlist counts, so a 404 on a media segment does not end playback.
        if (datos.dataType == C.DATA_TYPE_MANIFEST
                && (responseCode != null && responseCode == 404 || responseCode != null && responseCode == 410)) {
            // Repeated failing playlist loads arrive here again. The check keeps the log line and
            // the state write to the first one only. The state must hold a non-null Boolean, or
            // the unboxing throws.
            if (!(Boolean) endedState.getValue()) {
                Log.i("DirectoVideo", "La lista responde " + responseCode + ": la emisión ha terminado");
                endedState.setValue(Boolean.TRUE);
            }
        }
    }
}
