/*
 * Applies values from three flows to RadioPlayerService, chosen by kind. DesiredRadio values load,
 * start or silence the player. Volume values update the stored volume. A foreground signal asks
 * the service to recover. All three branches share the service's player, volume, silenced and
 * currentSource fields. silenced is null before the first DesiredRadio, TRUE while stopped and
 * FALSE while playing. emit does its work inline and returns Unit without suspending.
 */
package app.player.monitor;

import android.util.Log;

import androidx.media3.common.Player;

import es.cynera.ambiente.audio.RadioPlayerService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class RadioStateCollector implements FlowCollector<Object> {
    // 0: desired radio, 1: volume, otherwise: app returned to foreground
    public final int kind;
    public final RadioPlayerService service;

    public RadioStateCollector(RadioPlayerService radioPlayerService, int kind) {
        this.kind = kind;
        this.service = radioPlayerService;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        RadioPlayerService radioPlayerService = this.service;
        switch (this.kind) {
            case 0:
                // The url and mime pair forms the station key. For example, url "a" and mime
                // "audio/mpeg" give "a|audio/mpeg", which is compared against currentSource.
                String key = ((DesiredRadio) value).url + "|" + ((DesiredRadio) value).mime;
                // changed is also true whenever currentSource differs for any reason, so both
                // branches below reload the item in that case.
                boolean changed = !Intrinsics.areEqual(key, radioPlayerService.currentSource);
                boolean resuming = Intrinsics.areEqual(radioPlayerService.silenced, Boolean.TRUE);
                if (((DesiredRadio) value).shouldPlay) {
                    // The media item is reloaded and prepared when the station changed, when
                    // playback was stopped before (silenced TRUE), or on the first emission
                    // (silenced null). A repeat play for the same running station only
                    // reapplies volume and playWhenReady.
                    if (changed || resuming || radioPlayerService.silenced == null) {
                        Log.i("RadioPlayerService", "Radio en marcha: " + ((DesiredRadio) value).url);
                        Player player = radioPlayerService.player;
                        if (player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        player.setMediaItem(RadioPlayerService.buildMediaItem((DesiredRadio) value));
                        player = radioPlayerService.player;
                        if (player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        player.prepare();
                        radioPlayerService.currentSource = key;
                    }
                    // Set to FALSE even when nothing was reloaded, so volume emissions from the
                    // second branch take effect from now on.
                    radioPlayerService.silenced = Boolean.FALSE;
                    Player player = radioPlayerService.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    // The volume must be reapplied because the silence branch forced it to 0;
                    // without this a restarted station would play muted.
                    player.setVolume(radioPlayerService.volume);
                    player = radioPlayerService.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    player.setPlayWhenReady(true);
                } else {

                    // Logs only on the move into silence, so repeated stop emissions do not repeat
                    // the message.
                    if (!Intrinsics.areEqual(radioPlayerService.silenced, Boolean.TRUE)) {
                        Log.i("RadioPlayerService", "Radio silenciada (deshabilitada o franja de silencio)");
                    }
                    radioPlayerService.silenced = Boolean.TRUE;
                    Player player = radioPlayerService.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    // Muting before pausing keeps the stream inaudible even if playWhenReady is
                    // later set by another path.
                    player.setVolume(0.0f);
                    player = radioPlayerService.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    player.pause();
                    // A new station picked while silent is loaded but not prepared. currentSource
                    // then matches, so the next play emission sees changed false but resuming
                    // true, and prepares it there.
                    if (changed) {
                        player = radioPlayerService.player;
                        if (player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        player.setMediaItem(RadioPlayerService.buildMediaItem((DesiredRadio) value));
                        radioPlayerService.currentSource = key;
                    }
                }
                return unit;

            case 1:
                // Read through Number, so any numeric flow value works; a non-number fails this
                // cast.
                float newVolume = ((Number) value).floatValue();
                float old = radioPlayerService.volume;
                // Stored before the check so a value received while silent is still used when the
                // play branch resumes.
                radioPlayerService.volume = newVolume;

                // The volume is applied only while playing (silenced FALSE). Otherwise a
                // volume change would unmute a stopped player that was set to 0.
                if (radioPlayerService.player != null && Intrinsics.areEqual(radioPlayerService.silenced, Boolean.FALSE)) {
                    // For example, 0.8 to 0 logs the first message, 0 to 0.5 logs the second, and
                    // 0.3 to 0.7 logs nothing but still sets the volume.
                    if (newVolume == 0.0f && old > 0.0f) {
                        Log.i("RadioPlayerService", "Radio en silencio: suena el directo en v\u00eddeo");
                    }
                    if (newVolume > 0.0f && old == 0.0f) {
                        Log.i("RadioPlayerService", "Vuelve la radio tras el directo en v\u00eddeo");
                    }
                    Player player = radioPlayerService.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    player.setVolume(newVolume);
                }
                return unit;

            default:
                // A false value returns without action, and a value that is not a Boolean fails
                // this cast.
                if (!((Boolean) value).booleanValue()) return unit;
                radioPlayerService.recover("la app ha vuelto al frente");
                return unit;
        }
    }
}
