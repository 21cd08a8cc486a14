/*
 * Keeps a display device in step with a remote panel over PanelApi. In NEGOCIO mode it runs three
 * concurrent loops (heartbeat, manifest refresh and play reporting); in any other mode it runs
 * only a manifest refresh loop. Each heartbeat registers first when there is no token, then sends
 * device status; the response sets the pairing state, runs commands, sends their acks and may
 * start an app update. The two conflated channels link the loops: unlinkEvents wakes the heartbeat
 * loop early, and pairEvents wakes the manifest loop. lastSuccessTime and failureCount are shared
 * by all paths and feed the offline time reported in each heartbeat.
 */
package app.panel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import es.cynera.ambiente.BuildConfig
import es.cynera.ambiente.MainActivity
import es.cynera.ambiente.panel.api.AckRequest
import es.cynera.ambiente.panel.api.CommandDto
import es.cynera.ambiente.panel.api.HeartbeatRequest
import es.cynera.ambiente.panel.api.HeartbeatResponse
import es.cynera.ambiente.panel.api.PanelApi
import es.cynera.ambiente.panel.api.PermisosDto
import es.cynera.ambiente.panel.api.RegisterRequest
import es.cynera.ambiente.panel.plays.PlaysRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonElement
import app.manifest.ManifestRepository
import mode.AppPanelState
import mode.PanelMode
import app.player.monitor.RadioStatus
import app.feed.model.SlidePlayer
import store.AuthStore
import store.DeviceIdStore
import app.format.AppUpdater

class PanelController(
    val context: Context,
    val api: PanelApi,
    val authStore: AuthStore,
    val deviceIdStore: DeviceIdStore,
    val manifestRepository: ManifestRepository,
    val playsRepository: PlaysRepository,
    val slidePlayer: SlidePlayer,
    val radioStatus: RadioStatus,
    val appUpdater: AppUpdater,
    val modoStore: AppPanelState,
    val scope: CoroutineScope
) {
    /**
     * Stays None until a heartbeat or registration reports pairing data; the manifest and play
     * loops skip their work while it is Pairing.
     */
    internal val _pairingState = MutableStateFlow<PairingState>(PairingState.None)
    val pairingState = _pairingState.asStateFlow()
    private val _identity = MutableStateFlow<IdentifyInfo?>(null)
    val identity = _identity.asStateFlow()

    /** Se emite al rechazarse o borrarse el token. */
    val unlinkEvents = Channel<Unit>(Channel.CONFLATED)

    /** Se emite al vincularse o cuando el panel anuncia otra versión del manifiesto. */
    val pairEvents = Channel<Unit>(Channel.CONFLATED)

    /**
     * Serialises heartbeats from the loop and from reportPlayIfDue. pendingAcks is touched only by
     * code reached from heartbeat, so it is also guarded by this lock.
     */
    private val syncMutex = Mutex()
    /**
     * Ids of executed commands not yet confirmed. They stay queued after a failed send and are
     * retried on the next heartbeat, except after a 401, when they are dropped.
     */
    private val pendingAcks = mutableListOf<JsonElement>()

    /**
     * Set at construction, so offline time before the first success is measured from startup.
     */
    @Volatile var lastSuccessTime = SystemClock.elapsedRealtime()
    @Volatile var lastSyncTime = 0L
    /**
     * Reset by any successful heartbeat, registration, manifest refresh or play send, but
     * incremented only by heartbeat failures, so its value drives heartbeat backoff.
     */
    @Volatile var failureCount = 0
    /**
     * Always clamped to 15..900 seconds when set from a response.
     */
    @Volatile private var heartbeatIntervalSec = 60
    @JvmField var job: Job? = null
    /**
     * Counts every ensureSyncRunning call, including calls made while the loops are already
     * running.
     */
    @JvmField var requestCount = 0
    private var identifyJob: Job? = null

    /**
     * Refreshes first and then waits. A RetryAfter result sleeps for the given time and then also
     * waits the normal interval, because it leaves failures unchanged. Any other result raises the
     * local failure count, so three failures in a row give a 20 s wait before the next try.
     */
    private suspend fun runHomeManifestLoop() {
        var failures = 0
        while (true) {
            when (val result = manifestRepository.refreshManifest(true)) {
                is ApiResult.Success, is ApiResult.NotModified -> {
                    failures = 0
                    lastSuccessTime = SystemClock.elapsedRealtime()
                    failureCount = 0
                }
                is ApiResult.RetryAfter -> delay(result.seconds * 1000L)
                else -> {
                    failures++
                    Log.w(TAG, "Manifiesto de casa no disponible ($failures): $result")
                }
            }
            val wait =
                if (failures > 0) backoffMillis(failures)
                else (manifestRepository.state.value?.refreshSec ?: 300) * 1000L
            // Used as a sleep of wait milliseconds that ends early only through cancellation.
            withTimeoutOrNull(wait) { awaitCancellation() }
        }
    }

    private suspend fun runHeartbeatLoop() {
        while (true) {
            // The wait is whatever heartbeat returned: the server interval, 1 s after a 401, a
            // RetryAfter time or a backoff.
            val wait = heartbeat()
            // An unlink (token rejected or cleared, or the screen unlinked on the panel) brings the
            // next tick forward to 1 s after it, so a pairing code is shown without waiting a full
            // interval.
            withTimeoutOrNull(wait) { unlinkEvents.receive(); delay(1000) }
        }
    }

    private suspend fun runManifestLoop() {
        var failures = 0
        // Unlike the home loop, this waits first and refreshes afterwards, so the first refresh
        // comes one full interval after start, unless a pairing event ends the wait sooner.
        while (true) {
            val wait =
                if (failures > 0) backoffMillis(failures)
                else (manifestRepository.state.value?.refreshSec ?: 300) * 1000L
            // Tras vincularse (o si el panel anuncia otra versión) se pide el manifiesto ya.
            withTimeoutOrNull(wait) { pairEvents.receive() }
            val token = authStore.token
            // Without a token, or while a pairing code is shown, the refresh is skipped and only
            // the wait repeats.
            if (token != null && _pairingState.value !is PairingState.Pairing) {
                when (val result = manifestRepository.refreshManifest(false)) {
                    is ApiResult.Success, is ApiResult.NotModified -> {
                        failures = 0
                        lastSuccessTime = SystemClock.elapsedRealtime()
                        failureCount = 0
                    }
                    is ApiResult.Unlinked -> { unlinkEvents.trySend(Unit); failures = 0 }
                    is ApiResult.Unauthorized -> { handleUnauthorized(token); failures = 0 }
                    is ApiResult.RetryAfter -> delay(result.seconds * 1000L)
                    is ApiResult.Failure -> {
                        failures++
                        Log.w(TAG, "Manifiesto no disponible ($failures): ${result.message}")
                    }
                    else -> Unit
                }
            }
        }
    }

    private suspend fun runPlayLoop() {
        while (true) {
            val token = authStore.token
            if (token != null && _pairingState.value !is PairingState.Pairing) {
                handlePlayResult(
                    playsRepository.addPlays(System.currentTimeMillis()),
                    token
                )
            }
            // The first report is sent as soon as the loop starts; later ones follow every 5
            // minutes.
            delay(300_000L)
        }
    }

    /**
     * Merges new pairing data with the code already shown. If the previous state was
     * Pairing("AB12", url) and the response has a blank code and no URL, the state stays AB12 with
     * the same URL. If a new code arrives without a URL, the URL is built by pairingUrl.
     */
    private fun updatePairing(code: String?, url: String?, paired: Boolean) {
        if (paired) {
            _pairingState.value = PairingState.Paired
            return
        }
        val prev = _pairingState.value as? PairingState.Pairing
        val newCode = code?.trim().orEmpty().ifBlank { prev?.code.orEmpty() }
        // A previous URL is reused only when the code has not changed; otherwise a stale link
        // could point to an old code.
        val newUrl = url?.takeIf { it.isNotBlank() } ?: prev?.url?.takeIf { newCode == prev.code }
            ?: pairingUrl(newCode)
        _pairingState.value = PairingState.Pairing(code = newCode, url = newUrl)
    }

    /**
     * Sincroniza cuando los bucles no están activos y el modo es NEGOCIO:
     * heartbeat si ya toca y envío de las reproducciones.
     */
    suspend fun reportPlayIfDue() {
        // When the loops are running, they already do this work.
        if (job?.isActive == true) return
        if (modoStore.mode.value != PanelMode.NEGOCIO) return
        authStore.load()
        manifestRepository.load()
        // A zero lastSyncTime means no heartbeat has run yet. With a 60 s interval, a call 45 s
        // after the last heartbeat skips it and only sends plays.
        if (lastSyncTime == 0L ||
            SystemClock.elapsedRealtime() - lastSyncTime >= heartbeatIntervalSec * 1000L
        ) {
            heartbeat()
        }
        val token = authStore.token
        if (token == null || _pairingState.value is PairingState.Pairing) return
        handlePlayResult(
            playsRepository.addPlays(System.currentTimeMillis()),
            token
        )
    }

    /** Devuelve el tiempo hasta el siguiente tick del heartbeat. */
    private suspend fun heartbeat(): Long = syncMutex.withLock {
        // Registration runs only when there is no token; if it fails, the wait backs off using the
        // shared failure count.
        if (authStore.token == null && !register()) {
            return@withLock backoffMillis(++failureCount)
        }
        val token = authStore.token
        val result = withContext(Dispatchers.IO) {
            // Zero failures reports zero; otherwise seconds since the last success.
            val offlineSec =
                if (failureCount == 0) 0L else (SystemClock.elapsedRealtime() - lastSuccessTime) / 1000
            val request = HeartbeatRequest(
                appVersion = BuildConfig.VERSION_NAME,
                appVersionCode = BuildConfig.VERSION_CODE,
                model = Build.MODEL ?: "",
                uptimeSec = SystemClock.elapsedRealtime() / 1000,
                manifestVersion = manifestRepository.state.value?.version,
                currentSlideId = slidePlayer.currentSlide.value?.id,
                radioPlaying = radioStatus.playing.value,
                offlineSec = offlineSec,
                permisos = PermisosDto(
                    Settings.canDrawOverlays(context),
                    context.packageManager.canRequestPackageInstalls()
                )
            )
            callForResult({ api.heartbeat(request) }, ResponseMapper.HEARTBEAT_MAPPER)
        }
        // Set whatever the outcome, so reportPlayIfDue waits a full interval even after a failed
        // heartbeat.
        lastSyncTime = SystemClock.elapsedRealtime()
        when (result) {
            is ApiResult.Success -> {
                lastSuccessTime = SystemClock.elapsedRealtime()
                failureCount = 0
                applyHeartbeat(result.value)
                heartbeatIntervalSec * 1000L
            }
            is ApiResult.Unauthorized -> {
                handleUnauthorized(token)
                // The token has just been cleared, so the next tick 1 s later goes through
                // registration again.
                1000L
            }
            is ApiResult.RetryAfter -> result.seconds * 1000L
            else -> {
                Log.w(TAG, "Heartbeat fallido: $result")
                backoffMillis(++failureCount)
            }
        }
    }

    /**
     * Sends a snapshot of the queue. removeAll(ids) removes only the ids that were sent, so ids
     * added during the call stay queued.
     */
    private suspend fun sendPendingAcks() {
        val token = authStore.token
        if (pendingAcks.isEmpty() || token == null) return
        val ids = pendingAcks.toList()
        when (val result = withContext(Dispatchers.IO) {
            callForResult({ api.ackCommands(AckRequest(ids)) }, ResponseMapper.BOOLEAN_MAPPER)
        }) {
            is ApiResult.Success -> pendingAcks.removeAll(ids)
            is ApiResult.Unauthorized -> {
                pendingAcks.removeAll(ids)
                handleUnauthorized(token)
            }
            else -> Log.w(TAG, "Ack pendiente (${ids.size}): $result")
        }
    }

    /**
     * Each command is acknowledged even if it is unknown, so the panel does not send it again.
     * restart and unpair send their ack right away, before relaunching the activity or dropping
     * the token that the ack needs.
     */
    private suspend fun processCommands(commands: List<CommandDto>) {
        for (cmd in commands) {
            Log.i(TAG, "Comando recibido: ${cmd.type} (${cmd.id})")
            when (cmd.type) {
                "reload" -> {
                    manifestRepository.refreshManifest(false)
                    slidePlayer.reloadCount.update { it + 1 }
                    pendingAcks.add(cmd.id)
                }
                "restart" -> {
                    pendingAcks.add(cmd.id)
                    sendPendingAcks()
                    slidePlayer.reloadCount.update { it + 1 }
                    val launch = Intent(context, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    runCatching { context.startActivity(launch) }
                        .onFailure { Log.w(TAG, "No se pudo relanzar la actividad", it) }
                }
                "identify" -> {
                    val manifest = manifestRepository.state.value
                    _identity.value = IdentifyInfo(
                        untilMs = SystemClock.elapsedRealtime() + 30_000,
                        name = manifest?.screenName.orEmpty(),
                        detail = manifest?.localName.orEmpty()
                    )
                    // Cancelling the previous timer means repeated identify commands keep the info
                    // visible for 30 s from the latest one.
                    identifyJob?.cancel()
                    identifyJob = scope.launch {
                        delay(30_000)
                        _identity.value = null
                    }
                    pendingAcks.add(cmd.id)
                }
                "unpair" -> {
                    pendingAcks.add(cmd.id)
                    sendPendingAcks()
                    unpair()
                }
                else -> {
                    Log.w(TAG, "Comando desconocido '${cmd.type}', se confirma sin ejecutar")
                    pendingAcks.add(cmd.id)
                }
            }
        }
    }

    /**
     * Failures other than 401 and RetryAfter are ignored here; the play loop simply tries again on
     * its next pass.
     */
    private suspend fun handlePlayResult(result: ApiResult<*>, token: String) {
        when (result) {
            is ApiResult.Success -> { failureCount = 0; lastSuccessTime = SystemClock.elapsedRealtime() }
            is ApiResult.Unauthorized -> handleUnauthorized(token)
            is ApiResult.RetryAfter -> delay(result.seconds * 1000L)
            else -> Unit
        }
    }

    private suspend fun applyHeartbeat(hb: HeartbeatResponse) {
        // A value of 5 becomes 15 and a value of 3600 becomes 900.
        heartbeatIntervalSec = hb.heartbeatSec.coerceIn(15, 900)
        updatePairing(hb.pairingCode, hb.pairingUrl, hb.paired)
        // Wakes the manifest loop when no manifest has been loaded yet, or when the panel reports
        // a version different from the local one.
        if (hb.paired && (manifestRepository.manifest.value?.version == null ||
                (hb.manifestVersion != null &&
                 hb.manifestVersion != manifestRepository.manifest.value?.version))
        ) {
            // Primera vinculación o versión fresca aún sin bajar.
            pairEvents.trySend(Unit)
        }
        // Commands run after the pairing update, and their acks are sent in the same heartbeat.
        processCommands(hb.commands)
        sendPendingAcks()
        hb.update?.let { appUpdater.maybeInstall(it) }
    }

    private suspend fun handleUnauthorized(token: String?) {
        // Compara: si otro coroutine ya rotó el token, no se borra el nuevo.
        Log.w(TAG, "401: token rechazado, se borra y se vuelve a registrar")
        authStore.clearIfMatches(token)
        unlinkEvents.trySend(Unit)
    }

    /** Registra el dispositivo. */
    private suspend fun register(): Boolean {
        val result = withContext(Dispatchers.IO) {
            val request = RegisterRequest(
                deviceId = deviceIdStore.get(),
                appVersion = BuildConfig.VERSION_NAME,
                model = Build.MODEL ?: ""
            )
            callForResult({ api.register(request) }, ResponseMapper.REGISTER_MAPPER)
        }
        if (result !is ApiResult.Success) {
            if (result is ApiResult.RetryAfter) delay(result.seconds * 1000L)
            else Log.w(TAG, "Registro fallido: $result")
            return false
        }
        authStore.save(result.value.token)
        lastSuccessTime = SystemClock.elapsedRealtime()
        failureCount = 0
        heartbeatIntervalSec = result.value.heartbeatSec.coerceIn(15, 900)
        updatePairing(result.value.pairingCode, result.value.pairingUrl, result.value.paired)
        Log.i(TAG, "Registrado en el panel · vinculada=${result.value.paired}")
        // A device that is already paired gets its manifest without waiting for the first
        // heartbeat response.
        if (result.value.paired) pairEvents.trySend(Unit)
        return true
    }

    /** Cuenta las peticiones y arranca los bucles de sincronización si no están activos. */
    @Synchronized
    fun ensureSyncRunning() {
        requestCount++
        if (job?.isActive == true) return
        // The loops are children of job, so cancelling job stops all of them. The mode is read
        // once here, so a later mode change takes effect only when job is started again.
        job = scope.launch {
            if (modoStore.mode.value == PanelMode.NEGOCIO) {
                launch { runHeartbeatLoop() }
                launch { runManifestLoop() }
                launch { runPlayLoop() }
            } else {
                launch { runHomeManifestLoop() }
            }
        }
    }

    /**
     * Sends plays, then clears the stored token, the manifest and the play counts, shows an empty
     * pairing code, and wakes the heartbeat loop so it registers again after 1 s.
     */
    private suspend fun unpair() {
        Log.i(TAG, "Desvinculando: se borran token, manifiesto y recuentos")
        // Se intenta llevar al panel lo reproducido antes de soltar el token.
        playsRepository.addPlays(System.currentTimeMillis())
        authStore.clear()
        manifestRepository.clear()
        playsRepository.clear()
        // The empty code is replaced by the next response's code, because updatePairing falls back
        // to the previous code only when the new one is blank.
        _pairingState.value = PairingState.Pairing(code = "", url = pairingUrl(""))
        unlinkEvents.trySend(Unit)
    }

    companion object {
        private const val TAG = "PanelController"

        /** Espera tras [failures] fallos seguidos. */
        fun backoffMillis(failures: Int): Long =
            5_000L shl (failures - 1).coerceIn(0, 6)

        /** Dirección de vinculación para el código dado. */
        fun pairingUrl(code: String): String = "https://panel.example/vincular/$code"
    }
}
